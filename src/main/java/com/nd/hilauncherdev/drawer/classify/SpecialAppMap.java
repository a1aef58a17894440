/*
 * Fixed map from package name to an integer value, filled in its instance initializer every time a
 * map is constructed; ExcludedApps holds one instance as SPECIAL_APP_CATEGORIES. The values run
 * from 1 to 61 in insertion order, but because HashMap iteration does not follow insertion order,
 * the values are the only record of that order.
 */
package com.nd.hilauncherdev.drawer.classify;

import java.util.HashMap;

final class SpecialAppMap extends HashMap<String, Integer> {

	{
		// Each put runs when a map is constructed, so every new SpecialAppMap starts with the same
		// entries.
		put("com.tencent.mm", 1);
		put("com.tencent.mobileqq", 2);
		put("com.qzone", 3);
		put("com.qihoo360.mobilesafe", 4);
		put("com.sina.weibo", 5);
		put("com.immomo.momo", 6);
		put("com.taobao.taobao", 7);
		put("com.tencent.qqpimsecure", 8);
		put("com.tencent.qq", 9);
		put("com.UCMobile", 10);
		put("com.snda.youni", 11);
		put("com.qihoo360.mobilesafe_mtk6573", 12);
		put("com.qihoo360.mobilesafe.opti.powerctl", 13);
		put("com.tencent.mqq", 14);
		put("com.tencent.mtt", 15);
		put("com.tencent.minihd.qq", 16);
		put("com.baidu.tieba", 17);
		put("com.mt.mtxx.mtxx", 18);
		put("com.moji.mjweather", 19);
		put("com.uc.browser", 20);
		put("com.baidu.searchbox", 21);
		put("cn.opda.a.phonoalbumshoushou", 22);
		put("com.blovestorm", 23);
		put("com.tencent.WBlog", 24);
		put("com.calendar.UI", 25);
		put("com.renren.mobile.android", 26);
		put("com.tencent.qqphonebook", 27);
		put("com.changba", 28);
		put("com.snda.wifilocating", 29);
		put("com.qihoo360.contacts", 30);
		put("com.ijinshan.kbatterydoctor", 31);
		put("com.qihoo360.mobilesafe.opti", 32);
		put("com.sina.mfweibo", 33);
		put("cn.etouch.ecalendar", 34);
		put("com.baidu.appsearch", 35);
		put("cn.jingling.motu.photowonder", 36);
		put("com.facebook.katana", 37);
		put("com.duowan.mobile", 38);
		put("com.baidu.BaiduMap", 39);
		put("com.wochacha", 40);
		put("com.alibaba.mobileim", 41);
		put("com.tencent.android.pad", 42);
		put("com.meitu.meiyancamera", 43);
		put("cn.com.fetion", 44);
		put("vStudio.Android.Camera360", 45);
		put("sina.mobile.tianqitong", 46);
		put("com.estrongs.android.pop", 47);
		put("com.meilishuo", 48);
		put("com.eg.android.AlipayGphone", 49);
		put("com.anguanjia.safe", 50);
		// This key was already added with 50 just above; the later put replaces it, so the map
		// holds 51 for it and has 60 entries rather than 61.
		put("com.anguanjia.safe", 51);
		put("com.sankuai.meituan", 52);
		put("com.lbe.security.miui", 53);
		put("com.baidu.browser.apps", 54);
		put("com.ijinshan.duba", 55);
		put("com.android.vending", 56);
		put("com.tencent.token", 57);
		put("com.dianping.v1", 58);
		put("com.google.android.apps.maps", 59);
		put("com.sec.android.app.memo", 60);
		put("com.youdao.dict", 61);
	}
};
