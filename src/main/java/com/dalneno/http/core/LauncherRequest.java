/*
 * POST request whose body is the given JSON string, sent as text/json in UTF-8. It also stores a
 * number derived from the URL by Util.getInNumberByUrl in inNum, which getInNum exposes.
 */
package com.dalneno.http.core;

import com.dalneno.http.util.Util;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class LauncherRequest extends HttpRequest {

    private String jsonParams;

    public LauncherRequest(String url, String tag, int id, HashMap headerMap,
                           String jsonParams) {
        super(url, tag, id, headerMap);
        inNum = Util.getInNumberByUrl(url);
        this.jsonParams = jsonParams;
    }

    @Override
    protected Request buildRequest(RequestBody body) {
        return builder.post(body).build();
    }

    @Override
    protected RequestBody buildRequestBody() {
        RequestBody body = RequestBody.create(MediaType.parse("text/json; charset=utf-8"), jsonParams);
        return body;
    }
}
