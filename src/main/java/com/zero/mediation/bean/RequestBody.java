/*
 * Collects the fields of one outgoing request: app and SDK identity, a slot id, device maker and
 * screen, OS and language, network and carrier codes, several device identifiers with sibling Md5
 * and Sha1 fields, a location with accuracy, and four int flags. It holds data only. Every
 * accessor stores or returns a field unchanged, with no validation, hashing or defaults beyond
 * devt. toString prints all thirty-five fields in declaration order.
 */
package com.zero.mediation.bean;

/**
 * Silences IDE inspections that flag fields as unused or as candidates for locals, since the class
 * only holds values for whoever reads it.
 */
@SuppressWarnings({"MismatchedQueryAndUpdateOfCollection", "FieldCanBeLocal", "unused"})
public class RequestBody {

    // Token has no comment or annotation; like every String here, it stays null until its setter
    // is called.
    private String token;

    // Every field from appid through carrier is written by callers. mcc and mnc are strings, so
    // any leading zeros in them are kept as given.
    private String appid;        // 应用ID
    private String appver;       // 应用版本号
    private String pkgname;      // 应用包名
    private String sdkver;       // SDK版本号
    private String slotid;       // 广告位ID
    private String ua;           // User Agent
    // devt is the only field with a non-default starting value, 1, so a body that never calls
    // setDevt still reports 1.
    private int devt = 1;        // 设备类型
    private String make;         // 设备制造商
    private String brand;        // 设备品牌
    private String model;        // 设备型号
    // sw and sh are ints while sd is a float, so a fractional density is kept but screen sizes are
    // whole numbers.
    private int sw;              // 屏宽
    private int sh;              // 屏高
    private float sd;            // 屏密度
    private String os;           // 操作系统
    private String osv;          // 操作系统版本
    private String lang;         // 系统语言
    // conn is a bare int code, and nothing in this class maps it to any meaning or range.
    private int conn;            // 联网类型
    private String mcc;          // MCC
    private String mnc;          // MNC
    private String carrier;      // 运营商

    // Nothing here derives the Md5 or Sha1 siblings from ifid or anid. Each of the six is set on
    // its own, so callers must keep them consistent.
    private String gaid;
    private String idfa;
    private String ifid;
    private String ifidMd5;
    private String ifidSha1;
    private String anid;
    private String anidMd5;
    private String anidSha1;

    // lat and lon default to 0.0, which cannot be told apart from a real reading at that point;
    // accuracy has the same default.
    private float lat;          //Latitude
    private float lon;          //Longitude

    // strictMode, androidLite and sdkLite are plain ints starting at 0, and no code here limits
    // them to any range.
    private int strictMode;
    private float accuracy;                      // 定位精度
    private int androidLite;
    private int sdkLite;


    // Getters return fields directly. No copies are made, since every field is a primitive or an
    // immutable String.
    public float getAccuracy() {
        return accuracy;
    }

    public int getAndroidLite() {
        return androidLite;
    }

    public String getAnid() {
        return anid;
    }

    public String getAnidMd5() {
        return anidMd5;
    }

    public String getAnidSha1() {
        return anidSha1;
    }

    public String getAppid() {
        return appid;
    }

    public String getAppver() {
        return appver;
    }

    public String getBrand() {
        return brand;
    }

    public String getCarrier() {
        return carrier;
    }

    public int getConn() {
        return conn;
    }

    public int getDevt() {
        return devt;
    }

    public String getGaid() {
        return gaid;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getIfid() {
        return ifid;
    }

    public String getIfidMd5() {
        return ifidMd5;
    }

    public String getIfidSha1() {
        return ifidSha1;
    }

    public String getLang() {
        return lang;
    }

    public float getLat() {
        return lat;
    }

    public float getLon() {
        return lon;
    }

    public String getMake() {
        return make;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getOsv() {
        return osv;
    }

    public String getPkgname() {
        return pkgname;
    }

    public float getSd() {
        return sd;
    }

    public int getSdkLite() {
        return sdkLite;
    }

    public String getSdkver() {
        return sdkver;
    }

    public int getSh() {
        return sh;
    }

    public String getSlotid() {
        return slotid;
    }

    public int getStrictMode() {
        return strictMode;
    }

    public int getSw() {
        return sw;
    }

    public String getToken() {
        return token;
    }

    public String getUa() {
        return ua;
    }

    // Setters from here on assign without checks, so a null String or a NaN float is stored as
    // given.
    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAndroidLite(int androidLite) {
        this.androidLite = androidLite;
    }

    public void setAnid(String anid) {
        this.anid = anid;
    }

    public void setAnidMd5(String anidMd5) {
        this.anidMd5 = anidMd5;
    }

    public void setAnidSha1(String anidSha1) {
        this.anidSha1 = anidSha1;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setConn(int conn) {
        this.conn = conn;
    }

    public void setDevt(int devt) {
        this.devt = devt;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public void setIfid(String ifid) {
        this.ifid = ifid;
    }

    public void setIfidMd5(String ifidMd5) {
        this.ifidMd5 = ifidMd5;
    }

    public void setIfidSha1(String ifidSha1) {
        this.ifidSha1 = ifidSha1;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public void setLon(float lon) {
        this.lon = lon;
    }

    public void setMake(String make) {
        this.make = make;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsv(String osv) {
        this.osv = osv;
    }

    public void setPkgname(String pkgname) {
        this.pkgname = pkgname;
    }

    public void setSd(float sd) {
        this.sd = sd;
    }

    public void setSdkLite(int sdkLite) {
        this.sdkLite = sdkLite;
    }

    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }

    public void setSh(int sh) {
        this.sh = sh;
    }

    public void setSlotid(String slotid) {
        this.slotid = slotid;
    }

    public void setStrictMode(int strictMode) {
        this.strictMode = strictMode;
    }

    public void setSw(int sw) {
        this.sw = sw;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    // Prints the identifiers, location and token as plain text, so any log of this string carries
    // them.
    @Override
    public String toString() {
        return "RequestBody{" +
                "token='" + token + '\'' +
                ", appid='" + appid + '\'' +
                ", appver='" + appver + '\'' +
                ", pkgname='" + pkgname + '\'' +
                ", sdkver='" + sdkver + '\'' +
                ", slotid='" + slotid + '\'' +
                ", ua='" + ua + '\'' +
                ", devt=" + devt +
                ", make='" + make + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", sw=" + sw +
                ", sh=" + sh +
                ", sd=" + sd +
                ", os='" + os + '\'' +
                ", osv='" + osv + '\'' +
                ", lang='" + lang + '\'' +
                ", conn=" + conn +
                ", mcc='" + mcc + '\'' +
                ", mnc='" + mnc + '\'' +
                ", carrier='" + carrier + '\'' +
                ", gaid='" + gaid + '\'' +
                ", idfa='" + idfa + '\'' +
                ", ifid='" + ifid + '\'' +
                ", ifidMd5='" + ifidMd5 + '\'' +
                ", ifidSha1='" + ifidSha1 + '\'' +
                ", anid='" + anid + '\'' +
                ", anidMd5='" + anidMd5 + '\'' +
                ", anidSha1='" + anidSha1 + '\'' +
                ", lat=" + lat +
                ", lon=" + lon +
                ", strictMode=" + strictMode +
                ", accuracy=" + accuracy +
                ", androidLite=" + androidLite +
                ", sdkLite=" + sdkLite +
                '}';
    }
}
