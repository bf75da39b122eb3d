/*
 * Drives one ad request through a loader chosen by `sdkIndex`. `loadAsync` runs `doLoad` on the
 * main thread, which checks the network, asks the subclass's `startLoad` to begin and, if it does,
 * resets flags and schedules a timeout. Loader events arrive at the `listener` adapter, which
 * forwards each one first to the subclass's `Callback` and then, when present, to the listener
 * inside `requestParams`. Along the way it tracks progress in `step` (1 loading, 2 ad list
 * received, 3 done) and in the `loaded`, `shown` and `clicked` flags. A fired timer sets
 * `timedOut` via `Callback.onTimeOut`, after which load, error, cache and list events are dropped.
 */
package mediation.request;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.sydedex.core.utils.NetUtil;
import com.zero.ta.common.constant.TaErrorCode;

import java.util.List;

import mediation.api.NativeAd;
import mediation.callback.AdEventAdapter;
import mediation.request.SplashConfig;
import mediation.config.AdEvent;
import mediation.data.AdData;
import mediation.loader.AdLoaderFactory;
import mediation.support.NativeAdConverter;
import mediation.util.DelayedTimer;
import mediation.util.Logs;
import mediation.util.Preconditions2;

import torvora.omsdk.OmJsLoader;

public abstract class MediationRequest {
    public AdEvent adConfig = new AdEvent.Builder().build();
    /**
     * Scheduled by `startTimer` to call `timeoutCallback` after the timeout in `requestParams`;
     * cancelled by load or error events, `cancel` and `finish`.
     */
    public DelayedTimer timer = new DelayedTimer();
    /**
     * Set by the default `Callback.onTimeOut` and cleared by `resetState` and `startTimer`; while
     * true, the adapter ignores load, error, cache, list and native events.
     */
    public boolean timedOut = false;
    public SplashConfig requestParams = new SplashConfig.Builder().build();
    public String placementId;
    public String sdkVersion;
    public boolean paused;
    public boolean shown;
    public boolean clicked;
    public int sdkIndex;
    /**
     * `requestId`, `dataSource` and `requestTimestamp` are filled from the first ad of `onAdList`.
     */
    public String requestId = "";
    public int dataSource = 0;
    public long requestTimestamp = 0L;
    /**
     * 1 while loading, 2 after an ad list arrives, 3 once loaded, failed, timed out, cancelled or
     * finished.
     */
    public int step = 1;
    public boolean loaded = false;
    public Handler handler = new Handler(Looper.getMainLooper());
    public DelayedTimer.TimeoutCallback timeoutCallback;

    public MediationRequest(int sdkIndex, int adFormat, String placementId) {
        // Binds the timer to `onTimeout`, so a fired timer reaches the adapter and then the
        // `Callback`.
        this.timeoutCallback = this::onTimeout;
        this.sdkIndex = sdkIndex;
        this.placementId = placementId;
        // The SDK version is read once, at construction, from the loader registered for
        // `sdkIndex`.
        this.sdkVersion = AdLoaderFactory.get(sdkIndex).getSdkInfo().getVersion();
    }

    public AdEventAdapter getListener() {
        return this.listener;
    }

