package mediation.v2;

import android.content.Context;
import android.view.View;

/**
 * The WebView of an MRAID creative: ready once attached to a window, and tells its listener
 * when it becomes visible or hidden.
 */
public class BridgeWebView extends AdWebView {

    public interface VisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

    public VisibilityChangedListener visibilityChangedListener;
    public boolean visible;

    public BridgeWebView(Context context) {
        super(context);
    }

    public boolean isReady() {
        return isAttachedToWindow();
    }

    public void setVisibilityChangedListener(VisibilityChangedListener listener) {
        this.visibilityChangedListener = listener;
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        boolean nowVisible = getVisibility() == View.VISIBLE && isShown();
        if (nowVisible != visible) {
            visible = nowVisible;
            if (visibilityChangedListener != null) {
                visibilityChangedListener.onVisibilityChanged(nowVisible);
            }
        }
    }
}
