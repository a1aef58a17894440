package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.content.res.Resources;

import com.dalneno.android.launcher91.R;

/**
 * 渠道标识：渠道号、渠道类型（1 谷歌渠道）与发布渠道，启动时由 LauncherApplication 读入
 */
public class ChannelUtil {

	/** 渠道号 */
	public static String channel = "";

	/** 渠道类型 */
	public static int channelType = 1;

	/** 发布渠道，1 为谷歌渠道 */
	public static int releaseChannel = 1;

	private static boolean chargeLockerChannel = false;

	public static void loadChannelType(Context context) {
		Resources res = context.getResources();
		channel = res.getString(R.string.app_chl);
		channelType = res.getInteger(R.integer.channel_type);
		releaseChannel = res.getInteger(R.integer.release_channel);
		chargeLockerChannel = res.getBoolean(R.bool.release_ch_locker);
	}

	public static String getChannel(Context context) {
		if (StringUtils.isEmpty(channel)) {
			loadChannelType(context);
		}
		return channel;
	}

	public static boolean isChannelTypeOne() {
		return channelType == 1;
	}

	/** 是否发布充电锁屏的渠道 */
	public static boolean isChargeLockerChannel() {
		return chargeLockerChannel;
	}
}
