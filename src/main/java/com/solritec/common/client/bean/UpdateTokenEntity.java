package com.solritec.common.client.bean;

/**
 * Token refresh reply: status 2 carries new login info, status 3 means the login is void.
 */
public class UpdateTokenEntity {
    private int status;
    private LoginEntity logininfo;

    public int getStatus() {
        return status;
    }

    public LoginEntity getLogininfo() {
        return logininfo;
    }
}
