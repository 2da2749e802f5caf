// Stand-in for the okhttputils library (com.zhy.http.okhttp), written for this project; only the members the app calls.
package com.zhy.http.okhttp.builder;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.Locale;
import java.util.Map;

/** A form post; multipart once a file is added. */
public class PostFormBuilder {
    private String url;
    private Map<String, String> params;
    private MultipartBuilder multipart;

    public PostFormBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostFormBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public PostFormBuilder tag(Object tag) {
        // The tag is ignored, while okhttputils attaches it to the request so that calls can be
        // cancelled by tag.
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        if (multipart == null) {
            multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        }
        String type = URLConnection.guessContentTypeFromName(file.getName().toLowerCase(Locale.ROOT));
        multipart.addFormDataPart(name, filename, RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        return this;
    }

    public RequestCall build() {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // params must have been set, since null throws here; the library checks for null and skips
        // them.
        for (Map.Entry<String, String> e : params.entrySet()) {
            String value = e.getValue() == null ? "" : e.getValue();
            if (multipart == null) {
                form.add(e.getKey(), value);
            } else {
                multipart.addFormDataPart(e.getKey(), value);
            }
        }
        RequestBody body = multipart == null ? form.build() : multipart.build();
        return new RequestCall(new Request.Builder().url(url).post(body).build());
    }
}
