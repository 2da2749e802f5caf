// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project; only the members the app calls.
package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder.FileInput;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class RequestCall {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final Object tag;
    private final Map<String, String> params;
    private final List<FileInput> files;

    public RequestCall(String url, Object tag, Map<String, String> params, List<FileInput> files) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.files = files;
    }

    /** Posts the form asynchronously; the callback runs on the main thread. Non-2xx responses go to onError. */
    public void execute(final StringCallback callback) {
        final Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).post(body()).build();
        } catch (RuntimeException e) {
            deliverError(callback, null, e);
            return;
        }
        OkHttpUtils.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request req, IOException e) {
                deliverError(callback, req, e);
            }

            @Override
            public void onResponse(Response response) {
                final String text;
                try {
                    text = response.body().string();
                } catch (IOException e) {
                    deliverError(callback, request, e);
                    return;
                }
                if (!response.isSuccessful()) {
                    deliverError(callback, request, new IOException("HTTP " + response.code() + " " + response.message()));
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResponse(text);
                        }
                    }
                });
            }
        });
    }

    private RequestBody body() {
        if (files.isEmpty()) {
            FormEncodingBuilder form = new FormEncodingBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            return form.build();
        }
        MultipartBuilder multi = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null) {
                multi.addFormDataPart(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        for (FileInput f : files) {
            String filename = f.filename != null ? f.filename : f.file.getName();
            MediaType type = MediaType.parse(contentType(f.file.getName(), filename));
            multi.addFormDataPart(f.name, filename, RequestBody.create(type, f.file));
        }
        return multi.build();
    }

    private static String contentType(String... names) {
        for (String name : names) {
            String type = name == null ? null : URLConnection.guessContentTypeFromName(name.toLowerCase(Locale.ROOT));
            if (type != null) {
                return type;
            }
        }
        return "application/octet-stream";
    }

    private static void deliverError(final StringCallback callback, final Request request, final Exception e) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(request, e);
                }
            }
        });
    }
}
