package com.nd.hilauncherdev.kitset.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压与 assets 复制；overwrite 为假时保留已有文件
 */
public class FileUtils2 {

	/** 解压到目录，返回解出的文件；失败为 null */
	public static List<File> unzip(String zipPath, String destDir, boolean overwrite) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(zipPath);
			File dest = new File(destDir);
			String destCanon = dest.getCanonicalPath();
			String destPrefix = destCanon.endsWith(File.separator) ? destCanon : destCanon + File.separator;
			List<File> files = new ArrayList<File>();
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(dest, entry.getName());
				String outCanon = out.getCanonicalPath();
				if (!outCanon.equals(destCanon) && !outCanon.startsWith(destPrefix)) {
					return null;
				}
				if (entry.isDirectory()) {
					out.mkdirs();
				} else if (overwrite || !out.exists()) {
					if (!FileUtils.copyStream(zip.getInputStream(entry), out.getAbsolutePath())) {
						return null;
					}
					files.add(out);
				}
			}
			return files;
		} catch (IOException e) {
			return null;
		} finally {
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
					// 忽略
				}
			}
		}
	}

	public static List<File> extractFile(String zipPath, String destDir, boolean overwrite) {
		return unzip(zipPath, destDir, overwrite);
	}

	/** 复制 assets 中的文件到目录，同名；assetName 为 assets 中的目录时复制其中各文件 */
	public static boolean copyAssetToDirectory(Context context, String assetName, String dir, boolean overwrite) {
		File out = new File(dir, new File(assetName).getName());
		if (out.exists() && !overwrite) {
			return true;
		}
		try {
			String[] children = context.getAssets().list(assetName);
			if (children != null && children.length > 0) {
				for (String child : children) {
					if (!copyAssetToDirectory(context, assetName + "/" + child, dir, overwrite)) {
						return false;
					}
				}
				return true;
			}
			InputStream in = context.getAssets().open(assetName);
			FileUtils.createDir(dir);
			return FileUtils.copyStream(in, out.getAbsolutePath());
		} catch (IOException e) {
			return false;
		}
	}
}
