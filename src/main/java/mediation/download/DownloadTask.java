/*
 * Streams a URL into pathname plus .tmp on whatever thread runs the task, then renames that file
 * to the pathname. Bytes already in the .tmp file are asked for again from their end with a Range
 * header. Pause and cancel are flags the copy loop checks between chunks. The listener is told
 * that the task ended before the final callback is posted to the main thread; progress is reported
 * from the download thread.
 */
package mediation.download;

import com.sydedex.http.RequestCall;
import com.sydedex.http.impl.DownloadCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;

import mediation.request.Request;
import mediation.util.Preconditions2;

/**
 * Downloads the call's url into its pathname through a ".tmp" file; a paused task keeps the part
 * it has and resumes with a Range request when run again.
 */
public class DownloadTask implements Runnable {
    private final RequestCall call;
    private final DownloadCallback callback;
    private DownloadListener listener;
    private volatile boolean cancelled;
    private volatile boolean paused;

    public DownloadTask(RequestCall call, DownloadCallback callback) {
        this.call = call;
        this.callback = callback;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /** The request's tag, else its url. */
    public Object getKey() {
        Request request = call.getRequest();
        return request.getTag() != null ? request.getTag() : request.getUrl();
    }

    public void cancel() {
        cancelled = true;
    }

    public void pause() {
        paused = true;
    }

    @Override
    public void run() {
        // Only paused is cleared on a rerun; cancelled stays set once cancel has been called.
        paused = false;
        Request request = call.getRequest();
        String url = request.getUrl();
        File target = new File(request.getPathname());
        File part = new File(request.getPathname() + ".tmp");
        try {
            if (target.getParentFile() != null) {
                target.getParentFile().mkdirs();
            }
            // Resume point: a 3000-byte .tmp file asks for bytes=3000-, and no part file sends no
            // Range.
            long done = part.exists() ? part.length() : 0;
            HttpURLConnection conn = call.getUriRequest().open(done > 0 ? "bytes=" + done + "-" : null);
            try {
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    finish();
                    Preconditions2.runOnMainThread(() -> callback.onFailure(url, "http status " + code));
                    return;
                }
                // A 206 means the range was honoured, so bytes are appended; a 200 sends the whole
                // file, so done goes back to 0 and the part file is overwritten.
                boolean append = code == HttpURLConnection.HTTP_PARTIAL;
                if (!append) {
                    done = 0;
                }
                long length = conn.getContentLength();
                // The content length counts only the bytes sent: with 3000 done and 5000 sent,
                // total is 8000; an unknown length of -1 leaves total at -1.
                long total = length < 0 ? -1 : length + done;
                byte[] buffer = new byte[8192];
                try (InputStream in = conn.getInputStream(); FileOutputStream out = new FileOutputStream(part, append)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        // Checked before writing, so the chunk read after a pause or cancel is
                        // dropped.
                        if (cancelled || paused) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        done += n;
                        callback.onLoading(url, done, total);
                    }
                }
            } finally {
                conn.disconnect();
            }
            // Cancel deletes the part, so the next run starts at zero. A pause matches neither
            // branch: the part is kept, and neither finish nor the callback is called.
            if (cancelled) {
                part.delete();
                finish();
                Preconditions2.runOnMainThread(() -> callback.onFailure(url, "cancelled"));
            } else if (!paused) {
                if (target.exists()) {
                    target.delete();
                }
                if (!part.renameTo(target)) {
                    finish();
                    Preconditions2.runOnMainThread(() -> callback.onFailure(url, "cannot write " + target));
                    return;
                }
                finish();
                Preconditions2.runOnMainThread(() -> callback.onSuccess(url, target));
            }
        } catch (Throwable t) {
            finish();
            Preconditions2.runOnMainThread(() -> callback.onFailure(url, String.valueOf(t.getMessage())));
        }
    }

    private void finish() {
        if (listener != null) {
            listener.onComplete(getKey());
        }
    }
}
