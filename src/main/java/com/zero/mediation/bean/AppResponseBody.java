/*
 * Carries one reply envelope: an int code, a message, a list of ResponseBody entries and one more
 * int, each with a plain getter and setter.
 */
package com.zero.mediation.bean;

import com.sydedex.json.annotations.TserializedName;

import java.util.ArrayList;

public class AppResponseBody {

    @TserializedName(name = "code")
    private int code;

    @TserializedName(name = "msg")
    private String msg;

    @TserializedName(name = "data")
    private ArrayList<ResponseBody> data;

    /**
     * The annotation name is time, but the field and its accessors use offline, so search both
     * names when renaming.
     */
    @TserializedName(name = "time")
    private int offline;

    public int getCode() {
        return code;
    }

    public ArrayList<ResponseBody> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public int getOffline() {
        return offline;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(ArrayList<ResponseBody> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOffline(int offline) {
        this.offline = offline;
    }
}
