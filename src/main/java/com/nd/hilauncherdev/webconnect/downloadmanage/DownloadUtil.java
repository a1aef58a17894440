package com.nd.hilauncherdev.webconnect.downloadmanage;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.FileUtils;

import java.io.File;

/**
 * 在当前线程下载文件
 */
public class DownloadUtil {

	/**
	 * 把url下载到savePath(为null时存到下载目录, 文件名取url最后一段), 最多尝试tryTimes次;
	 * 成功时返回文件路径, 失败时返回null
	 */
	public static String downloadFile(Context context, String url, String savePath, int tryTimes) {
		if (url == null) {
			return null;
		}
		String path = savePath;
		if (path == null) {
			String name = url.substring(url.lastIndexOf('/') + 1);
			int query = name.indexOf('?');
			path = AppContext.DOWNLOAD_DIR + (query >= 0 ? name.substring(0, query) : name);
		}
		new File(path).getParentFile().mkdirs();
		for (int i = 0; i < tryTimes; i++) {
			if (FileUtils.downloadFile(url, path)) {
				return path;
			}
		}
		new File(path).delete();
		return null;
	}
}
