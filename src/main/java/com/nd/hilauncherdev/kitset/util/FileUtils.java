package com.nd.hilauncherdev.kitset.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;

/**
 * 文件读写、复制、删除与大小计算
 */
public class FileUtils {

	// ---------- 存在与目录 ----------

	public static boolean exists(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean fileExists(String path) {
		return exists(path);
	}

	public static boolean isFileExists(String dir, String name) {
		return new File(dir, name).exists();
	}

	/** 目录不存在时创建，返回目录是否存在 */
	public static boolean createDir(String dir) {
		File file = new File(dir);
		return file.isDirectory() || file.mkdirs();
	}

	public static boolean createDirectory(String dir) {
		return createDir(dir);
	}

	public static boolean ensureDir(String dir) {
		return createDir(dir);
	}

	/** 确保目录存在并返回其路径 */
	public static String getDirPath(String dir) {
		createDir(dir);
		return new File(dir).getAbsolutePath();
	}

	public static String getFullPath(String dir) {
		return getDirPath(dir);
	}

	/** 路径中的文件名；keepQuery 为假时去掉网址中的 ? 参数 */
	public static String getFileName(String path, boolean keepQuery) {
		if (path == null) {
			return null;
		}
		String name = path.substring(path.lastIndexOf('/') + 1);
		int query = name.indexOf('?');
		return keepQuery || query < 0 ? name : name.substring(0, query);
	}

	/** 依次将目录下的每个文件交给 callback */
	public static void scanDir(String dir, FileFilter callback) {
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File f : files) {
				callback.accept(f);
			}
		}
	}

	// ---------- 删除 ----------

	/** 删除文件或整个目录 */
	public static boolean delete(String path) {
		return path != null && delete(new File(path));
	}

	private static boolean delete(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					delete(f);
				}
			}
		}
		return file.delete();
	}

	public static boolean deleteFile(String path) {
		return delete(path);
	}

	public static boolean deletePath(String path) {
		return delete(path);
	}

	public static boolean deleteDir(String path) {
		return delete(path);
	}

	public static boolean deleteDirectory(String path) {
		return delete(path);
	}

	/** 清空目录内容，保留目录本身 */
	public static void cleanDir(String dir) {
		File[] files = new File(dir).listFiles();
		if (files != null) {
			for (File f : files) {
				delete(f);
			}
		}
	}

	// ---------- 复制与移动 ----------

	public static boolean copyFile(String from, String to) {
		try {
			return copyStream(new FileInputStream(from), to);
		} catch (IOException e) {
			return false;
		}
	}

	/** 复制目录下全部内容 */
	public static boolean copyDir(String from, String to) {
		File src = new File(from);
		File[] files = src.listFiles();
		if (files == null) {
			return false;
		}
		createDir(to);
		boolean ok = true;
		for (File f : files) {
			String target = new File(to, f.getName()).getAbsolutePath();
			ok &= f.isDirectory() ? copyDir(f.getAbsolutePath(), target) : copyFile(f.getAbsolutePath(), target);
		}
		return ok;
	}

	/** 先尝试改名，不行则复制后删除 */
	public static boolean moveFile(String from, String to) {
		File dest = new File(to);
		File parent = dest.getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		if (new File(from).renameTo(dest)) {
			return true;
		}
		boolean ok = new File(from).isDirectory() ? copyDir(from, to) : copyFile(from, to);
		if (ok) {
			delete(from);
		}
		return ok;
	}

	public static boolean moveDirectory(String from, String to) {
		return moveFile(from, to);
	}

	public static boolean renameFile(String from, String to) {
		return new File(from).renameTo(new File(to));
	}

	/** 从 assets 复制到 dir/name */
	public static boolean copyAssetFile(Context context, String assetPath, String dir, String name) {
		try {
			createDir(dir);
			return copyStream(context.getAssets().open(assetPath), new File(dir, name).getAbsolutePath());
		} catch (IOException e) {
			return false;
		}
	}

	// ---------- 流 ----------

	/** 将流写入文件，完成后关闭流 */
	public static boolean copyStream(InputStream in, String path) {
		OutputStream out = null;
		try {
			File file = new File(path);
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			out = new FileOutputStream(file);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			closeQuietly(in);
			closeQuietly(out);
		}
	}

	public static boolean copyStreamTo(InputStream in, String path) {
		return copyStream(in, path);
	}

	public static boolean saveStreamToFile(InputStream in, String path) {
		return copyStream(in, path);
	}

	public static boolean writeToFile(InputStream in, String path) {
		return copyStream(in, path);
	}

	public static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				// 忽略
			}
		}
	}

	/** 下载网址内容到文件 */
	public static boolean downloadFile(String url, String path) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return false;
			}
			return copyStream(conn.getInputStream(), path);
		} catch (IOException e) {
			return false;
		}
	}

	// ---------- 文本 ----------

	/** 读取文本文件，失败为 null */
	public static String readFile(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			closeQuietly(in);
		}
	}

	public static String read(String path) {
		return readFile(path);
	}

	public static String readFileContent(String path) {
		return readFile(path);
	}

	/** 写入文本，append 为真时追加 */
	public static boolean writeFile(String path, String content, boolean append) {
		OutputStream out = null;
		try {
			File file = new File(path);
			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}
			out = new FileOutputStream(file, append);
			out.write(content.getBytes("UTF-8"));
			return true;
		} catch (IOException e) {
			return false;
		} finally {
			closeQuietly(out);
		}
	}

	public static boolean write(String path, String content, boolean append) {
		return writeFile(path, content, append);
	}

	// ---------- 图片 ----------

	public static boolean saveBitmap(String dir, String name, Bitmap bitmap, Bitmap.CompressFormat format) {
		OutputStream out = null;
		try {
			createDir(dir);
			out = new FileOutputStream(new File(dir, name));
			return bitmap.compress(format, 100, out);
		} catch (IOException e) {
			return false;
		} finally {
			closeQuietly(out);
		}
	}

	public static boolean saveImage(String dir, String name, Bitmap bitmap) {
		return saveBitmap(dir, name, bitmap, Bitmap.CompressFormat.JPEG);
	}

	/** 视频取帧，图片按缩略尺寸解码；kind 为 MediaStore 缩略图类型，0 取小图 */
	public static Bitmap loadThumbnail(Context context, String path, int kind) {
		int k = kind == 0 ? MediaStore.Images.Thumbnails.MICRO_KIND : kind;
		String ext = StringUtils.getExtension(new File(path).getName()).toLowerCase();
		String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		if (mime != null && mime.startsWith("video/")) {
			return ThumbnailUtils.createVideoThumbnail(path, k);
		}
		int size = k == MediaStore.Images.Thumbnails.MICRO_KIND ? 96 : 512;
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inSampleSize = Math.max(1, Math.min(opts.outWidth, opts.outHeight) / size);
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, opts);
	}

	// ---------- 大小 ----------

	/** 文件或目录的总字节数 */
	public static long getSize(String path) {
		return getSize(new File(path));
	}

	private static long getSize(File file) {
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}

	public static long getDirSize(String path) {
		return getSize(path);
	}

	/** 如 512B、1.5KB、2.25MB */
	public static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#.##");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1024 * 1024) {
			return df.format(size / 1024.0) + "KB";
		} else if (size < 1024L * 1024 * 1024) {
			return df.format(size / (1024.0 * 1024)) + "MB";
		}
		return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
	}

	/** 计数：如 999、1.2K、3.4M */
	public static String formatNumber(long n) {
		DecimalFormat df = new DecimalFormat("#.#");
		if (n < 1000) {
			return String.valueOf(n);
		} else if (n < 1000000) {
			return df.format(n / 1000.0) + "K";
		}
		return df.format(n / 1000000.0) + "M";
	}
}
