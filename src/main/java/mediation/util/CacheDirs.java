package mediation.util;

import com.sydedex.core.CoreUtil;

/**
 * The SDK's cache root: the app's cache directory. Videos go to its "videocache" subdirectory.
 */
public final class CacheDirs {
    private CacheDirs() {
    }

    public static String getCacheDir() {
        return CoreUtil.getContext().getCacheDir().getAbsolutePath();
    }
}
