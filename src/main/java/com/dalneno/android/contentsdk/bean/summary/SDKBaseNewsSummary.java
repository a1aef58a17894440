/*
 * Summary news item that adds a banner image URL, a thumbnail URL and a content type string to
 * BaseNewsItem, each a plain field set and read as is.
 */
package com.dalneno.android.contentsdk.bean.summary;

import com.dalneno.android.contentsdk.bean.BaseNewsItem;

/**
 * @function 基本资讯简要实体
 */

public class SDKBaseNewsSummary extends BaseNewsItem{
    /**
     * 大banner图
     */
    private String bannerImageUrl;
    /**
     * 小图或缩略图
     */
    private String thumbnailImageUrl;
    /**
     * 资讯内容类型
     */
    private String type;

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }



    public String getThumbnailImageUrl() {
        return thumbnailImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public void setThumbnailImageUrl(String thumbnailImageUrl) {
        this.thumbnailImageUrl = thumbnailImageUrl;
    }

    /**
     * The type is a free-form string; nothing here checks or limits its value.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
