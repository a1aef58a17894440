/*
 * Base fluent builder that holds the common request fields (tag, id, URL, headers, compression and
 * encryption flags). Each setter stores its value and returns this, so calls can be chained before
 * the subclass-specific build() turns the state into a RequestCall. id stays 0 and the booleans
 * stay false unless they are set.
 */
package com.dalneno.http.core.builder;

import com.dalneno.http.core.RequestCall;
import com.dalneno.http.exception.ProtocolException;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 创建HTTP请求对象
 */
public abstract class RequestBuilder {

    /**
     * 标签
     */
    protected String tag;

    /**
     * ID区分
     */
    protected int id;

    /**
     * URL
     */
    protected String url;

    /**
     * 请求头部
     */
    protected HashMap headerMap;

    /**
     * 是否支持压缩
     */
    protected boolean gzip;

    /**
     * 是否支持加密
     */
    protected boolean encrypt;

    public RequestBuilder tag(String tag){
        this.tag = tag;
        return this;
    }

    public RequestBuilder id(int id){
        this.id = id;
        return this;
    }

    public RequestBuilder url(String url){
        this.url = url;
        return this;
    }

    public RequestBuilder gzip(boolean gzip){
        this.gzip = gzip;
        return this;
    }

    /**
     * This stores the caller's map by reference, replacing any headers added earlier; later
     * addHeader calls write into that same map.
     */
    public RequestBuilder header(HashMap headerMap){
        this.headerMap = headerMap;
        return this;
    }

    public RequestBuilder addHeader(String key, String value){
        // The map is created lazily and keeps insertion order; putting an existing key overwrites
        // its value.
        if(headerMap == null){
            headerMap = new LinkedHashMap();
        }
        headerMap.put(key, value);
        return this;
    }

    public RequestBuilder encrypt(boolean encrypt){
        this.encrypt = encrypt;
        return this;
    }

    /**
     * Subclasses read the protected fields at this point, so any setter called after build() does
     * not affect the returned call.
     */
    public abstract RequestCall build() throws ProtocolException;
}
