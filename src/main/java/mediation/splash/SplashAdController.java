/*
 * Runs one splash ad for a placement, using the SDK loader chosen by index to build its ad
 * manager. loadAd posts requestAd to the main thread, and the fetch hands results to a static
 * AdCacheListener, which pre-downloads the VAST file or images before caching the ad with the SDK.
 * The manager's events reach adListener; onAdCached picks the first cached item and calls
 * renderAd, then showAdContent or displayAd add the ad view, an ad mark and a skip timer to the
 * container. The static allowSkip flag is shared by every instance and decides at click time
 * whether a deep link into another app may open.
 */
package mediation.splash;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sydedex.core.CoreUtil;
import com.sydedex.core.utils.NetUtil;
import com.torvora.sdk.R;
import com.zero.adx.data.bean.response.AdBean;
import com.zero.ta.common.constant.TaErrorCode;
import com.zero.ta.common.widget.AdVideoView;
import com.zero.ta.common.widget.CountTimeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import mediation.request.SplashConfig;
import mediation.request.SplashSkipListener;
import mediation.async.DownloadListener2;
import mediation.callback.AdEventAdapter;
import mediation.config2.Defaults;
import mediation.data.AdData;
import mediation.loader.AdLoaderFactory;
import mediation.api.AdManager;
import mediation.ads.AdFactory;
import mediation.config.AdEvent;
import mediation.tracking2.TrackPrefs;
import mediation.tracking3.VastHelper;
import mediation.util.EmptyChecks;
import mediation.util.ImageCache;
import mediation.util.Logs;
import mediation.util.MediaUtil;
import mediation.util.Preconditions2;
import com.iab.omid.library.torvora.adsession.FriendlyObstructionPurpose;

import torvora.config.SilenceManager;
import torvora.omsdk.DisplayOmTracker;

public class SplashAdController {
  /**
   * Static, so a change through setAllowSkip or updateAllowSkip affects every controller;
   * canOpenDeepLink reads it on each click.
   */
  public static boolean allowSkip = true;

  public Context context;
  public ViewGroup container;
  public int sdkIndex;
  public String sdkVersion;
  public String placementId;
  public SplashPresenter splashView = null;
  public AdManager adManager;
  public mediation.data.AdEvent adMaterial;
  public AdData adItem;
  public AdEventAdapter adListener;
  public SplashSkipListener skipListener;
  public CountTimeView skipTimer;
  /**
   * Set once a click has been handled as leaving the splash; after that, further clicks are not
   * reported and the timer's finish no longer calls onTimeOver.
   */
  public boolean skipped;
  public AdVideoView videoView;

  /**
   * Starts as a built default, so only getListener() needs a null check when forwarding events.
   */
  public SplashConfig splashConfig = new SplashConfig.Builder().build();

  public AdEvent requestConfig =
      new AdEvent.Builder().build();

  /**
   * Started in displayAd and finished in destroyView.
   */
  @NonNull public final DisplayOmTracker viewTracker;

