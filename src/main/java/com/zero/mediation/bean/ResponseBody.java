/*
 * Represents one ad slot's configuration, both as a parsed reply element and as a Room row in
 * table AdResponseBody keyed by slot id. Besides plain accessors it adds two checks:
 * isNetWorkEmpty tests the ad source list, and isExpires compares the stored lastLoadTime with a
 * window of offDur minutes. The list of NetWork entries is persisted through NetWorkListConverter.
 * Room builds rows through the full constructor because the no-arg one is ignored.
 */
package com.zero.mediation.bean;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.sydedex.json.annotations.TserializedName;
import com.zero.common.utils.AdLogUtil;
import com.zero.mediation.db.NetWorkListConverter;

import java.util.ArrayList;

/**
 * The table name differs from the class name, so queries written against this entity must use
 * AdResponseBody.
 */
@Entity(tableName = "AdResponseBody")
public class ResponseBody {

    @ColumnInfo
    private int code;
    @ColumnInfo
    private String msg;
    @ColumnInfo
    private int status;
    /**
     * This is the primary key, so the table holds at most one row per slot id. The annotation
     * names it unitId, and it must be non-null both here and in setSlotid.
     */
    @NonNull
    @PrimaryKey
    @TserializedName(name = "unitId")
    private String slotid;

    @ColumnInfo
    private String confVersion;
    @ColumnInfo
    private String pmName;

    @TserializedName(name = "pmType")
    @ColumnInfo
    private int adt;

    /**
     * Starts at -1 rather than 0, so an object built with the no-arg constructor and never set
     * reads -1.
     */
    @TserializedName(name = "splashAllowOut")
    @ColumnInfo
    private int splashJump = -1;

    @ColumnInfo
    private int reqMode;
    @ColumnInfo
    private int bidFloor;
    /**
     * Room cannot store this list type on its own, hence the converter. A null list and an empty
     * list both make isNetWorkEmpty return true.
     */
    @TserializedName(name = "adSourceList")
    @ColumnInfo
    @TypeConverters(NetWorkListConverter.class)
    private ArrayList<NetWork> network;
    @ColumnInfo
    private String rid;

    /**
     * Boxed Long starting at 0. With 0, the elapsed value in isExpires equals the current epoch
     * milliseconds, which is more than any int product of offDur can reach, so a row never loaded
     * reads as expired.
     */
    @ColumnInfo
    private Long lastLoadTime = 0L;

    @TserializedName(name = "confId")
    @ColumnInfo
    private String cid;

    /**
     * The freshness window in minutes, as isExpires reads it. A value of 0 or below makes the
     * config count as expired on every check.
     */
    @ColumnInfo
    private int offDur = 0;

    /**
     * Three separate wait timeouts, each 0 until set; nothing in this class reads them.
     */
    @ColumnInfo
    private int waitingTimeout1 = 0;

    @ColumnInfo
    private int waitingTimeout2 = 0;

    @ColumnInfo
    private int waitingTimeout3 = 0;

    @ColumnInfo
    private String medVer;

    @ColumnInfo
    private boolean hisc;

    public int getAdt() {
        return adt;
    }

    public int getBidFloor() {
        return bidFloor;
    }

    public String getCid() {
        return cid;
    }

    public int getCode() {
        return code;
    }

    public String getConfVersion() {
        return confVersion;
    }

    public Long getLastLoadTime() {
        return lastLoadTime;
    }

