/*
 * Sends a form POST through this instance's OkHttp client and reports the outcome to an
 * IResponseListener on the main thread. A 2xx status delivers the body text. Otherwise the
 * listener gets an HttpException: code -1 for a failed connection or an unreadable body, or the
 * HTTP status code for any other status.
 */
package com.talririx.bjch.hz.ylxm.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts a form and hands the answer's body to the listener on the main thread.
 */
public class OKHttpRequest {
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so listeners run on the main thread even though OkHttp calls back
     * on its own threads.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void doPost(String url, Map<String, String> body, final IResponseListener listener) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : body.entrySet()) {
            // Entries with a null value are left out of the form rather than sent.
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(listener, new HttpException(-1, "网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String text;
                try {
                    // A missing body counts as empty text, and the body is read before the status
                    // is checked.
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    // A body that cannot be read is reported like a failed connection, with code
                    // -1.
                    onFailure(call, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    fail(listener, new HttpException(response.code(), "服务器繁忙(" + response.code() + ")"));
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(text);
                    }
                });
            }
        });
    }

    private void fail(final IResponseListener listener, final HttpException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onFail(e);
            }
        });
    }
}
