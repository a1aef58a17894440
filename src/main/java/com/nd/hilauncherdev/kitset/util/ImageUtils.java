package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

/**
 * 图片显示
 */
public class ImageUtils {

	/** 显示本地图片；fit 为真时按视图缩放居中 */
	public static void showLocalImage(Context context, ImageView view, String path, boolean fit) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap != null) {
			if (fit) {
				view.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			view.setImageBitmap(bitmap);
		}
	}
}
