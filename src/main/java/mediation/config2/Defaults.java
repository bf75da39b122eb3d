/*
 * Integer constants shared across the program under fixed names.
 */
package mediation.config2;

public final class Defaults {

  public static final Integer DEFAULT_VALUE = 2;

  public static final Integer TRACK_ENABLED = 3;
}
