/*
 * Builds TrackInfor records for ad tracking. createBuilder fills the app-wide fields from
 * TAdManager, the SDK version and the current network type. createTrackInfor adds the slot id, ad
 * type, network ids, config version and strategy version.
 */
package mediation.ads;

import com.sydedex.core.utils.AppUtil;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdNetUtil;
import com.zero.common.utils.SpUtil;
import com.zero.mediation.bean.NetWork;
import com.zero.mediation.bean.ResponseBody;
import com.zero.mediation.config.TAdManager;

/**
 * <pre>
 *     @desc : track info factory class
 * </pre>
 */
public class TrackInfoFactory {


    public static TrackInfor.Builder createBuilder() {
        TrackInfor.Builder builder = TrackInfor.newTrackInfo()
                .aid(TAdManager.getAppId())
                .tk(TAdManager.getAppToken())
                .sdkv(SdkVersion.getVersion())
                .appv(AppUtil.getVersionCode())
                .netType(AdNetUtil.getNetworkType());
        return builder;
    }

    /**
     * Track info of one network of a slot config, for the ad the loaders create from it.
     */
    public static TrackInfor createTrackInfor(NetWork netWork, ResponseBody responseBody, String slotId) {
        // netWork and responseBody must not be null, because their fields are read without checks.
        return createBuilder()
                .sid(slotId)
                .adt(responseBody.getAdt())
                .pmid(netWork.getPmid())
                .nwId(netWork.getId())
                .cfgv(responseBody.getConfVersion())
                .stategy(SpUtil.getInstance().getString("strategy_version", "0"))
                .build();
    }
}
