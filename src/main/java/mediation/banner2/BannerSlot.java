/*
 * Runs one banner placement: it asks a loader for ads, keeps the first ad returned, has a
 * BannerRenderer build its view and places that view in the host container, sized to the ad. The
 * usual flow is startLoad, then onAdList storing the ad and calling loadAdView, then checkAndShow
 * on the main thread, which goes through displayAd and the renderer's refreshContent into showAd.
 * The impression is reported inside showAd, except for image ads with measurement enabled, where
 * the viewability session's listener reports it. cancel ends the OM session and tears everything
 * down 500 ms later.
 */
package mediation.banner2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.sydedex.core.utils.ScreenUtil;
import com.zero.adx.data.bean.response.AdBean;

import java.util.List;

import mediation.loader.AdLoaderFactory;
import mediation.api.AdLoader2;
import mediation.data.AdData;
import mediation.config.AdEvent;
import mediation.request.MediationRequest;
import mediation.ad.AdObject;
import mediation.util.Logs;
import mediation.util.Preconditions2;
import mediation.viewability.AdCacheManager;
import mediation.viewability.MeasureConfig;
import mediation.viewability.MeasureSession;
import mediation.viewability.MeasureSwitch;
import torvora.omsdk.DisplayOmTracker;

public class BannerSlot extends MediationRequest {

    public AdLoader2 loader;
    /**
     * Host for the ad view. It must be a RelativeLayout, because showAd casts the added view's
     * layout params to RelativeLayout.LayoutParams.
     */
    public ViewGroup adContainer;
    public AdData ad = null;
    public BannerRenderer renderer;
    public View adView = null;
    /**
     * Application context, so the slot holds no reference to an Activity.
     */
    public Context context;
    /**
     * showAd starts a display session on it; a new ad list or cancel finishes it.
     */
    @NonNull
    public final DisplayOmTracker tracker;

    public BannerSlot(Context context, ViewGroup loadingView, int sdkIndex, String placementId) {
        super(sdkIndex, 1, placementId);
        this.adContainer = loadingView;
        this.context = context.getApplicationContext();
        loader = AdLoaderFactory.get(sdkIndex).createBannerSource(placementId);
        loader.setListener(listener);
        renderer = new BannerRenderer(this);
        tracker = DisplayOmTracker.create();
    }

    @Override
    public Callback getCallback() {
        return callback;
    }

    public class LoadCallback extends Callback {

        @Override
        public void onAdList(List<AdData> adBeans) {
            // Before the new ad replaces the old one, the old ad's viewability cache entry is
            // released and its OM session ended. A null first entry stops the flow and leaves ad
            // null.
            if (ad != null) {
                if (MeasureSwitch.isEnabledByConfig(ad, adConfig)) {
                    AdCacheManager.getInstance().release(ad);
                }
            }
            tracker.finishSession();
            ad = adBeans.get(0);
            if (ad == null) {
                Logs.logger.e("mAdBean is null,terminate flow");
                return;
            }
            loadAdView();
        }
    }

    @Override
    public void cancel() {
        // Hops to the main thread, ends the OM session, and runs destroyAd after 500 ms.
        Preconditions2.runOnMainThread(new Preconditions2.MainThreadTask() {
            @Override
            public void run() {
                scheduleDelayedLoad();
            }
        });
    }


    public Callback callback = new LoadCallback();

