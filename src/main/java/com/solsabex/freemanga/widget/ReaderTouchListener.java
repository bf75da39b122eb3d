package com.solsabex.freemanga.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tells single taps on the reader (with the view's size) apart from other gestures; the touch
 * itself still goes on to the view, so scrolling works.
 */
public class ReaderTouchListener implements View.OnTouchListener {

    public interface OnTapListener {
        void onTap(int width, int height);

        void onOtherGesture();
    }

    private final GestureDetector detector;
    private View touchedView;

    public ReaderTouchListener(Context context, final OnTapListener listener) {
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                listener.onTap(touchedView.getWidth(), touchedView.getHeight());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                listener.onOtherGesture();
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        touchedView = v;
        detector.onTouchEvent(event);
        return false;
    }
}
