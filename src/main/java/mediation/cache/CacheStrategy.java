/*
 * A single shared FileCache trims a folder after a file is added to it. Files are ordered newest
 * first and their sizes summed, and every file reached after the running total passes MAX_BYTES is
 * deleted, except the added file itself.
 */
package mediation.cache;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Keeps the downloaded ad media (videocache) within a size limit: each added file may push the
 * oldest files of its folder out.
 */
public class CacheStrategy {
    /**
     * 100 MiB, that is 104,857,600 bytes, per folder.
     */
    public static final long MAX_BYTES = 100L * 1024 * 1024;
    public static CacheStrategy instance;
    public final FileCache fileCache = new FileCache();

    public static synchronized CacheStrategy getInstance() {
        if (instance == null) {
            instance = new CacheStrategy();
        }
        return instance;
    }

    public FileCache getFileCache() {
        return fileCache;
    }

    public static class FileCache {
        public synchronized void addFile(File file) {
            if (file == null || file.getParentFile() == null) {
                return;
            }
            File[] files = file.getParentFile().listFiles();
            if (files == null) {
                return;
            }
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Descending lastModified, so the newest files are counted first and the
                    // oldest are the ones found past the limit.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            long total = 0;
            for (File f : files) {
                total += f.length();
                // Once the total passes the limit, every later file is deleted, since deleted
                // sizes still count toward the total. For example, with 60, 50 and 10 MiB newest
                // first, the second and third files are both deleted.
                if (total > MAX_BYTES && !f.equals(file)) {
                    f.delete();
                }
            }
        }
    }
}
