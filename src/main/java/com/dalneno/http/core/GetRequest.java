/*
 * GET variant of HttpRequest. It has no body, so generateRequest passes null through and the
 * shared builder becomes a GET request.
 */
package com.dalneno.http.core;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends HttpRequest {

    public GetRequest(String url, String tag, int id, HashMap headerMap) {
        super(url, tag, id, headerMap);
    }

    @Override
    protected Request buildRequest(RequestBody body) {
        return builder.get().build();
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }
}
