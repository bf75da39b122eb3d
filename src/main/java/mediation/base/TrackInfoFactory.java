/*
 * Loads one placement. loadAd reads the stored slot config for pmid and starts with it at once;
 * otherwise it asks MediationLoader and starts on the main thread when the answer arrives.
 * startWithResponse rejects error codes and unsupported ad types. It then hands the config to a
 * cache loader when the request body asks for cache, or to a best-time loader when the subclass
 * makes one; otherwise it builds one ad per network and passes the list to the subclass. Errors go
 * to the request body's alliance listener, so errors raised before setRequestBody are dropped.
 * Each loadAd and onDestroy destroys the previous loaders.
 */
package mediation.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zero.common.bean.TAdErrorCode;
import com.zero.common.bean.TAdRequestBody;
import com.zero.common.bean.TrackInfor;
import com.zero.common.interfacz.Iad;
import com.zero.common.interfacz.TAdAllianceListener;
import com.zero.common.toolbox.interfacez.MediationLoadListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.config.TAdManager;

import java.util.ArrayList;
import java.util.List;

import mediation.db.ResponseBodyDaoDelegate;
import mediation.loader.BestTimeLoader;
import mediation.loader.CacheableAdLoader;
import mediation.mediasync.MediationLoader;

/**
 * Base of every placement (T*Ad): takes the slot config from the Room cache or the server, then
 * hands it to the cache loader (useCache), the best-time loader, or creates one ad per network.
 */
public abstract class TrackInfoFactory<T extends Iad> {
    public String logTag = "TBaseAd";
    public Context context;
    public Context appContext;
    public String pmid;
    public TAdRequestBody requestBody;
    public TAdAllianceListener listener;
    public boolean useCache;
    public CacheableAdLoader cacheLoader;
    public BestTimeLoader bestTimeLoader;
    public MediationLoader mediationLoader;

    public TrackInfoFactory(Context context, String pmid) {
        this.context = context;
        // Loaders receive the application Context from here; a null context leaves both fields
        // null.
        this.appContext = context == null ? null : context.getApplicationContext();
        this.pmid = pmid;
    }

    /**
     * 0 by default; subclasses return their ad type, which loadAd passes to MediationLoader.load.
     */
    public int getAdt() {
        return 0;
    }

    /**
     * Compared with the adt of the config answer; a false return ends the load with AD_TYPE_ERROR.
     */
    public abstract boolean isSupportedAdt(int adt);

    /**
     * Called once per network in the config; returning null skips that network.
     */
    public abstract T createAd(Context context, ResponseBody responseBody, NetWork netWork);

    /**
     * Receives only non-empty lists.
     */
    public abstract void handleAdList(List<T> list);

    /**
     * Null by default, which makes a cache-flagged load fall back to building per-network ads.
     */
    public CacheableAdLoader createCacheLoader() {
        return null;
    }

    /**
     * Null by default, so a load without the cache flag builds per-network ads.
     */
    public BestTimeLoader createBestTimeLoader() {
        return null;
    }

    public CacheableAdLoader getCacheLoader() {
        return cacheLoader;
    }

    public BestTimeLoader getBestTimeLoader() {
        return bestTimeLoader;
    }

    public void setRequestBody(TAdRequestBody requestBody) {
        this.requestBody = requestBody;
        if (requestBody != null) {
            listener = requestBody.getAllianceListener();
            // Only a non-null body changes listener and useCache; a null body keeps their previous
            // values.
            useCache = requestBody.hasFlag(TAdRequestBody.FLAG_USE_CACHE);
        }
        // A body set after the load (before show) is handed on to the loaded ad, as at load time.
        if (bestTimeLoader != null && bestTimeLoader.getBestResult() != null) {
            bestTimeLoader.loadBestResult(bestTimeLoader.getBestResult(), requestBody);
        }
    }

    public TrackInfor createTrackInfo(NetWork netWork, ResponseBody responseBody) {
        return mediation.ads.TrackInfoFactory.createTrackInfor(netWork, responseBody, pmid);
    }

