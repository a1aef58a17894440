/*
 * Supplies a fixed list of app package names through a lazily created singleton, and rewrites the
 * shared SearchEngine.searchUrl when the current engine value is 3. setEngineType reads the static
 * SearchEngine.currentEngine, so it has an effect only once that field holds 3. attachView does
 * nothing, so the view fields stay null.
 */
package com.nd.hilauncherdev.launcher.search.model;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.launcher.search.e.SearchEngine;

import java.util.ArrayList;
import java.util.List;

public class ChineseAppSource implements AppSourceProvider {

	private static ChineseAppSource instance;
	private View view;
	private ImageView iconView;
	
	private ChineseAppSource() {

	}

	/**
	 * Creates the single instance on the first call while holding the class lock, so concurrent
	 * first callers get the same object.
	 */
	public static ChineseAppSource getInstance() {
		synchronized (ChineseAppSource.class) {
			if (instance == null) {
				instance = new ChineseAppSource();
			}
		}
		return instance;
	}

	@Override
	public void setEngineType(int type) {
		// Only engine value 3 is handled. Within it, type 1 or 2 picks one of two query URL
		// prefixes, and any other engine or type leaves searchUrl unchanged.
		switch (SearchEngine.currentEngine) {
			case 3: {
				if (type == 1) {
					SearchEngine.searchUrl = "http://m.baidu.com/s?from=BAIDU_FROM_ID_1&word=";
				}
				if (type == 2) {
					SearchEngine.searchUrl = "http://m.baidu.com/s?from=BAIDU_FROM_ID_2&word=";
				}
				break;
			}
		}
	}

	@Override
	public void attachView(Context mContext, View mView) {

	}

	@Override
	public List getPackageNames() {
		// Builds a new list on every call, so callers may change it freely; it holds twenty names
		// in a fixed order.
		List<String> packageNames = new ArrayList<String>();
		packageNames.add(SearchConstants.QQ_PACKAGE);
		packageNames.add(SearchConstants.WECHAT_PACKAGE);
		packageNames.add(SearchConstants.WEIBO_PACKAGE);
		packageNames.add(SearchConstants.QZONE_PACKAGE);
		packageNames.add(SearchConstants.TENCENT_NEWS_PACKAGE);
		packageNames.add(SearchConstants.TOUTIAO_PACKAGE);
		packageNames.add(SearchConstants.NETEASE_NEWS_PACKAGE);
		packageNames.add(SearchConstants.SOHU_NEWS_PACKAGE);
		packageNames.add(SearchConstants.YOUKU_PACKAGE);
		packageNames.add(SearchConstants.KUGOU_PACKAGE);
		packageNames.add(SearchConstants.TTPOD_PACKAGE);
		packageNames.add(SearchConstants.QQ_MUSIC_PACKAGE);
		packageNames.add(SearchConstants.MTXX_PACKAGE);
		packageNames.add(SearchConstants.CAMERA360_PACKAGE);
		packageNames.add(SearchConstants.MEITU_PACKAGE);
		packageNames.add(SearchConstants.MOTU_PACKAGE);
		packageNames.add(SearchConstants.TAOBAO_PACKAGE);
		packageNames.add(SearchConstants.DIANPING_PACKAGE);
		packageNames.add(SearchConstants.BAIDU_MAP_PACKAGE);
		packageNames.add(SearchConstants.AUTONAVI_PACKAGE);
		return packageNames;
	}

}
