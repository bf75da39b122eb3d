/*
 * Runs a chain of ad network requests for one slot and delivers one result to the caller's
 * listener. initWithResponse reads the server response, orders the networks by priority, builds
 * one ad per network and calls startLoading. Each started ad reports back through its own
 * LoadCallback: a fill goes to checkToLoadBest, and a failure starts the next ad in
 * onAllianceError. In serial mode (reqMode 2), a priority line and a backup line run at once, and
 * a Handler deadline limits how long a fill waits for a better one. The dispatched flag stops
 * delivery after the first result or error, and subclasses supply ad creation, cache access and
 * result building.
 */
package mediation.loader;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.event.EventTrack;
import com.zero.common.interfacz.ICacheAd;
import com.zero.common.interfacz.Iad;
import com.zero.common.toolbox.interfacez.MediationLoadListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.SpUtil;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mediation.ads.TrackInfoFactory;
import mediation.mediasync.MediaSync;
import mediation.mediasync.MediationLoader;

/**
 * Class prioritized loading ads.
 */
public abstract class BestTimeLoader<T extends Iad, C> extends AdLoaderBase {
    /**
     * Copied from the response's ad type and used when an error is tracked.
     */
    public int adType;

    /**
     * the slot id that ad load from.
     */
    public String slotId;

    /**
     * if in reqmode=2 (serial loading mode), it receives a message when the wait time for the best result is reached.
     */
    public Handler timer;

    /**
     * if current slot is reqmode=2 (serial).
     */
    public boolean requestSerial;

    /**
     * isHisc flag of the response, disables serial mode.
     */
    public boolean hiscMode;

    /**
     * Best result when ads all be loaded.
     */
    public C bestResult;

    /**
     * all the ads that loading.
     */
    public ArrayList<T> adList;

    /**
     * how many ads have been started.
     */
    public int execIndex;

    /**
     * if current request had finish, prevent repeat notify result.
     */
    public boolean dispatched;

    /**
     * whether a result has been added to the cache.
     */
    public boolean cacheAdded;

    /**
     * loaded ads sorted by priority.
     */
    public ArrayList<T> sortedAds;

    /**
     * if priority ad fail.
     */
    public boolean sourceFailed;

    /**
     * if secondary ad fail.
     */
    public boolean secondaryFailed;

    /**
     * wait times of the ads, 2000 ms when not configured.
     */
    public int[] waitTimes;

