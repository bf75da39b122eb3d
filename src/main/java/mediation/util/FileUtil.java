package mediation.util;

import android.content.Context;

import java.io.File;

public final class FileUtil {
    private FileUtil() {
    }

    /**
     * Path of a file named fileName in the app's cache directory; null without a context.
     */
    public static String getCacheFilePath(Context context, String fileName) {
        if (context == null) {
            return null;
        }
        return new File(context.getCacheDir(), fileName).getAbsolutePath();
    }
}
