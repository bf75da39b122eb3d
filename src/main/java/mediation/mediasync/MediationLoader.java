/*
 * Requests the placement configuration for one slot and passes the result to handleResponse.
 * handleResponse reports it to a MediationLoadListener, logs tracking events and queues the body
 * for storage in the database. A non-null respBody passed to load means a copy already exists, so
 * the network result is only cached and the listener hears nothing but onMediationCached. slotId
 * and adType are kept on the instance so that cancel can log its response event for the same slot.
 */
package mediation.mediasync;

import android.text.TextUtils;
import android.util.Log;

import com.sydedex.core.pool.TranssionPoolManager;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.event.EventTrack;
import com.zero.common.toolbox.interfacez.MediationLoadListener;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.SpUtil;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.config.ServerManager;

import mediation.ads.TrackInfoFactory;
import mediation.callback.ResultCallback;
import mediation.db.ResponseBodyDaoDelegate;
import mediation.network.ConfigRequest;

public class MediationLoader {
    public static String TAG = "TBaseAd_MediationSyc";
    public ConfigRequest request;
    public String slotId;
    public int adType;

    public static String getTag() {
        return TAG;
    }

    public void load(final ResponseBody respBody, final String slotId, final int adType, final MediationLoadListener listener) {
        this.slotId = slotId;
        this.adType = adType;
        (request = new ConfigRequest().setSlotId(slotId).setListener(new ResultCallback<ResponseBody>(true) {

            @Override
            public void onError(TAdErrorCode error) {
                AdLogUtil.Log().d(getTag(), "mediation is error:" + error.toString());
                //通配服务端的响应
                EventTrack.getInstance().logEventConfigResponse(
                        TrackInfoFactory.createBuilder().sid(slotId).adt(adType).
                                ccode(-1).code(error.getErrorCode()).build());
                 // Errors reach the listener only when no existing body was passed in; otherwise
                 // the caller keeps using the body it already holds.
                 if (respBody == null) {
                     if (listener != null) {
                         listener.onMediationLoadError(error);
                     }
                 }

            }

            @Override
            public void onSuccess(int code, ResponseBody b) {
                // notify is true only for a first load, when no existing body was given.
                handleResponse(b, respBody == null, slotId, adType, listener);
            }
        }).setUrl(ServerManager.getServerUrl())).execute();
        String cfgv = SpUtil.getInstance().getString("config_version", "0");
        //通配服务端的请求
        EventTrack.getInstance().logEventConfigReq(
                TrackInfoFactory.createBuilder().sid(slotId).adt(adType).cfgv(cfgv).ccode(1).build());
    }

    public void cancel() {
        if (request != null) {
            // The field is cleared after cancelling, so a second cancel does nothing and logs no
            // second -1001 event.
            request.cancel();
            request = null;
            //通配服务端的响应
            EventTrack.getInstance().logEventConfigResponse(
                    TrackInfoFactory.createBuilder().sid(slotId).adt(adType).ccode(-1).
                            code(-1001).build());
        }
    }

    // notify 为 true 时才回调加载结果，数据存入DB后回调 onMediationCached
    public void handleResponse(final ResponseBody responseBody, final boolean notify, String slotId, int adType, final MediationLoadListener listener) {
        try {
            // A null body is reported as RESPONSE_ERROR, tracked with code -10000 and never
            // cached.
            if (responseBody == null) {
                if (notify && listener != null) {
                    listener.onMediationLoadError(TAdErrorCode.RESPONSE_ERROR);
                }
                //通配服务端的响应
                EventTrack.getInstance().logEventConfigResponse(
                        TrackInfoFactory.createBuilder().sid(slotId).adt(adType).ccode(-1).code(-10000).build());
                return;
            }
            if (responseBody.getCode() == 200) {
                // The bid floor and splash skip time are written before onMediationLoad, so the
                // listener can already read them.
                if (notify) {
                    // 广告底价
                    SpUtil.getInstance().putIntImmediately("bid_floor", responseBody.getBidFloor());
                    // 开屏跳过时间
                    SpUtil.getInstance().putIntImmediately("splash_skipout", responseBody.getSplashJump());
                    if (listener != null) {
                        listener.onMediationLoad(responseBody);
                    }
                }




                //通配服务端的响应
                EventTrack.getInstance().logEventConfigResponse(
                        TrackInfoFactory.createBuilder().sid(responseBody.getSlotid()).adt(responseBody.getAdt()).ccode(0).code(0).build());
            } else {
                AdLogUtil.Log().d(TAG, "mediation is error:" + responseBody.getMsg());

                if (notify && listener != null) {
                    listener.onMediationLoadError(new TAdErrorCode(responseBody.getCode(), responseBody.getMsg()));
                }

                // A non-200 body is logged with the server's code. Unlike the null case, it still
                // falls through and is cached below.
                EventTrack.getInstance().logEventConfigResponse(
                        TrackInfoFactory.createBuilder().sid(slotId).adt(adType).ccode(-1).code(responseBody.getCode()).build());
            }

            // slotId为空时使用请求的slotId
            if (TextUtils.isEmpty(responseBody.getSlotid())) {
                // Filling in the slot id lets a response that left it out be stored under the slot
                // that was requested.
                responseBody.setSlotid(slotId);
            }

            if (responseBody.isNetWorkEmpty()) {
                AdLogUtil.Log().d(TAG, "network is empty");
            }

            responseBody.setLastLoadTime(System.currentTimeMillis());

            //将广告数据保存的DB
            TranssionPoolManager.getInstance().addTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        // This runs as a queued pool task. onMediationCached comes only after
                        // insertAll returns without throwing; a failed insert is logged and the
                        // listener gets no cached callback.
                        ResponseBodyDaoDelegate.getInstance().insertAll(responseBody);
                        if (listener != null) {
                            listener.onMediationCached();
                        }
                    } catch (Throwable throwable) {
                        AdLogUtil.Log().e(MediationLoader.getTag(), "db insertAll error:" + Log.getStackTraceString(throwable));
                    }
                }
            });
        } catch (Throwable th) {
            // Anything thrown in the synchronous part lands here, including a throw from the
            // listener's own onMediationLoad, after which a notified listener also receives
            // RESPONSE_ERROR. Nothing is queued for caching in that case.
            if (notify && listener != null) {
                listener.onMediationLoadError(TAdErrorCode.RESPONSE_ERROR);
            }
            AdLogUtil.Log().e(TAG, "handleNetResponse error:" + Log.getStackTraceString(th));
        }
    }
}
