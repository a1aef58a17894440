package com.dalneno.http.worker;

import android.content.Context;

import com.dalneno.http.base.OkHttpConnection;
import com.dalneno.http.exception.ProtocolException;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.protocol.IProtocol;
import com.dalneno.http.protocol.ProtocolLauncher91;
import com.dalneno.http.util.Util;

import java.util.HashMap;

/**
 * 走91桌面协议的业务：参数以json提交到getUrl()，头部带协议签名
 */
public abstract class Abstract91LauncherWorker extends AbstractWorker {

    public Abstract91LauncherWorker(Context context) {
        super(context);
    }

    public Abstract91LauncherWorker(Context context, int businessCode) {
        super(context);
        setBusinessCode(businessCode);
    }

    public abstract String getUrl();

    /**
     * 是否要求服务端压缩并加密返回内容
     */
    protected boolean needEncrypt() {
        return true;
    }

    @Override
    protected ServerResultHeader request(HashMap params) {
        String body = Util.convertToJsonFormat(params);
        HashMap headers = new HashMap();
        try {
            IProtocol protocol = new ProtocolLauncher91();
            protocol.initHeader(mContext, body);
            headers.putAll(protocol.getHeaders());
        } catch (ProtocolException e) {
            e.printStackTrace();
        }
        headers.put(OkHttpConnection.BODY_ENCRYPT_TYPE, needEncrypt() ? "2" : "1");
        return new OkHttpConnection(getUrl()).getResponseAsResultPost(mContext, headers, body, false);
    }
}
