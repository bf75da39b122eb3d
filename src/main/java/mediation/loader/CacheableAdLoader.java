/*
 * Requests one ad slot from several networks at once and delivers a single best result. startLoad
 * sorts the networks by priority, creates one ad per network that still has room in the shared
 * AdCache, and loadAllAds starts each ad at once or through a delayed handler message. Each ad
 * reports through its own LoadCallback, and onAdLoaded stores every fill in the cache. The best
 * entry is delivered at once under flag 8 or when the fill has the lowest priority value;
 * otherwise message 1000 delivers it after retryDelay. onLoadFailed reports an error only when
 * every ad has failed and nothing came from the cache, and the finished flag stops any second
 * delivery.
 */
package mediation.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdNativeInfo;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.interfacz.ICacheAd;
import com.zero.common.interfacz.Iad;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.AdCache;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class CacheableAdLoader<T extends Iad, C> extends AdLoaderBase {
    public ArrayList<T> ads = new ArrayList<>();
    public Handler handler;
    public String slotId;
    public int failCount;
    public int retryDelay;
    public boolean retryScheduled;
    public boolean finished;
    public boolean fromCache;
    public C cachedAd;
    public AdCache.AdCacheExpiredWatcher expiredWatcher = new AdCache.AdCacheExpiredWatcher() {
        @Override
        public void onExpired(ICacheAd baseAd) {
            AdLogUtil.Log().d("ssp", "ad expired");
        }
    };
    public ArrayList<Integer> pendingMessageIds = new ArrayList<>();

    public CacheableAdLoader(String slotId, TAdRequestBody requestBody) {
        this.requestBody = requestBody;
        this.slotId = slotId;
        // Message 1000 is the wait timeout and delivers whatever is best at that moment. Every
        // other what value is a delay in seconds posted by sendDelayedLoad, with the ad to start
        // in obj.
        this.handler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                if (msg.what == 1000) {
                    if (finished || CacheableAdLoader.this.requestBody == null) return;
                    AdLogUtil.Log().d("ssp", "return user cache ad  ");
                    notifyLoadBest();
                } else {
                    Object obj = msg.obj;
                    if (obj instanceof Iad) {
                        ((Iad) obj).loadAd();
                    }
                }
            }
        };
        // The watcher is registered here and unregistered in destroy.
        getAdCache().registerWatcher(expiredWatcher);
    }

    public void cancelRetry() {
        if (handler != null) {
            handler.removeMessages(1000);
        }
    }

    /**
     * An ArrayList is handled as a batch of cache entries. Any other value is cast to ICacheAd.
     */
    public final void removeFromCache(C cached) {
        if (cached instanceof ArrayList) {
            getAdCache().removeCaches(slotId, (ArrayList) cached);
        } else {
            getAdCache().removeCache(slotId, (ICacheAd) cached);
        }
    }

    /**
     * The item is detached before it leaves the cache, and the reference is cleared last.
     */
    public void clearCachedAd() {
        detachCached(cachedAd);
        removeFromCache(cachedAd);
        cachedAd = null;
    }

    public C getCachedAd() {
        return cachedAd;
    }

    /**
     * Each ad gets its own request body, whose listener routes results back to this loader. A
     * Throwable from one ad is caught and counted as that ad's failure, so the remaining ads still
     * load.
     */
    public void loadAllAds() {
        if (requestBody == null) return;
        for (int i = 0; i < ads.size(); i++) {
            try {
                T ad = ads.get(i);
                if (ad != null) {
                    // The delay is in seconds. For example, a delay of 3 posts message what=3
                    // after 3000 ms. A delay of 0 or less loads at once.
                    int delay = ad.getDelay();
                    TAdRequestBody nextBody = buildRequestBody(this.requestBody, ad);
                    ad.setRequestBody(nextBody);
                    ad.setTimeout(0);
                    
                    if (delay > 0) {
                        sendDelayedLoad(ad, delay);
                    } else {
                        ad.loadAd();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                onLoadFailed(TAdErrorCode.CODE_RUN_ERROR);
            }
        }
    }

    /**
     * finished is set first, so a pending message 1000 or a later fill cannot deliver a second
     * time.
     */
    public final void notifyLoadBest() {
        finished = true;
        cachedAd = loadCachedItem();
        deliverBest(cachedAd, requestBody);
        onBestReady(cachedAd);
        AdLogUtil.Log().d("ssp", "========== notifyLoadBest ==========");
    }

    public boolean hasCachedAds() {
        return getAdCache().hasAds(slotId);
    }

    /**
     * Returns whether a network request should still start. If the cache has ads, they are
     * delivered now. With flag 16 set the method then returns false. Without flag 16 it returns
     * true, and fromCache stops that refresh from delivering again or reporting an error.
     */
    public boolean tryLoadFromCache() {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("cache mode must load in main thread!");
        }
        fromCache = hasCachedAds();
        if (fromCache) {
            AdLogUtil.Log().d("ssp", "return cache ad ");
            notifyLoadBest();
        }
        return requestBody != null && (!requestBody.hasFlag(16) || !fromCache);
    }

    /**
     * A delayed load is posted with its delay as its message id. Once any ad fills, this stops the
     * delayed networks that have not started yet.
     */
    public final void cancelPendingMessages() {
        for (int messageId : pendingMessageIds) {
            handler.removeMessages(messageId);
        }
    }

    /**
     * Any earlier 1000 message is removed first, so only one timeout runs. retryDelay is passed as
     * milliseconds, so the default of 1800 fires after 1.8 s.
     */
    public void scheduleRetry() {
        if (handler != null) {
            handler.removeMessages(1000);
            handler.sendEmptyMessageDelayed(1000, retryDelay);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (int i = 0; i < ads.size(); i++) {
            try {
                T ad = ads.get(i);
                if (ad != null) {
                    ad.stopLoader();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        ads.clear();
        getAdCache().unRegisterWatcher();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
        finished = true;
        clearCachedAd();
        pendingMessageIds.clear();
    }

    /**
     * Example: maxCount 1 with one ad already cached gives 0, and startLoad then skips that
     * network.
     */
    public int getRemainingAdNum(String slotId, int networkId, String pmid, int maxCount) {
        int cachedCount = getAdCache().getAdNum(slotId, networkId, pmid);
        return maxCount - cachedCount;
    }

    /**
     * The callback gets a null request body, so its inherited show, click and close forwarding
     * finds no listener. Its load and error overrides feed this loader, and media events go to the
     * outer listener. Only the interstitial-by-apk setting is copied from base.
     */
    public TAdRequestBody buildRequestBody(@NonNull TAdRequestBody base, T ad) {
        return new TAdRequestBody.AdRequestBodyBuild()
                .setAllianceListener(new LoadCallback(null, ad))
                .showInterstitialAdByApk(base.isShowInterstitialAdByApk())
                .build();
    }

    /**
     * Two ads with the same delay share one message id. Keeping the id once is enough, because a
     * single removeMessages call clears both messages.
     */
    public final void addPendingMessage(int messageId) {
        if (!pendingMessageIds.contains(messageId)) {
            pendingMessageIds.add(messageId);
        }
    }

    /**
     * Example with 3 ads: the third failure makes failCount 3 ≥ 3, so the timer is cancelled and,
     * unless the result came from the cache, the error is reported. totalAds > 0 keeps an empty
     * list from counting as all failed.
     */
    public final void onLoadFailed(TAdErrorCode errorCode) {
        failCount++;
        int totalAds = ads.size();
        if (failCount >= totalAds && totalAds > 0) {
            dispose();
            if (!fromCache) {
                failLoad(errorCode);
            }
        }
    }

    public final void addAd(T ad) {
        ads.add(ad);
    }

    /**
     * The message id doubles as the delay, which is what cancelPendingMessages relies on.
     */
    public final void sendDelayedLoad(@NonNull T ad, int delaySeconds) {
        addPendingMessage(delaySeconds);
        Message message = handler.obtainMessage(delaySeconds, ad);
        handler.sendMessageDelayed(message, delaySeconds * 1000);
    }

    public final void saveToCache(C cached) {
        if (cached == null) return;
        if (cached instanceof ArrayList) {
            getAdCache().addCaches(slotId, (ArrayList) cached);
        } else {
            getAdCache().addCache(slotId, (ICacheAd) cached);
        }
    }

    /**
     * The result is cached even when delivery is already done, so late fills still refill the
     * cache. Under flag 8 the first fill is delivered. Otherwise only a fill that no other ad
     * outranks is delivered at once. The first lower-ranked fill arms the timeout, guarded by
     * retryScheduled, and later fills only add to the cache until it fires.
     */
    public final void onAdLoaded(@NonNull LoadCallback callback) {
        dispose();
        C result = callback.getResult();
        T loadedAd = callback.getAd();
        saveToCache(result);
        
        if (finished || requestBody == null || fromCache) {
            return;
        }
        
        if (requestBody.hasFlag(8)) {
            notifyLoadBest();
            cancelRetry();
        } else if (isBestPriority(loadedAd)) {
            cancelRetry();
            notifyLoadBest();
        } else if (!retryScheduled) {
            retryScheduled = true;
            scheduleRetry();
        }
    }

    public boolean startLoad(Context activity, Context appActivity, @NonNull ResponseBody adResponse) {
        ads.clear();
        int waitTime = adResponse.getWaitingTimeout1();
        // A waiting timeout of 0 falls back to 1800.
        setWaitingTimeout(waitTime == 0 ? 1800 : waitTime);
        
        List<NetWork> networks = adResponse.getNetwork();
        if (networks == null || networks.size() == 0) {
            AdLogUtil.Log().e("ssp", "soltId:" + slotId + "no network");
            return false;
        }
        
        // Sort by priority
        Collections.sort(networks, new Comparator<NetWork>() {
            @Override
            public int compare(NetWork n1, NetWork n2) {
                return n1.getPriority() - n2.getPriority();
            }
        });
        
        // priorityCount stays 0 until a network that already has cached ads is reached, and from
        // then on networks with a delay are skipped. Example, sorted by priority: A has nothing
        // cached and stays 0, B has cached ads and sets it to 1, and C with delay 5 is then
        // skipped.
        int priorityCount = 0;
        for (NetWork network : networks) {
            if (priorityCount != 0 && network.getDelay() > 0) {
                AdLogUtil.Log().e("ssp", "network delay  not auto fill , id = " + network.getDelay());
                continue;
            }
            
            if (priorityCount == 0 && getAdCache().getAdNum(slotId, network.getId(), network.getPmid()) <= 0) {
                // Do nothing
            } else {
                priorityCount = 1;
            }
            
            // At least one ad is requested: maxCount 1 with cap 0 gives min 0, raised to 1.
            // Remaining room is counted against the response's slot id.
            int capacity = Math.min(getMaxCount(), network.getCap());
            int needCount = Math.max(1, capacity);
            int remainingSlots = getRemainingAdNum(adResponse.getSlotid(), network.getId(), network.getPmid(), needCount);
            
            if (remainingSlots <= 0) {
                AdLogUtil.Log().e("ssp", "need ad id:" + network.getId() + " pmid:" + network.getPmid() + " number <= 0");
                continue;
            }
            
            // Network id 4 is given appActivity, and all others get activity.
            Context context = network.getId() == 4 ? appActivity : activity;
            T ad = createAd(context, network, adResponse, remainingSlots);
            
            if (ad == null) {
                AdLogUtil.Log().e("ssp", "soltId:" + slotId + " create execute:" + network.getId() + " fail");
            } else {
                AdLogUtil.Log().i("ssp", "start request ad  slotId:" + slotId + " adSource:" 
                        + ad.getAdSource() + " pmid:" + network.getPmid() + " request num:" + remainingSlots 
                        + " delay:" + network.getDelay());
                ad.setDelay(network.getDelay());
                addAd(ad);
            }
        }
        
        // With no ads to load, the result depends on whether the cache already delivered. The
        // timer is cancelled only in that case.
        if (ads.isEmpty()) {
            if (fromCache) {
                dispose();
            }
            return fromCache;
        }
        loadAllAds();
        return true;
    }

    public void setWaitingTimeout(int timeoutSeconds) {
        retryDelay = timeoutSeconds;
    }

    public final void failLoad(TAdErrorCode errorCode) {
        finished = true;
        notifyError(errorCode);
    }

    /**
     * A lower priority number ranks higher, and ties count as best. Example with priorities 1 and
     * 2: a target of 1 is best, but a target of 2 is not. Entries that throw are skipped.
     */
    public boolean isBestPriority(T targetAd) {
        for (int i = 0; i < ads.size(); i++) {
            try {
                T ad = ads.get(i);
                if (ad != null && ad.getPriority() < targetAd.getPriority()) {
                    return false;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    public void notifyError(TAdErrorCode errorCode) {
        if (requestBody != null && requestBody.getAllianceListener() != null) {
            requestBody.getAllianceListener().onAllianceError(errorCode);
        }
    }

    public boolean hasAvailableAd() {
        return getAdCache().hasAds(slotId) || cachedAd != null;
    }

    @NonNull
    public abstract <Y extends ICacheAd> AdCache<Y> getAdCache();

    /**
     * These defaults request one ad per network and load no cached item.
     */
    public int getMaxCount() {
        return 1;
    }

    public C loadCachedItem() {
        return null;
    }

    public abstract T createAd(@NonNull Context activity, @NonNull NetWork adSource, @NonNull ResponseBody adResponse, int requestCount);

    public abstract void deliverBest(@NonNull C item, TAdRequestBody requestBody);

    public abstract void detachCached(C item);

    public abstract void onBestReady(C item);

    /**
     * Each ad gets its own callback, so getAd tells onAdLoaded which ad filled.
     */
    public class LoadCallback extends ListenerForwarder {
        public C result;
        public T ad;

        public LoadCallback(@NonNull TAdRequestBody requestBody, T ad) {
            super(requestBody);
            this.ad = ad;
        }

        public C getResult() {
            return result;
        }

        public T getAd() {
            return ad;
        }

        @Override
        public void onAllianceError(TAdErrorCode errorCode) {
            AdLogUtil.Log().e("ssp", "request ad fail adSource:" + ad.getAdSource() + ", " + errorCode.toString());
            onLoadFailed(errorCode);
        }

        @Override
        public void onAllianceLoad(List<TAdNativeInfo> nativeInfoList) {
            // The list is cast unchecked to C. The no-argument overload below uses the ad itself
            // as the result.
            result = (C) nativeInfoList;
            onAdLoaded(this);
            cancelPendingMessages();
            AdLogUtil.Log().d("ssp", "ad fill adSource:" + ad.getAdSource());
        }

        @Override
        public void onAllianceLoad() {
            result = (C) ad;
            onAdLoaded(this);
            cancelPendingMessages();
            AdLogUtil.Log().d("ssp", "ad fill adSource:" + ad.getAdSource());
        }

        @Override
        public void onMediaDownloaded(List<TAdNativeInfo> nativeInfoList) {
            // The outer body is read when the event arrives, so nothing is forwarded after
            // destroy.
            TAdRequestBody outerBody = CacheableAdLoader.this.requestBody;
            if (outerBody != null && outerBody.getAllianceListener() != null) {
                CacheableAdLoader.this.requestBody.getAllianceListener().onMediaDownloaded(nativeInfoList);
            }
        }

        @Override
        public void onMediaDownloadFailed(TAdErrorCode errorCode) {
            TAdRequestBody outerBody = CacheableAdLoader.this.requestBody;
            if (outerBody != null && outerBody.getAllianceListener() != null) {
                CacheableAdLoader.this.requestBody.getAllianceListener().onMediaDownloadFailed(errorCode);
            }
        }
    }
}
