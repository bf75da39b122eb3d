package mediation.download;

public interface DownloadListener {
    /** The task with this key has ended (done, failed or cancelled). */
    void onComplete(Object key);
}