    public void loadAd() {
        // A silenced mediation fails at once, before any loader is cleared or the database is
        // read.
        if (TAdManager.checkSilenceState()) {
            notifyError(TAdErrorCode.MEDIATION_SILENCE);
            return;
        }
        // Destroys and forgets the cache and best-time loaders left from any earlier load.
        clearCurrentAd();
        ResponseBody cached = null;
        // A database failure is logged and treated as no stored config, so the load goes to the
        // network.
        try {
            cached = ResponseBodyDaoDelegate.getInstance().getAdMsgById(pmid);
        } catch (Throwable e) {
            AdLogUtil.Log().e(logTag, "db getAdMsgById error:" + e);
        }
        mediationLoader = new MediationLoader();
        if (cached != null) {
            // A stored config is used at once; an expired one is refreshed in the background for
            // the next load (MediationLoader then only stores the answer).
            startWithResponse(cached);
            if (cached.isExpires()) {
                mediationLoader.load(cached, pmid, getAdt(), null);
            }
            return;
        }
        // The config answer arrives on the request thread; loaders start on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        mediationLoader.load(null, pmid, getAdt(), new MediationLoadListener() {
            @Override
            public void onMediationLoad(final ResponseBody responseBody) {
                main.post(() -> startWithResponse(responseBody));
            }

            @Override
            public void onMediationLoadError(final TAdErrorCode errorCode) {
                main.post(() -> notifyError(errorCode));
            }
        });
    }

    public void startWithResponse(ResponseBody body) {
        // Non-200 answers are stored too; they stand for the slot's error until refreshed.
        if (body.getCode() != 200) {
            notifyError(new TAdErrorCode(body.getCode(), body.getMsg()));
            return;
        }
        // An answer for another format fails here. For example, a subclass accepting only adt 1
        // that receives adt 2 gets AD_TYPE_ERROR.
        if (!isSupportedAdt(body.getAdt())) {
            notifyError(TAdErrorCode.AD_TYPE_ERROR);
            return;
        }
        // useCache comes from the request body flag; with no body set it stays false.
        if (useCache) {
            cacheLoader = createCacheLoader();
            if (cacheLoader != null) {
                // startLoad runs only when tryLoadFromCache returns true, and only a failed start
                // raises AD_IS_EMPTY. When tryLoadFromCache is false, nothing further happens
                // here.
                if (cacheLoader.tryLoadFromCache() && !cacheLoader.startLoad(context, appContext, body)) {
                    notifyError(TAdErrorCode.AD_IS_EMPTY);
                }
                return;
            }
        } else {
            bestTimeLoader = createBestTimeLoader();
            if (bestTimeLoader != null) {
                // A false return from initWithResponse is reported as AD_IS_EMPTY.
                if (!bestTimeLoader.initWithResponse(context, appContext, body)) {
                    notifyError(TAdErrorCode.AD_IS_EMPTY);
                }
                return;
            }
        }
        List<T> ads = new ArrayList<>();
        // A config with no network list, or one where createAd returns null for every entry, ends
        // with AD_IS_EMPTY. For example, three networks with one null result give a list of two.
        if (body.getNetwork() != null) {
            for (NetWork netWork : body.getNetwork()) {
                T ad = createAd(context, body, netWork);
                if (ad != null) {
                    ads.add(ad);
                }
            }
        }
        if (ads.isEmpty()) {
            notifyError(TAdErrorCode.AD_IS_EMPTY);
        } else {
            handleAdList(ads);
        }
    }

    public void notifyError(TAdErrorCode errorCode) {
        // Without a listener the error is dropped.
        if (listener != null) {
            listener.onAllianceError(errorCode);
        }
    }

    public void clearCurrentAd() {
        if (cacheLoader != null) {
            cacheLoader.destroy();
            cacheLoader = null;
        }
        if (bestTimeLoader != null) {
            bestTimeLoader.destroy();
            bestTimeLoader = null;
        }
    }

    public void onDestroy() {
        // Cancels the pending config request, then destroys the loaders as clearCurrentAd does.
        if (mediationLoader != null) {
            mediationLoader.cancel();
            mediationLoader = null;
        }
        clearCurrentAd();
    }
}
