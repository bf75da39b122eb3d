/*
 * Receives AdEvent objects, with a separate boolean query made for each event.
 */
package mediation.callback;

import mediation.data.AdEvent;

public interface AdEventListener {
    boolean shouldIntercept(AdEvent event);

    void onAdEvent(AdEvent event);
}
