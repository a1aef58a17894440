package com.nd.hilauncherdev.launcher.search.e;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 搜索与卡片广告的图片异步加载器。
 * 先查内存缓存(弱引用)，命中则直接返回；否则在线程中加载并返回 null，加载完后在调用线程的 looper 上回调 ImageLoadListener。
 * 网络图片先下载到 CACHES_HOME_MARKET 下(以网址的 hash 命名)，本地路径直接读取。
 */
public class SearchConfig {

	private static SearchConfig instance;

	/** 网址 -> 图片 */
	final ConcurrentHashMap<String, WeakReference<Drawable>> imageCache = new ConcurrentHashMap<String, WeakReference<Drawable>>();

	private SearchConfig() {
	}

	public static synchronized SearchConfig getInstance() {
		if (instance == null)
			instance = new SearchConfig();
		return instance;
	}

	/**
	 * 加载原图
	 */
	public Drawable loadDrawable(String url, ImageLoadListener listener) {
		Drawable drawable = getCached(url);
		if (drawable == null && !TextUtils.isEmpty(url))
			new ImageLoadThread(this, url, new ImageLoadedHandler(this, listener, url)).start();
		return drawable;
	}

	/**
	 * 按宽高抽样加载
	 */
	public Drawable loadDrawable(Context context, String url, ImageLoadListener listener, int width, int height) {
		Drawable drawable = getCached(url);
		if (drawable == null && !TextUtils.isEmpty(url))
			new ContextImageLoadThread(this, context.getApplicationContext(), url, width, height,
					new ImageLoadedHandler4(this, listener, url)).start();
		return drawable;
	}

	public Drawable loadImage(Context context, String url, ImageLoadListener listener, int width, int height) {
		return loadDrawable(context, url, listener, width, height);
	}

	/**
	 * 下载到指定路径
	 */
	public Drawable download(String url, String path, ImageLoadListener listener) {
		Drawable drawable = getCached(url);
		if (drawable == null && !TextUtils.isEmpty(url))
			new ImageLoadThread2(this, url, path, new ImageLoadedHandler2(this, listener, url)).start();
		return drawable;
	}

	public void release() {
		imageCache.clear();
	}

	private Drawable getCached(String url) {
		if (url == null)
			return null;
		WeakReference<Drawable> ref = imageCache.get(url);
		return ref == null ? null : ref.get();
	}

	static Drawable loadDrawable(String url) {
		return loadDrawable(url, cachePath(url));
	}

	/**
	 * 文件已存在时直接读取，否则下载
	 */
	static Drawable loadDrawable(String url, String path) {
		if (!isRemote(url))
			return decode(url);
		if (!new File(path).exists())
			return fetchDrawable(url, path);
		return decode(path);
	}

	/**
	 * 重新下载到 path 后读取
	 */
	static Drawable fetchDrawable(String url, String path) {
		if (!isRemote(url))
			return decode(url);
		File parent = new File(path).getParentFile();
		if (parent != null)
			parent.mkdirs();
		if (!FileUtils.downloadFile(url, path))
			return null;
		return decode(path);
	}

	static Drawable loadDrawable(Context context, String url, int width, int height) {
		String path = url;
		if (isRemote(url)) {
			path = cachePath(url);
			if (!new File(path).exists() && fetchDrawable(url, path) == null)
				return null;
		}
		if (!new File(path).exists())
			return null;
		Bitmap bitmap = BitmapUtils.decodeBitmap(Uri.fromFile(new File(path)), context, width, height);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	private static boolean isRemote(String url) {
		return url.startsWith("http://") || url.startsWith("https://");
	}

	private static String cachePath(String url) {
		return AppContext.CACHES_HOME_MARKET + Integer.toHexString(url.hashCode());
	}

	private static Drawable decode(String path) {
		if (!new File(path).exists())
			return null;
		try {
			return Drawable.createFromPath(path);
		} catch (OutOfMemoryError e) {
			return null;
		}
	}
}
