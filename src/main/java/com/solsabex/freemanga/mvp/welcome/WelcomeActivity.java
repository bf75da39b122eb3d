/*
 * Splash screen that decides where the app goes at launch. onCreate binds the views and calls
 * initViewsAndListener. That method sends notification taps and shared links straight to
 * MainActivity, and otherwise requests a splash ad whose callbacks, skip button and timer lead to
 * goToMain. The isResumed flag acts as a two-step handshake, so navigation waits until the
 * activity is in the foreground. onStart and onNewIntent start or restart the Branch session with
 * the current intent's data.
 */
package com.solsabex.freemanga.mvp.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsabex.freemanga.R;
import com.solsabex.freemanga.http.RetrofitClient;
import com.solsabex.freemanga.mvp.main.MainActivity;
import com.solsabex.freemanga.utils.AnalyticsLogger;
import com.solritec.common.client.data.Constant;
import com.solritec.common.client.data.LocalDataManager;
import com.solritec.common.client.utils.Tools;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.OnSkipListener;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.mediation.ad.TSplashAd;
import com.zero.mediation.ad.view.TAdView;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Handshake flag: whichever of resume or an ad event comes first sets it, and the second finds
     * it set and moves on. Example: the ad is skipped while paused, so the flag becomes true
     * without navigating; the next onResume sees true, calls proceedIfReady, and MainActivity
     * opens.
     */
    public boolean isResumed = false;
    /**
     * Guards requestSplashAd so this activity instance loads the ad at most once.
     */
    private boolean adRequested = false;
    private TSplashAd splashAd;
    private TAdView adView;
    private ConstraintLayout adLayout;
    private ImageView adImage;

    /**
     * Branch session callback; referral parameters and errors are not acted on.
     */
    private Branch.BranchReferralInitListener branchCallback = new Branch.BranchReferralInitListener() {
        @Override
        public void onInitFinished(@Nullable JSONObject referringParams, @Nullable BranchError error) {

        }
    };

    private void requestSplashAd() {
        if (adRequested) {
            return;
        }
        adRequested = true;

        splashAd = new TSplashAd(this, "YOUR_SPLASH_AD_SLOT_ID");
        TAdRequestBody body = new TAdRequestBody.AdRequestBodyBuild()
                .setAllianceListener(new WelcomeActivity.AdListener2())
                .build();
        splashAd.setRequestBody(body);
        splashAd.setOnSkipListener(new WelcomeActivity.SkipListener());
        splashAd.loadAd();
    }

    private void openMain(String type, String url) {
        Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
        // The share type and URL go to MainActivity under the Constant keys, and this screen
        // finishes so Back does not return to it.
        intent.putExtra(Constant.WEB_SHARE_URL, url);
        intent.putExtra(Constant.WEB_SHARE_TYPE, type);
        startActivity(intent);
        finish();
    }

    /**
     * Navigates only if isResumed was already true; otherwise it records the event so the next
     * onResume completes the handoff.
     */
    private void proceedIfReady() {
        if (isResumed) {
            goToMain();
        } else {
            isResumed = true;
        }
    }

    private void handleNotificationIntent() {
        // A notification tap carries this bundle, which is passed to MainActivity intact, skipping
        // the splash ad.
        Bundle bundle = getIntent().getBundleExtra(Constant.NOTIFI_EXTRA_BUNDLE);
        if (bundle != null) {
            Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
            Bundle mainBundle = getIntent().getBundleExtra(Constant.NOTIFI_EXTRA_BUNDLE);
            intent.putExtra(Constant.NOTIFI_EXTRA_BUNDLE, mainBundle);
            startActivity(intent);
            finish();
        }
    }

    public void initViewsAndListener() {
        handleNotificationIntent();
        // Stops once the notification path has called finish, so no share handling or ad request
        // follows.
        if (isFinishing()) return;
        // On first run a fixed image replaces the ad container. The ad is still requested below,
        // but onAllianceLoad does not display it.
        if (LocalDataManager.getInstance().getIsFirstRun()) {
            adLayout.setVisibility(View.GONE);
            adImage.setVisibility(View.VISIBLE);
            adImage.setBackgroundResource(R.drawable.ic_open);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            adImage.setVisibility(View.GONE);
        }

        // Errors from setContext are swallowed so they cannot block launch.
        try {
            RetrofitClient.setContext(getApplicationContext());
        } catch (Exception ie) {

        }
        Intent intent = getIntent();
        String shareType = intent.getStringExtra("type");
        String shareUrl = intent.getStringExtra("url");
        // A share link needs both a non-null type and a non-empty url; otherwise the normal ad
        // path runs.
        if (shareType != null && !Tools.isEmptyString(shareUrl)) {
            //打开分享界面
            openMain(shareType, shareUrl);
        } else {
            requestSplashAd();
        }
    }

    /**
     * The first-run flag is left set: MainActivity.showNewHandCoupon reads it and clears it.
     */
    public void goToMain() {
        startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        setContentView(R.layout.activity_welcome);
        adLayout = findViewById(R.id.cons_ad);
        adView = findViewById(R.id.splash_ad);
        adImage = findViewById(R.id.iv_ad);
        initViewsAndListener();
    }

    @Override
    protected void onDestroy() {
        if (splashAd != null) {
            splashAd.onDestroy();
            splashAd = null;
        }
        super.onDestroy();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onStart's Branch init and later getIntent calls read the
        // new launch data.
        setIntent(intent);
        if (intent != null
                && intent.hasExtra("branch_force_new_session")
                && intent.getBooleanExtra("branch_force_new_session", false)) {
            // The Branch session is reinitialized only when the caller sets
            // branch_force_new_session to true.
            Branch.sessionBuilder(this)
                    .withCallback(branchCallback)
                    .reInit();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared so that ad events arriving while in the background are deferred rather than
        // starting MainActivity.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isResumed) {
            proceedIfReady();
        }
        isResumed = true;
        AnalyticsLogger.logScreenView(this, "WelcomeActivity", "WelcomeActivity");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Branch is initialized on every start with the current intent's data URI, or null when
        // there is no intent.
        Branch.sessionBuilder(this)
                .withCallback(branchCallback)
                .withData(getIntent() != null ? getIntent().getData() : null)
                .init();
    }

    private class SkipListener implements OnSkipListener {
        @Override
        public void onClick() {
            proceedIfReady();
        }

        @Override
        public void onTimeReach() {
            // The end of the countdown follows the same handshake as proceedIfReady.
            if (isResumed) {
                goToMain();
            }
            isResumed = true;
        }
    }


    private class AdListener2 extends TAdAllianceListener {

        @Override
        public void onShow() {
        }

        @Override
        public void onClicked() {
        }

        /**
         * Closing the ad, like an alliance error, goes straight to MainActivity without the resume
         * check.
         */
        @Override
        public void onClosed() {
            goToMain();
        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            goToMain();
        }

        @Override
        public void onAllianceLoad() {
            // After the first run the loaded ad is shown in adView, and if showing throws, the app
            // moves on to MainActivity. On first run the ad is not shown, and the load counts as
            // one handshake event.
            if (!LocalDataManager.getInstance().getIsFirstRun()) {
                try {
                    if(splashAd!=null && adView!=null){
                        splashAd.showAd(adView);
                    }
                }catch (Exception e){
                    goToMain();
                }
            } else {
                proceedIfReady();
            }
        }
    }
}
