/*
 * Overlay for the end of playback: a translucent dark frame holding an inflated layout with a
 * learn-more button. A press resolves a click URL through VastHelper, publishes it as a click
 * event when it is non-empty, and then notifies the registered end-view callback.
 */
package com.zero.ta.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.torvora.sdk.R;

import mediation.events.ListenerRegistry;
import mediation.util.EmptyChecks;
import mediation.tracking3.SimpleCallback;
import mediation.tracking3.VastHelper;

public class HippoPlayerEndView extends FrameLayout {
    public Button learnMoreButton;

    public HippoPlayerEndView(Context context) {
        this(context, null);
    }

    public HippoPlayerEndView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HippoPlayerEndView(
    		final Context context, AttributeSet attrs, int defStyle) {
    	super(context, attrs, defStyle);
    	// Alpha 0x66 over black dims the content underneath rather than hiding it.
    	setBackgroundColor(Color.parseColor("#66000000"));
    	LayoutInflater.from(context).inflate(R.layout.player_end_view, this);

    	learnMoreButton = (Button) findViewById(R.id.learn_more);
    	learnMoreButton.setOnClickListener(v -> onLearnMoreClick(v));
    }

    private void onLearnMoreClick(View v) {
        // The URL may come back empty, and then no click event is dispatched.
        String urlToLoad = VastHelper.handleClick(7);
        if (EmptyChecks.isStringNotEmpty(urlToLoad)) {
        	ListenerRegistry.getInstance().dispatch("click", urlToLoad);
        }
        // The callback fires on every press, whether or not a URL was found.
        if (endViewListener != null) {
            endViewListener.onEvent();
        }
    }

    public SimpleCallback endViewListener;

    public void setEndViewListener(SimpleCallback endViewListener) {
        this.endViewListener = endViewListener;
    }
}
