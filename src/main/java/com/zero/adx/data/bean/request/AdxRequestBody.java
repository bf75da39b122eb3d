/*
 * Plain carrier of the device, location, network, identifier and impression details for an ad
 * exchange request; it has only public fields and no behaviour. Numeric fields start at zero and
 * references at null unless set, except devt, which starts at 1. The impression list is serialized
 * under a name different from its field name through the TserializedName annotation.
 */
package com.zero.adx.data.bean.request;

import com.sydedex.json.annotations.TserializedName;

import java.util.List;

public class AdxRequestBody {
    public String token;
    public int api;
    public String app;
    public String make;
    public String model;
    public String brand;
    /**
     * en-US
     */
    public String lang;
    public String carrier;
    public String ua;
    public String osv;
    public String os;
    public String omidVer;
    public String mcc;
    public String mnc;
    public float sd;
    /**
     * latitude
     */
    public float lat;
    /**
     * Longitude
     */
    public float lon;
    public float accuracy;
    public String timezone;

    public String appid;
    public String appver;
    public String sdkver;
    /**
     * Starts at 1 unless the caller overrides it, unlike every other numeric field here.
     */
    public int devt = 1;
    public int conn;
    public int sw;
    public int sh;
    /**
     * Google advertising id
     */
    public String gaid;
    public String gaidMd5;

    public String idfa;
    public String anid;
    public String anidSha256;
    public String anidMd5;
    public String anidSha1;
    public String ifid;
    public String ifidSha256;
    public String ifidMd5;
    public String ifidSha1;
    /**
     * Written out under the key "imps" rather than impList.
     */
    @TserializedName(name = "imps")
    public List<AdxImpBean> impList;
    public int videoprotocol;
    public int lite;
    /**
     * OS patch version
     */
    public int osp;
    public int testDevice;
}
