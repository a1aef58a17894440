/*
 * Forwards launcher statistics calls to static StatsManager methods. init supplies the product id
 * parsed from LauncherConstants.PID and the channel from HiAnalytics.getChannel. Each submit
 * method passes its arguments unchanged, except that a module of 0 is sent as 1, and every
 * overload with sourceId calls the matching WithSource variant.
 */
package com.nd.hilauncherdev.kitset.Analytics;

import android.content.Context;

import com.milevio.traffic.core.StatsManager;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

public class BussinessAnalytics {
	
	public static void init(Context context) {
		// Integer.parseInt throws NumberFormatException if PID is not a plain decimal integer, and
		// then StatsManager.init is never reached.
		StatsManager.init(context, Integer.parseInt(LauncherConstants.PID),
				HiAnalytics.getChannel(context));
	}

	/** 页面开始事件 */
	public static void submitPageStartEvent(Context context, int position) {
		StatsManager.markEventTime(context, position);
	}

	/** 请求事件，module=0时自动转为1 */
	public static void submitRequestEvent(Context context, int position, int num, int module, int error) {
		// Request events go to recordShow; module 0 is sent as 1, while module 3 or -2 passes
		// through unchanged.
		StatsManager.recordShow(context, position, num, module == 0 ? 1 : module, error);
	}

	/** 请求事件，module=0时自动转为1 */
	public static void submitRequestEvent(Context context, int position, int num, int module, int error, int sourceId) {
		StatsManager.recordShowWithSource(context, position, num, module == 0 ? 1 : module, error, sourceId);
	}

	/** 数据填充事件，module=0时自动转为1 */
	public static void submitDataFillEvent(Context context, int position, int num, int module, int error) {
		// Data fill events are recorded through recordClick, so the names here differ from the
		// StatsManager names.
		StatsManager.recordClick(context, position, num, module == 0 ? 1 : module, error);
	}

	/** 数据填充事件，module=0时自动转为1 */
	public static void submitDataFillEvent(Context context, int position, int num, int module, int error, int sourceId) {
		StatsManager.recordClickWithSource(context, position, num, module == 0 ? 1 : module, error, sourceId);
	}

	/** 展示事件，module=0时自动转为1 */
	public static void submitShowEvent(Context context, int position, int num, int module, int error) {
		// Show and click events use the timed recording calls, unlike request and data fill
		// events.
		StatsManager.recordTimedShow(context, position, num, module == 0 ? 1 : module, error);
	}

	/** 展示事件，module=0时自动转为1 */
	public static void submitShowEvent(Context context, int position, int num, int module, int error, int sourceId) {
		StatsManager.recordTimedShowWithSource(context, position, num, module == 0 ? 1 : module, error, sourceId);
	}

	/** 点击事件，module=0时自动转为1 */
	public static void submitClickEvent(Context context, int position, int num, int module, int error) {
		StatsManager.recordTimedClick(context, position, num, module == 0 ? 1 : module, error);
	}

	/** 点击事件，module=0时自动转为1 */
	public static void submitClickEvent(Context context, int position, int num, int module, int error, int sourceId) {
		StatsManager.recordTimedClickWithSource(context, position, num, module == 0 ? 1 : module, error, sourceId);
	}

	/** 页面结束事件 */
	public static void submitPageEndEvent(Context context, int position) {
		// Takes the same position that submitPageStartEvent passed to markEventTime.
		StatsManager.clearEvents(context, position);
	}

}
