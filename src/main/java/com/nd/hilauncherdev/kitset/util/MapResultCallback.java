package com.nd.hilauncherdev.kitset.util;

import java.util.Map;

/**
 * 以 Map 返回统计结果的回调
 */
public interface MapResultCallback {

	void onResult(Map result);
}
