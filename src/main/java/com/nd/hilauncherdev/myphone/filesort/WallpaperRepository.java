package com.nd.hilauncherdev.myphone.filesort;

import android.content.Context;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.myphone.mytheme.net.WallpaperApi;
import com.nd.hilauncherdev.wallpaper.model.WallpaperItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 一键换壁纸的壁纸来源：壁纸目录里的本地壁纸依次轮换，联网时取服务端的壁纸下载到壁纸目录后换上。
 * 换好后向 handler 发消息 1，obj 为壁纸路径(失败为 null)，arg1 为提示文字的资源 id。
 */
public class WallpaperRepository {

	private static WallpaperRepository instance;

	/** The wallpapers the scroll view shows (WallpaperItem). */
	private List wallpapers = new ArrayList();

	/** Index of the wallpaper last switched to, in the local list. */
	private int localIndex = -1;

	/** Set when the online switch took too long; its late result is then dropped. */
	private volatile boolean timedOut;

	private boolean showOverlay = true;

	public static synchronized WallpaperRepository getInstance() {
		if (instance == null) {
			instance = new WallpaperRepository();
		}
		return instance;
	}

	/**
	 * The pictures in the wallpaper folder, as paths sorted by name.
	 */
	public List getLocalWallpapers(Context context) {
		List paths = new ArrayList();
		File[] files = new File(PathUtil.getWallpaperDir()).listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				if (file.isFile()) {
					paths.add(file.getPath());
				}
			}
		}
		return paths;
	}

	/**
	 * Sets the next local wallpaper, going round the folder.
	 */
	public void switchLocal(Context context, Handler handler, int toastResId) {
		List paths = getLocalWallpapers(context);
		String path = null;
		if (paths.size() > 0) {
			localIndex = (localIndex + 1) % paths.size();
			path = (String) paths.get(localIndex);
			PathUtil.applyWallpaper(context, path);
		}
		handler.obtainMessage(1, toastResId, 0, path).sendToTarget();
	}

	/**
	 * On a worker thread, downloads the first server wallpaper not yet in the folder and sets it.
	 * Nothing is sent when setTimedOut(true) came first.
	 */
	public void switchOnline(final Context context, final Handler handler, final int toastResId) {
		timedOut = false;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String path = null;
				Map urls = WallpaperApi.getPictureUrls(context, "wallpaper");
				for (Iterator it = urls.entrySet().iterator(); it.hasNext() && path == null;) {
					Map.Entry entry = (Map.Entry) it.next();
					File file = new File(PathUtil.getWallpaperDir(), String.valueOf(entry.getKey()));
					if (!file.exists() && FileUtils.downloadFile(String.valueOf(entry.getValue()), file.getPath())) {
						path = file.getPath();
					}
				}
				if (timedOut)
					return;
				if (path != null) {
					PathUtil.applyWallpaper(context, path);
				}
				handler.obtainMessage(1, toastResId, 0, path).sendToTarget();
			}
		}).start();
	}

	public void setTimedOut(boolean timedOut) {
		this.timedOut = timedOut;
	}

	public void setShowOverlay(boolean showOverlay) {
		this.showOverlay = showOverlay;
	}

	public List getWallpapers() {
		return wallpapers;
	}

	public void setWallpapers(Context context, List wallpapers) {
		this.wallpapers = wallpapers;
	}

	/**
	 * Makes the wallpaper folder that loadWallpaper reads.
	 */
	public void prepare(Context context) {
		new File(PathUtil.getWallpaperDir()).mkdirs();
	}

	public void release() {
		wallpapers = new ArrayList();
	}

	/**
	 * The first local wallpaper that the shown list lacks, or null when all are shown.
	 */
	public WallpaperItem loadWallpaper(Context context) {
		List shown = new ArrayList();
		for (Object obj : new ArrayList(wallpapers)) {
			shown.add(((WallpaperItem) obj).path);
		}
		for (Object obj : getLocalWallpapers(context)) {
			String path = (String) obj;
			if (!shown.contains(path)) {
				WallpaperItem item = new WallpaperItem();
				item.path = path;
				item.name = new File(path).getName();
				return item;
			}
		}
		return null;
	}

	/**
	 * Copies a wallpaper into the wallpaper folder, unless a file of that name is there already.
	 */
	public void saveWallpaper(Context context, WallpaperItem wallpaper) {
		if (wallpaper == null || wallpaper.path == null)
			return;
		File target = new File(PathUtil.getWallpaperDir(), new File(wallpaper.path).getName());
		if (!target.exists()) {
			new File(PathUtil.getWallpaperDir()).mkdirs();
			FileUtils.copyFile(wallpaper.path, target.getPath());
		}
	}
}
