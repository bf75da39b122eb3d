/*
 * Plain carrier of device, network, app and SDK details sent with an ad configuration request; it
 * has only public fields and no behaviour.
 */
package com.zero.adx.data.bean.request;

public class AdConfigRequestBody {
    public String maker;
    public String model;
    public String brand;
    /**
     * en-US
     */
    public String lang;
    public String carrier;
    public String mcc;
    public String mnc;
    /**
     * access network type
     */
    public int conn;
    public String sdkver;
    public String appid;
    public String appver;

    /**
     * Google advertising id
     */
    public String gaid;
}
