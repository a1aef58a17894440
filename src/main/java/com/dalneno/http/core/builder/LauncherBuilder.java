/*
 * Builds a Launcher request whose body is the JSON form of the collected body parameters. On
 * build() the body is serialized first, because the subclass protocol receives it together with
 * the Context when computing its headers. Those headers are merged into the builder's header map,
 * a BodyEncryptType header is set from the gzip flag, and the body plus all headers go to
 * LauncherRequest. Subclasses only choose which IProtocol to use.
 */
package com.dalneno.http.core.builder;

import android.content.Context;

import com.dalneno.http.core.LauncherRequest;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.protocol.IProtocol;
import com.dalneno.http.util.Util;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 创建一个Launcher HTTP请求
 */
public abstract class LauncherBuilder extends RequestBuilder {

    /**
     * Body参数集合
     */
    protected HashMap bodyMap;

    /**
     * 上下文
     */
    protected Context ctx;

    public LauncherBuilder(Context context) {
        this.ctx = context;
        // gzip defaults to true here, so BodyEncryptType is sent as 1 unless gzip(false) is called
        // before build().
        this.gzip = true;
    }

    /**
     * These overrides narrow the return type, so chains such as
     * tag(..).url(..).addBodyParameter(..) still reach the Launcher-only methods.
     */
    @Override
    public LauncherBuilder tag(String tag){
        super.tag(tag);
        return this;
    }

    @Override
    public LauncherBuilder url(String url){
        super.url(url);
        return this;
    }

    @Override
    public LauncherBuilder gzip(boolean gzip){
        super.gzip(gzip);
        return this;
    }

    /**
     * 添加Body参数
     */
    public LauncherBuilder addBodyParameter(String name, String value){
        // The map is created lazily and keeps insertion order, so the parameters appear in the
        // JSON body in the order they were added; a repeated name replaces the earlier value.
        if(bodyMap == null){
            bodyMap = new LinkedHashMap();
        }
        bodyMap.put(name, value);
        return this;
    }

    /**
     * 设置Body参数
     */
    public LauncherBuilder bodyParamter(HashMap params){
        // This replaces any parameters added before; a later addBodyParameter then writes into the
        // caller's own map, since the reference is stored as is.
        bodyMap = params;
        return this;
    }

    protected abstract IProtocol buildProtocol();

    @Override
    public RequestCall build() throws ProtocolException {
        String body = Util.convertToJsonFormat(bodyMap);
        //获取需请求的请求头
        IProtocol protocol = buildProtocol();
        // initHeader runs after the body is built and before the headers are read, because the
        // protocol's headers may depend on the body.
        protocol.initHeader(ctx, body);
        //复制头部信息
        Set<String> keys = protocol.getHeaders().keySet();
        for (String key : keys) {
            // Protocol headers are put after any user headers, so on a shared key the protocol's
            // value wins.
            addHeader(key, (String) protocol.getHeaders().get(key));
        }
        // The protocol's map is emptied once its entries have been copied.
        protocol.getHeaders().clear();
        //加密控制字段
        if(gzip){
            addHeader("BodyEncryptType", String.valueOf(1));
        }else {
            addHeader("BodyEncryptType", String.valueOf(0));
        }
        // Only the header flag is set from gzip here; the body string is handed to LauncherRequest
        // unchanged.
        return new LauncherRequest(url, tag, id, headerMap, body).buildCall();
    }
}
