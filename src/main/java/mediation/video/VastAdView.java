/*
 * Loads one VAST video ad and shows it inside a FeedAd container, with tap-to-toggle fullscreen.
 * startLoad asks the player for ads, and the results arrive through the StateListener callback,
 * which sets adBean and calls loadAd. loadAd's parse callback, onVastParsed, stores vastAd,
 * reports onAdLoaded and starts the media download. show needs that parsed vastAd because it sizes
 * the player from the first media file. fullscreen, playerView and fullscreenContainer are shared
 * by show, the click and finish handlers, applyFullscreenLayout and cancel.
 */
package mediation.video;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.sydedex.core.utils.ScreenUtil;
import com.zero.ta.common.constant.TaErrorCode;
import com.zero.ta.common.widget.AdVideoView;

import mediation.config.AdEvent;
import mediation.ads2.FeedAd;
import mediation.events.ListenerRegistry;
import mediation.loader.AdLoaderFactory;
import mediation.data.AdData;
import mediation.api.VideoPlayer;
import mediation.request.MediationRequest;
import mediation.tracking3.PairCallback;
import mediation.tracking3.VastManager;
import mediation.tracking3.VastMediaDownloader;
import mediation.util.Logs;
import mediation.util.MediaUtil;

public class VastAdView extends MediationRequest {
    // 宿主
    public FeedAd container;
    // 基础数据模型
    public AdData adBean = null;
    public VideoPlayer player;
    public VastManager vastAd;

    public VastAdView(FeedAd container, int sdkIndex, String placementId) {
        super(sdkIndex, 6, placementId);
        // 容器
        this.container = container;
        // The player is created once per view and receives listener; startLoad and setSlotId both
        // delegate to it.
        this.player = AdLoaderFactory.get(sdkIndex).createFeedVideoSource(placementId);
        this.player.setListener(listener);
    }

    public AdVideoView playerView;
    public FrameLayout fullscreenContainer;
    /**
     * Current display mode: the click handler flips it, while onFinish and cancel reset it to
     * false.
     */
    public boolean fullscreen = false;

    private void toggleFullscreen(RelativeLayout.LayoutParams params, FrameLayout.LayoutParams fullscreenParam, View v) {
        fullscreen = !fullscreen;
        applyFullscreenLayout(fullscreen, params, fullscreenParam);
    }

    /**
     * VAST 解析完成
     */
    private void onVastParsed(VastManager vast) {
        Log.i("HIPPO_SDK", "vast parser complete");
        vastAd = vast;
        // onAdLoaded is reported before VastMediaDownloader.download is called, so at that point
        // it does not mean the video is cached.
        getListener().onAdLoaded();
        // 一并下载
        VastMediaDownloader.download(vast);
    }


    public void setSlotId(String slotId) {
        this.placementId = slotId;
        player.setSlotId(slotId);
    }


    public final void applyFullscreenLayout(boolean fullscreen, RelativeLayout.LayoutParams params,
                                       FrameLayout.LayoutParams fullscreenParam) {
        // The player view is detached first because an Android View can have only one parent. It
        // is then added to whichever holder the chosen mode needs.
        removeFromParent(playerView);
        // Assumes the container's context is an Activity. The window attributes are edited in
        // place and written back with setAttributes below.
        WindowManager.LayoutParams winParams = ((Activity) (container.getContext())).getWindow().getAttributes();
        if (fullscreen) {
            // The fullscreen holder is attached to the decor view only once; after that it is just
            // shown or hidden.
            if (fullscreenContainer.getParent() == null) {
                ((ViewGroup) ((Activity) (container.getContext())).getWindow().getDecorView()).addView(fullscreenContainer);
            }
            fullscreenContainer.addView(playerView, fullscreenParam);
            fullscreenContainer.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
            winParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            winParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        } else {
            container.addView(playerView, params);
            container.setVisibility(View.VISIBLE);
            fullscreenContainer.setVisibility(View.GONE);
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            winParams.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        }
        ((Activity) (container.getContext())).getWindow().setAttributes(winParams);
        ((Activity) container.getContext()).getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    public final RelativeLayout.LayoutParams createVideoLayoutParams() {
        // Needs vastAd from a finished parse with at least one media file, and only the first
        // file's size is used.
        int width = vastAd.getMediaFiles().get(0).getWidth();
        int height = vastAd.getMediaFiles().get(0).getHeight();
        Logs.logger.i("video size = " + width + ", " + height);
        int calcuHeight = calcPlayerHeight(width, height);
        Logs.logger.i("calcuHeight = " + calcuHeight);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, calcuHeight);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        return params;
    }


