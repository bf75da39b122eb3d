/*
 * Guards a resource against use after release: the owner marks it with setReleased, and callers
 * run throwIfReleased before each use, which throws IllegalStateException while the flag is set.
 * Passing false to setReleased clears it again. The create factory picks a variant, and with DEBUG
 * false it always gives the plain boolean one.
 */
package mediation.debug;

import androidx.annotation.NonNull;

/**
 * A tracker to ensure resources are released only once.
 */
public abstract class ReleaseTracker {
  private static final boolean DEBUG = false;

  @NonNull
  public static ReleaseTracker create() {
    return DEBUG ? new StackTraceTracker() : new BooleanTracker();
  }

  /**
   * Private, so only the nested subclasses below can extend this class.
   */
  private ReleaseTracker() { }

  abstract void setReleased(boolean released);

  public abstract void throwIfReleased();

  private static class StackTraceTracker extends ReleaseTracker {
    private volatile RuntimeException exception;

    @Override
    void setReleased(boolean released) {
      if (released) {
        // The exception is only created, not thrown, so that it records the stack of the releasing
        // call; throwIfReleased later attaches it as the cause.
        exception = new RuntimeException("Released");
      } else {
        exception = null;
      }
    }

    @Override
    public void throwIfReleased() {
      if (exception != null) {
        throw new IllegalStateException("Already released", exception);
      }
    }
  }

  private static class BooleanTracker extends ReleaseTracker {
    private volatile boolean released;

    @Override
    public void setReleased(boolean released) {
      this.released = released;
    }

    @Override
    public void throwIfReleased() {
      if (released) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
