/*
 * Parses a response into a model by handing it to a new OkHttpConnection with the request URL. It
 * then passes the first data item, or null when there is none, to onResponse(Object).
 */
package com.dalneno.http.core.callback;

import com.dalneno.http.base.OkHttpConnection;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.RequestCall;

import java.io.IOException;

import okhttp3.Response;

/**
 * Model回调
 */
public abstract class  ModelCallback extends Callback {

    @Override
    public HttpResult parseResponse(RequestCall call, Response response, String tag) throws IOException {
        OkHttpConnection okHttpConn = new OkHttpConnection();
        return okHttpConn.parseResponse(call.getUrl(), response);
    }

    @Override
    public void onResponse(HttpResult result, String tag) {
    	if(result.getData().size() > 0){
    		onResponse(result.getData().get(0), tag);
    	} else {
    		// The cast selects the onResponse(Object) overload; a bare null would pick the more
    		// specific onResponse(HttpResult) and call this method again.
    		onResponse((Object)null, tag);
    	}
    }
}
