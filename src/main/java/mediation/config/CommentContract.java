package mediation.config;

import com.zero.mediation.config.ServerManager;

import mediation.host.ServerHost;

/**
 * Base address of the SSP's H5 video page; the video parameters are appended as its query.
 */
public class CommentContract {
    public static String getBaseUrl() {
        return (ServerManager.getAppModle() == ServerManager.TEST ? ServerHost.TEST_HOST : ServerHost.RELEASE_HOST) + "/ssp/video";
    }
}
