/*
 * Picks an image URL from a MediaWrapperInfo by asking it for the MediaInfo that matches the
 * current network type, using an ordered list of network names. The list comes either from a
 * string-array resource or directly from the caller.
 */
package com.dalneno.base.android.mob.util;

import android.content.Context;
import android.content.res.Resources;

import com.dalneno.base.android.mob.bean.MediaInfo;
import com.dalneno.base.android.mob.bean.MediaWrapperInfo;

public class CommonMediaInfoIconParserUtil {

	/**
	 * 从mediainfo对象中按照指定的几种网络顺序获取icon值
	 *
	 * @param context
	 * @param mediaWrapperInfo
	 * @param netType
	 *            当前网络状态
	 * @param arrayId
	 * @return
	 */
	public static String getMediaInfoIconParser(Context context, MediaWrapperInfo mediaWrapperInfo, String netType, int arrayId) {
		// Returns null when the wrapper is null or no MediaInfo matches; the resource array is
		// only loaded when a wrapper is present.
		MediaInfo mediaInfo = null;
		if (mediaWrapperInfo != null) {
			Resources resources = context.getResources();
			String[] onlines = resources.getStringArray(arrayId);
			mediaInfo = mediaWrapperInfo.getMediaInfoByNetType(netType, onlines);
		}
		return mediaInfo != null ? mediaInfo.getImageUrl() : null;
	}

	/**
	 * Same lookup as the resource-based overload, for callers that already hold the network-name
	 * array.
	 */
	public static String getMediaInfoIconParser(MediaWrapperInfo mediaWrapperInfo, String netType, String[] netArrays) {
		MediaInfo mediaInfo = null;
		if (mediaWrapperInfo != null) {
			mediaInfo = mediaWrapperInfo.getMediaInfoByNetType(netType, netArrays);
		}
		return mediaInfo != null ? mediaInfo.getImageUrl() : null;
	}

}
