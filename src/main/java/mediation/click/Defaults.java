/*
 * Holds a shared marker value, -1, for fields that are not set.
 */
package mediation.click;

public class Defaults {
  public static final int UNSET = -1;

  private Defaults() {
  }
}
