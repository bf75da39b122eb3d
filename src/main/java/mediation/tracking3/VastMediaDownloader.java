package mediation.tracking3;

import com.sydedex.core.CoreUtil;
import com.zero.ta.common.vast.model.MediaFile;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import mediation.async.DownloadListener2;
import mediation.cache.CacheStrategy;
import mediation.util.CacheDirs;
import mediation.util.EmptyChecks;
import mediation.util.Logs;
import mediation.util.MediaUtil;
import torvora.config.DownloadTask;

public class VastMediaDownloader {

  public static void download(VastManager manager) {
    downloadMedias(manager, null);
  }

  /**
   * The listener may be null. A null manager returns without any callback.
   */
  public static void downloadMedias(VastManager manager, final DownloadListener2 listener) {
    if (manager == null) {
      return;
    }
    // With no media files the listener gets onFailure with the reason "url empty" and nothing is
    // downloaded.
    if (EmptyChecks.isCollectionEmpty(manager.getMediaFiles())) {
      if (listener != null) {
        listener.onFailure("media file", "url empty");
      }
      return;
    }
    Logs.logger.i("ready to download vast medias");
    List<String> toDownloadMedia = new ArrayList<>();
    for (MediaFile mediaFile : manager.getMediaFiles()) {
      // skip media that is already cached
      if (!MediaUtil.isVideoCached(mediaFile.getContent())) {
        toDownloadMedia.add(mediaFile.getContent());
      }
    }
    // Every file is already cached, so onFile is reported with an empty path and a null file, and
    // no download starts.
    if (EmptyChecks.isCollectionEmpty(toDownloadMedia)) {
      if (listener != null) {
        listener.onFile("", null);
      }
      return;
    }
    // noneCached is true only when none of the files was cached. Otherwise onFile is reported at
    // once, and the remaining downloads only fill the file cache without further listener
    // callbacks.
    boolean noneCached = toDownloadMedia.size() == manager.getMediaFiles().size();
    if (!noneCached) {
      if (listener != null) {
        listener.onFile("", null);
      }
    }
    // The counter holds the number of downloads still pending, and whichever callback brings it to
    // zero reports the result. The flag is an array so the anonymous listener can write to it.
    final AtomicInteger count = new AtomicInteger(toDownloadMedia.size());
    final boolean[] anyDelivered = {false};
    for (String content : toDownloadMedia) {
      String mediaLocalPath = CacheDirs.getCacheDir() + File.separator + "videocache" + File.separator;
      File file = new File(mediaLocalPath, MediaUtil.getFileName(content));
      // use downloader
      DownloadTask task = new DownloadTask();
      task.startDownload(CoreUtil.getContext(), content, file.getPath(), new DownloadListener2() {
        @Override
        public void onFailure(String filePath, String reason) {
          // anyDelivered is set once any download has delivered a file, so in that case the final
          // failure is reported as onFile with a null file.
          if (noneCached && listener != null && count.decrementAndGet() == 0) {
            if (anyDelivered[0]) {
              listener.onFile(filePath, null);
            } else {
              listener.onFailure(filePath, reason);
            }
          }
        }

        @Override
        public void onProgress(String url, long progress, long contentLength) {
          if (noneCached && listener != null) {
            listener.onProgress(url, progress, contentLength);
          }
        }

        @Override
        public void onFile(String url, File file) {
          // Every delivered file goes into the file cache, even when the listener is not told.
          CacheStrategy.getInstance().getFileCache().addFile(file);
          if (!noneCached) {
            return;
          }
          anyDelivered[0] = true;
          if (count.decrementAndGet() == 0) {
            if (listener != null) {
              listener.onFile(url, file);
            }
          }
        }
      });
    }
  }
}
