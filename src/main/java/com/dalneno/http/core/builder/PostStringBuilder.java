package com.dalneno.http.core.builder;

import com.dalneno.http.core.PostStringRequest;
import com.dalneno.http.core.RequestCall;

/**
 * 创建一个POST字符串请求
 */
public class PostStringBuilder extends RequestBuilder {

    private String content;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostStringRequest(url, tag, id, headerMap, null, content).buildCall();
    }
}
