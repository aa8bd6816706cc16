/* Stand-in for xUtils 2 (com.lidroid.xutils), which no registry serves: only the members this app calls. */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests with OkHttp on its background threads and reports to the RequestCallBack on the
 * Android main thread: onSuccess with the body text for a 2xx answer, onFailure otherwise.
 */
public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public HttpUtils() {
    }

    /**
     * Returns nothing in this stub, while xUtils 2 returns an HttpHandler through which the caller
     * can cancel the request. Only onSuccess or onFailure is ever called here, never the onStart
     * or onLoading progress callbacks that xUtils 2 also delivers.
     */
    public void send(HttpRequest.HttpMethod method, String url, RequestParams params,
                     final RequestCallBack<String> callBack) {
        Request request;
        try {
            RequestBody body = (params != null ? params : new RequestParams()).toRequestBody();
            request = new Request.Builder().url(url).method(method.name(), body).build();
        } catch (IllegalArgumentException e) {
            // bad URL (or a method that takes no body)
            fail(callBack, new HttpException(String.valueOf(e.getMessage()), e));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                fail(callBack, new HttpException(msg, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                try {
                    if (!response.isSuccessful()) {
                        String msg = response.code() + " " + response.message();
                        fail(callBack, new HttpException(msg.trim()));
                        return;
                    }
                    final String text = body != null ? body.string() : "";
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(new ResponseInfo<String>(text));
                            }
                        }
                    });
                } catch (IOException e) {
                    String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                    fail(callBack, new HttpException(msg, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void fail(final RequestCallBack<String> callBack, final HttpException error) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    callBack.onFailure(error, error.getMessage());
                }
            }
        });
    }
}
