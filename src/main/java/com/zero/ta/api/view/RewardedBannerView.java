/*
 * Inflates a banner layout into this RelativeLayout and wires its action button, so each click
 * opens the stored URL and, when a VastManager is set, reports that manager's click trackers.
 * setVastManager overwrites the URL with the manager's click-through URL, so whichever of setUrl
 * or setVastManager runs last decides the target.
 */
package com.zero.ta.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.torvora.sdk.R;

import mediation.adx.AdxUtils;
import mediation.tracking3.VastHelper;
import mediation.tracking3.VastManager;
import mediation.util.Logs;

/**
 * Banner with a call-to-action button that opens the ad's URL and reports the VAST click trackers.
 */
public class RewardedBannerView extends RelativeLayout {

    public String url;
    public VastManager vastManager;

    public RewardedBannerView(Context context) {
        this(context, null);
    }

    public RewardedBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardedBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as root attaches the layout's children directly to the banner, which
        // lets findViewById below find the button.
        LayoutInflater.from(context).inflate(R.layout.rewarded_banner_view, this);

        final Button action = findViewById(R.id.banner_action);
        action.setOnClickListener(this::handleBannerClick);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVastManager(VastManager manager) {
        this.vastManager = manager;
        // The manager must not be null, since its click-through URL is read here.
        this.url = manager.getClickThroughUrl();
    }

    private void handleBannerClick(View view) {
        AdxUtils.openUrl(getContext(), url);
        // Trackers are reported only after the URL has been opened, and only when a manager was
        // set.
        if (vastManager != null) {
            Logs.logger.i("tracking rewarded_banner_click");
            VastHelper.trackUrls(vastManager.getClickTrackers());
        }
    }
}
