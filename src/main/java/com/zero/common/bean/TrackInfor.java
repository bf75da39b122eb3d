/*
 * Holds the fields of one tracking event as a record built in one step: newTrackInfo() returns a
 * Builder, chained setters fill it, and build() hands it to the private constructor, which copies
 * every builder field. Afterwards only code and time can change, through their setters; the other
 * fields are read only through getters.
 */
package com.zero.common.bean;

public class TrackInfor {

    private int adt;
    private String aid;
    private int appv;
    /**
     * The constructor overwrites ccode and code from the builder, whose defaults are 0, so a
     * record built without calling ccode() or code() holds 0 here, not -1.
     */
    private int ccode = -1;
    private String cfgv;
    private int code = -1;
    private String msg;
    private int netType;
    private int nwId;
    private String pmid;
    private String sdkv;
    private String sid;
    private String stategy;
    private long time;
    private String tk;


    /**
     * This is the only way to obtain a Builder, since the Builder constructor is private.
     */
    public static Builder newTrackInfo() {
        return new Builder();
    }

    public int getAdt() {
        return adt;
    }

    public String getAid() {
        return aid;
    }

    public int getAppv() {
        return appv;
    }

    public int getCcode() {
        return ccode;
    }

    public String getCfgv() {
        return cfgv;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getNetType() {
        return netType;
    }

    public int getNwId() {
        return nwId;
    }

    public String getPmid() {
        return pmid;
    }

    public String getSdkv() {
        return sdkv;
    }

    public String getSid() {
        return sid;
    }

    public String getStategy() {
        return stategy;
    }

    public long getTime() {
        return time;
    }

    public String getTk() {
        return tk;
    }


    /**
     * Together with setTime, this is the only mutator on a built record, so the result code and
     * timestamp may be set after the other fields are fixed.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Private, so records come only from Builder.build(); primitive values and String references
     * are copied, so later builder calls do not alter this record.
     */
    private TrackInfor(Builder builder) {
        tk = builder.tk;
        aid = builder.aid;
        sid = builder.sid;
        pmid = builder.pmid;
        adt = builder.adt;
        netType = builder.netType;
        sdkv = builder.sdkv;
        appv = builder.appv;
        nwId = builder.nwId;
        ccode = builder.ccode;
        cfgv = builder.cfgv;
        stategy = builder.stategy;
        time = builder.time;
        code = builder.code;
    }


    /**
     * Each setter returns the same builder for chaining, and build() may be called more than once,
     * each call producing a separate record from the current values.
     */
    public static final class Builder {
        private String tk;
        private String aid;
        private String sid;
        private String pmid;
        private int adt;
        private int netType;
        private String sdkv;
        private int appv;
        private int nwId;
        private int ccode;
        private String cfgv;
        private String stategy;
        private long time;
        private int code;

        private Builder() {
        }


        public Builder adt(int adt) {
            this.adt = adt;
            return this;
        }

        public Builder aid(String aid) {
            this.aid = aid;
            return this;
        }

        public Builder appv(int appv) {
            this.appv = appv;
            return this;
        }

        public TrackInfor build() {
            return new TrackInfor(this);
        }


        public Builder ccode(int ccode) {
            this.ccode = ccode;
            return this;
        }

        public Builder cfgv(String cfgv) {
            this.cfgv = cfgv;
            return this;
        }

        public Builder code(int code) {
            this.code = code;
            return this;
        }

        public Builder netType(int netType) {
            this.netType = netType;
            return this;
        }

        public Builder nwId(int nwId) {
            this.nwId = nwId;
            return this;
        }

        public Builder pmid(String pmid) {
            this.pmid = pmid;
            return this;
        }

        public Builder sdkv(String sdkv) {
            this.sdkv = sdkv;
            return this;
        }

        public Builder sid(String sid) {
            this.sid = sid;
            return this;
        }

        public Builder stategy(String stategy) {
            this.stategy = stategy;
            return this;
        }

        public Builder time(long time) {
            this.time = time;
            return this;
        }

        public Builder tk(String tk) {
            this.tk = tk;
            return this;
        }
    }
}