    public boolean hasAdBean() {
        return adBean != null && isVastValid();
    }

    public final boolean isVastValid() {
        return MediaUtil.hasCachedVideo(vastAd);
    }


    public final void loadAd() {
        Logs.logger.d("start load ad");
        if (adBean != null) {
            String xml = adBean.vast();
            Logs.logger.i("xml = " + xml);
            VastAdView view = VastAdView.this;
            // Parsing reports back through a callback, so onVastParsed runs on this view once the
            // VAST is ready.
            new VastManager().startParse(xml, vast -> view.onVastParsed(vast));
        } else {
            if (getListener() != null) {
                getListener().onAdError(new TaErrorCode(10002, "mAdBean is null"));
            }
        }
    }

    public void show() {
        if (container == null || adBean == null) {
            return;
        }
        RelativeLayout.LayoutParams vParams = createVideoLayoutParams();
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params1.gravity = Gravity.CENTER;

        // The player view and fullscreen holder are created on the first show and reused
        // afterwards, so a repeated show moves the same view back into the container.
        if (playerView == null) {
            playerView = new AdVideoView(container.getContext(), false);
            fullscreenContainer = new FrameLayout(container.getContext());
        }
        removeFromParent(playerView);
        container.addView(playerView, vParams);
        playerView.loadVast(vastAd);

        // The same two layout param objects are reused by every toggle and by onFinish, so the
        // fullscreen and embedded sizes stay as computed during this show.
        playerView.setOnClickListener(view -> toggleFullscreen(vParams, params1, view));
        playerView.setPlayerListener(new PairCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
                if (fullscreen) {
                    fullscreen = false;
                    applyFullscreenLayout(fullscreen, vParams, params1);
                }
            }
        });
    }


    public Callback callback = new StateListener(this);

    @Override
    public Callback getCallback() {
        return callback;
    }

    public void onPlayProgress(int progress) {

    }

    public void onAdEvent(AdEvent event) {

    }

    @Override
    public void cancel() {
        super.cancel();
        // The window flags are cleared and the container made visible again only if fullscreen was
        // active. Both views are then detached and the player view destroyed.
        if (fullscreen) {
            fullscreen = false;
            ((Activity) container.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            container.setVisibility(View.VISIBLE);
        }
        removeFromParent(playerView);
        removeFromParent(fullscreenContainer);
        if (playerView != null) {
            playerView.onDestroy();
        }
        ListenerRegistry.getInstance().clear();
    }

    @Override
    public boolean startLoad() {
        return player.requestAds();
    }

    public final int calcPlayerHeight(int videoWidth, int videoHeight) {
        Logs.logger.i("win size = " + ScreenUtil.getWinWidth() + ", " + ScreenUtil.getWinHeight());
        int parentWidth = 0;
        // The width falls back in order: the container's width, then its parent's, then the window
        // width when neither is laid out yet.
        if (container.getWidth() != 0) {
            parentWidth = container.getWidth();
        } else {
            if (container.getParent() != null) {
                parentWidth = ((ViewGroup) container.getParent()).getWidth();
            }
            if (parentWidth <= 0) {
                parentWidth = ScreenUtil.getWinWidth();
            }
        }
        Logs.logger.i("parentWidth = " + parentWidth);
        // Multiplying before dividing keeps integer precision. A 1280x720 video in a 1080-pixel
        // parent gives 720*1080/1280 = 607 after 607.5 is truncated.
        return videoHeight * parentWidth / videoWidth;
    }

    public final void removeFromParent(View view) {
        // Null views and views with no parent are left as they are.
        if (view != null && view.getParent() != null) {
            ViewGroup vg = ((ViewGroup) view.getParent());
            vg.removeView(view);
        }
    }

}
