/*
 * POST request whose body is an arbitrary string with a caller-chosen media type.
 */
package com.dalneno.http.core;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringRequest extends HttpRequest {

    private MediaType mediaType;

    private String content;

    private static MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");


    public PostStringRequest(String url, String tag, int id, HashMap headerMap,
                             MediaType mediaType, String content) {
        super(url, tag, id, headerMap);
        this.mediaType = mediaType;
        this.content = content;
        // A null media type falls back to plain text in UTF-8, so buildRequestBody always has a
        // media type.
        if (this.mediaType == null) {
            this.mediaType = MEDIA_TYPE_PLAIN;
        }
    }

    @Override
    protected Request buildRequest(RequestBody body) {
        return builder.post(body).build();
    }

    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(mediaType, content);
    }

}
