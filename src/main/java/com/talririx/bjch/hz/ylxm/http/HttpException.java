package com.talririx.bjch.hz.ylxm.http;

/**
 * A request that did not get a usable answer: no connection, or an HTTP status other than 2xx.
 * Callers toast errMsg.
 */
public class HttpException extends Exception {
    public int code;
    public String errMsg;

    public HttpException(int code, String errMsg) {
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }
}
