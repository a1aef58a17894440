/*
 * Base for request descriptions that turn a URL, tag and header map into an OkHttp Request. The
 * constructor fills a shared Request.Builder with the URL, tag and headers. generateRequest then
 * asks the subclass for a body, lets wrapRequestBody decorate it, and has the subclass finish the
 * builder with its method. RequestCall calls generateRequest when it creates a Call.
 */
package com.dalneno.http.core;

import android.text.TextUtils;

import com.dalneno.http.core.callback.Callback;

import java.util.HashMap;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class HttpRequest {

    protected String url;

    protected String tag;

    protected int id;

    /**
     * Zero unless a subclass sets it; LauncherRequest derives it from the URL.
     */
    protected int inNum;

    protected HashMap headerMap;

    protected Request.Builder builder = new Request.Builder();

    public HttpRequest(String url, String tag, int id, HashMap headerMap) {
        this.headerMap = headerMap;
        this.tag = tag;
        this.id = id;
        this.url = url;
        initBuilder();
    }

    private void initBuilder() {
        builder.url(url);
        // Without a tag, the URL serves as the request tag.
        if (TextUtils.isEmpty(tag)) {
            builder.tag(url);
        } else {
            builder.tag(tag);
        }
        appendHeader();
    }

    protected void appendHeader() {
        if (headerMap != null) {
            Headers.Builder headerBuilder = new Headers.Builder();
            // Keys and values are cast to String, so other types throw ClassCastException. A null
            // headerMap leaves the builder's headers untouched.
            for (String key : (Set<String>) headerMap.keySet()) {
                headerBuilder.add(key, (String) headerMap.get(key));
            }
            builder.headers(headerBuilder.build());
        }
    }

    public RequestCall buildCall() {
        return new RequestCall(this);
    }

    public Request generateRequest(Callback callback) {
        RequestBody requestBody = buildRequestBody();
        requestBody = wrapRequestBody(requestBody, callback);
        return buildRequest(requestBody);
    }


    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody body);


    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback callback) {
        return requestBody;
    }

    public String getTag() {
        return this.tag;
    }

    public String getUrl() {
        return this.url;
    }

    public int getInNum() {
        return this.inNum;
    }

}
