/*
 * Keeps the stored list of popular search words up to date and hands out copies of it. A refresh
 * goes through LocationRefresher with a listener, and only when the network is available and the
 * saved fetch day is empty or earlier than today in GMT+0. getHotKeyTaskOnLocation clears the
 * saved day first, so its refresh is never skipped as too recent. Two comparison helpers parse
 * yyyy-MM-dd strings to decide whether the saved day is out of date.
 */
package com.nd.hilauncherdev.launcher.search.helper;

import android.content.Context;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.weather.provider.service.LocationRefresher;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 加载热词数据
 */
public class LoadPopularWordsDataHelper {

	public static List loadPopularWordsData( Context context ){
		
		SharePreferencesHelper helper = SharePreferencesHelper.getSharePreferencesHelperInstance(context);		
		getHotKeyTask( context,  helper);
		List resultList = new ArrayList();
		// The words are copied into a new list, so the caller can change it without altering the
		// list the helper holds.
		resultList.addAll( helper.getPopularWordsList() );
		return resultList;
	}
	
	
	public static void getHotKeyTask(final Context context , final SharePreferencesHelper helper ) {
		if ( !DeviceUtils.isNetworkAvailable( context ) ) {
		    return;
		}
		String saveTime = helper.getPopularWordsSaveTime();
		// An empty save time means no fetch has been recorded, so a refresh starts without parsing
		// any date.
		if ( "".equals( saveTime ) || currentDateMoreThanLastDate( saveTime ) ) {
		    LocationRefresher.create(context, false, new DateCheckLocationListener(context,helper));
		}
	}

	/**
	 * 清除热词保存时间并重新获取热词
	 */
	public static void getHotKeyTaskOnLocation(final Context context) {
		final SharePreferencesHelper helper = SharePreferencesHelper.getSharePreferencesHelperInstance(context);
		/*** 重置热词保存时间 ****/
		helper.savePopularWordsTime("");
		// The save time was cleared just above, before this check, so even when offline the next
		// getHotKeyTask call sees an empty time and refreshes.
		if ( !DeviceUtils.isNetworkAvailable( context ) ) {
		    return;
		}
		LocationRefresher.create(context, false, new PlainLocationListener(context,helper));
	}
	
	/**
	 *  判断当前时间 上一次 热词更新时间  是否 更新一次 
	 * 
	 * @param helper
	 * @param currentDate  当前日期
	 */
	public static boolean serTimeMoreThanLastDate( SharePreferencesHelper helper, String currentDate ) {
		// Starts as true, so an empty saved date counts as needing an update.
		boolean flag = true;
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String lastDateStr = helper.getPopularWordsSaveTime();
		if ( !"".equals( lastDateStr ) ) {
			try {
				Date lastDate = df.parse( lastDateStr );
				Date currentDateStr = df.parse(  currentDate);
				// Both dates are parsed in the default time zone. A saved day equal to or after
				// currentDate gives false, an earlier one gives true, and a parse failure also
				// gives false.
				if ( lastDate.getTime() >= currentDateStr.getTime() ) {
					flag = false;
				}else if( lastDate.getTime() < currentDateStr.getTime() ){
					flag = true;
				}
			} catch ( Exception e ) {
				flag = false;
				e.printStackTrace();
			}
		}
		return flag;
	}
	
	
	
	
	
	
	
	/**
	 * 判断 上一次 获取热词的日期 是否 早于当天 
	 * @param need2check 待检查的日期例如：2013-09-25
	 * @return 根据当前系统日期判断是否大于2013-09-25
	 */
	public static boolean currentDateMoreThanLastDate(String need2check) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		df.setTimeZone(TimeZone.getTimeZone("GMT+0")); // 设定df是GMT+0
		Date today = new Date();
		try {
			Date lastDate = df.parse(need2check);
			// Formatting today and parsing it back drops the time of day. This leaves midnight
			// GMT+0 of the current day, the same base used for the parsed saved date.
			Date current = df.parse(df.format(today));
			if (lastDate.getTime() < current.getTime()) {
				if (lastDate.getTime() < current.getTime()) {
					return true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached when the saved day is today or later, or when parsing fails, so a malformed
		// string never starts a refresh.
		return false;
	}
}
