/*
 * Sign-in status and day count as boxed integers, so either may be null.
 */
package com.solsabex.freemanga.bean.comic;

public class SignEntity {
    private Integer status;
    private Integer signdaynum;

    public Integer getStatus() {
        return status;
    }

    public Integer getSigndaynum() {
        return signdaynum;
    }
}
