/*
 * Renders one VAST companion ad as either an image or an HTML web view, sized from the companion's
 * dp width and height, and treats a touch release as a click. A click opens the click-through URL
 * and fires the click tracking URLs. setCompanion stores the companion, renders it and installs
 * this view as its own touch listener, so touches on the child and on the container both lead to
 * the same click handling.
 */
package com.zero.ta.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sydedex.core.utils.ScreenUtil;
import com.zero.ta.common.vast.model.ClickTracking;
import com.zero.ta.common.vast.model.Companion;

import java.util.ArrayList;
import java.util.List;

import mediation.adx.AdxUtils;
import mediation.tracking3.VastHelper;
import mediation.util.EmptyChecks;
import mediation.util.ImageCache;
import mediation.util.Logs;
import mediation.v2.AdWebView;

public class CompanionView extends RelativeLayout implements View.OnTouchListener {
    public Companion companion;

    public CompanionView(Context context) {
        super(context);
    }

    public CompanionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CompanionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A static resource takes priority over HTML. If neither exists, nothing is added. Each call
     * adds a new child, so rendering twice stacks two views.
     */
    public final void renderCompanion() {
        if (companion == null) { return; }
        LayoutParams layoutParams = new LayoutParams(ScreenUtil.dip2px(companion.getWidth()), ScreenUtil.dip2px(companion.getHeight()));
        if (companion.getStaticResource() != null) {
            String url = companion.getStaticResource().getContent();
            ImageView imageView = new ImageView(getContext());
            ImageCache.loadImageInto(url, imageView);
            imageView.setOnTouchListener(this);
            addView(imageView, layoutParams);
        } else if (companion.getHtmlResource() != null) {
            AdWebView webView = new AdWebView(getContext());
            // With a null base URL the markup is loaded as data.
            webView.loadDataWithBaseURL(null, companion.getHtmlResource().getContent(), "text/html", "UTF-8", null);
            webView.setOnTouchListener(this);
            addView(webView, layoutParams);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP counts as a click. Returning true consumes every event, so the child's
        // own touch handling, including web view scrolling or link taps, never runs. A touch
        // consumed by the child never reaches the container, so one release gives one click.
        if (MotionEvent.ACTION_UP == event.getAction()) {
            Logs.logger.i("=====>> Companion Ad clicked");
            if (companion.getClickThroughUrl() != null) {
                Logs.logger.i("=====>> start companion clickThrough");
                AdxUtils.openUrl(getContext(), companion.getClickThroughUrl().getContent());
            }
            if (EmptyChecks.isCollectionNotEmpty(companion.getClickTrackers())) {
                List<String> trackUrl = new ArrayList<>();
                // Collects the content of each ClickTracking into a plain URL list for VastHelper.
                for (ClickTracking clickTracking: companion.getClickTrackers()) {
                    trackUrl.add(clickTracking.getContent());
                }

                Logs.logger.i("=====>> tracking companion_click");
                VastHelper.trackUrls(trackUrl);
            }
        }
        return true;
    }

    public void setCompanion(Companion companion) {
        this.companion = companion;
        renderCompanion();
        setOnTouchListener(this);
    }
}