    private void scheduleDelayedLoad() {
        tracker.finishSession();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                destroyAd();
            }
        }, 500);
    }

    /**
     * Destroys the loader, cancels the base request, empties the container, frees the renderer's
     * views and releases the ad's cache entry.
     */
    private void destroyAd() {
        loader.destroy();
        super.cancel();
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        renderer.destroy();
        AdCacheManager.getInstance().release(ad);
    }

    public void showAd(AdObject adBean) {
        // Does nothing until an ad and a built view exist.
        if (ad == null || adContainer == null || adView == null) {
            return;
        }

        int bannerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        int bannerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

        Configuration conf = context.getResources().getConfiguration();

        if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logs.logger.d("Current is Portrait");
            bannerWidth = ad.width() <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ScreenUtil.dip2px(ad.width());
            bannerHeight = ad.height() <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : ScreenUtil.dip2px(ad.height());
            // 获取adContainer的parent宽度
            int parentWidth = adContainer.getParent() != null ? ((ViewGroup) adContainer.getParent()).getWidth() : 0;
            // If the parent is absent or not yet measured, the screen width is used.
            if (parentWidth <= 0) {
                parentWidth = ScreenUtil.getWinWidth();
            }
            Logs.logger.d("expectedWidth: " + ad.width() + " dp,expectedHeight: " + ad.height() + " dp, parentWidth width is: " + parentWidth);
            // When the ad gives both sizes, the width fills the parent and the height keeps the
            // aspect ratio. Example: a 320x50 dp ad at density 3 gives 960x150 px; with a parent
            // 1080 px wide, the height is 150*1080/960+0.5 = 169.25, so 169, and the width is
            // 1080.
            if (bannerWidth != ViewGroup.LayoutParams.MATCH_PARENT && bannerHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                bannerHeight = (int) (bannerHeight * ((float) parentWidth / bannerWidth) + 0.5f);
                bannerWidth = parentWidth;
            }
        } else if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Logs.logger.d("Current is Landscape");
            // 使用parent宽度自适应
            int parentWidth = adContainer.getParent() == null ? 0 : ((ViewGroup) adContainer.getParent()).getWidth();
            // 使用parent高度自适应
            int parentHeight = adContainer.getParent() == null ? 0 : ((ViewGroup) adContainer.getParent()).getHeight();
            if (parentWidth <= 0) {
                // An unmeasured parent falls back to the ad width converted to px, or MATCH_PARENT
                // when the ad has none.
                bannerWidth = ad.width() <= 0 ? bannerWidth : ScreenUtil.dip2px(ad.width());
            } else {
                bannerWidth = parentWidth;
            }
            if(parentHeight <= 0){
                // The height is scaled from the dp size to the px width. Example: a parent 1920 px
                // wide and a 320x50 dp ad give 50*1920/320+0.5 = 300.5, so 300 px.
                bannerHeight = (ad.width()<=0||ad.height()<=0) ? bannerHeight : (int) (ad.height() * ((float) bannerWidth / ad.width()) + 0.5f);
            }else{
                bannerHeight = (ad.width()<=0||ad.height()<=0) ? bannerHeight : (int) (ad.height() * ((float) bannerWidth / ad.width()) + 0.5f);
            }
        } else {
            // Any other orientation adds the view at 0x0.
            bannerWidth = 0;
            bannerHeight = 0;
        }

        adContainer.removeAllViews();

        adContainer.addView(adView, bannerWidth, bannerHeight);

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) adView.getLayoutParams();

        // Centres the ad when the container is wider or taller than it.
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);

        boolean shown = true;

        if (adView instanceof ImageView) {
            ImageView imageView = (ImageView) adView;
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // An image ad counts as shown only when the fetched bitmap binds; a null adBean means
            // it is not shown.
            shown = adBean != null && adBean.bindImage(imageView);
        }

        if (shown) {

            // A measured image ad defers its shown event and impression to impressionListener;
            // every other shown ad reports both here.
            if (renderer.getRenderType() == 3 && MeasureSwitch.isEnabledByConfig(ad, adConfig)) {
                renderer.onAdClosed();
            } else {
                if (getListener() != null) {
                    getListener().onAdShown();
                }
                renderer.reportImpression();
            }
        }

        if (adContainer.getBackground() != null) {
            // Makes the container's background transparent behind the ad.
            adContainer.getBackground().setAlpha(0);
        }

        adContainer.setVisibility(View.VISIBLE);

        Logs.logger.d("ad banner show...");

        // Every show starts a new OM session with the ad's event trackers.
        tracker.startDisplaySession(adView, null, null, ad.eventTrackers());
    }

    public AdData getAd() {
        return ad;
    }

    public final void displayAd() {

        // When nothing is ready, the container is hidden instead.
        if (adView == null || !loaded || ad == null) {
            Logs.logger.e("no ad show, set visible gone");
            adContainer.setVisibility(View.GONE);
        } else {
            // A measured image ad registers its view with the viewability cache before it is
            // shown, so the impression listener can fire later.
            if (renderer.getRenderType() == 3 && MeasureSwitch.isEnabledByConfig(ad, adConfig)) {
                MeasureConfig config = MeasureConfig.create(ad, adConfig);
                AdCacheManager.getInstance().obtain(ad, config).registerView(adView, null, impressionListener);
            }
            renderer.refreshContent();
        }
    }

    public MeasureSession.ImpressionListener<AdData> impressionListener = new MeasureSession.ImpressionListener<AdData>() {

        @Override
        public void onImpression(AdData adBean) {
            Logs.logger.d("view has impression,start report track---------------------------------");

            if (getListener() != null) {
                getListener().onAdShown();
            }
            renderer.reportImpression();
        }

    };

    public String getConfigVersion() {
        if (getAd() != null) {
            return getAd().configVersion();
        }
        // "0" is returned while no ad is held.
        return "0";
    }

    public String getStrategyVersion() {
        if (getAd() != null) {
            return getAd().strategyVersion();
        }
        return "0";
    }

    /**
     * An ad stays valid for adValidTime minutes after fill_ts, or 60 minutes when that value is
     * not positive. Example: adValidTime 0 and a fill 61 minutes ago give 3,660,000 > 3,600,000
     * ms, so the ad is invalid. The cast means ad must be an AdBean.
     */
    public boolean isAdValid() {
        if (ad == null) {
            return false;
        }
        AdBean bean = (AdBean) ad;
        long diff = System.currentTimeMillis() - bean.fill_ts;
        int vs = bean.adValidTime > 0 ? bean.adValidTime : 60;
        if (diff > vs * 60 * 1000) {
            return false;
        }
        return true;
    }

    public final void loadAdView() {
        adView = renderer.createAdView(context);
        Logs.logger.d("start load ad");
    }

    public AdLoader2 getLoader() {
        return loader;
    }

    /**
     * Must run on the main thread. An unshown valid ad is displayed. A valid reusable ad that was
     * already shown is reset and its cache entry released, then it is displayed again.
     */
    public void checkAndShow() {
        Preconditions2.checkMainThread();

        if (adContainer == null || ad == null) {
            Logs.logger.e("mViewGroup or mAdBean = null");
            return;
        }

        boolean adValid = isAdValid();
        if (adValid && !shown) {
            displayAd();
        } else if (adValid && ad.reuseAd()) {
            shown = false;
            AdCacheManager.getInstance().release(ad);
            displayAd();
        } else {
            Logs.sdkLogger.e("ad not condition to use");
        }
    }

    @Override
    public boolean startLoad() {
        // Clears the container only when the loader started a new load.
        if (loader.requestAds()) {
            if (adContainer != null) {
                adContainer.removeAllViews();
            }
            return true;
        }
        return false;
    }

    public void setBidFloor(int bidFloor) {
        loader.setBidFloor(bidFloor);
    }

    /**
     * Also kept as adConfig, which the MeasureSwitch checks read.
     */
    public void setAdRequestParams(AdEvent adConfig) {
        this.adConfig = adConfig;
        loader.setAdRequestParams(adConfig);
    }

    public void setPlacementId(String placementID) {
        this.placementId = placementID;
        loader.setPlacementId(placementId);
    }

}
