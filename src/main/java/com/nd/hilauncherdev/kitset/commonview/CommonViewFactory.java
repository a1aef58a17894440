package com.nd.hilauncherdev.kitset.commonview;

import android.content.Context;
import android.view.View;

/**
 * 公共视图，与 ViewFactory 相同
 */
public class CommonViewFactory extends ViewFactory {

	/** 网络错误视图，type 取 ViewFactory 的 TYPE_* */
	public static View getNetErrorView(Context context, View parent, int type) {
		return createErrorView(context, parent, type);
	}
}
