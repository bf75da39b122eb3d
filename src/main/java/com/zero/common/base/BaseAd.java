/*
 * Base class for ad-network loaders: it keeps per-placement settings, runs one request lifecycle
 * and reports each outcome. loadAd records the start time, logs the request, notifies the listener
 * and starts a timeout timer when timeout is positive. Subclasses report results through adLoaded,
 * adFailedToLoad, adImpression, adClicked and similar methods; each runs an overridable hook, logs
 * through AutomatedLogUtil and EventTrack, and then forwards to the listener. The listener is
 * taken from the request body, so setRequestBody must run before loadAd for any callbacks to
 * arrive. Failure and timeout end with destroyAd, which clears every shared reference.
 */
package com.zero.common.base;

import android.content.Context;
import android.os.Handler;

import com.zero.common.bean.InterceptAdapter;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.bean.TrackInfor;
import com.zero.common.constant.Constants;
import com.zero.common.event.EventTrack;
import com.zero.common.interfacz.Iad;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.AutomatedLogUtil;
import com.zero.common.utils.RunTimer;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class BaseAd implements Iad {

    private String TAG = BaseAd.class.getSimpleName();

    /** 广告上下文  **/
    protected WeakReference<Context> mContext;
    /** 广告位id **/
    protected String mPlacementId;
    /** 请求参数封装体  这里就是请求里面的数据**/
    protected TAdRequestBody mAdRequestBody;
    /** 联盟监听事件 **/
    private TAdAllianceListener listener;
    /** 广告源 **/
    private int adSource;
    /** 延迟时间 **/
    private int delay;
    /** 有效期（分钟） **/
    private int ttl;
    private long startTime;
    private int timeout;
    /**
     * Defaults to Integer.MAX_VALUE until setPriority is called.
     */
    private int priority = Integer.MAX_VALUE;
    /***  Event日志汇报媒体数据 ****/
    private TrackInfor trackInfor;
    private RunTimer runTimer;
    /**
     * Set to true by success, failure and timeout; stopLoader reads it so that a finished load is
     * not torn down.
     */
    protected boolean isLoaded = false;

    public BaseAd(Context context, String placementId, TrackInfor infor) {
        if (null != infor) {
            this.trackInfor = infor;
        }
        // Held weakly so the ad does not keep the Context alive.
        this.mContext = new WeakReference<>(context);
        this.mPlacementId = placementId;
    }

    protected  void loadHippoConfig(){}

    @Override
    public void setId(String id) {

    }

    /****  获取剩余有效时间，ttl 不大于 0 时永不过期 ***/
    @Override
    public long getValidTimeLimit() {
        // A ttl of zero or less means the ad never expires.
        if (ttl <= 0) {
            return Long.MAX_VALUE;
        }
        // Minutes are converted to milliseconds and the time since loadAd is subtracted. Example:
        // ttl 30 gives 1,800,000; after 600,000 ms, 1,200,000 remain. Math.abs counts a clock that
        // moved backwards as elapsed time. Before loadAd, startTime is 0, so any positive ttl
        // gives a negative result.
        return ttl * 60 * 1000 - Math.abs(System.currentTimeMillis() - startTime);
    }

    @Override
    public boolean isExpired() {
        long limit = getValidTimeLimit();
        return limit <= 0;
    }

    @Override
    public void destroyAd() {
        // After this, listener callbacks are skipped and EventTrack receives a null trackInfor.
        // Each null check only avoids a redundant write, so calling this twice does no harm.
        if (null != mContext) {
            mContext = null;
        }
        if (null != trackInfor) {
            trackInfor = null;
        }
        if (null != mAdRequestBody) {
            mAdRequestBody = null;
        }
        if (null != listener) {
            listener = null;
        }
        stopTimer();
    }

    @Override
    public void stopLoader() {
        // Once a result has been delivered the ad is kept, so a late stop cannot destroy an ad
        // that has already loaded.
        if (isLoaded) {
            return;
        }
        destroyAd();
    }

    @Override
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    @Override
    public void setRequestBody(TAdRequestBody body) {
        this.mAdRequestBody = body;
        // The listener is cached from the body. A null body clears mAdRequestBody but keeps any
        // listener that was cached earlier.
        if(null!=body){
            listener = mAdRequestBody.getAllianceListener();
        }
    }

    @Override
    public void setAdSource(int adSource) {
        this.adSource = adSource;
    }

    @Override
    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getTtl() {
        return ttl;
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    @Override
    public int getAdSource() {
        return adSource;
    }

    @Override
    public int getDelay() {
        return delay;
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public TAdRequestBody getRequestBody() {
        return mAdRequestBody;
    }

    // 有 Handler 时投递到其线程执行, 否则直接在当前线程运行.
    // Post to the handler if there is one, otherwise run immediately.
    public void post(Handler handler, Runnable runnable) {
        // A null handler runs the task synchronously on the caller's thread.
        if (null != handler) {
            handler.post(runnable);
        } else {
            runnable.run();
        }
    }

    @Override
    public void loadAd() {
        //加载广告之前翻入一些方法
        loadHippoConfig();
        // Set after loadHippoConfig but before logging. Both the ttl countdown and the spend time
        // in logOnLoaded measure from here.
        startTime = System.currentTimeMillis();
        //记录一次请求
        logRequest();
        if (null != listener) {
            listener.onAllianceStart();
        }
        if (supportTimer()) {
            startTimer();
        }
    }

    protected void logRequest() {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()), "LoadAd");
        EventTrack.getInstance().logEventNetworkReq(trackInfor);
    }

    protected boolean supportTimer() {
        // Only a positive timeout arms the timer. The same check guards stopTimer in the result
        // callbacks.
        return timeout > 0;
    }

    protected void startTimer() {
        // An existing timer is reused and simply restarted. The 60000 fallback is reached only
        // when timeout is 0, which supportTimer rules out unless a subclass overrides it.
        if (null == runTimer) {
            runTimer = new RunTimer();
            if (timeout == 0) {
                runTimer.setScheduleTime(60000);
            } else {
                runTimer.setScheduleTime(timeout);
            }
            runTimer.setTimeOutCallback(timeOutCallback);
        }
        runTimer.runTimerTask();
        AdLogUtil.Log().d(TAG,"启动广告请求超时监听...");
    }

    /**
     * Called by RunTimer when the scheduled time passes before a result arrives.
     */
    private RunTimer.TimeOutCallback timeOutCallback = new RunTimer.TimeOutCallback() {
        @Override
        public void isTimeOut() {
            AdLogUtil.Log().d(TAG, "Load ad is time out");
            onTimeOut();
        }
    };

    protected void stopTimer() {
        if (null != runTimer) {
            // The timer is cancelled and dropped, so the next startTimer builds a new one.
            runTimer.resetTimerTask();
            runTimer = null;
        }
    }

    public void onTimeOut() {
        // Marked as finished first, so a stopLoader call during teardown does nothing.
        // adFailedToLoad already destroys the ad, so the destroyAd that follows only repeats null
        // checks.
        isLoaded = true;
        adFailedToLoad(TAdErrorCode.NETWORK_TIMEOUT_ERROR);
        destroyAd();
    }

    /****  普通广告请求回调处理      普通广告请求成功之后回调  adLoaded           ****/
    public void adLoaded() {
        isLoaded = true;
        onAdLoaded();
        // A code of 0 marks success in the fill event.
        logOnLoaded(0);
        if (null != listener) {
            listener.onAllianceConfigVersionLoad(configVersion(), strategyVersion());
            listener.onAllianceLoad();
        } else {
            // With no listener there is nobody to hand the ad to, so its resources are released at
            // once.
            destroyAd();
        }
        if (supportTimer()) {
            stopTimer();
        }
    }
    /****  原生广告请求回调处理       原生广告请求成功之后回调  adLoaded           ****/
    public void adLoaded(List<TAdNativeInfo> infos) {
        isLoaded = true;
        onAdLoaded(infos);
        logOnLoaded(0);
        if (null != listener) {
            listener.onAllianceConfigVersionLoad(configVersion(), strategyVersion());
            listener.onAllianceLoad(infos);
        } else {
            destroyAd();
        }
        if (supportTimer()) {
            stopTimer();
        }
    }

    protected String configVersion() {
        return "0";
    }
    protected String strategyVersion() {
        return "0";
    }


    /****  广告请求失败处理   ****/
    protected void adFailedToLoad(TAdErrorCode code) {
        isLoaded = true;
        int errorCode = code.getErrorCode();
        // For logging only, an error code of 0 is reported as 100, so it is not mistaken for the 0
        // that a successful fill sends. The listener still receives the original code.
        if (errorCode == 0) {
            errorCode = 100;
        }
        onAdFailedToLoad(code);
        logOnLoaded(errorCode);
        if (null != listener) {
            listener.onAllianceError(code);
        }
        if (supportTimer()) {
            stopTimer();
        }
        // Destruction comes last because the logging and the listener call above still need
        // trackInfor and the listener.
        destroyAd();
    }

    protected void adImpression() {
        onAdImpression();
        logImpression();
        if (null != listener) {
            listener.onShow();
        }
    }

    /**
     * Private and empty, so subclasses cannot hook clicks the way they hook the other events.
     */
    private void onAdClicked() {

    }
    protected void adClicked() {
        onAdClicked();
        logClick();
        if (null != listener) {
            listener.onClicked();
        }
    }
    protected void adRewarded() {
        onAdRewarded();
        logRewarded();
        if (null != listener) {
            listener.onRewarded();
        }
    }
    protected void mediaDownloaded(List<TAdNativeInfo> infos) {
        if (null != listener) {
            listener.onMediaDownloaded(infos);
        }
    }

    protected void mediaDownloadFailed(TAdErrorCode code) {
        if (null != listener) {
            listener.onMediaDownloadFailed(code);
        }
    }

    protected void adClosed() {
        onAdClosed();
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()), "Closed");
        if (null != listener) {
            listener.onClosed();
        }
    }

    protected void adClickIntercept(InterceptAdapter adapter) {
        // The listener is read from the request body each time rather than from the cached field.
        // Once destroyAd has cleared the body, this does nothing.
        if (null != mAdRequestBody) {
            if (null != mAdRequestBody.getAllianceListener()) {
                mAdRequestBody.getAllianceListener().onClickIntercept(adapter);
            }
        }
    }


    /***  广告回调  普通广告请求结果回调   不支持的话 默认是没有的 **/
    protected void onAdLoaded() {}
    /***  原生广告请求成功回调 **/
    protected void onAdLoaded(List<TAdNativeInfo> infos) {}
    /***  广告请求失败回调   ****/
    protected void onAdFailedToLoad(TAdErrorCode code) {}

    protected void onAdImpression() {}

    protected void onAdRewarded() {}

    protected void onAdClosed() {}


    /****************************************  EventTrack  *******************************************************************/
    protected void logImpression() {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()), "Impression");
        EventTrack.getInstance().logEventNetworkImp(trackInfor);
    }
    protected void logClick() {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()), "Click");
        EventTrack.getInstance().logEventNetworkClick(trackInfor);
    }
    private void logRewarded() {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()), "Rewarded");
        EventTrack.getInstance().logRewardedImpl(trackInfor);
    }

    protected void logOnLoaded(int code) {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()), "Loaded");
        // Spend time is measured from loadAd. Example: a start at 1000 and a callback at 3500 give
        // 2500. The fill event is sent only while trackInfor is still set.
        long spendTime = System.currentTimeMillis() - startTime;
        if (null != trackInfor) {
            trackInfor.setCode(code);
            trackInfor.setTime(spendTime);
            EventTrack.getInstance().logEventNetworkFill(trackInfor);
        }
    }

    protected void logNativeVideoClick(String videoUrl) {
        AutomatedLogUtil.AutomatedRecord(Constants.getAdType(getAdType()), mPlacementId, Constants.getSourceName(getAdSource()), "NativeVideoPlay");
        EventTrack.getInstance().logNativeVideoPlay(trackInfor, videoUrl);
    }
    protected void nativeVideoPlay(String videoUrl) {
        logNativeVideoClick(videoUrl);
    }
}
