/*
 * Downloads an advert source icon into a cache folder on external storage and then hands the local
 * path to AdvertApi.showAdLogo. loadAdLogo runs it through ThreadUtil. The file name comes from
 * CommonUtil.url2path, so an icon already on disk is reused.
 */
package com.solvelia.ad;

import android.content.Context;
import android.os.Environment;
import android.widget.FrameLayout;

import com.dalneno.sdk.common.CommonUtil;

import java.io.File;

final class ImageDownloadTask implements Runnable {

	private final FrameLayout layout;
	private final String logoText;
	private final boolean showLogo;
	private final String imageUrl;
	private final Context context;
	private final CountdownListener callback;

	ImageDownloadTask(String imageUrl, Context context, FrameLayout layout,
			String logoText, boolean showLogo, CountdownListener callback) {
		this.imageUrl = imageUrl;
		this.context = context;
		this.layout = layout;
		this.logoText = logoText;
		this.showLogo = showLogo;
		this.callback = callback;
	}

	@Override
	public void run() {
		// Creates adsdk and then adsdk/ad one level at a time, since mkdir makes no parent
		// folders.
		String imgPath = Environment.getExternalStorageDirectory() + "/adsdk";
		File imgFile = new File(imgPath);
		if (!imgFile.isDirectory()) {
			imgFile.mkdir();
		}

		imgPath = imgPath + "/ad";
		File dirFile = new File(imgPath);

		if (!dirFile.isDirectory()) {
			dirFile.mkdir();
		}

		imgPath = imgPath + "/";
		imgPath = CommonUtil.url2path(imageUrl, imgPath);
		File file = new File(imgPath);
		// The download is skipped when the file exists, so the same URL is fetched only once.
		if (!file.exists()) {
			CommonUtil.saveInternateImage(imageUrl, imgPath);
		}
		AdvertApi.showAdLogo(context, layout, logoText, imgPath, showLogo, callback);
	}
}
