/*
 * Combines two roles: public instance fields describing one search entry, and static strings
 * naming Android app packages. ChineseAppSource and SocialAppSource build their lists from these
 * package constants.
 */
package com.nd.hilauncherdev.launcher.search.model;

import android.graphics.Bitmap;

public class SearchConstants {

    /**
     * Plain public mutable fields with no constructor logic, so they start at Java defaults: null,
     * 0 and false.
     */
    public Bitmap icon;

    public String title;

    public String subtitle;

    public String url;

    public String keyword;

    public int type;

    public int count;

    public boolean selected;
    

	/**
	 * These seven names sit apart from the block below, but ChineseAppSource also returns them,
	 * after the QQ-to-MTXX run and in this order.
	 */
	public static final String CAMERA360_PACKAGE = "vStudio.Android.Camera360";
	public static final String MEITU_PACKAGE = "com.meitu.meiyancamera";
	public static final String MOTU_PACKAGE = "cn.jingling.motu.photowonder";
	public static final String TAOBAO_PACKAGE = "com.taobao.taobao";
	public static final String DIANPING_PACKAGE = "com.dianping.v1";
	public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
	public static final String AUTONAVI_PACKAGE = "com.autonavi.minimap";
	
	public static final int TYPE_FIRST = 1;
	public static final int TYPE_SECOND = 2;
	public static final int TYPE_THIRD = 3;
	
	//Social Sources
	public static final String FACEBOOK_PACKAGE = "com.facebook.katana";
	/**
	 * SocialAppSource returns all eleven social names in this declaration order.
	 */
	public static final String INSTAGRAM_PACKAGE = "com.instagram.android";
	public static final String SNAPCHAT_PACKAGE = "com.snapchat.android";
	public static final String TWITTER_PACKAGE = "com.twitter.android";
	public static final String AMAZON_PACKAGE = "com.amazon.mShop.android.shopping";
	public static final String GOOGLE_PLUS_PACKAGE = "com.google.android.apps.plus";
	public static final String YOUTUBE_PACKAGE = "com.google.android.youtube";
	public static final String TUMBLR_PACKAGE = "com.tumblr";
	public static final String EBAY_PACKAGE = "com.ebay.mobile";
	public static final String LINKEDIN_PACKAGE = "com.linkedin.android";
	public static final String WIKIPEDIA_PACKAGE = "org.wikipedia";
	
	//Chinese Sources
    public static final String DIANXINOS_SECURITY_PACKAGE = "com.dianxinos.dxbs";
    public static final String DIANXINOS_OPTIMIZER_PACKAGE = "com.dianxinos.dxbs.optimizer.duplay";
    /**
     * The thirteen names from QQ through MTXX begin ChineseAppSource's list in this order. The two
     * constants just above are not in that list.
     */
    public static final String QQ_PACKAGE = "com.tencent.mobileqq";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    public static final String WEIBO_PACKAGE = "com.sina.weibo";
    public static final String QZONE_PACKAGE = "com.qzone";
    public static final String TENCENT_NEWS_PACKAGE = "com.tencent.news";
    public static final String TOUTIAO_PACKAGE = "com.ss.android.article.news";
    public static final String NETEASE_NEWS_PACKAGE = "com.netease.newsreader.activity";
    public static final String SOHU_NEWS_PACKAGE = "com.sohu.newsclient";
    public static final String YOUKU_PACKAGE = "com.youku.phone";
    public static final String KUGOU_PACKAGE = "com.kugou.android";
    public static final String TTPOD_PACKAGE = "com.sds.android.ttpod";
    public static final String QQ_MUSIC_PACKAGE = "com.tencent.qqmusic";
    public static final String MTXX_PACKAGE = "com.mt.mtxx.mtxx";
	

}
