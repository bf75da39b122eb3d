package com.solritec.common.client.bean;

/**
 * Latest app version offered by the server: version ("1.2.3"), what's new, and the APK url.
 */
public class UpdateInfoEntity {
    private String app_version;
    private String version_Content;
    private String url;

    public String getApp_version() {
        return app_version;
    }

    public String getVersion_Content() {
        return version_Content;
    }

    public String getUrl() {
        return url;
    }
}