  public SplashAdController(Context context, ViewGroup container, int sdkIndex, String placementId) {
    // The ad manager reports its events here (see setAdListener below); the callbacks update this
    // controller and forward to splashConfig's listener.
    adListener = new AdEventAdapter() {

      @Override public void onAdShow() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one; the log fires one second later.
        new Handler().postDelayed(() -> Logs.logger.d("Splash Ad showed"), 1000);

        // The impression time is stamped on AdBean items just before the impression is reported.
        if (adItem != null && adItem instanceof AdBean) {
          ((AdBean) adItem).imp_ts = System.currentTimeMillis();
        }

        adManager.reportImpression(adItem);
        if (splashConfig != null && splashConfig.getListener() != null) {
          Logs.logger.d("onAdShow");
          splashConfig.getListener().onAdShow();
        }
      }

      @Override public void onAdClicked() {
        // When Defaults.DEFAULT_VALUE is 3, the stored preference "isAllowSkipOut" (default true)
        // replaces the shared flag before the click is judged; updateAllowSkip does nothing in
        // that mode.
        if (Defaults.DEFAULT_VALUE.intValue() == 3) {
          boolean b = TrackPrefs.getPrefs().getBoolean("isAllowSkipOut", true);
          setAllowSkip(b);
        }

        Logs.logger.d("onAdResponse // dpl=" + adItem.deepLink() + "ldp=" + adItem.landingPage() +
            "isAllow=" + isAllowSkip());

        // Clearing the deep link on the item itself means handleClick, and any later use of this
        // item, sees no deep link.
        if (!canOpenDeepLink(isAllowSkip(), adItem)) {
          adItem.setDeepLink("");
          Logs.logger.d("set splash deeplink null");
        }

        // The boolean from handleClick decides whether the splash counts as left; the click is
        // reported only while skipped is still false.
        boolean skip = adManager.handleClick(container.getContext(), null, adItem);
        if (!skipped) {
          adManager.reportClick(adItem);
        } else {
          Logs.sdkLogger.e("ad not condition to use");
        }

        // Only a click that handleClick accepts sets skipped and notifies the app; otherwise the
        // splash stays and only a log is written.
        if (skip) {
          skipped = true;
          if (splashConfig != null && splashConfig.getListener() != null) {
            Logs.logger.d("onAdClicked");
            splashConfig.getListener().onAdClicked();
          }
        } else {
          Logs.logger.d("splash is not skip// dpl=" + adItem.deepLink() + "landingPage="
              + adItem.landingPage() + "isAllow=" + isAllowSkip());
        }
      }

      // Dismiss and close both fade the container over 100 ms and then remove its children.
      @Override public void onAdDismissed() {
        fadeOut(100);
      }

      @Override public void onAdClosed() {
        fadeOut(100);
      }

      @Override public void onError(TaErrorCode errorCode) {
        // A duration of 0 clears the container at once before the error is forwarded.
        fadeOut(0);
        if (splashConfig != null && splashConfig.getListener() != null) {
          Logs.logger.d("onError");
          splashConfig.getListener().onError(errorCode);
        }
      }

      @Override public void onAdReady() {
        if (splashConfig != null && splashConfig.getListener() != null) {
          Logs.logger.d("onAdLoaded");
          splashConfig.getListener().onAdReady();
        }
      }

      // Only the first item is used: an empty or null list is ignored, and a null first element is
      // reported as error 10002.
      @Override public void onAdCached(List<AdData> adData) {
        if (EmptyChecks.isCollectionNotEmpty(adData)) {
          SplashAdController.this.adItem = adData.get(0);
          if (adItem == null) {
            if (splashConfig != null && splashConfig.getListener() != null) {
              Logs.logger.d("onError,AdBean is null");
              splashConfig.getListener().onError(new TaErrorCode(10002, "AdBean is empty"));
            }
            return;
          }

          renderAd();
        }
      }
    };

    this.container = container;
    this.context = context;
    this.sdkIndex = sdkIndex;
    this.placementId = placementId;

    // The loader is looked up by sdkIndex for both the version and the manager; registering
    // adListener here is what routes the manager's callbacks into this controller.
    sdkVersion = AdLoaderFactory.get(sdkIndex).getSdkInfo().getVersion();

    adManager = AdLoaderFactory.get(sdkIndex).createSplashSource(placementId);
    adManager.setAdListener(adListener);

