/*
 * Loads ADX ads for one placement and routes the result to an AdEventAdapter listener. loadAd
 * drops any earlier request, builds adCount impressions and starts a SecurePostJsonRequest. The
 * response is first patched by processAds on the callback thread, then validated, filtered and
 * stamped on the main thread, and the listener then gets the ad list or an error. Bid floor and
 * request config are static, so setting them on one instance affects every later load of every
 * instance. openAd, onClick and onImpression then handle landing and tracking for a chosen AdData.
 */
package mediation.adx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zero.adx.data.bean.request.AdxImpBean;
import com.zero.adx.data.bean.response.AdBean;
import com.zero.adx.data.bean.response.AdResponseBody;
import com.zero.ta.common.constant.TaErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import mediation.api.AdShowHandler;
import mediation.async.TypedResultCallback;
import mediation.callback.AdEventAdapter;
import mediation.data.AdData;
import mediation.config.AdEvent;
import mediation.settings.AdSettings2;
import mediation.tracking2.TrackReporter;
import mediation.util.Logs;
import torvora.config.AdConfigSync;
import torvora.config.SecurePostJsonRequest;
import torvora.config.SilenceManager;
import torvora.omsdk.OmJsLoader;

public abstract class AdxBaseAd implements AdShowHandler {
    public AdEventAdapter listener = null;
    public String pmid;
    public int adt;
    public int adCount;
    /**
     * The request currently in flight; cancelRequest detaches and clears it, so a new load never
     * gets results from an older one.
     */
    public SecurePostJsonRequest request;
    public List<AdBean> ads = null;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Shared by all instances; its value picks the ad endpoint URL when loadAd builds a request.
     */
    public static AdEvent requestConfig = new AdEvent.Builder().build();

    public static int bidFloor;
    /**
     * Maps this class's adt to the adt sent in the request and expected back. Only keys 1, 2, 3,
     * 4, 6 and 7 exist; 4 is sent as 5, the rest unchanged.
     */
    public static Map<Integer, Integer> adtMap;

    static {
        adtMap = new HashMap<>();
        adtMap.put(1, 1);
        adtMap.put(2, 2);
        adtMap.put(3, 3);
        adtMap.put(4, 5);
        adtMap.put(6, 6);
        adtMap.put(7, 7);
    }

    public AdxBaseAd(String pmid, int adt) {
        this.pmid = pmid;
        this.adt = adt;
        this.adCount = 1;
    }

    @Override
    public void destroy() {
        cancelRequest();

        listener = null;
        Logs.sdkLogger.d("adx ad destroy");
    }

    @Override
    public boolean loadAd() {
        // Detaching any earlier request means a second loadAd replaces the first instead of
        // delivering two results.
        cancelRequest();
        AdConfigSync.load();
        // Config is loaded before the silence check; while silenced no request is made, the
        // listener gets AD_CONFIG_SILENCE and the call returns false.
        if (SilenceManager.isSilence()) {
            Logs.logger.e("ad is silence");
            if (listener != null) {
                listener.onError(TaErrorCode.AD_CONFIG_SILENCE);
            }
            return false;
        }

        Logs.sdkLogger.d("start load ad...");

        final List<AdxImpBean> imps = new ArrayList<AdxImpBean>();
        // The adt must be a key of adtMap: for an unmapped value such as 5, get returns null and
        // unboxing it to int throws.
        final int finalAdt = adtMap.get(adt);
        for (int i = 0; i < adCount; i++) {
            AdxImpBean impBean = new AdxImpBean();
            // Impression ids are 1-based: with adCount 3 the request carries ids 1, 2 and 3, all
            // with the same pmid, mapped adt and bid floor.
            impBean.id = i + 1;
            impBean.adt = finalAdt;
            impBean.pmid = pmid;
            impBean.bidfloor = bidFloor;
            imps.add(impBean);
        }

        request = new SecurePostJsonRequest()
                .setListener(new TypedResultCallback<AdResponseBody>(true) {
                    @Override
                    public void onResult(int code, final AdResponseBody data) {
                        // JS injection runs on the thread that delivered the response, before
                        // validation is posted to the main-thread handler.
                        processAds(data);
                        getHandler().post(() -> processBody(data, finalAdt));

                    }

                    @Override
                    public void onError(TaErrorCode error) {
                        if (listener != null) {
                            listener.onError(error);
                        }
                    }

                    private void processBody(AdResponseBody data, int finalAdt) {
                        // Only code 0 counts as success; any other code is passed to the listener
                        // as a TaErrorCode built from the response's code and msg.
                        if (data != null && data.code == 0) {
                            if (data.ads != null && data.ads.size() > 0) {
                                ads = data.ads;

                                // Only the first ad is compared with the request: a different pmid
                                // or adt rejects the whole response.
                                if (ads.get(0) != null) {
                                    if (!TextUtils.equals(ads.get(0).pmid, pmid)) {
                                        Logs.sdkLogger.d("response pmid is diffrent with request's");
                                        if (listener != null) {
                                            listener.onError(TaErrorCode.RESPONSE_PMID_DIFFRENT_ERROR);
                                        }
                                        return;
                                    }

                                    // The comparison uses the mapped adt, so an instance created
                                    // with adt 4 requires the response to say 5.
                                    if (finalAdt != ads.get(0).adt) {
                                        Logs.sdkLogger.d("response adt is diffrent with request's");
                                        if (listener != null) {
                                            listener.onError(TaErrorCode.RESPONSE_ADT_DIFFRENT_ERROR);
                                        }
                                        return;
                                    }
                                }

                                Iterator<AdBean> iterator = ads.iterator();
                                while (iterator.hasNext()) {
                                    AdBean ad = iterator.next();
                                    if (ad == null) {
                                        Logs.sdkLogger.w("ad is null,remove from list");
                                        iterator.remove();
                                        continue;
                                    }

                                    // A native ad (adt 3) is kept only if it has a non-empty image
                                    // URL.
                                    if (ad.adt == 3 && (ad.nativeBean == null || ad.nativeBean.image == null || TextUtils.isEmpty(ad.nativeBean.image.img))) {
                                        Logs.sdkLogger.w("Native ad's image is empty,remove from list");
                                        iterator.remove();
                                        continue;
                                    }

                                    // Surviving ads are stamped with the response's rid and the
                                    // local fill time in milliseconds.
                                    ad.rid = data.rid;
                                    ad.fill_ts = System.currentTimeMillis();
                                }

                                if (listener != null) {
                                    // If filtering removed every ad, the listener gets
                                    // RESPONSE_AD_IS_EMPTY instead of an empty list.
                                    if (ads.size() > 0) {
                                        listener.onAdList((ArrayList) ads);
                                    } else {
                                        listener.onError(TaErrorCode.RESPONSE_AD_IS_EMPTY);
                                    }
                                }
                            } else {
                                Logs.sdkLogger.w("a ds list is empty");
                                if (listener != null) {
                                    listener.onError(TaErrorCode.RESPONSE_AD_IS_EMPTY);
                                }
                            }

                        } else {
                            Logs.sdkLogger.w(data == null ? "error, response is null" : ("error,response code is :" + data.code + ",response msg is " + data.msg));
                            if (listener != null) {
                                if (data != null) {
                                    listener.onError(new TaErrorCode(data.code, data.msg));
                                } else {
                                    listener.onError(new TaErrorCode(10001, "response is null"));
                                }

                            }
                        }
                    }
                })
                .setContentProvider(() -> AdRequestBuilder.buildRequestJson(imps))
                .setLogEnabled(AdSettings2.isLogEnabled())
                .setUrl(mediation.endpoint.Endpoints.getAdUrl(requestConfig))
                .setTag(pmid);

        if (request != null) {
            request.start();
        }
        // The return value only reports that a request was started; ads or errors arrive later
        // through the listener.
        return true;
    }

