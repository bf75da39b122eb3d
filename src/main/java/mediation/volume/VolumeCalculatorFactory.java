package mediation.volume;

/**
 * Factory for creating {@link VolumeCalculator} instances.
 */
public class VolumeCalculatorFactory {

  public VolumeCalculator create() {
    return new VolumeCalculator();
  }
}
