package com.solritec.common.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that shows either its content or one of the empty, retry, loading and no-network views.
 * A click on the retry or no-network view calls the reload listener.
 */
public class MultiStateView extends FrameLayout {

    public interface onReLoadlistener {
        void onReload();
    }

    protected int emptyResource, retryResource, loadingResource, noNetResource;
    private View emptyView, retryView, loadingView, noNetView;
    private onReLoadlistener reLoadlistener;

    public MultiStateView(Context context) {
        super(context);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the state views set so far; they start hidden.
     */
    protected void inflateStates() {
        emptyView = inflateState(emptyResource);
        retryView = inflateState(retryResource);
        loadingView = inflateState(loadingResource);
        noNetView = inflateState(noNetResource);
        OnClickListener reload = v -> {
            if (reLoadlistener != null) reLoadlistener.onReload();
        };
        if (retryView != null) retryView.setOnClickListener(reload);
        if (noNetView != null) noNetView.setOnClickListener(reload);
    }

    private View inflateState(int res) {
        if (res == 0) return null;
        View view = LayoutInflater.from(getContext()).inflate(res, this, false);
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    public void setonReLoadlistener(onReLoadlistener listener) {
        this.reLoadlistener = listener;
    }

    public void showErrorView() {
        show(retryView);
    }

    public void showLoadingView() {
        show(loadingView);
    }

    public void showNoNetView() {
        show(noNetView);
    }

    public void showEmptyView() {
        show(emptyView);
    }

    public void showContent() {
        show(null);
    }

    /**
     * Shows the given state view over hidden content; null shows the content alone.
     */
    private void show(View state) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isState = child == emptyView || child == retryView || child == loadingView || child == noNetView;
            if (isState) {
                child.setVisibility(child == state ? VISIBLE : GONE);
            } else {
                child.setVisibility(state == null ? VISIBLE : GONE);
            }
        }
    }
}
