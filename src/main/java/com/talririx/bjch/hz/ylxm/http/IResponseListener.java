package com.talririx.bjch.hz.ylxm.http;

/**
 * Answer of one request, called on the main thread.
 */
public interface IResponseListener {
    void onResponse(String response);

    void onFail(HttpException httpException);
}
