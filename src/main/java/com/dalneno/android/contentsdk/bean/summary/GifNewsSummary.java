package com.dalneno.android.contentsdk.bean.summary;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;

/**
 * GIF资讯摘要
 */
public class GifNewsSummary extends BaseNewsItem {
    private String playUrl;
    /**
     * 客户端播放器类型，服务端的viewSdkType
     */
    private int playType;

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }
}
