/*
 * Fetches the media configuration from the server at most once a day unless forced, and saves the
 * returned settings to preferences. doSync checks the network state, the static syncing flag and
 * the last-load time read by isPolicyExpired before it sends a request. It sets forceUpdate before
 * buildMediaConfigUrl runs, because the URL builder reads that field. The response callback clears
 * syncing, stamps the load time, writes each accepted setting and then starts the SDK, and request
 * and response events are logged for tracking.
 */
package mediation.mediasync;

import android.os.Build;
import android.text.TextUtils;

import com.sydedex.core.deviceinfo.DeviceInfo;
import com.sydedex.core.utils.AppUtil;
import com.sydedex.core.utils.NetUtil;
import com.zero.common.bean.TAdErrorCode;
import com.zero.common.event.EventTrack;
import com.zero.common.utils.AdLogUtil;
import com.zero.common.utils.SpUtil;
import com.zero.mediation.bean.MediaConfig;
import com.zero.mediation.config.ServerManager;
import com.zero.mediation.config.TAdManager;

import java.util.Locale;

import mediation.ads.TrackInfoFactory;
import mediation.callback.ResultCallback;
import mediation.network.MediaConfigRequest;

public class MediaSync {
    /**
     * Process-wide flag shared with the response callback. It is set just before a request goes
     * out and cleared by setSyncing(false) on either outcome. While it is set, only a forced call
     * can start another request.
     */
    public static boolean syncing = false;
    /**
     * Carries doSync's first argument to buildMediaConfigUrl, which passes it to ServerManager to
     * pick the base URL, so it must be assigned before the URL is built.
     */
    public static boolean forceUpdate = false;

    public interface Callback {
        void onComplete();
    }

    public static void sync(boolean force, final Callback listener) {
        doSync(false, force, listener);
    }

