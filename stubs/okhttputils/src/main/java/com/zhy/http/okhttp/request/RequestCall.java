// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project; only the members the app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

public class RequestCall {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Posts asynchronously; a non-2xx answer goes to onError. */
    public void execute(final StringCallback callback) {
        // Only onResponse or onError is ever called, while the library's callbacks also get
        // onBefore before the request and onAfter once it ends.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliver(callback, null, e);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String text = response.body().string();
                    deliver(callback, response.isSuccessful() ? text : null, new IOException("HTTP " + response.code()));
                } catch (IOException e) {
                    deliver(callback, null, e);
                }
            }
        });
    }

    private void deliver(final StringCallback callback, final String text, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (text != null) {
                    callback.onResponse(text);
                } else {
                    callback.onError(request, e);
                }
            }
        });
    }
}
