package mediation.cache;

import java.io.File;

/**
 * Opens the disk cache kept in one directory.
 */
public class CacheManager {
    private final File dir;

    public CacheManager(File dir) {
        this.dir = dir;
    }

    public DiskCache open(long maxBytes, long maxAgeMs) {
        return new DiskCache(dir, maxBytes, maxAgeMs);
    }
}
