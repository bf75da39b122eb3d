package mediation.host;

import com.zero.mediation.config.ServerManager;

/**
 * Addresses of the own-ad (SSP) server; the test mode picks its beta host.
 */
public class ServerHost {
    public static final String RELEASE_HOST = com.solsabex.freemanga.BuildConfig.server("https://ssp.adsdk.example");
    public static final String TEST_HOST = com.solsabex.freemanga.BuildConfig.server("https://beta-ssp.adsdk.example");

    public static String getConfigUrl() {
        return (ServerManager.getAppModle() == ServerManager.TEST ? TEST_HOST : RELEASE_HOST) + "/api/v1/ssp/config/get";
    }
}
