package com.nd.hilauncherdev.analytics.distribute;

import android.content.Context;

import com.nd.hilauncherdev.stat.distribute.DistributeDao;

/**
 * 分发统计：记下开始下载的分发项，供安装后上报
 */
public class DistributeStatistics {

	public static void submitDistribute(Context context, String id, int sp) {
		DistributeDao.getInstance().saveRecord(id, sp);
	}
}
