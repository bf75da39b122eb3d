/*
 * Receives a playback position and a buffered position, as reported by PlaybackProgressTracker.
 */
package mediation.tracking3;

public interface ProgressListener {

  void onProgress(long position, long bufferedPosition);
}
