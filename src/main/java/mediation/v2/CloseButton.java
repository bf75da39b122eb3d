/*
 * A text view showing a "×" glyph on a translucent dark background. A click is passed to the close
 * listener that is set, and nothing happens while none is set.
 */
package mediation.v2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The close control of an ad container: a plain "×" that tells its listener when pressed.
 */
public class CloseButton extends TextView {

    public interface OnCloseListener {
        void onClose();
    }

    public OnCloseListener onCloseListener;

    public CloseButton(Context context) {
        super(context);
        setText("\u00d7");
        setTextColor(Color.WHITE);
        // This is an ARGB value: alpha 0x99, which is 153 of 255 (about 60% opaque), over black.
        setBackgroundColor(0x99000000);
        setGravity(Gravity.CENTER);
        // The listener is read only when the click happens, so one set after construction still
        // receives it.
        setOnClickListener(v -> {
            if (onCloseListener != null) {
                onCloseListener.onClose();
            }
        });
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.onCloseListener = listener;
    }
}