    viewTracker = DisplayOmTracker.create();
  }

  public void loadAd() {
    // requestAd touches views and listeners, so it is always run on the main thread.
    Preconditions2.runOnMainThread(this::requestAd);
  }

  public final void requestAd() {
    // When silenced, the error goes through adListener, which also clears the container before
    // informing the app.
    if (SilenceManager.isSilence()) {
      Logs.logger.e("ad is silence");
      if (adListener != null) {
        adListener.onError(TaErrorCode.AD_CONFIG_SILENCE);
      }
      return;
    }

    // prepareRequest runs even offline; the fetch itself is skipped when NetUtil reports no
    // network, and no error is raised in that case.
    adManager.prepareRequest();

    if (NetUtil.checkNetworkState()) {
      // This listener holds only the placement and SDK index, not the controller. It only caches
      // what it receives.
      AdCacheListener mAdCacheListener = new AdCacheListener(placementId, sdkIndex);
      AdLoaderFactory.get(sdkIndex).getSdkInfo().fetchAd(placementId, mAdCacheListener);
    }
  }

  /**
   * Builds a fresh presenter each time. With a VAST string, the ad is ready only after the file
   * downloads (argument 4, the same slot showAdContent later reads); material type 3 goes through
   * createMaterial, and a null material ends rendering silently; every other type calls load(3).
   */
  public final void renderAd() {
    splashView = new SplashPresenter(this);

    if (EmptyChecks.isStringNotEmpty(adItem.vast())) {
      // A downloaded VAST file marks the ad ready. A failure is passed on with code 0 and its
      // message.
      VastHelper.processVastWithCallback(adItem.vast(), 4, new DownloadListener2() {
        @Override public void onFile(String url, File file) {
          if (getAdListener() != null) {
            getAdListener().onAdReady();
          }
        }

        @Override public void onProgress(String url, long current, long total) {
        }

        @Override public void onFailure(String url, String errorMsg) {
          if (getAdListener() != null) {
            getAdListener().onError(new TaErrorCode(0, errorMsg));
          }
        }
      });
    } else {
      if (adItem.materielType() == 1) {
        splashView.load(3);
      } else if (adItem.materielType() == 3) {
        adMaterial = adManager.createMaterial(adItem);
        if (adMaterial == null) {
          return;
        }
        splashView.showSplash(adMaterial);
      } else {
        splashView.load(3);
      }
    }
  }

  /**
   * Needs renderAd to have run first, since splashView is created there.
   */
  public void showAdContent() {
    if (context == null || adItem == null || splashView == null) {
      Logs.logger.w("contex is null or mAdBean is null");
      return;
    }

    if (EmptyChecks.isStringNotEmpty(adItem.vast())) {
      FrameLayout.LayoutParams params =
          new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      // The VAST ad fills the container on a white background; clicks are debounced to one per
      // 2000 ms.
      videoView = new AdVideoView(context, false);
      videoView.setBackgroundColor(Color.WHITE);

      container.addView(videoView, params);

      videoView.loadVast(AdFactory.getInstance().getVast(4));
      MediaUtil.setDebouncedClickListener(videoView, SplashAdController.this::onAdViewClicked,
          2000);

      addAdMark();
      addSkipTimer();
    } else {
      // Types 3 and 4 return here; type 3 is already shown through showSplash in renderAd. Other
      // types call load(1).
      if (adItem.materielType() == 3 || adItem.materielType() == 4) {
        return;
      } else {
        splashView.load(1);
      }
    }
  }

  private void clearContainer() {
    container.removeAllViews();
  }

  /**
   * Order of teardown: finish the OM session, release the presenter and manager, detach the timer
   * listener after cancelling it, then release the video and empty the container.
   */
  private void destroyView() {
    viewTracker.finishSession();
    if (splashView != null) {
      splashView.destroy();
    }
    adManager.destroy();

    if (skipTimer != null) {
      skipTimer.cancelCountDown();
      skipTimer.setCountDownTimerListener(null);
      skipTimer = null;
    }

    if (videoView != null) {
      videoView.onDestroy();
      videoView = null;
    }

    container.removeAllViews();
    Logs.logger.d("destroy");
  }

  /**
   * The VAST click is tracked for slot 4 before the shared onAdClicked logic decides about deep
   * links and skipping.
   */
  private void onAdViewClicked(View view) {
    VastHelper.trackClick(4);
    if (getAdListener() != null) {
      getAdListener().onAdClicked();
    }
  }

  public AdData getAdItem() {
    return adItem;
  }

  public void setDisplayMode(int mode) {
    adManager.setDisplayMode(mode);
  }

  /**
   * Static nested class, so it keeps no reference to the controller; createdAt records when the
   * listener was built.
   */
  public static class AdCacheListener extends AdEventAdapter {
    public long createdAt = System.currentTimeMillis();
    public String placementId;
    public int sdkIndex;

    public AdCacheListener(String placementId, int sdkIndex) {
      this.placementId = placementId;
      this.sdkIndex = sdkIndex;
    }

    /**
     * Pre-cache errors are ignored; nothing is reported.
     */
    @Override public void onError(TaErrorCode taErrorCode) {
    }

    /**
     * Only the first item is pre-cached. cacheAd is called only after the VAST file or the images
     * download; on failure the ad is just not cached.
     */
    @Override public void onAdList(List<AdData> adData) {
      if (!EmptyChecks.isCollectionNotEmpty(adData)) {
        return;
      }

      final AdData adItem = adData.get(0);
      if (adItem == null) {
        Logs.logger.e("adItem is null,terminate flow");
        return;
      }

      if (EmptyChecks.isStringNotEmpty(adItem.vast())) {
        VastHelper.processVastWithCallback(adItem.vast(), 4, new DownloadListener2() {
          @Override public void onFile(String url, File file) {
            AdLoaderFactory.get(sdkIndex).getSdkInfo().cacheAd(placementId, adItem);
          }

          @Override public void onProgress(String url, long current, long total) {

          }

          @Override public void onFailure(String url, String errorMsg) {
            Logs.logger.d("Splash Ad cache failed");
          }
        });
      } else {
        List<String> imgList = new ArrayList<>();
        // Type 3 needs both the native icon and native image; type 1 and all other types need only
        // the splash image.
        if (adItem.materielType() == 1) {
          imgList.add(adItem.splashImage());
        } else if (adItem.materielType() == 3) {
          String icon = adItem.splashNativeIcon();
          String image = adItem.splashNativeImage();
          imgList.add(icon);
          imgList.add(image);
        } else {
          imgList.add(adItem.splashImage());
        }

        ImageCache.cacheImageUrls(imgList, new ImageCache.ImageCallback() {
          @Override public void onSuccess() {
            Logs.logger.d("Splash Ad cache success");
            AdLoaderFactory.get(sdkIndex).getSdkInfo().cacheAd(placementId, adItem);
          }

          @Override public void onFailure(TaErrorCode errorCode) {
            Logs.logger.d("Splash Ad cache failed");
          }
        });
      }
    }
  }

  /**
   * The fade and the clearing share one duration, so the views are removed as the animation ends;
   * for example, 100 fades over 100 ms and then clears.
   */
  public final void fadeOut(long duration) {
    AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
    animation.setDuration(duration);
    container.startAnimation(animation);
    container.postDelayed(() -> clearContainer(), duration);
  }

  public void setRequestConfig(AdEvent config) {
    requestConfig = config;
    adManager.setRequestConfig(requestConfig);
  }

  /**
   * Writes the static flag for all controllers and returns the new value.
   */
  public static boolean setAllowSkip(boolean allowSkip) {
    SplashAdController.allowSkip = allowSkip;
    return SplashAdController.allowSkip;
  }

  public void setSkipListener(SplashSkipListener skipListener) {
    this.skipListener = skipListener;
  }

  public void setSplashConfig(@NonNull SplashConfig config) {
    this.splashConfig = config;
  }

  public void setPlacementId(String placementId) {
    this.placementId = placementId;
    adManager.setPlacementId(placementId);
  }

  // Returns false only when skipping out is not allowed and the deep link resolves to another app.
  public final boolean canOpenDeepLink(boolean allowSkip, AdData adItem) {
    if (allowSkip) {
      return true;
    }

    // Example: with allowSkip false and a deep link that resolves to an activity, the bundle (or,
    // if empty, the resolving app's package) is compared with the host package; a match returns
    // true, any other package returns false. An empty link or no resolving activity returns true.
    if (!TextUtils.isEmpty(adItem.deepLink())) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_VIEW);
      Uri uri = Uri.parse(adItem.deepLink());
      intent.setData(uri);
      PackageManager pm = CoreUtil.getContext().getPackageManager();
      List<ResolveInfo> availableActivities = pm.queryIntentActivities(intent, 0);
      ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
      if (availableActivities.size() > 0 && resolveInfo != null) {
        String bundle = adItem.bundle();
        if (TextUtils.isEmpty(bundle)) {
          bundle = resolveInfo.activityInfo.applicationInfo.packageName;
        }

        if (TextUtils.equals(bundle, CoreUtil.getContext().getPackageName())) {
          return true;
        } else {
          return false;
        }
      }
    }
    return true;
  }

  public AdEventAdapter getAdListener() {
    return adListener;
  }

  /**
   * f == 1 allows skipping out; any other value forbids it. Ignored in mode 3, where the stored
   * preference is read at click time instead.
   */
  public void updateAllowSkip(int f) {
    if (Defaults.DEFAULT_VALUE.intValue() != 3) {
      allowSkip = f == 1;
    }
  }

  public static boolean isAllowSkip() {
    return allowSkip;
  }

  /**
   * Adds the "ad" label near the top start corner and returns it so displayAd can register it with
   * the OM tracker.
   */
  public final View addAdMark() {
    TextView textView = new TextView(context);
    textView.setText(R.string.ad_icon);
    int paddingStartEnd = context.getResources().getDimensionPixelOffset(R.dimen.ad_mark_padding_hor);
    int paddingTopBottom =
        context.getResources().getDimensionPixelOffset(R.dimen.ad_mark_padding_ver);
    textView.setPadding(paddingStartEnd, paddingTopBottom, paddingStartEnd, paddingTopBottom);
    textView.setTextColor(context.getResources().getColor(R.color.ad_text_color));
    textView.setBackgroundColor(context.getResources().getColor(R.color.ad_icon_bg));
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    // Margins follow layout direction: start margin in LTR, end margin in RTL; the skip timer
    // mirrors this.
    if (textView.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
      params.setMarginStart(context.getResources().getDimensionPixelOffset(R.dimen.ad_mark_margin_start));
    } else {
      params.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.ad_mark_margin_start));
    }
    params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.ad_mark_margin_top);
    container.addView(textView, params);
    return textView;
  }

  public final View addSkipTimer() {
    Resources resources = context.getResources();
    skipTimer = new CountTimeView(context);
    // The countdown starts from the item's splashCountTime.
    skipTimer.setStartTime(adItem.splashCountTime());
    skipTimer.setTextColor(Color.WHITE);
    skipTimer.setBackgroundStyle(true, resources.getColor(R.color.ad_skip_button));
    skipTimer.setCountDownTimerListener(new CountTimeView.CountDownTimerListener() {
      @Override public void onFinish() {
        // The time-over callback fires only if no click has already left the splash.
        if (skipListener != null && !skipped) {
          skipListener.onTimeOver();
        }
      }

      @Override public void onTick() {
      }

      @Override public void onCancel() {
      }

      // Tapping the timer stops the countdown before the skip listener is notified.
      @Override public void onClick() {
        if (skipTimer != null) {
          skipTimer.cancelCountDown();
        }
        if (skipListener != null) {
          skipListener.onClick();
        }
      }
    });
    RelativeLayout.LayoutParams params =
        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    if (skipTimer.getLayoutDirection() == View.LAYOUT_DIRECTION_LTR) {
      params.setMarginEnd(context.getResources().getDimensionPixelOffset(R.dimen.ad_mark_margin_start));
    } else {
      params.setMarginStart(context.getResources().getDimensionPixelOffset(R.dimen.ad_mark_margin_start));
    }
    params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.ad_mark_margin_top);
    int width = context.getResources().getDimensionPixelSize(R.dimen.ad_skip_view_width);
    int height = context.getResources().getDimensionPixelOffset(R.dimen.ad_skip_view_height);
    params.width = width;
    params.height = height;
    // Pins the timer to the parent's end edge, opposite the ad mark.
    params.addRule(RelativeLayout.ALIGN_PARENT_END);
    container.addView(skipTimer, params);
    return skipTimer;
  }

  public Context getContext() {
    return context;
  }

  public void destroyAsync() {
    // Teardown touches views, so it is always posted to the main thread.
    Preconditions2.runOnMainThread(() -> destroyView());
  }

  public void displayAd() {
    // This local hides the splashView field; it is the presenter's view, or null if renderAd has
    // not run.
    View splashView = this.splashView == null ? null : this.splashView.getSplashView();
    if (splashView == null) {
      Logs.logger.e("Splash view is null");
      return;
    }

    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    // A View can have only one parent, so it is detached first; addView would throw otherwise.
    if (splashView.getParent() != null) {
      ((ViewGroup) splashView.getParent()).removeView(splashView);
    }
    container.addView(splashView, params);

    View adMark = addAdMark();
    View skipTimer = addSkipTimer();

    // The ad mark and timer sit on top of the ad, so they are passed as friendly obstructions and
    // the OM session does not count them as covering it.
    List<View> friendlyObstructions = new ArrayList<>();
    friendlyObstructions.add(adMark);
    friendlyObstructions.add(skipTimer);
    viewTracker.startDisplaySession(this.splashView.getSplashView(), friendlyObstructions, FriendlyObstructionPurpose.OTHER,
        adItem.eventTrackers());
  }

  /**
   * Returns "0" when no ad has been cached yet; getStrategyVersion follows the same rule.
   */
  public String getConfigVersion() {
    if (adItem != null) {
      return adItem.configVersion();
    } else {
      return "0";
    }
  }

  public String getStrategyVersion() {
    if (adItem != null) {
      return adItem.strategyVersion();
    } else {
      return "0";
    }
  }
}
