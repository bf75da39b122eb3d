package mediation.volume;

/**
 * Callback for volume change events.<br>
 *
 * @see VolumeObserver
 */
public interface VolumeListener {
  /**
   * Called when the volume has changed.
   * @param volume the new volume ratio in the interval [0.0,1.0]
   */
  void onVolumeChanged(float volume);
}
