/*
 * Represents a news item filled from server data through its setters, with platform
 * PLATFORM_SERVER and a source set by the caller. Publish time is parsed from the description
 * text. exploreDetail opens the web URL, and magazine items (source 2006) are first passed through
 * a local-URL conversion.
 */
package com.dalneno.android.launcher.newsdk.model;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.android.launcher.newsdk.present.NewsBehavior;
import com.dalneno.android.launcher.newsdk.util.Utils;

public class ServerNews implements ExternalNews, NewsBehavior {

    private String mTitle;
    private String mWebUrl;
    private int mType;
    private String mThumb;
    private String mBanner;
    private long mId;
    private String mDesc;
    /**
     * Source code that marks magazine items, compared ignoring case in exploreDetail.
     */
    public static final String SOURCE_MAGAZINE = "2006";
    private String mSource;

    @Override
    public String getTitle() {
        return mTitle;
    }

    @Override
    public String getContentPreview() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public String getNewsWebUrl() {
        return mWebUrl;
    }

    @Override
    public int getPlatform() {
        return ExternalNews.PLATFORM_SERVER;
    }

    @Override
    public long getId() {
        return mId;
    }


    public void setId(long id) {
        mId = id;
    }

    @Override
    public long getPublishTime() {
        // Falls back to the current time when mDesc is empty, null or not all digits; for example
        // "1500" gives 1500, while "abc" gives now.
        long result = System.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(mDesc) && TextUtils.isDigitsOnly(mDesc)) {
                // A digit string too long for a long throws NumberFormatException, which is caught
                // below, so the result stays the current time.
                result = Long.parseLong(mDesc);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String getBannerUrl() {
        return mBanner;
    }

    @Override
    public String getThumbUrl() {
        return mBanner;
    }

    @Override
    public void show(Context context) {
        //TODO 需要上报，统计服务器新闻的显示
    }

    @Override
    public void exploreDetail(Context context) {
        // An empty or null URL makes this a no-op. A null source never equals SOURCE_MAGAZINE, so
        // such items open the URL unchanged.
        if (!TextUtils.isEmpty(mWebUrl)) {
            //杂志类型使用本地地址打开
            if (SOURCE_MAGAZINE.equalsIgnoreCase(getSource())) {
                Utils.exploreDetail(context, Utils.getLocalUrl(mWebUrl));
            } else {
                Utils.exploreDetail(context, mWebUrl);
            }
        }
    }

    @Override
    public String getType() {
        //返回固定值
        return "0";
    }


    public void setType(int mType) {
        this.mType = mType;
    }

    public void setWebUrl(String webUrl) {
        this.mWebUrl = webUrl;
    }


    public void setTitle(String Title) {
        this.mTitle = Title;
    }

    public void setThumb(String thumb) {
        this.mThumb = thumb;
    }

    public void setBanner(String banner) {
        this.mBanner = banner;
    }

    public void setDesc(String desc) {
        this.mDesc = desc;
    }


    @Override
    public String getSource() {
        return mSource;
    }

    public void setSource(String source) {
        mSource = source;
    }
}
