/*
 * Helpers for media: the file name from a URL, a global click gap, a click listener that disables
 * its view for a while, a check for locally cached VAST video files, and parsing of duration
 * strings into seconds.
 */
package mediation.util;

import android.view.View;

import com.zero.ta.common.vast.model.MediaFile;

import java.io.File;
import java.util.List;

import mediation.tracking3.VastManager;

public class MediaUtil {

    public static String getFileName(String url) {
        if (EmptyChecks.isStringEmpty(url)) {
            return "";
        }
        // Keeps the text after the last '/', for example "a/b/c.mp4" gives "c.mp4". With no slash,
        // the whole string is kept, and a trailing slash gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * All callers share one timestamp. Every call resets it, even a refused one. Calls at 0 ms,
     * 300 ms and 600 ms are allowed, refused and refused, because each gap is 300 ms.
     */
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        boolean clickAllowed = (now - lastClickTime) >= 500;
        lastClickTime = now;
        return clickAllowed;
    }

    public static long lastClickTime = 0;

    public static void setDebouncedClickListener(final View target, final View.OnClickListener listener, final int delay) {
        if (target == null) {
            return;
        }
        // The listener runs first, then the clicked view stops taking clicks until delay
        // milliseconds later.
        target.setOnClickListener(v -> {
            listener.onClick(v);
            v.setClickable(false);
            target.postDelayed(new Runnable() {
                @Override
                public void run() {
                    target.setClickable(true);
                }
            }, delay);
        });
    }

    /**
     * 判断是否有任一媒体文件已缓存到本地
     */
    public static boolean hasCachedVideo(VastManager vastManager) {

        if (vastManager == null) {
            return false;
        }
        boolean hasCached = false;
        List<MediaFile> mediaFiles = vastManager.getMediaFiles();
        // The loop checks every file without stopping early; one cached file is enough to return
        // true. getMediaFiles must not return null.
        for (MediaFile content : mediaFiles) {
            boolean result = isVideoCached(content.getContent());
            if (result) {
                hasCached = result;
            }
        }
        return hasCached;
    }

    public static boolean isVideoCached(String url) {
        if (EmptyChecks.isStringEmpty(url)) {
            return false;
        }
        // Files are looked up only by the last URL segment, so two URLs ending in the same name
        // map to the same file.
        String cacheDir = CacheDirs.getCacheDir() + File.separator + "videocache" + File.separator;
        return new File(cacheDir + MediaUtil.getFileName(url)).exists();
    }

    /**
     * "45" gives 45, "1:30" gives 90, "1:02:03" gives 3723; fractional seconds ("00:00:15.000", the
     * VAST form) are cut to whole seconds. More than three parts, or a part that is not a number,
     * throws.
     */
    public static int parseDurationSeconds(String duration) {
        String[] parts = duration.split(":");
        if (parts.length == 1) {
            return (int) Double.parseDouble(parts[0]);

        } else if (parts.length == 2) {
            int[] ints = new int[]{60, 1};
            int seconds = 0;
            for (int i = 0; i < parts.length; i++) {
                // Each part is cut to an int before it is multiplied, so "1.9:00" gives 60, not
                // 114.
                seconds += (int) Double.parseDouble(parts[i]) * ints[i];
            }
            return seconds;

        } else {
            int[] ints = new int[]{3600, 60, 1};
            int seconds = 0;
            for (int i = 0; i < parts.length; i++) {
                seconds += (int) Double.parseDouble(parts[i]) * ints[i];
            }
            return seconds;
        }
    }

}