    public String getMedVer() {
        return medVer;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<NetWork> getNetwork() {
        return network;
    }

    public int getOffDur() {
        return offDur;
    }

    public String getPmName() {
        return pmName;
    }

    public int getReqMode() {
        return reqMode;
    }

    public String getRid() {
        return rid;
    }

    public String getSlotid() {
        return slotid;
    }

    public int getSplashJump() {
        return splashJump;
    }

    public int getStatus() {
        return status;
    }

    public int getWaitingTimeout1() {
        return waitingTimeout1;
    }

    public int getWaitingTimeout2() {
        return waitingTimeout2;
    }

    public int getWaitingTimeout3() {
        return waitingTimeout3;
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean isExpires() {
        // Example: offDur 30 gives 30*60*1000 = 1,800,000 ms, so a lastLoadTime 2,000,000 ms ago
        // is expired and one 1,000,000 ms ago is not. Math.abs means a lastLoadTime in the future
        // is judged by its distance too.
        boolean expires = offDur <= 0
                || Math.abs(System.currentTimeMillis() - lastLoadTime) > offDur * 60 * 1000;
        final String TAG = "ResponseBody";
        // Logs every result through AdLogUtil, including the not-expired case.
        AdLogUtil.Log().i(TAG, "=====> ad config expired = " + expires);
        return expires;
    }

    public boolean isHisc() {
        return hisc;
    }

    public boolean isNetWorkEmpty() {
        return network == null || network.isEmpty();
    }

    public void setAdt(int adt) {
        this.adt = adt;
    }

    public void setBidFloor(int bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConfVersion(String confVersion) {
        this.confVersion = confVersion;
    }

    public void setHisc(boolean hisc) {
        this.hisc = hisc;
    }

    public void setLastLoadTime(Long lastLoadTime) {
        this.lastLoadTime = lastLoadTime;
    }

    public void setMedVer(String medVer) {
        this.medVer = medVer;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setNetwork(ArrayList<NetWork> network) {
        this.network = network;
    }

    public void setOffDur(int offDur) {
        this.offDur = offDur;
    }

    public void setPmName(String pmName) {
        this.pmName = pmName;
    }

    public void setReqMode(int reqMode) {
        this.reqMode = reqMode;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setSlotid(@NonNull String slotid) {
        this.slotid = slotid;
    }

    public void setSplashJump(int splashJump) {
        this.splashJump = splashJump;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setWaitingTimeout1(int waitingTimeout1) {
        this.waitingTimeout1 = waitingTimeout1;
    }

    public void setWaitingTimeout2(int waitingTimeout2) {
        this.waitingTimeout2 = waitingTimeout2;
    }

    public void setWaitingTimeout3(int waitingTimeout3) {
        this.waitingTimeout3 = waitingTimeout3;
    }

    /**
     * Leaves out cid, medVer and hisc, so log output does not show those three fields.
     */
    @Override
    public String toString() {
        return "ResponseBody{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", slotid='" + slotid + '\'' +
                ", confVersion='" + confVersion + '\'' +
                ", pmName='" + pmName + '\'' +
                ", adt=" + adt +
                ", splashJump=" + splashJump +
                ", reqMode=" + reqMode +
                ", bidFloor=" + bidFloor +
                ", network=" + network +
                ", rid='" + rid + '\'' +
                ", lastLoadTime=" + lastLoadTime +
                ", offDur=" + offDur +
                ", waitingTimeout1=" + waitingTimeout1 +
                ", waitingTimeout2=" + waitingTimeout2 +
                ", waitingTimeout3=" + waitingTimeout3 +
                '}';
    }

    /**
     * Room uses this constructor because the other one is ignored. Each parameter name matches a
     * field, which Room needs to map columns, so rename both together.
     */
    public ResponseBody(int code, String msg, int status, @NonNull String slotid, String confVersion,
                        String pmName, int adt, int splashJump, int reqMode, int bidFloor,
                        ArrayList<NetWork> network, String rid, Long lastLoadTime, String cid,
                        int offDur, int waitingTimeout1, int waitingTimeout2, int waitingTimeout3,
                        String medVer, boolean hisc) {
        this.code = code;
        this.msg = msg;
        this.status = status;
        this.slotid = slotid;
        this.confVersion = confVersion;
        this.pmName = pmName;
        this.adt = adt;
        this.splashJump = splashJump;
        this.reqMode = reqMode;
        this.bidFloor = bidFloor;
        this.network = network;
        this.rid = rid;
        this.lastLoadTime = lastLoadTime;
        this.cid = cid;
        this.offDur = offDur;
        this.waitingTimeout1 = waitingTimeout1;
        this.waitingTimeout2 = waitingTimeout2;
        this.waitingTimeout3 = waitingTimeout3;
        this.medVer = medVer;
        this.hisc = hisc;
    }

    @Ignore
    public ResponseBody() {
    }
}
