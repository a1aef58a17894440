/*
 * Defines the read-only data every news item exposes, whichever platform it comes from.
 */
package com.dalneno.android.launcher.newsdk.model;

public interface ExternalNews {

    /**
     * Platform ids returned by getPlatform; ReadLog joins them with the item id to build its key.
     */
    public final static int PLATFORM_CM = 0;
    public final static int PLATFORM_DR = 1;
    public final static int PLATFORM_SERVER = 2;

    public String getTitle();

    public String getContentPreview();

    public String getContent();

    public String getNewsWebUrl();

    //CM为0，DR为1，服务器为2
    public int getPlatform();

    public String getType();

    public long getId();

    public long getPublishTime();

    public String getBannerUrl();

    public String getThumbUrl();

    //2003：DR，2004：CM,需要上报字段
    public String getSource();

}
