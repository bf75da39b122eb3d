/*
 * Plays a VAST video ad with ExoPlayer from a file in the local video cache, fires VAST tracking
 * URLs and Open Measurement media events as playback reaches each milestone, and for rewarded ads
 * adds a countdown, banner, close button and optional web end page. loadVast posts preparePlayer,
 * which parses the trackers, builds the player and starts playback. PlayerEventListener then calls
 * onStart on STATE_READY and onComplete on STATE_ENDED, while PlaybackProgressTracker feeds
 * positions into checkQuartiles. The impressionSent, quartile and completed flags are never reset,
 * so each milestone fires at most once per view. The host must forward onPause, onResume, onStop
 * and onDestroy.
 */
package com.zero.ta.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.torvora.sdk.R;
import com.zero.ta.api.view.RewardedBannerView;

import java.io.File;
import java.util.List;

import mediation.events.ListenerRegistry;
import com.iab.omid.library.torvora.adsession.media.InteractionType;
import mediation.tracking3.PairCallback;
import mediation.tracking3.PlaybackProgressTracker;
import mediation.tracking3.ProgressListener;
import mediation.tracking3.SimpleCallback;
import mediation.tracking3.VastHelper;
import mediation.tracking3.VastManager;
import mediation.util.CacheDirs;
import mediation.util.EmptyChecks;
import mediation.util.Logs;
import mediation.util.MediaUtil;

import torvora.omsdk.OmSession;

public class AdVideoView extends FrameLayout implements View.OnClickListener {
    public SimpleExoPlayer exoPlayer;

    /**
     * Created in preparePlayer and attached before prepare() so the first STATE_READY is not
     * missed; it is detached again in onDestroy.
     */
    public PlayerEventListener eventListener;
    public PlaybackProgressTracker playerController;
    /**
     * Optional host callback, told once of start (onStart) and once of finish (onComplete).
     */
    public PairCallback playerListener;
    public OmSession omSession;

    /**
     * Content length in milliseconds, read once in onStart. It stays 0 until then, so
     * checkQuartiles does nothing before the first READY state. ExoPlayer reports a negative
     * C.TIME_UNSET when the length is unknown, which also keeps quartile tracking off.
     */
    public long contentDuration;

    /**
     * Tracking URL lists copied from the VastManager in parseVast and handed to
     * VastHelper.trackUrls when their milestone is reached.
     */
    public List<String> startTrackers;
    public List<String> impressionTrackers;
    public List<String> firstQuartileTrackers;
    public List<String> midpointTrackers;
    public List<String> thirdQuartileTrackers;
    public List<String> completeTrackers;

    public PlayerView playerView;
    public ImageView muteButton;
    public ImageView closeButton;

    /**
     * Set in onStart so that later READY states, after rebuffering, do not resend the impression
     * and start events.
     */
    public boolean impressionSent = false;
    public boolean firstQuartileReached;
    public boolean midpointReached;
    public boolean thirdQuartileReached;
    public boolean completed = false;
    public boolean isRewarded;

    /**
     * When true, onComplete swaps the player surface for endView. endPageEnabled only has an
     * effect for rewarded ads, where it loads the web end page in onStart and shows it in
     * onComplete.
     */
    public boolean hideOnComplete = true;
    public boolean endPageEnabled = false;
    public HippoPlayerEndView endView;

    public View stubView;
    public CountTimeView countTimeView;
    public RewardedBannerView rewardedBannerView;
    public TAdWebView endPageWebView;
    /**
     * Filled by parseVast from vastManager.getDuration() and used as the countdown start time for
     * rewarded ads.
     */
    public int skipOffset;
    /**
     * Incremented on each countdown tick and reset to 0 when the countdown finishes.
     */
    public int loopCount = 0;
    /**
     * Only cancelled and cleared in onDestroy.
     */
    public Animation animation;

    /**
     * isRewarded must be set before initView, because initPlayerViews inflates the rewarded stub
     * and controls only when the flag is true. The other constructors leave it false, so they
     * never get a countdown, banner or end page.
     */
    public AdVideoView (@NonNull Context context, boolean rewarded) {
        super(context);
        isRewarded = rewarded;
        initView(context);
    }

    public AdVideoView (@NonNull Context context) {
        super(context, null);
        initView(context);
    }

