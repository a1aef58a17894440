package com.nd.hilauncherdev.theme.info;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.shop.SceneColors;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 主题与情景的预览图: 读图片尺寸, 把主题apk或情景插件包里的预览图取到本地
 */
public class ImageSizeReader {

	private static final String THUMBNAIL_NAME = "91launcher_thumbnail.a";

	/**
	 * 图片的{宽, 高}, 读不出时为{-1, -1}
	 */
	public static int[] readSize(InputStream in) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, options);
		return new int[]{options.outWidth, options.outHeight};
	}

	/**
	 * 主题缩略图的{宽, 高}; 主题apk的缩略图先取到主题目录. 没有缩略图时为null
	 */
	public static int[] readSize(Context context, String themeId) {
		File thumbnail = downloadImage(context, themeId);
		if (!thumbnail.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(thumbnail);
			return readSize(in);
		} catch (Exception e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// ignore
				}
			}
		}
	}

	/**
	 * 主题缩略图在主题目录下没有时, 从包名为themeId的主题apk的assets取来; 返回缩略图文件
	 */
	public static File downloadImage(Context context, String themeId) {
		String dir = LauncherConstants.THEME_DIR + themeId.replace(" ", "_") + "/";
		File thumbnail = new File(dir + THUMBNAIL_NAME);
		if (!thumbnail.exists()) {
			try {
				Context themeContext = context.createPackageContext(themeId, Context.CONTEXT_IGNORE_SECURITY);
				FileUtils2.copyAssetToDirectory(themeContext, THUMBNAIL_NAME, dir, false);
			} catch (Exception e) {
				// 不是主题apk
			}
		}
		return thumbnail;
	}

	/**
	 * 从情景插件包中取出名为fileName的图片到缩略图缓存目录
	 */
	public static void extractSceneImage(Context context, String fileName) {
		File[] plugins = new File(SceneManager.pluginDir).listFiles();
		if (plugins == null) {
			return;
		}
		for (File plugin : plugins) {
			if (!SceneManager.isApkScene(plugin)) {
				continue;
			}
			ZipFile zip = null;
			try {
				zip = new ZipFile(plugin);
				ZipEntry entry = zip.getEntry(fileName);
				if (entry != null) {
					new File(SceneColors.THUMB_CACHE_DIR).mkdirs();
					FileUtils.copyStream(zip.getInputStream(entry), SceneColors.THUMB_CACHE_DIR + fileName);
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (zip != null) {
					try {
						zip.close();
					} catch (Exception e) {
						// ignore
					}
				}
			}
		}
	}
}
