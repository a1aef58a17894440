/*
 * Turns the URL, tag, id and headers collected by RequestBuilder into a GET request call with no
 * body.
 */
package com.dalneno.http.core.builder;

import com.dalneno.http.core.GetRequest;
import com.dalneno.http.core.RequestCall;

/**
 * 创建一个GET请求
 */
public class GetBuilder extends RequestBuilder {

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, id, headerMap).buildCall();
    }
}
