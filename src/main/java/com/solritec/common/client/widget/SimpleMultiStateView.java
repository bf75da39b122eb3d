/*
 * Fluent setup for MultiStateView: each setter stores a layout id in an inherited field and
 * returns this, and build inflates them. The setters must run before build, because ids set
 * afterwards are never inflated. An id left at 0 yields no view, so that state's show call falls
 * back to showing the content.
 */
package com.solritec.common.client.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * MultiStateView set up in a chain: the four layouts, then build() to inflate them.
 */
public class SimpleMultiStateView extends MultiStateView {

    public SimpleMultiStateView(Context context) {
        super(context);
    }

    public SimpleMultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleMultiStateView setEmptyResource(int res) {
        emptyResource = res;
        return this;
    }

    public SimpleMultiStateView setRetryResource(int res) {
        retryResource = res;
        return this;
    }

    public SimpleMultiStateView setLoadingResource(int res) {
        loadingResource = res;
        return this;
    }

    public SimpleMultiStateView setNoNetResource(int res) {
        noNetResource = res;
        return this;
    }

    public SimpleMultiStateView build() {
        inflateStates();
        return this;
    }
}