    public AdVideoView (@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public AdVideoView (@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Does nothing once the ad has completed. countTimeView exists only for rewarded ads, hence
     * the guard. IllegalStateException from the OM call is printed and swallowed so the lifecycle
     * handling still finishes.
     */
    public void onPause() {
        if (completed) { return; }

        Logs.logger.i("playerView pause");
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);


        }

        playerView.onPause();
        if (isRewarded){
            countTimeView.pause();
        }
        if (isOmReady()) {
            try {
                omSession.mediaEvents.pause();
                Logs.logger.i("-----> om event pause");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * eventName is only logged. The trackers list goes straight to VastHelper.trackUrls.
     */
    public void trackEvent(String eventName, List<String> trackers){
        Logs.sdkLogger.i("=====>> tracking " + eventName );
        VastHelper.trackUrls(trackers);
    }

    /**
     * Posting defers preparation to a later pass of the view's message queue, which gives layout a
     * chance to set the measured width and height that are used to pick the media file. A null
     * manager is ignored.
     */
    public void loadVast(final VastManager vastManager) {
        if (vastManager == null) { return; }
        this.post(new Runnable() {
            @Override
            public void run() {
                postPrepare(vastManager);
            }
        });

    }

    /**
     * Mirrors onPause: it is skipped after completion, resumes the player, view, countdown and OM
     * session.
     */
    public void onResume() {
        if (completed) { return; }
        Logs.logger.i("playerView resume");
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(true);
        }
        playerView.onResume();
        if (isRewarded){
            countTimeView.resume();
        }
        if (isOmReady()) {
            try {
                omSession.mediaEvents.resume();
                Logs.logger.i("-----> om event resume");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Unlike onPause, this runs even after completion and sends no OM event.
     */
    public void onStop(){
        Logs.logger.i("playerView stop");
        if (exoPlayer != null) {
            exoPlayer.setPlayWhenReady(false);
        }
        playerView.onPause();
        if (isRewarded){
            countTimeView.pause();
        }
    }

/**
 * Called from every constructor. The layout is inflated into this view before initPlayerViews
 * runs, because that method looks up the inflated children by id.
 */
public final void initView(Context context) {
    setBackgroundColor(Color.BLACK);
    LayoutInflater.from(context).inflate(R.layout.player_layout_id, this);

    initPlayerViews();

}

/**
 * Copies the tracker lists only. Media files and companions are just logged, and getSkipOffset()
 * is logged while skipOffset takes getDuration().
 */
public final void parseVast(VastManager vastManager) {
    startTrackers = vastManager.getStartTrackers();
    firstQuartileTrackers  = vastManager.getFirstQuartileTrackers();
    midpointTrackers = vastManager.getMidpointTrackers();
    thirdQuartileTrackers = vastManager.getThirdQuartileTrackers();
    completeTrackers = vastManager.getCompleteTrackers();
    impressionTrackers = vastManager.getImpressionTrackers();
    List<?> mediaFiles = vastManager.getMediaFiles();
    Logs.logger.i(" media files = " + mediaFiles);
    List<?> companions = vastManager.getCompanions();
    Logs.logger.i(" companions = " + companions);

    skipOffset = vastManager.getDuration();
    Logs.logger.i("skip offset = " + vastManager.getSkipOffset());
}

/**
 * Media events need both the session and its mediaEvents. onStart checks adEvents separately for
 * the impression.
 */
public final boolean isOmReady() {
    return omSession != null && omSession.mediaEvents != null;
}


/**
 * Runs only for rewarded ads and only after the stub is inflated, so these lookups can reach views
 * that the stub adds.
 */
public final void initControls() {
    closeButton = findViewById(R.id.close);
    closeButton.setOnClickListener(this);

    rewardedBannerView = findViewById(R.id.rewarded_banner);

    endPageWebView = findViewById(R.id.endpage);
    // The landing-page client only logs page and error events. URL loading is left to the default
    // behaviour.
    endPageWebView.setWebViewClient(new WebViewClient(){
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            Logs.sdkLogger.i("=====>> landing onPageFinished");

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            Logs.sdkLogger.i("=====>> landing onPageStarted");

        }

        // WebResourceError.getErrorCode and getDescription need API 23.
        @Override
        @RequiresApi(api = 23)
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            Logs.sdkLogger.i("=====>> landing onReceivedError = " + error.getErrorCode() + " , " + error.getDescription());

        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);

            Logs.sdkLogger.i("=====>> landing onReceivedHttpError = " + errorResponse.toString());
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }});
    countTimeView = findViewById(R.id.timer);
    // Auto start is off. The start time comes from skipOffset in preparePlayer.
    countTimeView.setAutoStart(false);
    // %1$s takes the value as a format argument, so 5 renders as "5s ".
    countTimeView.setReplaceText("%1$ss ");
    // #77FFFFFF is white at alpha 0x77, which is about 47% opaque.
    countTimeView.setBackgroundStyle(true, Color.parseColor("#77FFFFFF"));

    countTimeView.setVisibility(VISIBLE);
    countTimeView.setCountDownTimerListener(new CountTimeView.CountDownTimerListener() {
        @Override
        public void onCancel() {
            Logs.logger.i("count down timer  start ");
        }

        @Override
        public void onFinish() {
            Logs.logger.i("count down timer  finish ");
            // Hides the timer once it reaches the end.
            countTimeView.setVisibility(GONE);

            loopCount = 0;

        }

        @Override
        public void onTick() {
            loopCount++;

        }

        @Override
        public void onClick() {
            Logs.logger.i("count down timer  click ");
        }
    });
}

/**
 * The controller is disabled, so no playback UI shows, and the last frame is kept on reset. The
 * mute button's activated state means sound on: it starts as isRewarded, matching the initial
 * volume of 1 for rewarded ads and 0 otherwise in preparePlayer.
 */
public final void initPlayerViews() {
    playerView = findViewById(R.id.player_view);
    playerView.setControllerAutoShow(true);
    playerView.setControllerHideOnTouch(false);
    playerView.setKeepContentOnPlayerReset(true);
    playerView.setControllerShowTimeoutMs(0);
    playerView.setUseController(false);

    muteButton = findViewById(R.id.mute);
    muteButton.setActivated(isRewarded);

    muteButton.setOnClickListener(this);

    endView = findViewById(R.id.end_view);
    // A tap on the end view is reported to OM as a CLICK interaction.
    endView.setEndViewListener(new SimpleCallback() {
        @Override
        public void onEvent() {
            onEndViewClick();
        }
    });

    if (isRewarded) {
        ViewStub playerStub = findViewById(R.id.player_stub);
        // A ViewStub can be inflated only once, so the stored view prevents a second inflate.
        if (stubView == null) {
            stubView = playerStub.inflate();
        }
        initControls();
    }

}

private void onEndViewClick() {
    if (isOmReady()) {
        try {
            omSession.mediaEvents.adUserInteraction(InteractionType.CLICK);
            Logs.logger.i("-----> om event click");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}

private void postPrepare(VastManager vastManager) {
    preparePlayer(vastManager);
}

/**
 * parseVast runs first so that skipOffset is set before the countdown uses it. The media URL is
 * chosen from the measured size. If the URL or its file name is empty, the method returns with a
 * player that has no media, so READY never arrives and onStart never fires.
 */
public final void preparePlayer(VastManager vastManager) {
    parseVast(vastManager);
    if (isRewarded) {
        rewardedBannerView.setVastManager(vastManager);
        countTimeView.setStartTime(skipOffset);

    }
    exoPlayer = new SimpleExoPlayer.Builder(getContext()).build();

    playerController = new PlaybackProgressTracker(playerView, exoPlayer);
    playerController.setProgressListener(new ProgressListener() {
        @Override
        public void onProgress(long position, long totalDuration) {
            AdVideoView.this.onProgress(position, totalDuration);
        }
    });
    eventListener = new PlayerEventListener();
    exoPlayer.addListener(eventListener);

    // Playback reads cacheDir/videocache/<fileName>. The remote URL only supplies the file name,
    // so the file must already be cached.
    String cacheFileDir = CacheDirs.getCacheDir() + File.separator + "videocache" + File.separator;
    String mediaUrl = VastHelper.selectMediaFileUrl(vastManager, getMeasuredWidth(), getMeasuredHeight());
    Logs.logger.i("play media file url = " + mediaUrl);
    if (EmptyChecks.isStringEmpty(mediaUrl)) {
        return;
    }
    String fileName = MediaUtil.getFileName(mediaUrl);
    if (EmptyChecks.isStringEmpty(fileName)) {
        return;
    }
    // Parsing a plain path gives a URI with no scheme, which ExoPlayer's DefaultDataSource reads
    // as a local file.
    Uri contentUri = Uri.parse(new File(cacheFileDir, fileName).getPath());
    Logs.logger.i("play media file contentUri = " + contentUri);

    DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "adplayer"));
    ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(contentUri));
    playerView.setPlayer(exoPlayer);
    exoPlayer.setMediaSource(mediaSource);
    exoPlayer.prepare();
    exoPlayer.setPlayWhenReady(true);
    // Rewarded ads start with sound and others start muted, matching the mute button's initial
    // activated state.
    exoPlayer.setVolume(isRewarded ? 1.0f : 0f);
}


private void onProgress(long position, long totalDuration) {

    checkQuartiles(position);

}

/**
 * Each threshold is strict. With contentDuration 20000 and position 5000 the ratio is exactly
 * 0.25, so nothing fires; at 5100 the ratio is 0.255 and the first quartile fires. A large jump
 * can fire several quartiles, in order, within one call.
 */
public final void checkQuartiles(long position) {
    if (contentDuration <= 0) { return; }
    float currentPercent = position*1.0f / contentDuration;
    if (currentPercent > 0.25f && !firstQuartileReached) {
        firstQuartileReached = true;
        trackEvent("first_quarter_marker",firstQuartileTrackers);
        if (isOmReady()) {
            try {
                omSession.mediaEvents.firstQuartile();
                Logs.logger.i("-----> om event firstQuartile");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
    if (currentPercent > 0.5f && !midpointReached){
        midpointReached = true;
        trackEvent("mid_point_marker", midpointTrackers);
        if (isOmReady()) {
            try {
                omSession.mediaEvents.midpoint();
                Logs.logger.i("-----> om event midpoint");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
    if (currentPercent > 0.75f && !thirdQuartileReached){
        thirdQuartileReached = true;
        trackEvent("third_quarter_marker", thirdQuartileTrackers);
        if (isOmReady()) {
            try {
                omSession.mediaEvents.thirdQuartile();
                Logs.logger.i("-----> om event thirdQuartile");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}

/**
 * Routes clicks by view id: the mute button toggles the sound, and close dispatches the close
 * event.
 */
@Override
public void onClick(View v) {
    int viewId = v.getId();
    if (R.id.mute == viewId) {
        toggleMute();
    } else if (R.id.close == viewId){
        onCloseClick();
    }
}

/**
 * Only broadcasts "close" through ListenerRegistry. The player itself is neither stopped nor
 * released here.
 */
public final void onCloseClick() {
    ListenerRegistry.getInstance().dispatch("close", "");
}

/**
 * Acts only when MediaUtil.isClickAllowed returns true, and assumes preparePlayer has created
 * exoPlayer. Volume flips between 0 and 1. For example, volume 0 gives isMute true, so the volume
 * becomes 1 and the button becomes activated. OM then receives the new volume.
 */
public final void toggleMute() {
    if (MediaUtil.isClickAllowed()){
        float volume = exoPlayer.getVolume();
        Logs.logger.i("current volume = " + volume);
        boolean isMute = 0 == volume;
        exoPlayer.setVolume(isMute ? 1.0f : 0f);
        muteButton.setActivated(isMute);
        if (isOmReady()) {
            try {
                omSession.mediaEvents.volumeChange(exoPlayer.getVolume());
                Logs.logger.i("-----> om event volumeChange");
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

}

/**
 * The listener is removed before release so no state callbacks arrive during teardown. The
 * countdown, web view and animation exist only in rewarded mode. The OM session is not touched.
 */
public void onDestroy() {
    Logs.logger.i("playerView destroy");
    if (exoPlayer != null) {
        exoPlayer.removeListener(eventListener);
        exoPlayer.release();
    }
    if (isRewarded) {
        if (countTimeView != null) {
            countTimeView.cancelCountDown();
        }
        if (endPageWebView != null) {
            endPageWebView.destroy();
            endPageWebView = null;
        }
        if (animation != null) {
            animation.cancel();
            animation = null;
        }
    }

}

/**
 * completed is set before anything else, so a second trigger, such as STATE_ENDED after a period
 * transition, returns at once. The order is: visuals, VAST complete trackers, OM complete, the
 * host callback, then the registry "complete" event.
 */
public final void onComplete() {
    if (completed) { return; }

    completed = true;
    if (hideOnComplete) {
        showEndView();
    }
    if (isRewarded && endPageEnabled) {
        showEndPage();
    }
    trackEvent("video_complete", completeTrackers);
    if (isOmReady()) {
        try {
            omSession.mediaEvents.complete();
            Logs.logger.i("-----> om event complete");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    if (playerListener != null) {
        playerListener.onFinish();
    }
    ListenerRegistry.getInstance().dispatch("complete", "");
}

/**
 * Runs on every STATE_READY, but impressionSent limits it to the first one. contentDuration is
 * read here because the player knows it only once ready. The OM impression needs adEvents, while
 * OM start also needs mediaEvents. updateProgress starts the position updates that feed
 * checkQuartiles.
 */
public final void onStart() {
    if (impressionSent) { return; }
    if (isRewarded){
        countTimeView.skip();
        if (endPageEnabled){
            endPageWebView.loadUrl(com.solsabex.freemanga.BuildConfig.server("http://www.adsdk.example?t=video-ssp"));
        }
    }

    trackEvent("video_impression",impressionTrackers);
    trackEvent("video_start",startTrackers);


    contentDuration = exoPlayer.getContentDuration();

    impressionSent = true;

    if (playerListener != null){
        playerListener.onStart();
    }
    if (omSession != null) {
        if (omSession.adEvents != null) {
            omSession.adEvents.impressionOccurred();
            Logs.logger.i("-----> om event impression");
            float volume = exoPlayer.getVolume();
            if (isOmReady()) {
                try {
                    omSession.mediaEvents.start(contentDuration, volume);
                    Logs.logger.i("-----> om event start");
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

        }
    }
    playerController.updateProgress();
}

public void setOmSession(OmSession omSession) {
    this.omSession = omSession;
}

public void setPlayerListener(PairCallback playerListener) {
    this.playerListener = playerListener;

}

/**
 * Hides the player, mute button and banner and shows the web end page. It does nothing for
 * non-rewarded ads.
 */
public final void showEndPage() {
    if (!isRewarded){
        return;
    }
    playerView.setVisibility(GONE);
    muteButton.setVisibility(GONE);

    rewardedBannerView.setVisibility(GONE);
    endPageWebView.setVisibility(VISIBLE);
}
/**
 * Hides only the player surface. The mute button and other controls keep their visibility.
 */
public final void showEndView() {

    playerView.setVisibility(GONE);
    endView.setVisibility(VISIBLE);

}

/**
 * Inner class so the callbacks can reach the view's state and its onStart and onComplete.
 */
public class PlayerEventListener implements Player.EventListener{
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Logs.logger.i("onTimelineChanged " + timeline.toString() + " | " + reason);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Logs.logger.i("onPositionDiscontinuity reason : " + reason);
        // For non-rewarded ads, a period transition also counts as completion. Rewarded ads
        // complete only on STATE_ENDED.
        if (!isRewarded){
            if (reason == Player.DISCONTINUITY_REASON_PERIOD_TRANSITION){
                onComplete();
            }
        }

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {


    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {


    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Logs.logger.i("onPlayerError " + error);
    }


    @Override
    public void onPlaybackStateChanged(int state) {
        String stateString;
        switch (state) {
            case Player.STATE_IDLE:
                stateString = "ExoPlayer.STATE_IDLE";
                break;
            case Player.STATE_BUFFERING:
                stateString = "ExoPlayer.STATE_BUFFERING";
                break;
            case Player.STATE_READY:
                // READY can repeat after buffering. onStart's impressionSent guard keeps its work
                // to the first time.
                Logs.logger.i("ready content duration = " + exoPlayer.getContentDuration());

                stateString = "ExoPlayer.STATE_READY";


                onStart();

                break;
            case Player.STATE_ENDED:
                stateString = "ExoPlayer.STATE_ENDED";
                onComplete();

                break;
            default:
                stateString = "UNKNOWN_STATE";
                break;
        }
        Logs.logger.i("changed state to " + stateString);
    }
}
}
