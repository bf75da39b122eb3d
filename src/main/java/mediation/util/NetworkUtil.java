package mediation.util;

import com.sydedex.core.utils.NetUtil;

/**
 * Connection type sent with own-ad requests.
 */
public class NetworkUtil {
    public static int getConnectionType() {
        return NetUtil.getNetworkType();
    }
}
