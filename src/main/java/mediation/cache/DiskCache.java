/*
 * Stores byte arrays as files named by key in one directory. get drops an entry whose file is
 * older than maxAgeMs. put writes the file, then trims the directory back under maxBytes by
 * deleting the least recently modified files. Both methods lock the instance, but two DiskCache
 * objects on one directory do not share that lock.
 */
package mediation.cache;

import com.sydedex.http.util.IOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * One file per key; entries older than maxAge are dropped on read, and the oldest files go when
 * the directory grows past maxBytes.
 */
public class DiskCache {
    private final File dir;
    private final long maxBytes;
    private final long maxAgeMs;

    public DiskCache(File dir, long maxBytes, long maxAgeMs) {
        this.dir = dir;
        this.maxBytes = maxBytes;
        this.maxAgeMs = maxAgeMs;
    }

    public synchronized byte[] get(String key) {
        File file = new File(dir, key);
        if (!file.isFile()) {
            return null;
        }
        // Age is measured from the file's last write. For example, maxAgeMs 60000 expires and
        // deletes a file written 61 seconds ago.
        if (System.currentTimeMillis() - file.lastModified() > maxAgeMs) {
            file.delete();
            return null;
        }
        try {
            // A read failure yields null, the same as a missing entry.
            return IOUtil.readBytes(new FileInputStream(file));
        } catch (IOException e) {
            return null;
        }
    }

    public synchronized void put(String key, byte[] data) {
        // Null data, or a directory that neither exists nor can be created, makes put a no-op.
        if (data == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, key))) {
            out.write(data);
        } catch (IOException e) {
            // A failed write returns before trimming.
            return;
        }
        trim();
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        if (total <= maxBytes) {
            return;
        }
        // Oldest first, so the oldest files are deleted until the total is at most maxBytes. For
        // example, 120 bytes against a limit of 100, with oldest files of 15 and 10 bytes, deletes
        // both (120 to 105 to 95).
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File f : files) {
            if (total <= maxBytes) {
                break;
            }
            total -= f.length();
            f.delete();
        }
    }
}
