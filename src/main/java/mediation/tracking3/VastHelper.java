/*
 * Static helpers that link parsed VAST data, stored per ad type in AdFactory, to playback. They
 * cover click handling and tracking, choosing a media file for a video size, and turning VAST XML
 * into a registered VastManager. processVastWithCallback URL-decodes the XML and parses it through
 * VastManager's background task. It then registers the result for its ad type and starts media
 * downloads, forwarding download events to an optional listener. Tracker URLs are fired one GET
 * request at a time.
 */
package mediation.tracking3;

import com.zero.ta.common.vast.model.MediaFile;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mediation.ads.AdFactory;
import mediation.async.DownloadListener2;
import mediation.util.EmptyChecks;
import mediation.util.Logs;
import torvora.config.GetRequest;

public class VastHelper {

  /**
   * Returns the click-through URL and fires the click trackers as a side effect. It returns null,
   * and tracks nothing, when no manager is registered for adType or the URL is empty.
   */
  public static String handleClick(int adType) {
    VastManager manager = AdFactory.getInstance().getVast(adType);
    if (manager == null) {
      return null;
    }
    String clickUrl = manager.getClickThroughUrl();
    if (EmptyChecks.isStringNotEmpty(clickUrl)) {
      Logs.sdkLogger.i("=====>> tracking vast_player_click adType : " + adType);
      trackUrls(manager.getClickTrackers());
    } else {
      return null;
    }
    return clickUrl;
  }

  /**
   * 会根据videoSize来过滤视频
   */
  public static String selectMediaFileUrl(final VastManager manager, int videoWidth, int videoHeight) {
    // A zero width or height returns null before any division happens.
    if (manager == null
        || videoWidth == 0
        || videoHeight == 0) {
      return null;
    }
    List<MediaFile> mediaFileList = manager.getMediaFiles();
    if (EmptyChecks.isCollectionEmpty(mediaFileList)) {
      return null;
    }
    List<MediaFile> subMedias = new ArrayList<>();
    float internalRatio = 0f;
    // Files whose aspect ratio matches the video's within 1e-8 are preferred, and among them the
    // lowest bitrate wins. Example: a 1280x720 video gives about 1.778, so a 640x360 file matches
    // and a 720x480 file (1.5) does not.
    float ratio = videoWidth / (float) videoHeight;
    for (MediaFile mediaFile : mediaFileList) {
      internalRatio = mediaFile.getWidth() / (float) mediaFile.getHeight();
      if (Math.abs(ratio - internalRatio) < 0.00000001) {
        subMedias.add(mediaFile);
      }
    }
    //找到相同的尺寸
    if (EmptyChecks.isCollectionNotEmpty(subMedias)) {
      Collections.sort(subMedias, (file1, file2) -> {
        return file1.getBitrate() - file2.getBitrate();
      });
      Logs.logger.i("target mediafile is " + subMedias.get(0));
      return subMedias.get(0).getContent();
    } else {
      // This sorts the manager's own list in place by ascending aspect ratio, so later
      // getMediaFiles callers see the new order.
      Collections.sort(mediaFileList, new Comparator<MediaFile>() {
        @Override
        public int compare(MediaFile file1, MediaFile file2) {
          float ratio1 = file1.getWidth() / (float) file1.getHeight();
          float ratio2 = file2.getWidth() / (float) file2.getHeight();
          float result = ratio1 - ratio2;
          if (result == 0) {
            return 0;
          } else if (result < 0) {
            return -1;
          } else {
            return 1;
          }
        }
      });
      // index is the first file, in ascending ratio order, whose ratio exceeds the video's; it
      // stays -1 if no file does.
      int index = -1;
      for (MediaFile mediaFile : mediaFileList) {
        internalRatio = mediaFile.getWidth() / (float) mediaFile.getHeight();
        if (internalRatio > ratio) {
          index = mediaFileList.indexOf(mediaFile);
          break;
        }
      }
      // 没有宽高比大于视频的文件
      if (index < 0) {
        Logs.logger.i("target mediafile is " + mediaFileList.get(mediaFileList.size() - 1));
        return mediaFileList.get(mediaFileList.size() - 1).getContent();
      } else if (index == 0) { // 表示第一个就比视频的高
        // Every file is wider than the video, so ratio is ignored and the lowest bitrate of all
        // files wins. This sort also reorders the manager's list again.
        Collections.sort(mediaFileList, (file1, file2) -> {
          return file1.getBitrate() - file2.getBitrate();
        });
        Logs.logger.i("target mediafile is " + mediaFileList.get(0));
        return mediaFileList.get(0).getContent();
      } else {
        // The nearest wider file is compared with its narrower neighbour, and the lower bitrate is
        // kept. Example: ratios 1.33, 1.6 and 2.0 against a 1.78 video give index 2, so the
        // candidates are 2.0 and 1.6.
        subMedias.add(mediaFileList.get(index));
        subMedias.add(mediaFileList.get(index - 1));
        Collections.sort(subMedias, (file1, file2) -> {
          return file1.getBitrate() - file2.getBitrate();
        });
        Logs.logger.i("target mediafile is " + subMedias.get(0));
        return subMedias.get(0).getContent();
      }
    }
  }

