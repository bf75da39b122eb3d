package com.zero.adx.data.bean.response;

import java.io.Serializable;

/**
 * One tracker of an ad; event 555 with method 2 is an Open Measurement verification script.
 */
public class EventTrackers implements Serializable {
    public int event;
    public int method;
    public String url;
    public String vendorKey;
    public String verificationParameters;
}
