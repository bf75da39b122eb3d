/*
 * Creates a VolumeObserver and passes the handler, context, calculator and listener to its
 * constructor unchanged.
 */
package mediation.volume;

import android.content.Context;
import android.os.Handler;

/**
 * Factory for creating {@link VolumeObserver} instances.
 */
public class VolumeObserverFactory {

  public VolumeObserver create(Handler handler, Context context, VolumeCalculator calculator,
      VolumeListener listener) {
    return new VolumeObserver(handler, context, calculator, listener);
  }
}
