/*
 * Turns byte counts into compact size strings with Android's Formatter, removes spaces, and falls
 * back to "0.00MB" if formatting throws.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.common;

import android.content.Context;
import android.text.format.Formatter;

public class FileSizeFormatter {

	/**
	 * 格式化计算文件大小
	 * 
	 * 
	 * @param context
	 * @param fileSize
	 * @param percent
	 * @return String
	 */
	public static String formatPercentSize(Context context, long fileSize, int percent) {

		// The long product is divided as a float and then truncated, so fileSize 2000 at percent
		// 50 gives 100000/100.0 = 1000 bytes.
		long possize = (long) (percent * fileSize / 100.0f);
		String percentSize;
		try {
			percentSize = Formatter.formatFileSize(context, possize).replace(" ", "");
		} catch (Exception e) {
			percentSize = "0.00MB";
			e.printStackTrace();
		}
		return percentSize;
	}
	
	/**
	 * 格式化计算文件大小
	 * 
	 * 
	 * @param context
	 * @param fileSize
	 * @return String
	 */
	public static String formatSize(Context context, long fileSize) {
		
		String formatSize;
		try {
			formatSize = Formatter.formatFileSize(context, fileSize).replace(" ", "");
		} catch (Exception e) {
			formatSize = "0.00MB";
			e.printStackTrace();
		}
		return formatSize;
	}
}
