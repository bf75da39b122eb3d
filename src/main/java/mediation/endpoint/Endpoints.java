package mediation.endpoint;

import android.text.TextUtils;

import com.zero.mediation.config.ServerManager;

import mediation.config.AdEvent;
import mediation.host.ServerHost;

/**
 * Own-ad (ADX) request address: the ad API address the media config gave (hippoSspApi, a full
 * URL like the other config addresses), else the SSP host's ad path.
 */
public class Endpoints {
    public static final String AD_PATH = "/api/v1/ssp/ad/get";

    public static String getAdUrl(AdEvent config) {
        if (config != null && !TextUtils.isEmpty(config.getApiAddress())) {
            return config.getApiAddress();
        }
        return (ServerManager.getAppModle() == ServerManager.TEST ? ServerHost.TEST_HOST : ServerHost.RELEASE_HOST) + AD_PATH;
    }
}
