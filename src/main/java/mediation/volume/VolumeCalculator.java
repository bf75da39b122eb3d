package mediation.volume;

/**
 * Calculates the current volume ratio given a current volume and the maximum possible volume.<br>
 * The ratio will be a float in the interval [0.0,1.0].<br>
 * Example: volume = 5 ; max = 10 ; ratio = 0.5<br>
 *
 * @see VolumeObserver
 */
public class VolumeCalculator {

  /**
   * Calculates the current volume ratio
   *
   * @param volume the current volumne in the interval [0,max]
   * @param max the maxium possible volume
   *
   * @return the volume ratio in the interval [0.0,1.0]
   */
  public float calculate(int volume, int max) {
    if (max <= 0 || volume <= 0) {
      return 0.0f;
    } else {
      float ratio = volume / ((float) max);
      return (ratio > 1.0f) ? 1.0f : ratio;
    }
  }
}
