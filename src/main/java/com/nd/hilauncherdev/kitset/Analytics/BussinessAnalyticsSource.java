/*
 * Lists ad source IDs as int literals; 0x2 and 0x3 are just 2 and 3. These differ from
 * BussinessAnalyticsResource IDs for the same network, for example DU source 2 against DUAD
 * resource 1, so the two must not be swapped.
 */
package com.nd.hilauncherdev.kitset.Analytics;

/**
 * 广告源ID
 */
public class BussinessAnalyticsSource {
	
	/**Adsource默认广告ID*/
	public final static int DU_AD_SOURCE_ID = 0x2;
	
	/**FaceBook广告ID*/
	public final static int FB_AD_SOURCE_ID = 2001;
	
	/**mobovee广告ID*/
	public final static int MOBOVEE_AD_SOURCE_ID = 0x3;
	
	 /** MoPub 广告ID **/
    public final static int MOPUB_AD_SOURCE_ID = 2005;

    /** BATMOBI 广告ID **/
    public final static int BATMOBI_AD_SOURCE_ID = 10;

    /** 通过Du广告平台获取的FB广告 **/
    public final static int FB_AD_FROM_DU_SOURCE_ID = 2007;

    /**admob广告ID*/
    public final static int ADMOB_AD_SOURCE_ID = 6;

    /**自有插件广告*/
    public final static int CUSTOM_EDITOR_AD_SOURCE_ID = 1;
    public final static int CUSTOM_MOBOHUG_AD_SOURCE_ID = 4;
    public final static int CUSTOM_YOUAPPI_AD_SOURCE_ID = 5;
}
