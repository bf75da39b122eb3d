/*
 * Carries a flat set of mediation settings: a result code, status and message, two timeouts, two
 * display-validity numbers, three endpoint strings and a keyword set. Every member is a plain
 * getter or setter with no checks, so callers must handle null strings and zero ints themselves.
 * Only silenceDays starts at a value other than the Java default. toString prints all twelve
 * fields for logging.
 */
package com.zero.mediation.bean;

import com.sydedex.json.annotations.TserializedName;

import java.util.Set;

public class MediaConfig {

    /**
     * These three are the only fields without a TserializedName annotation, so their field names
     * carry no separate key name and should be renamed with care.
     */
    private int code;
    private int status;
    private String msg;

    @TserializedName(name = "adSourceTimeout")
    private int adSourceTimeout;

    @TserializedName(name = "optimizeWaitTimeout")
    private int optimizeWaitTimeout;

    /**
     * Starts at -1 instead of 0, so a config whose value was never set reads -1 from
     * getSilenceDays. The annotation calls it opBeginTime while the accessors say silenceDays.
     */
    @TserializedName(name = "opBeginTime")
    private int silenceDays = -1;

    @TserializedName(name = "validImpDuration")
    private int validImpDuration;

    @TserializedName(name = "validPxRate")
    private int validPxRate;

    /**
     * The three endpoint strings have field and accessor names that differ from their annotation
     * names (pmConfApi, policyConfApi, hippoSspApi), and each stays null until set.
     */
    @TserializedName(name = "pmConfApi")
    private String configApiAddress;

    @TserializedName(name = "policyConfApi")
    private String strategyApiAddress;

    @TserializedName(name = "hippoSspApi")
    private String hippoApiAddress;

    /**
     * Being a Set, repeated keywords collapse into one entry. The getter returns this same set
     * object, so changes made through it alter this config.
     */
    @TserializedName(name = "keywordBlackList")
    private Set<String> keywordBlackList;

    public int getAdSourceTimeout() {
        return adSourceTimeout;
    }

    public int getCode() {
        return code;
    }

    public String getConfigApiAddress() {
        return configApiAddress;
    }

    public String getHippoApiAddress() {
        return hippoApiAddress;
    }

    public Set<String> getKeywordBlackList() {
        return keywordBlackList;
    }

    public String getMsg() {
        return msg;
    }

    public int getOptimizeWaitTimeout() {
        return optimizeWaitTimeout;
    }

    public int getSilenceDays() {
        return silenceDays;
    }

    public int getStatus() {
        return status;
    }

    public String getStrategyApiAddress() {
        return strategyApiAddress;
    }

    public int getValidImpDuration() {
        return validImpDuration;
    }

    public int getValidPxRate() {
        return validPxRate;
    }

    public void setAdSourceTimeout(int adSourceTimeout) {
        this.adSourceTimeout = adSourceTimeout;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfigApiAddress(String configApiAddress) {
        this.configApiAddress = configApiAddress;
    }

    public void setHippoApiAddress(String hippoApiAddress) {
        this.hippoApiAddress = hippoApiAddress;
    }

    public void setKeywordBlackList(Set<String> keywordBlackList) {
        this.keywordBlackList = keywordBlackList;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOptimizeWaitTimeout(int optimizeWaitTimeout) {
        this.optimizeWaitTimeout = optimizeWaitTimeout;
    }

    public void setSilenceDays(int silenceDays) {
        this.silenceDays = silenceDays;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStrategyApiAddress(String strategyApiAddress) {
        this.strategyApiAddress = strategyApiAddress;
    }

    public void setValidImpDuration(int validImpDuration) {
        this.validImpDuration = validImpDuration;
    }

    public void setValidPxRate(int validPxRate) {
        this.validPxRate = validPxRate;
    }

    /**
     * Lists all twelve fields in declaration order, and the blacklist prints through the set's own
     * toString.
     */
    @Override
    public String toString() {
        return "MediaConfig{" +
                "code=" + code +
                ", status=" + status +
                ", msg='" + msg + '\'' +
                ", adSourceTimeout=" + adSourceTimeout +
                ", optimizeWaitTimeout=" + optimizeWaitTimeout +
                ", silenceDays=" + silenceDays +
                ", validImpDuration=" + validImpDuration +
                ", validPxRate=" + validPxRate +
                ", configApiAddress='" + configApiAddress + '\'' +
                ", strategyApiAddress='" + strategyApiAddress + '\'' +
                ", hippoApiAddress='" + hippoApiAddress + '\'' +
                ", keywordBlackList=" + keywordBlackList +
                '}';
    }
}