    /**
     * Handler() binds to the looper of the thread that builds the loader. Message 1000 is the
     * deadline posted by startWaitTimer. If it fires before dispatch and a fill is already cached,
     * the best of what has arrived is delivered. If nothing is cached it does nothing, and the
     * first later fill then finds no pending message in isBestReady and is delivered at once.
     */
    @SuppressLint("HandlerLeak")
    public BestTimeLoader(String sltId, TAdRequestBody body) {
        adList = new ArrayList<>();
        execIndex = 0;

        sortedAds = new ArrayList<>();
        timer = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1000 && !dispatched && requestBody != null) {
                    AdLogUtil.Log().d("ssp_normal", "wait best time reach, hasCache = " + cacheAdded);
                    if (cacheAdded) {
                        notifyLoadBest();
                    }
                }
            }
        };
        requestBody = body;
        slotId = sltId;
    }

    // Cancel waiting timer.
    public void cancelWaitTimer() {
        // Removes only the deadline message, unlike clearTimerCallbacks, which removes everything
        // queued on the handler.
        if (timer != null) {
            timer.removeMessages(1000);
        }
    }

    // Cache requests from multiple sdks.
    @NonNull
    public abstract <Y extends ICacheAd> AdCache<Y> getAdCache();

    // Fulfill the ad according to the network.
    public abstract T createAd(@NonNull Context context, @NonNull NetWork netWork, @NonNull ResponseBody resBody, int timeout);

    // Deliver the best result.
    public abstract void dispatchResult(C result);

    // Called after the best result is notified and when the loader is destroyed.
    public abstract void onBestNotified();

    ///////////////////////////////////////////////////////////////////////////
    // process logic.
    ///////////////////////////////////////////////////////////////////////////

    /**
     * remove the result from the cache.
     *
     * @param result
     */
    public final void removeCache(C result) {
        // A list result was cached as a list by addToCache, so it is removed as a list; any other
        // result is cast to ICacheAd, as addToCache does.
        if (result instanceof ArrayList) {
            getAdCache().removeCaches(slotId, (ArrayList) result);
        } else {
            getAdCache().removeCache(slotId, (ICacheAd) result);
        }
    }

    // release resources.
    public void release() {
        // The result is released before its cache entry and reference are dropped, and sortedAds
        // is cleared so no released fill stays referenced.
        onReleaseResult(bestResult);
        removeCache(bestResult);
        bestResult = null;
        sortedAds.clear();
    }

    // get the best result.
    public C getBestResult() {
        return bestResult;
    }

    // detect if the ad list still has ad that need to request.
    public final boolean canExecuteMore() {
        // Only the first three ads ever start, one per wait time, and failed entries stay in the
        // list as nulls. Example: five ads and execIndex 3 give min(5, 3) = 3, which is not
        // greater than 3, so nothing more runs.
        return !adList.isEmpty() && Math.min(adList.size(), 3) > execIndex && !dispatched;
    }

    // start loding ads.
    public void startLoading() {
        if (requestBody == null) {
            return;
        }
        // In serial mode the deadline starts before any request. The first ad then runs as the
        // priority line (isMain false) and the second as the backup line (isMain true). With one
        // ad, secondaryFailed starts true, so a priority failure alone ends the request. Outside
        // serial mode only the first ad starts here.
        if (requestSerial) {
            startWaitTimer();
        }
        if (requestSerial) {
            sourceFailed = false;
            secondaryFailed = adList.size() < 2;
            tryLoadNext(false);
        }
        tryLoadNext(true);

    }

    ///////////////////////////////////////////////////////////////////////////
    // end load logic.
    ///////////////////////////////////////////////////////////////////////////

    /**
     * notify upper layer what the best result.
     */
    public final void notifyLoadBest() {
        // dispatched is set first so timer messages and late callbacks stop. After delivery, the
        // first entry of sortedAds (the fill with the lowest priority value) is tracked. sortedAds
        // is filled only in serial mode, so other modes log no fill event here.
        dispatched = true;
        bestResult = createBestResult();
        loadBestResult(bestResult, requestBody);
        dispatchResult(bestResult);
        onBestNotified();
        AdLogUtil.Log().e("ssp_normal", "notifyLoadBest");
        if (!sortedAds.isEmpty()) {
            ICacheAd best = sortedAds.get(0);
            EventTrack.getInstance().logEventLoadAdResponse(TrackInfoFactory.createBuilder().sid(slotId).adt(best.getAdType())
                    .nwId(best.getAdSource())
                    .pmid(best.getPlacementId())
                    .code(0).build());
            AdLogUtil.Log().d("ssp_normal", ">>ad filled adsource = " + best.getAdSource() + " | pmid = " + best.getPlacementId() + " | priority = " + best.getPriority());
        }
    }

    // create best result.
    public abstract C createBestResult();

    // load best result.
    public abstract void loadBestResult(@NonNull C result, TAdRequestBody body);

    // release ad resource.
    public abstract void onReleaseResult(C result);

    // destroy current loader.
    @Override
    public void destroy() {
        // Each ad is stopped in its own try so one throwing loader does not leave the rest
        // running. A null timer makes the wait check in isBestReady false, and dispatched blocks
        // any callback still in flight before release drops the result.
        super.destroy();
        for (int i = 0; i < adList.size(); i++) {
            try {
                T ad = adList.get(i);
                if (ad != null) {
                    ad.stopLoader();
                }
            } catch (Throwable e) {
                AdLogUtil.Log().e("ssp_normal", "detroy exception:" + Log.getStackTraceString(e));
            }

        }
        adList.clear();
        clearTimerCallbacks();
        timer = null;
        dispatched = true;
        release();
        onBestNotified();
    }

    // build the parameter of AdRequest.
    public TAdRequestBody buildRequestBody(@NonNull TAdRequestBody body, T ad, boolean requestSerial) {
        // Each ad gets a fresh body whose listener is a LoadCallback bound to that ad, so the
        // loader knows which ad answered. The third argument becomes the callback's isMain flag,
        // and only the show-by-apk flag is copied from the caller's body.
        return new TAdRequestBody.AdRequestBodyBuild()
                .setAllianceListener(new LoadCallback(null, ad, requestSerial))
                .showInterstitialAdByApk(body.isShowInterstitialAdByApk())
                .build();
    }

    // get ad by adSource.
    public T findAdBySource(int adSource) {
        // Failed ads are null and skipped; the first match is returned, or null if none.
        for (T ad : adList) {
            if (ad != null && adSource == ad.getAdSource()) {
                return ad;
            }
        }
        return null;
    }

    /**
     * notify upper layer that fail to filled.
     *
     * @param error
     */
    public final void failLoad(TAdErrorCode error) {
        // Clears the deadline and every queued message before marking the request dispatched. The
        // error reaches the caller only if the request body has a listener.
        clearTimerCallbacks();
        dispose();
        dispatched = true;
        notifyAllianceError(error);
    }

    /**
     * add ad.
     *
     * @param ad
     */
    public final void addAd(T ad) {
        adList.add(ad);
    }

    /**
     * enforce.
     *
     * @param ad
     * @param isMain
     */
    public final void executeLoad(T ad, boolean isMain) {
        // loadNextAd advances execIndex before this runs, so execIndex - 1 is this ad's position:
        // the first ad gets waitTimes[0], the second waitTimes[1], the third waitTimes[2]. Any
        // throwable while starting becomes a CODE_RUN_ERROR failure for this ad, so the chain
        // moves on.
        try {
            if (ad != null) {
                ad.setRequestBody(buildRequestBody(requestBody, ad, isMain));
                ad.setTimeout(waitTimes[execIndex - 1]);
                ad.loadAd();
                AdLogUtil.Log().d("ssp_normal", "start load " + ad.getPlacementId() + " ===> wait time : " + waitTimes[execIndex - 1]);
            }
        } catch (Throwable e) {
            AdLogUtil.Log().e("ssp_normal", "executor exception:" + Log.getStackTraceString(e));
            new LoadCallback(null, ad, isMain).onAllianceError(TAdErrorCode.CODE_RUN_ERROR);
        }
    }

    /**
     * add to cache.
     *
     * @param result
     */
    public final void addToCache(C result) {
        // A null result is skipped. cacheAdded lets the deadline handler deliver what has arrived.
        if (result == null) {
            return;
        }
        if (result instanceof ArrayList) {
            getAdCache().addCaches(slotId, (ArrayList) result);
        } else {
            getAdCache().addCache(slotId, (ICacheAd) result);
        }
        cacheAdded = true;
    }

    /**
     * check if best ad is seek.
     *
     * @param callback
     */
    public final void checkToLoadBest(@NonNull LoadCallback callback) {
        // Every fill is cached, even one that is not delivered. Outside serial mode the first fill
        // is delivered at once. In serial mode the fill joins sortedAds, ordered by ascending
        // priority value with a random ±1 on ties. It is delivered now only if the deadline has
        // passed or no remaining ad has a lower priority value; otherwise it waits for the timer
        // or a better fill.
        dispose();
        AdLogUtil.Log().d("ssp_normal", "checkToLoadBest dispatched is : " + dispatched);
        if (dispatched || requestBody == null) {
            return;
        }
        //添加到缓存并判断是否需要立即加载
        C result = callback.getResult();
        Iad ad = callback.getAd();
        addToCache(result);

        if (requestSerial) {
            sortedAds.add((T) ad);
            // To determine the highest priority.
            Collections.sort(sortedAds, new Comparator<T>() {
                @Override
                public int compare(T o1, T o2) {
                    int diff = o1.getPriority() - o2.getPriority();
                    if (diff == 0) {
                        diff = (int) (Math.random() * 100) % 2 == 0 ? 1 : -1;
                    }
                    return diff;
                }
            });
            if (isBestReady((T) ad)) {
                cancelWaitTimer();
                notifyLoadBest();
            }
        } else {
            notifyLoadBest();
        }
    }

    /**
     * Traverse all the ad list that needs to load.
     *
     * @param isMain
     */
    public final void tryLoadNext(boolean isMain) {
        if (canExecuteMore()) {
            loadNextAd(isMain);
        }
    }

    /**
     * load next ad.
     *
     * @param isMain
     */
    public final void loadNextAd(boolean isMain) {
        //take the next ad.
        T ad = adList.get(execIndex);
        execIndex++;
        executeLoad(ad, isMain);
        if (ad != null) {
            AdLogUtil.Log().d("ssp_normal", "adsource = " + ad.getAdSource() + " | pmid = " + ad.getPlacementId() + " | priority = " + ad.getPriority() + " | exec index = " + (execIndex - 1));
        }
    }

    /**
     * determine if the upper layer is notified.
     *
     * @param ad
     * @return
     */
    public final boolean isBestReady(T ad) {
        // The wait has elapsed when the timer exists but no deadline message is pending; after
        // destroy the timer is null, so this part is false. The priority check also counts ads
        // that were never started.
        boolean atWaitReady = timer != null && !timer.hasMessages(1000);
        boolean atPriority = isHighestPriority(ad);
        AdLogUtil.Log().d("ssp_normal", "reachBestTime = " + atWaitReady + " | highestPriority = " + atPriority);
        if (atWaitReady || atPriority) {
            return true;
        }
        return false;
    }

    /**
     * clean up timer
     */
    public final void clearTimerCallbacks() {
        // A null token removes every callback and message queued on this handler, not only the
        // deadline.
        if (timer != null) {
            timer.removeCallbacksAndMessages(null);
        }
    }

    /**
     * init value.
     */
    public boolean initWithResponse(Context mContext, Context mainContext, @NonNull ResponseBody body) {
        // reqMode 2 selects serial loading unless the response is hisc. A wait time of zero falls
        // back to 2000 ms. Example: timeouts 0, 3000 and 0 give {2000, 3000, 2000} and a deadline
        // of max(2000, 3000) = 3000 ms.
        adType = body.getAdt();
        requestSerial = body.getReqMode() == 2;
        hiscMode = body.isHisc();
        if (hiscMode) {
            requestSerial = false;
        }
        int priorTime = body.getWaitingTimeout1();
        int backupTime = body.getWaitingTimeout2();
        int upTime = body.getWaitingTimeout3();
        waitTimes = new int[]{priorTime == 0 ? 2000 : priorTime, backupTime == 0 ? 2000 : backupTime, upTime == 0 ? 2000 : upTime};

        adList.clear();
        List<NetWork> adNetworks = body.getNetwork();
        // The method returns false without starting anything when there are no networks, or when
        // no ad could be created. These paths do not notify the caller's listener.
        if (adNetworks == null || adNetworks.size() == 0) {
            //sltId has no useful network.
            AdLogUtil.Log().e("ssp_normal", "soltId:" + slotId + "no network");
            return false;
        }

        // Lower priority values come first. For equal values, (int)(random * 100) % 2 picks -1 or
        // 1, so their order varies between calls.
        Collections.sort(adNetworks, new Comparator<NetWork>() {
            @Override
            public int compare(NetWork o1, NetWork o2) {
                int p1 = o1.getPriority();
                int p2 = o2.getPriority();

                int diff = p1 - p2;
                if (diff == 0) {
                    diff = (int) (Math.random() * 100) % 2 == 0 ? -1 : 1;
                }
                return diff;
            }
        });

        //move network id 1 forward.
        NetWork myself = null;
        // If several networks have id 1, the last one in sorted order is the one moved.
        for (NetWork network : adNetworks) {
            if (network.getId() == 1) {
                myself = network;
            }
        }
        // Network id 1 is pulled forward so that it is among the ads that start. In hisc mode it
        // goes to the front. In serial mode it goes to index 1, inside the two first lines.
        // Otherwise it goes to index 2, inside the three-ad limit. Example: in serial mode at
        // index 3, it is removed and put back at index 1, and the entries at 1 and 2 shift down.
        if (myself != null) {
            //isHisc mode: put it first.
            if (hiscMode) {
                adNetworks.remove(myself);
                adNetworks.add(0, myself);

            } else if (requestSerial) {
                //Serialized mode: at most second.
                if (adNetworks.indexOf(myself) >= 2) {
                    adNetworks.remove(myself);
                    adNetworks.add(1, myself);
                }
            } else {
                //Concurrency mode: at most third.
                if (adNetworks.indexOf(myself) >= 3) {
                    adNetworks.remove(myself);
                    adNetworks.add(2, myself);
                }
            }
        }
        for (NetWork network : adNetworks) {
            // Network id 4 is built with mainContext and every other network with mContext. A null
            // from createAd drops that network, so adList can be shorter than the network list.
            Context context = (network.getId() == 4) ? mainContext : mContext;
            T ad = createAd(context, network, body, 1);
            if (ad != null) {
                AdLogUtil.Log().i("ssp_normal", "ad  slotId:" + slotId + " adSource:" + ad.getAdSource() + " pmid:" + network.getPmid());
                addAd(ad);
            } else {
                AdLogUtil.Log().e("ssp_normal", "soltId:" + slotId + " create execute:" + network.getId() + " fail");
            }
        }

        if (adList.isEmpty()) {
            return false;
        }
        startLoading();
        return true;
    }

    /**
     * determine whether third party is needed.
     *
     * @param configVersion
     * @return
     */
    public final boolean isConfigVersionNewer(String configVersion) {
        // Versions are compared as longs against the value stored under config_version, which
        // defaults to "0". Empty, non-numeric, zero or negative input gives false. Example: "12"
        // against a stored "10" is newer.
        if (TextUtils.isEmpty(configVersion)) {
            return false;
        } else {
            long target;
            try {
                target = Long.parseLong(configVersion);
                if (target <= 0) {
                    return false;
                }
                long cur = Long.parseLong(SpUtil.getInstance().getString("config_version", "0"));
                return target > cur;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * whether the policy needs to be updated.
     *
     * @param strategyVersion
     * @return
     */
    public final boolean isStrategyVersionNewer(String strategyVersion) {
        // Same rule as isConfigVersionNewer, against the value stored under strategy_version.
        if (TextUtils.isEmpty(strategyVersion)) {
            return false;
        } else {
            long target;
            try {
                target = Long.parseLong(strategyVersion);
                if (target <= 0) {
                    return false;
                }
                long cur = Long.parseLong(SpUtil.getInstance().getString("strategy_version", "0"));
                return target > cur;
            } catch (Exception e) {
                return false;
            }
        }
    }

    /**
     * One callback exists per started ad. In serial mode isMain marks the backup line and false
     * marks the priority line. result holds that ad's fill for checkToLoadBest. This class builds
     * it with a null target, and forwards media download events by hand to requestBody's listener.
     */
    public class LoadCallback extends AdLoaderBase.ListenerForwarder {
        public C result;
        public T ad;
        public boolean isMain;

        /**
         * create alliance callback.
         *
         * @param targetListener
         * @param ad
         * @param isMain
         */
        public LoadCallback(TAdRequestBody targetListener, T ad, boolean isMain) {
            super(targetListener);
            this.ad = ad;
            this.isMain = isMain;
        }

        public C getResult() {
            return result;
        }

        public T getAd() {
            return ad;
        }

        @Override
        public void onAllianceConfigVersionLoad(final String configVersion, final String strategyVersion) {
            AdLogUtil.Log().d("ssp_normal", "configVersion=" + configVersion + "strategyVersion=" + strategyVersion);
            // A newer config version starts a fresh mediation load for this slot and ad type. The
            // version is saved only once that load caches, so a failed load keeps the old value
            // and a later callback tries again. Strategy sync does not depend on the ad and saves
            // its version when it completes.
            if (ad != null && isConfigVersionNewer(configVersion)) {
                AdLogUtil.Log().d("ssp_normal", "new config version MediationSyc startNetRequest...");
                final MediationLoader loader = new MediationLoader();
                loader.load(null, slotId, ad.getAdType(), new MediationLoadListener() {
                    //load finish
                    @Override
                    public void onMediationCached() {
                        SpUtil.getInstance().putString("config_version", configVersion);
                        loader.cancel();
                    }

                    @Override
                    public void onMediationLoadError(TAdErrorCode errorCode) {
                        super.onMediationLoadError(errorCode);
                        loader.cancel();
                    }
                });
            }
            if (isStrategyVersionNewer(strategyVersion)) {
                AdLogUtil.Log().d("ssp_normal", "new strategy version Sync mediaSyncRequest...");
                MediaSync.sync(true, new MediaSync.Callback() {
                    @Override
                    public void onComplete() {
                        SpUtil.getInstance().putString("strategy_version", strategyVersion);
                    }
                });
            }
        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            if (ad != null) {
                AdLogUtil.Log().e("ssp_normal", "request ad fail adSource:" + ad.getAdSource());
            }
            // The failed ad's entry is set to null rather than removed, so positions match
            // execIndex and isHighestPriority skips it. A callback for an ad no longer in the
            // list, such as after destroy clears it, is ignored.
            int failedIndex = adList.indexOf(ad);
            if (failedIndex < 0) {
                return;
            }
            adList.set(failedIndex, null);

            // The backup line walks the remaining ads up to the three-ad limit, and the priority
            // line never restarts. The request fails only when both lines are spent. Example with
            // three ads: ad 0 failing sets sourceFailed; when backup ads 1 and 2 have both failed,
            // secondaryFailed is set and failLoad runs.
            if (requestSerial) {
                //Serial loading.
                if (isMain) {
                    //current load is backUp.
                    if (canExecuteMore()) {
                        loadNextAd(true);
                    } else {
                        secondaryFailed = true;
                        //load secondary that also be fail.
                        if (!dispatched && sourceFailed) {
                            failLoad(errorCode);
                        }
                    }

                } else {
                    // current load is priority.
                    sourceFailed = true;
                    //priority and back up are fail at the same time, notify the upper that error happen.
                    if (!dispatched && secondaryFailed) {
                        failLoad(errorCode);
                    }
                }
            }

            //not in serial loading.
            else {
                //if there are other ads that to be loaded,continue it.
                if (canExecuteMore()) {
                    // Here ads run strictly one after another. Once three have been tried or the
                    // list ends, failLoad reports this last ad's error.
                    loadNextAd(true);
                } else if (!dispatched) {
                    //load finish.
                    failLoad(errorCode);
                }
            }
        }

        @Override
        public void onAllianceLoad(List<TAdNativeInfo> targetInfo) {
            if (ad != null) {
                AdLogUtil.Log().d("ssp_normal", "ad fill adSource:" + ad.getAdSource());
            }
            // The native list itself becomes the result, so addToCache caches it as a list.
            result = (C) targetInfo;
            checkToLoadBest(this);
        }

        @Override
        public void onMediaDownloaded(List<TAdNativeInfo> nativeInfo) {
            AdLogUtil.Log().d("ssp_normal", "onMediaDownloaded");
            // Forwarded only when the caller's body has a listener; otherwise the event is
            // dropped.
            if (requestBody != null && requestBody.getAllianceListener() != null) {
                requestBody.getAllianceListener().onMediaDownloaded(nativeInfo);
            }
        }

        @Override
        public void onMediaDownloadFailed(TAdErrorCode errorCode) {
            AdLogUtil.Log().d("ssp_normal", " onMediaDownloadFailed :" + errorCode.toString());
            if (requestBody != null && requestBody.getAllianceListener() != null) {
                requestBody.getAllianceListener().onMediaDownloadFailed(errorCode);
            }
        }

        @Override
        public void onAllianceLoad() {
            if (ad != null) {
                AdLogUtil.Log().d("ssp_normal", "ad fill adSource:" + ad.getAdSource());
                // The ad object is the result here. If ad is null, result is left as it was and
                // checkToLoadBest still runs.
                result = (C) ad;
            }
            checkToLoadBest(this);
        }
    }

    /**
     * notify the request listener of the error and track it.
     *
     * @param error adError.
     */
    public final void notifyAllianceError(TAdErrorCode error) {
        // Tracking happens only together with the listener call, so an error without a listener is
        // neither reported nor tracked.
        if (requestBody != null && requestBody.getAllianceListener() != null) {
            requestBody.getAllianceListener().onAllianceError(error);
            EventTrack.getInstance().logEventLoadAdResponse(TrackInfoFactory.createBuilder().sid(slotId).adt(adType)
                    .code(error.getErrorCode()).build());
        }
    }

    // start waiting timer.
    public final void startWaitTimer() {
        // The deadline is the longer of the first two wait times, since those two ads start
        // together in serial mode. Any earlier deadline is removed first, so only one is pending.
        if (timer != null) {
            timer.removeMessages(1000);
            timer.sendEmptyMessageDelayed(1000, Math.max(waitTimes[0], waitTimes[1]));
            AdLogUtil.Log().d("ssp_normal", "start timer, wait best time is " + Math.max(waitTimes[0], waitTimes[1]));
        }
    }

    /**
     * determine if the current ad is priority.
     *
     * @param ad
     * @return
     */
    public final boolean isHighestPriority(T ad) {
        // Returns false as soon as any non-null ad has a strictly lower priority value. An equal
        // value still counts as highest, so a tie is delivered at once.
        for (int i = 0; i < adList.size(); i++) {
            try {
                ICacheAd other = adList.get(i);
                if (other != null && other.getPriority() < ad.getPriority()) {
                    return false;
                }
            } catch (Throwable e) {
                AdLogUtil.Log().e("ssp_normal", "is highest priority exception:" + Log.getStackTraceString(e));
            }

        }
        return true;
    }
}
