package mediation.util;

import android.webkit.WebSettings;

import com.sydedex.core.CoreUtil;

/**
 * The device's web user agent, sent with own-ad requests and tracking pings.
 */
public class UserAgentHelper {
    public static String userAgent;

    public static String getUserAgent() {
        if (userAgent == null) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(CoreUtil.getContext());
            } catch (Throwable e) {
                userAgent = System.getProperty("http.agent", "");
            }
        }
        return userAgent;
    }
}