    public static void doSync(boolean forceUpDateConfig, boolean force, final Callback listener) {
        // With no network the method returns without a request and without invoking the callback,
        // so callers cannot count on onComplete arriving.
        if (!NetUtil.checkNetworkState()) {
            AdLogUtil.Log().d("MediaSync", "network error");
            return;
        }

        forceUpdate = forceUpDateConfig;
        // Either force flag skips both checks and can start a second request while one is pending.
        // Otherwise a request goes out only when the stored load time is over a day old and no
        // request is in flight.
        if (forceUpDateConfig || force || (isPolicyExpired() && !syncing)) {

            AdLogUtil.Log().d("MediaSync", "media sync request");

            syncing = true;

            MediaConfigRequest request = new MediaConfigRequest();
            request.setListener(new ResultCallback<MediaConfig>() {
                @Override
                public void onError(TAdErrorCode tAdErrorCode) {
                    //清除同步标志第一次请求不成功无法再次拉取
                    setSyncing(false);
                    // Stamping the load time on failure makes isPolicyExpired false for the next
                    // 24 hours, so unforced syncs do not retry a failing server until then.
                    SpUtil.getInstance().putLong("config_last_load_time", System.currentTimeMillis());

                    AdLogUtil.Log().e("MediaSync", "error msg "+tAdErrorCode.getErrorMessage());
                    //通配服务端的响应
                    EventTrack.getInstance().logEventStrategyResponse(TrackInfoFactory.createBuilder().ccode(-1).code(tAdErrorCode.getErrorCode()).build());

                }

                @Override
                public void onSuccess(int statusCode, MediaConfig mediaConfig) {
                    setSyncing(false);

                    // The callback fires only for a non-null config, and before any value below is
                    // stored, so at that moment preferences still hold the previous settings.
                    if (mediaConfig != null) {
                        if (listener != null) {
                            listener.onComplete();
                        }

                        AdLogUtil.Log().d("MediaSync", "MediaConfig is : " + mediaConfig.toString());
                        // 数据下载完成记录下时间用以更新时间表
                        SpUtil.getInstance().putLong("config_last_load_time", System.currentTimeMillis());

                        if (TAdManager.isSilence()) {
                            // 时区免打扰天数
                            SpUtil.getInstance().putIntImmediately("silence_days", mediaConfig.getSilenceDays());
                        }

                        // 过滤关键字
                        if (mediaConfig.getKeywordBlackList() != null) {
                            SpUtil.getInstance().putStringSet("sensitive_keywords", mediaConfig.getKeywordBlackList());
                        }
                        // 获取adsource的超时时间
                        if (mediaConfig.getAdSourceTimeout() > 0) {
                            SpUtil.getInstance().putIntImmediately("adsource_timeout", mediaConfig.getAdSourceTimeout());
                        }
                        // 优化返回请求等待超时时间
                        if (mediaConfig.getOptimizeWaitTimeout() > 0) {
                            SpUtil.getInstance().putIntImmediately("optimize_Wait_timeout", mediaConfig.getOptimizeWaitTimeout());
                        }
                        // 获取imp的有效时长
                        if (mediaConfig.getValidImpDuration() >= 0) {
                            // Zero is accepted here, unlike the two timeouts above, which must be
                            // positive; a negative value keeps the previous setting.
                            SpUtil.getInstance().putIntImmediately("validImp_duration", mediaConfig.getValidImpDuration());
                        }
                        // 获取点击有效像素下限
                        SpUtil.getInstance().putIntImmediately("valid_pxrate", mediaConfig.getValidPxRate());
                        // 获取config配置的域名
                        if (!TextUtils.isEmpty(mediaConfig.getConfigApiAddress())) {
                            // Reached only for a non-empty address, as with the two addresses
                            // below, so an empty value keeps the previously stored one.
                            SpUtil.getInstance().putString("config_api_address", mediaConfig.getConfigApiAddress());
                        }
                        // 获取广告渠道请求返回的域名
                        if (!TextUtils.isEmpty(mediaConfig.getStrategyApiAddress())) {
                            SpUtil.getInstance().putString("strategy_api_address", mediaConfig.getStrategyApiAddress());
                        }
                        // 获取hippo log的域名地址
                        if (!TextUtils.isEmpty(mediaConfig.getHippoApiAddress())) {
                            SpUtil.getInstance().putString("hippo_api_address", mediaConfig.getHippoApiAddress());
                        }

                        TAdManager.startSdk();
                    }

                    // Logged as a success for every onSuccess, including one with a null config
                    // body.
                    EventTrack.getInstance().logEventStrategyResponse(TrackInfoFactory.createBuilder().ccode(0).code(0).build());

                }
            }).setUrl(buildMediaConfigUrl()).execute();

            // Logged right after execute() with the stored strategy version, which defaults to "0"
            // when none was saved.
            EventTrack.getInstance().logEventStrategyReq(TrackInfoFactory.createBuilder().cfgv(SpUtil.getInstance().getString("strategy_version", "0")).build());

        } else {
            AdLogUtil.Log().d("MediaSync", "media sync is not right time");
        }
    }

    public static boolean isPolicyExpired() {
        long lastLoadTime = SpUtil.getInstance().getLong("config_last_load_time", 0);
        // 24*60*60*1000 is 86,400,000 ms and fits in an int. A missing key reads as 0, so the very
        // first check is always expired. A load 25 hours ago gives 90,000,000 > 86,400,000, which
        // is expired, while exactly 24 hours is not, because the test is strict.
        boolean expired = System.currentTimeMillis() - lastLoadTime > 24 * 60 * 60 * 1000;
        AdLogUtil.Log().i("MediaSync", "=====> policy expired = " + expired);
        return expired;
    }

    public static String buildMediaConfigUrl() {
        // Values are appended as they are, in this fixed order, and the base URL depends on
        // forceUpdate as doSync last set it.
        String url = ServerManager.getMediaConfigUrl(forceUpdate) + "?appid=" + TAdManager.getAppId()
                + "&gaid=" + DeviceInfo.getGAId()
                + "&isSilence=" + TAdManager.isSilence()
                + "&appver=" + AppUtil.getVersionCode()
                + "&sdkver=5.3.0.2"
                + "&lang=" + Locale.getDefault().getLanguage()
                + "&brand=" + Build.BRAND
                + "&model=" + Build.MODEL;
        return url;
    }

    public static boolean setSyncing(boolean syncing) {
        MediaSync.syncing = syncing;
        return syncing;
    }

}