    public void setRequestParams(@NonNull SplashConfig requestParams) {
        this.requestParams = requestParams;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * False after `cancel`, which nulls `requestParams`, so every forwarding guarded by this check
     * stops.
     */
    public final boolean hasRequestListener() {
        return this.requestParams != null && this.requestParams.getListener() != null;
    }

    public AdEventAdapter listener = new AdEventAdapter() {

        // Cancels the pending timer so it cannot fire after a result, then notifies the `Callback`
        // before the external listener.
        @Override
        public void onAdLoaded() {
            if (timedOut) {
                Logs.logger.e("Request time out");
                return;
            }
            if (getTimer(MediationRequest.this) != null) {
                getTimer(MediationRequest.this).cancel();
            }
            getCallback().onAdLoaded();
            step = 3;
            loaded = true;
            if (hasRequestListener()) {
                Logs.logger.d("onAdLoaded");
                requestParams.getListener().onAdLoaded();
            }
        }

        // Same path as a successful load, but `loaded` stays false.
        @Override
        public void onAdError(TaErrorCode taErrorCode) {
            if (timedOut) {
                Logs.logger.e("Request time out");
                return;
            }
            if (getTimer(MediationRequest.this) != null) {
                getTimer(MediationRequest.this).cancel();
            }
            getCallback().onAdError(taErrorCode);
            step = 3;
            if (hasRequestListener()) {
                Logs.logger.e("adError：=" + taErrorCode.getErrorMessage());
                requestParams.getListener().onError(taErrorCode);
            }

        }

        // Neither cancels the timer nor changes `step`, so the request still counts as in
        // progress.
        @Override
        public void onAdCached(List<AdData> list) {
            if (timedOut) {
                Logs.logger.e("Request time out");
                return;
            }
            getCallback().onAdCacheReady(list);
        }

        // Close, click and show events are forwarded even after a timeout.
        @Override
        public void onAdClosed() {
            getCallback().onAdClosed();
            if (hasRequestListener()) {
                Logs.logger.d("onAdClosed");
                requestParams.getListener().onAdClosed();
            }

        }

        @Override
        public void onAdClicked() {
            getCallback().onAdClicked();
            clicked = true;
            if (hasRequestListener()) {
                Logs.logger.d("onAdClicked");
                requestParams.getListener().onAdClicked();
            }
        }


        @Override
        public void onAdShown() {
            getCallback().onAdShown();
            shown = true;
            if (hasRequestListener()) {
                Logs.logger.d("onAdShow");
                requestParams.getListener().onAdShow();
            }
        }


        @Override
        public void onTimeOut() {
            // Only forwards; the default `Callback.onTimeOut` does the bookkeeping.
            getCallback().onTimeOut();
        }

        @Override
        public void onAdInfo(String s) {
            getCallback().onAdInfo(s);
            // Receiving ad info also counts as a show, so both the `Callback` and the external
            // listener get a show event.
            onAdShown();
        }

        @Override
        public void onAdList(List<AdData> adList) {
            if (timedOut) {
                Logs.logger.e("Request time out");
                return;
            }
            // A null or empty list is dropped before the `Callback` sees it.
            if (adList == null || adList.size() <= 0) {
                Logs.logger.e("adList is empty");
                return;
            }
            getCallback().onAdList(adList);
            if (adList.get(0) != null) {
                requestId = adList.get(0).rid();
                dataSource = adList.get(0).dataSource();
                requestTimestamp = adList.get(0).rts();
                step = 2;
                // Downloads the OM script only when the first ad names a non-empty version that
                // differs from the one `OmJsLoader` holds.
                if (!TextUtils.isEmpty(adList.get(0).omidVer()) && !adList.get(0).omidVer().equals(OmJsLoader.version)) {
                    OmJsLoader.downloadScript(adList.get(0).omidVer(), adList.get(0).omidUrl());
                }
            }

        }

        // Handled like `onAdLoaded`: it cancels the timer and marks the request done and loaded.
        // Null items are skipped when collecting cache flags and fill tracks.
        @Override
        public void onNativeListLoaded(List<mediation.data.AdEvent> infos) {
            if (timedOut) {
                Logs.logger.d("Request time out");
                return;
            }
            if (getTimer(MediationRequest.this) != null) {
                getTimer(MediationRequest.this).cancel();
            }
            getCallback().onNativeListLoaded(infos);

            StringBuilder iconFlags,imageFlags,fillTracks;
            iconFlags = new StringBuilder();
            imageFlags = new StringBuilder();
            fillTracks = new StringBuilder();
            for (mediation.data.AdEvent item : infos) {
                if (item == null) {
                } else {
                    iconFlags.append(item.getIcon().isCached() ? "1" : "0");
                    imageFlags.append(item.getImage().isCached() ? "1" : "0");
                    fillTracks.append(item.getImage().getFillTrack());
                    Logs.logger.d("Track_native_fill=" + item.getImage().getFillTrack());
                }
            }
            step = 3;
            loaded = true;
            if (requestParams != null && requestParams.getListener() != null) {
                Logs.logger.d("onAdLoaded TadNativeInfos size is:=" + infos.size());
                List<NativeAd> nativeAds = NativeAdConverter.convert(infos);
                // An empty list gives the external listener a null ad; otherwise only the first
                // converted ad is passed on.
                if (infos.size() >= 1) {
                    requestParams.getListener().onNativeAdLoaded(nativeAds.get(0));
                } else {
                    requestParams.getListener().onNativeAdLoaded(null);
                }
            }
        }

        // Delivers a single native ad without cancelling the timer or changing `step`; the
        // external listener is called only for a non-null ad.
        @Override
        public void onItem(mediation.data.AdEvent info) {
            if (timedOut) {
                Logs.logger.d("Request time out");
                return;
            }
            getCallback().onNativeAdLoaded(info);

            StringBuilder iconFlags,imageFlags,fillTracks;
            iconFlags = new StringBuilder();
            imageFlags = new StringBuilder();
            fillTracks = new StringBuilder();
            if (info != null) {
                iconFlags.append(info.getIcon().isCached() ? "1" : "0");
                imageFlags.append(info.getImage().isCached() ? "1" : "0");
                fillTracks.append(info.getImage().getFillTrack());
                Logs.logger.d("Track_native_fill=" + info.getImage().getFillTrack());
            }

            if (requestParams != null && requestParams.getListener() != null && info != null) {
                requestParams.getListener().onNativeAdLoaded(info);
            }

        }

        @Override
        public void onNativeVideoPlay(String videoInfo) {
            if (hasRequestListener()) {
                Logs.logger.d("onNativeVideoPlay");
                requestParams.getListener().onNativeVideoPlay(videoInfo);
            }
        }

        @Override
        public void onRewarded() {
            if (hasRequestListener()) {
                Logs.logger.d("onRewarded");
                requestParams.getListener().onRewarded();
            }
        }

        // A reward callback on the adapter is reported to the external listener as a downloaded
        // media event.
        @Override
        public void onReward(NativeAd nativeAd) {
            if (hasRequestListener()) {
                Logs.logger.d("onMediaDownloaded");
                requestParams.getListener().onMediaDownloaded(nativeAd);
            }
        }

        @Override
        public void onError(TaErrorCode errorCode) {
            if (hasRequestListener()) {
                Logs.logger.d("onMediaDownloadFailed :" + errorCode.getErrorCode() + " | " + errorCode.getErrorMessage());
                requestParams.getListener().onMediaDownloadFailed(errorCode);
            }
        }
    };

    public void cancel() {
        // Only a request still in progress has its `step` forced to done; `step` 3 is left as is.
        if (this.step == 1 || this.step == 2) {
            Logs.logger.d("request is being cancel,current step is:" + this.step);
            this.step = 3;
        }

        this.cancelTimer();
        this.resetState();
        // With `requestParams` null, `startTimer` schedules nothing until `setRequestParams` is
        // called again.
        this.requestParams = null;
    }

    public void loadAsync() {
        Preconditions2.runOnMainThread(() -> doLoad());
    }

    public void doLoad() {
        // Without a network, the error goes through the adapter to both the `Callback` and the
        // external listener, and no timer is started.
        if (!NetUtil.checkNetworkState()) {
            if (listener != null) {
                listener.onAdError(TaErrorCode.NETWORK_ERROR);
            }
        } else {
            if (startLoad()) {
                // Flags are cleared only after `startLoad` returns, so flags set by events
                // delivered during `startLoad` itself are reset.
                resetState();
                step = 1;
                startTimer();
            }
        }
    }

    /**
     * Starts the subclass's load; false when it did not start, and then no timer is started.
     */
    public abstract boolean startLoad();

    /**
     * 请求结束
     */
    public void finish() {
        // Stops the timer and marks the request done and loaded without notifying any listener.
        this.cancelTimer();
        this.step = 3;
        this.loaded = true;
    }

    public String getPlacementId() {
        return this.placementId;
    }

    /**
     * `step` is left unchanged; callers set it themselves.
     */
    public final void resetState() {
        this.timedOut = false;
        this.loaded = false;
        this.shown = false;
        this.clicked = false;
    }

    public void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
        }
    }

    public void startTimer() {
        // Nothing is scheduled when `requestParams` is null. Cancelling first leaves at most one
        // pending timeout, with the configured value used as milliseconds.
        if (this.timer != null) {
            SplashConfig config = this.requestParams;
            if (config != null) {
                int timeout = config.getTimeout();
                this.timedOut = false;
                this.timer.cancel();
                this.timer.setCallback(this.timeoutCallback);
                this.timer.setDelayMillis(timeout);
                this.timer.schedule();
            }
        }
    }

    private void onTimeout() {
        if (this.listener != null) {
            this.listener.onTimeOut();
        }
    }

    /**
     * Static accessors let the anonymous adapter reach the enclosing request's timer and listener
     * check.
     */
    public static DelayedTimer getTimer(MediationRequest request) {
        return request.timer;
    }

    public static boolean isListenerReady(MediationRequest request) {
        return request.hasRequestListener();
    }

    /**
     * Called on every adapter event, so the result must not be null.
     */
    public abstract Callback getCallback();

    /**
     * Inner, non-static class, so its default handlers read and write the enclosing request's
     * fields; only `onAdList` must be overridden.
     */
    public abstract class Callback {

        public void onAdInfo(String info) {
        }

        public void onAdShown() {
        }

        public void onAdClicked() {
        }

        public void onAdLoaded() {
        }

        public void onAdError(TaErrorCode errorCode) {
        }

        public void onAdClosed() {
        }

        public void onAdCacheReady(List<AdData> list) {
        }

        public void onNativeListLoaded(List<mediation.data.AdEvent> infos) {
        }

        public void onNativeAdLoaded(mediation.data.AdEvent info) {
        }

        public abstract void onAdList(List<AdData> list);

        public void onTimeOut() {
            // Subclasses that override this without calling super leave `timedOut` false, so late
            // load events are still handled.
            timedOut = true;
            step = 3;
            if (hasRequestListener()) {
                Logs.logger.e("onTimeOut");
                requestParams.getListener().onTimeOut();
            }
        }
    }
}
