/*
 * Full-screen rewarded VAST video player. onCreate sets up the window. loadAd fetches the VAST
 * model from the shared factory and subscribes to "close" and "complete". setupAdViews adds the
 * video view, starts an OM measurement session and, when present, a companion banner, then loads
 * the video. The "complete" event sets rewardEarned, which controls clicks, the back key, and
 * whether a close request ends the activity at once or first asks the user through a lazily built
 * dialog. Lifecycle callbacks are forwarded to the video view, and onDestroy also ends the OM
 * session and clears the listener registry.
 */
package com.zero.ta.common.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.torvora.sdk.R;
import com.zero.adx.data.bean.response.EventTrackers;
import com.zero.ta.common.vast.model.Companion;
import com.zero.ta.common.vast.model.Verification;
import com.zero.ta.common.widget.AdVideoView;
import com.zero.ta.common.widget.CompanionView;

import java.util.ArrayList;
import java.util.List;

import mediation.ads.AdFactory;
import mediation.events.EventListener;
import mediation.events.ListenerRegistry;
import mediation.tracking3.VastHelper;
import mediation.tracking3.VastManager;
import mediation.util.EmptyChecks;
import torvora.omsdk.VideoOmTracker;

public class PlayerActivity extends Activity implements EventListener {
    public AdVideoView adView;
    public AlertDialog closeDialog;
    /**
     * Set only by the "complete" event, and reset to false when a close request or the back key
     * ends the activity.
     */
    public boolean rewardEarned;
    /**
     * Used to skip the first onResume, which follows onCreate, so only resumes after a pause reach
     * the video view.
     */
    public boolean resumed = false;
    public VastManager vastAd;
    public VideoOmTracker omidSession = null;

    /**
     * Dismissing only the dialog keeps the activity alive, so playback can continue.
     */
    private void resumeAd(DialogInterface dialog, int which) {
        closeDialog.dismiss();
    }

    /**
     * Taps before "complete" arrives are ignored. After it, the tap is tracked and the
     * click-through URL is dispatched to registry listeners.
     */
    private void onAdClicked(View view) {
        if (rewardEarned) {
            VastHelper.trackClick(7);
            ListenerRegistry.getInstance().dispatch("click", vastAd.getClickThroughUrl());
        }
    }

    private void closeAd(DialogInterface dialog, int which) {
        closeDialog.dismiss();
        finish();
    }

    /**
     * Receives only the two names registered in loadAd; any other name does nothing.
     */
    @Override
    public void onEvent(String eventName, String value) {
        if ("close".equals(eventName)) {
            onCloseRequested();
        } else if ("complete".equals(eventName)) {
            rewardEarned = true;
        }
    }

    /**
     * Must run before setupAdViews, which reads vastAd for companions, verifications and the video
     * itself.
     */
    public final void loadAd() {
        vastAd = AdFactory.getInstance().getVast(7);
        ListenerRegistry.getInstance().addListener("close", this);
        ListenerRegistry.getInstance().addListener("complete", this);
    }

    public final void setupAdViews() {
        FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param.gravity = Gravity.CENTER;
        adView = new AdVideoView(getApplicationContext(), true);
        addContentView(adView, param);
        // Runs after adView is attached, because the OM session is started on adView and then
        // handed back to it.
        initOmSession();
        adView.setOnClickListener(view -> {
            onAdClicked(view);
        });
        // Only the first companion is shown, pinned bottom-centre over the video.
        if (EmptyChecks.isCollectionNotEmpty(vastAd.getCompanions())) {
            Companion companion = vastAd.getCompanions().get(0);
            FrameLayout.LayoutParams companionParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            companionParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            CompanionView companionView = new CompanionView(getApplicationContext());
            companionView.setCompanion(companion);
            addContentView(companionView, companionParams);
        }
        // Loading comes last so the OM session is already attached to the view when playback
        // starts.
        adView.loadVast(vastAd);
    }

    /**
     * Turns each VAST verification into an EventTrackers entry with its script URL, vendor and
     * parameters, using fixed event and method codes. It then starts an OM video session on adView
     * with that list. An absent or empty verification list still starts a session, just with no
     * entries.
     */
    public final void initOmSession() {
        List<EventTrackers> verificationList = new ArrayList<>();
        if (EmptyChecks.isCollectionNotEmpty(vastAd.getVerifications())) {
            for (Verification verification : vastAd.getVerifications()) {
                EventTrackers eventTrackers = new EventTrackers();
                eventTrackers.event = 555;
                eventTrackers.method = 2;
                eventTrackers.url = verification.getJavaScriptResource().getContent();
                eventTrackers.vendorKey = verification.getVendor();
                eventTrackers.verificationParameters = verification.getVerificationParameters().getContent();
                verificationList.add(eventTrackers);
            }
        }
        omidSession = VideoOmTracker.create();
        omidSession.startVideoSession(adView, null, null, verificationList);
        adView.setOmSession(omidSession.getSession());
    }

    /**
     * After completion, a close request clears the flag and finishes directly. Before completion
     * it asks the user to confirm.
     */
    public final void onCloseRequested() {
        if (rewardEarned) {
            rewardEarned = false;
            finish();
            return;
        }
        showCloseDialog();
    }

    /**
     * The dialog is built once and reused on later requests. Showing is skipped while the activity
     * is finishing, so it never opens over a window that is being torn down.
     */
    public final void showCloseDialog() {
        if (closeDialog == null) {
            closeDialog = new AlertDialog.Builder(PlayerActivity.this).setTitle("Close Ad?")
                    .setMessage("Are you sure?\nYou will lose your reward")
                    .setPositiveButton("RESUME AD", (dialog, which) -> {
                        resumeAd(dialog, which);
                    })
                    .setNegativeButton("CLOSE AD", (dialog, which) -> {
                        closeAd(dialog, which);
                    }).create();
        }
        if (!isFinishing()) {
            closeDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key is ignored entirely until the ad has completed.
        if (this.rewardEarned) {
            this.rewardEarned = false;
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(Color.BLACK);
        }
        setContentView(R.layout.activity_player);
        loadAd();
        setupAdViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (closeDialog != null) {
            closeDialog.dismiss();
            closeDialog = null;
        }
        if (omidSession != null) {
            omidSession.finishSession();
        }
        if (adView != null) {
            adView.onDestroy();
        }
        // Empties the whole shared registry, removing the listeners added in loadAd along with any
        // others.
        ListenerRegistry.getInstance().clear();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            if (adView != null) {
                adView.onResume();
            }
        }
        // Set after the check, so the resume that directly follows onCreate is skipped.
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adView != null) {
            adView.onStop();
        }
    }
}
