/*
 * Wraps a GestureDetector that passes single taps to an optional listener, with x and y relative
 * to the view the events were dispatched to. The owner has to forward its touch events through
 * onTouchEvent.
 */
package mediation.gesture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells a single tap on an ad view, with its position in the view.
 */
public class GestureHelper extends GestureDetector.SimpleOnGestureListener {

    public interface OnTapListener {
        void onTap(float x, float y);
    }

    public final GestureDetector detector;
    public final View view;
    public OnTapListener onTapListener;

    public GestureHelper(Context context, View view) {
        this.view = view;
        this.detector = new GestureDetector(context, this);
    }

    public void setOnTapListener(OnTapListener listener) {
        this.onTapListener = listener;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (onTapListener != null) {
            onTapListener.onTap(e.getX(), e.getY());
        }
        // Returning false means the up event of a tap counts as unhandled in onTouchEvent's
        // result.
        return false;
    }
}
