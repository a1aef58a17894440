/*
 * Extends the content protocol factory with a request description for uploading log events.
 */
package com.dalneno.news.sdk.service.imp;

import com.dalneno.android.contentsdk.service.imp.NewsContentProtocolFactory;
import com.dalneno.base.android.mob.service.impl.ProtocolWrap;

/**
 * 新闻SDK http service的工厂服务
 */
public class NewSDKProtocolFactory extends NewsContentProtocolFactory {

    private static final String TAG = NewSDKProtocolFactory.class.getSimpleName();

    /**
     * 服务器连接超时时间
     */
    private static final int CLOUD_CONFIG_TIMEOUT = 5 * 1000;

    /**
     * 超时时间
     */
    private static final int CHANNEL_CONFIG_TIMEOUT = 10 * 1000;

    /**
     * Builds a compressible POST to the log path on the logger host and passes the caller's
     * encoded bytes through unchanged. NewsSDKHttpService.submitLogEvents supplies these bytes as
     * UTF-8 JSON.
     */
    public ProtocolWrap submitLogEvents(byte[] postData) {
        ProtocolWrap protocolWrap = new ProtocolWrap();
        protocolWrap.setUrlPath("/api/log/integrate/v1");
        protocolWrap.setHost(NewsSDKHttpService.LOGGER_DOMAIN);
        protocolWrap.setCanCompressPost(true);
        protocolWrap.setPostData(postData);
        return protocolWrap;
    }

}
