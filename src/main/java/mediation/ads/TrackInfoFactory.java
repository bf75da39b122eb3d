package mediation.ads;

import com.sydedex.core.utils.AppUtil;
import com.zero.common.bean.TrackInfor;
import com.zero.common.utils.AdNetUtil;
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

}
