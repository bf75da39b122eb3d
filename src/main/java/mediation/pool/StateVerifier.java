package mediation.pool;

import androidx.annotation.NonNull;

/**
 * Helps to detect improper reuse of objects.
 */
public abstract class StateVerifier {

  /**
   * Returns a new {@link StateVerifier}.
   */
  @NonNull
  public static StateVerifier create() {
    return new DefaultStateVerifier();
  }

  public StateVerifier() {
  }

  /**
   * Throws a {@link RuntimeException} if this method is called after an instance associated with
   * this verifier has been recycled to an object pool and before that instance is taken back out
   * of the pool for re-use.
   */
  public abstract void throwIfReleased();

  /** Marks an instance associated with this verifier as recycled or not. */
  public abstract void setReleased(boolean isReleased);

  /** Default state verifier. */
  public static class DefaultStateVerifier extends StateVerifier {
    /**
     * Volatile so a release on one thread is seen by throwIfReleased on another.
     */
    public volatile boolean isReleased;

    public DefaultStateVerifier() {
      super();
    }

    @Override
    public void setReleased(boolean isRecycled) {
      this.isReleased = isRecycled;
    }

    @Override
    public void throwIfReleased() {
      // Throws only between a release and the next acquire of the same instance.
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