    @Override
    public void setBidFloor(int bidFloor) {
        // Writes the static field, so the floor applies to loads of every instance, not just this
        // one.
        AdxBaseAd.bidFloor = bidFloor;
    }

    @Override
    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    @Override
    public void setRequestConfig(AdEvent conf) {
        AdxBaseAd.requestConfig = conf;
    }

    @Override
    public boolean openAd(Context context, String path, AdData bean) {
        if (bean != null) {
            // The path argument, when non-empty, overrides the ad's own landing page inside
            // openDeeplinkOrLanding.
            return AdxUtils.openDeeplinkOrLanding(context, bean, adt, path);
        } else {
            return false;
        }
    }

    @Override
    public void onClick(AdData bean) {
        // AdData is cast to AdBean, and a click is reported only when the ad has at least one
        // click-tracking URL.
        AdBean adBean = (AdBean) bean;
        if (adBean != null && adBean.clickTrackUrl() != null && adBean.clickTrackUrl().size() > 0) {
            TrackReporter.reportTrack(pmid, adt, adBean, "click");
        }
    }

    @Override
    public void setListener(@NonNull AdEventAdapter listener) {
        this.listener = listener;
    }

    @Override
    public void onImpression(AdData bean) {
        AdBean adBean = (AdBean) bean;
        if (adBean != null && adBean.impTrackUrl() != null && adBean.impTrackUrl().size() > 0) {
            // The impression time is recorded on the ad just before the impression is reported,
            // and only when impression-tracking URLs exist.
            adBean.imp_ts = System.currentTimeMillis();
            TrackReporter.reportTrack(pmid, adt, adBean, "imp");
        }
    }

    /**
     * 对adt为1或2且adm不为空的首个广告，向adm中注入JS
     *
     * @param data 广告请求响应
     */
    public final void processAds(AdResponseBody data) {

        // Touches only the first ad, and only when its adt is 1 or 2 and adm is non-empty; the adm
        // string is replaced with OmJsLoader's injected version.
        if (data != null && data.ads != null && data.ads.size() > 0 && data.ads.get(0) != null && (((data.ads.get(0).adt == 1
                || data.ads.get(0).adt == 2) && !TextUtils.isEmpty(data.ads.get(0).adm)))) {
            data.ads.get(0).adm = OmJsLoader.injectJs(data.ads.get(0).adm);
        }
    }

    public final void cancelRequest() {
        if (request != null) {
            Logs.sdkLogger.d("Called AdxBaseAd more than once. Auto reset request.");

            // Clearing the listener before dropping the reference stops a response that is still
            // on its way from calling back into this object.
            request.clearListener();
            request = null;
        }
    }

    private Handler getHandler() {
        return handler;
    }

}
