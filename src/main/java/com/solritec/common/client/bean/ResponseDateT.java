/*
 * Generic reply envelope whose payload type T is chosen per request; Tools.isNetSuccess reads only
 * the code, and a null reply or a null code never counts as a success.
 */
package com.solritec.common.client.bean;

/**
 * Server reply: code ("200" on success), message and the payload.
 */
public class ResponseDateT<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
