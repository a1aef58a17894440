package com.nd.hilauncherdev.framework.recommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.List;

/**
 * 提供推荐应用的数据和启动处理
 */
public interface RecommendProvider {

	void init(Context context);

	ItemData getItem(Context context, String idOrPkg);

	List getApps(Context context, String pkgName);

	/**
	 * @return 是否已处理了这个启动意图
	 */
	boolean handleIntent(Context context, Intent intent);

	boolean isRecommendApp(String packageName);

	Bitmap getIcon(Context context, String packageName);
}
