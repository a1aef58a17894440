package com.nd.hilauncherdev.framework.recommend;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.util.List;

/**
 * 推荐应用的来源, 桌面启动推荐应用时先交给它处理
 */
public interface RecommendListener {

	void init(Context context);

	/**
	 * 是否推荐了这个包
	 */
	boolean supports(String pkgName);

	List loadItems(Context context, String pkgName);

	ItemData findItem(Context context, String packageName);

	/**
	 * @return 是否已处理了这次启动
	 */
	boolean launch(Context context, Intent intent);

	Bitmap getIcon(Context context, String pkg);
}
