/*
 * A RuntimeException that carries an int error code along with the message given to the
 * constructor.
 */
package com.solsabex.freemanga.http;

/**
 * 网络请求故障异常
 */
public class Fault extends RuntimeException {

    private int errorCode;

    public Fault(int errorCode, String msg) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
