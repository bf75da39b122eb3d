// Stand-in for SmartRefreshLayout 2.x (Central serves it only built on the old support library): a vertical layout
// of header, content and footer; pulling down at the top refreshes, pulling up at the bottom loads more.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean busy;
    private float downY;
    private final int slop;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Refresh or load-more starts when the pull, measured at release, is more than four times
        // the system touch slop. Unlike the library, there is no drag animation and no threshold
        // tied to header height.
        slop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finish();
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finish();
    }

    @Override
    public boolean autoRefresh() {
        if (busy || refreshListener == null) {
            return false;
        }
        start(ClassicsHeader.class);
        refreshListener.onRefresh(this);
        return true;
    }

    private boolean loadMore() {
        if (busy || !enableLoadMore || loadMoreListener == null) {
            return false;
        }
        start(ClassicsFooter.class);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    private void start(Class<? extends View> indicator) {
        busy = true;
        for (int i = 0; i < getChildCount(); i++) {
            if (indicator.isInstance(getChildAt(i))) {
                getChildAt(i).setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Either finish call ends both states and hides every header and footer child, whereas the
     * library finishes refresh and load-more separately.
     */
    private RefreshLayout finish() {
        busy = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader || child instanceof ClassicsFooter) {
                child.setVisibility(GONE);
            }
        }
        return this;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child instanceof ClassicsHeader) && !(child instanceof ClassicsFooter)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            View content = content();
            if (content != null && Math.abs(dy) > slop) {
                return dy > 0 ? !content.canScrollVertically(-1) : !content.canScrollVertically(1);
            }
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (dy > slop) {
                autoRefresh();
            } else if (dy < -slop) {
                loadMore();
            }
        }
        return true;
    }
}
