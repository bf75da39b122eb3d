/*
 * A text view that counts down a skip timer and shows the remaining seconds through a format
 * string, optionally over a rounded colored background. setStartTime stores the seconds and builds
 * a CountDownTimer, and each tick rewrites the text, notifies the listener and decrements
 * remainingSeconds. pause and resume use that count to cancel the timer and rebuild it from what
 * is left. With autoStart set, attaching to a window starts the timer and detaching cancels it, so
 * setStartTime must run before the view is attached.
 */
package com.zero.ta.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import android.os.CountDownTimer;
import mediation.util.Logs;

public class CountTimeView extends TextView implements View.OnClickListener {
    public Paint           paint;
    public boolean         hasBackground;
    /**
     * Timer length in milliseconds, recomputed by setStartTime before each timer is built.
     */
    public long            durationMillis = 6L;
    /**
     * Text last shown; onDraw paints the background only while it is non-empty.
     */
    public String          text           = "5s";
    public RectF           backgroundRect = new RectF();

    public CountDownTimer countDownTimer;
    /**
     * Decremented once per tick, so after a pause it holds the seconds resume restarts from.
     */
    public int  remainingSeconds; //countdown seconds
    public boolean isPaused;
    public boolean autoStart = true;

    /**
     * Format applied to the whole seconds left; setReplaceText replaces it, and any replacement
     * receives one long argument.
     */
    public String textFormat = "SKIP %1$s";

    public CountTimeView(Context context) {
        this(context, null);
    }

    public CountTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public CountTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        initPaint();

        Logs.logger.i("counttime view CountTimeView");
    }

    /**
     * Builds a fresh timer that ticks every second over durationMillis; starting it is left to the
     * callers.
     */
    public final void initCountDownTimer() {
        countDownTimer = new CountDownTimer(durationMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the milliseconds left, e.g. 5400 ms gives 5 and the text
                // SKIP 5.
                text = String.format(textFormat, millisUntilFinished / 1000);

                setText(text);
                if (listener != null) {
                    listener.onTick();
                }
                remainingSeconds--;
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.FILL);
    }

    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Marks the view paused even when no seconds remain, but only cancels the countdown when some
     * are left.
     */
    public void pause() {
        Logs.logger.i("pause remaining = " + remainingSeconds);
        isPaused = true;
        if (remainingSeconds > 0) {
            cancelCountDown();
        }
    }

    public void resume() {
        Logs.logger.i("resume remaining = " + remainingSeconds);
        // The timer is rebuilt because cancelCountDown dropped the old one, and setStartTime
        // recomputes durationMillis from the seconds left.
        if (isPaused && remainingSeconds > 0) {
            setStartTime(remainingSeconds);
            countDownTimer.start();
            isPaused = false;
        }
    }

    public void setBackgroundStyle(boolean hasBackground, int bgColor) {
        this.hasBackground = hasBackground;
        paint.setColor(bgColor);
    }

    /**
     * Starts the current timer and reports onCancel; it needs a timer already built by
     * setStartTime.
     */
    public void skip() {
        countDownTimer.start();
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logs.logger.i("counttime view onAttachedToWindow");
        // countDownTimer must already exist here, created by setStartTime, for the auto start to
        // run.
        if (autoStart) {
            countDownTimer.start();
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoStart) {
            cancelCountDown();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The rounded rectangle is painted first so super.onDraw draws the text on top, sized to
        // the measured bounds with 50 px corner radii.
        if (!TextUtils.isEmpty(text) && hasBackground) {
            backgroundRect.left = 0;
            backgroundRect.top = 0;
            backgroundRect.right = getMeasuredWidth();
            backgroundRect.bottom = getMeasuredHeight();
            canvas.drawRoundRect(backgroundRect, 50, 50, paint);
        }
        super.onDraw(canvas);
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
        Logs.logger.i("setAutoStart = " + autoStart);
    }

    public CountDownTimerListener listener;

    public void setCountDownTimerListener(CountDownTimerListener listener) {
        this.listener = listener;
    }

    public interface CountDownTimerListener {
        void onTick();
        void onFinish();
        void onCancel();
        void onClick();
    }

    public void setReplaceText(String replaceText) {
        textFormat = replaceText;
        Logs.logger.i("counttime view setReplaceText = " + replaceText);
    }

    public void setStartTime(int remaining) {
        Logs.logger.i("setStartTime remaining " + remaining);
        remainingSeconds = remaining;
        // For example, remaining 5 gives 5400 ms with autoStart or 5000 ms without, and onTick
        // shows whole seconds of whatever is left.
        durationMillis = remaining * 1000 + (autoStart ? 400L : 0L);
        initCountDownTimer();
    }
}