  public static void processVast(String vastXml, int adType) {
    processVastWithCallback(vastXml, adType, null);
  }

  public static void processVastWithCallback(String vastXml, int adType, final DownloadListener2 listener) {
    // Empty input returns without any listener callback.
    if (EmptyChecks.isStringEmpty(vastXml)) {
      return;
    }
    Logs.logger.i("processVast");
    String xml = null;
    try {
      // The XML arrives URL-encoded. If decoding fails, xml stays null and the check below ends
      // the method silently.
      xml = URLDecoder.decode(vastXml, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    Logs.logger.i("=====>> vast xml = " + xml);
    if (EmptyChecks.isStringNotEmpty(xml)) {
      VastManager manager = new VastManager();
      // doInBackground swallows its parse exceptions, so even a failed parse reaches this lambda.
      // The manager, possibly empty, is then registered for adType, and downloadMedias reports
      // "url empty" to the listener if the manager has no media files.
      manager.startParse(xml, parsed -> {
        Logs.logger.i("=====>> vast parser complete");
        AdFactory.getInstance().putVastManager(parsed, adType);
        VastMediaDownloader.downloadMedias(parsed, new DownloadListener2() {
          @Override
          public void onFailure(String url, String message) {
            if (listener != null) {
              listener.onFailure(url, message);
            }
          }

          @Override
          public void onProgress(String url, long progress, long contentLength) {
            if (listener != null) {
              listener.onProgress(url, progress, contentLength);
            }
          }

          @Override
          public void onFile(String url, File file) {
            if (listener != null) {
              listener.onFile(url, file);
            }
          }
        });
      });
    }
  }

  /**
   * Each exception thrown while starting a request is logged, and the loop moves on to the next
   * URL. The success log only means start() returned without throwing.
   */
  public static void trackUrls(List<String> tracks) {
    if (EmptyChecks.isCollectionEmpty(tracks)) {
      return;
    }
    for (String track : tracks) {
      try {
        new GetRequest().setUrl(track)
            .start();
        Logs.logger.i("tracking url " + track);
      } catch (Exception e) {
        Logs.logger.i("Unable to track video impression url: " + track);
      }
    }
  }

  /**
   * Same tracking as handleClick without returning the URL: trackers fire only when a
   * click-through URL exists.
   */
  public static void trackClick(int adType) {
    VastManager manager = AdFactory.getInstance().getVast(adType);
    if (manager == null) {
      return;
    }
    // click
    if (EmptyChecks.isStringNotEmpty(manager.getClickThroughUrl())) {
      Logs.sdkLogger.i("=====>> tracking vast_player_click adType : " + adType);
      trackUrls(manager.getClickTrackers());
    }
  }
}
