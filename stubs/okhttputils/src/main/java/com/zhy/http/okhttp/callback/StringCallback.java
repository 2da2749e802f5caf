// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project; only the members the app calls.
package com.zhy.http.okhttp.callback;

import com.squareup.okhttp.Request;

/** Both methods are called on the main thread. */
public abstract class StringCallback {
    public abstract void onError(Request request, Exception e);

    public abstract void onResponse(String response);
}
