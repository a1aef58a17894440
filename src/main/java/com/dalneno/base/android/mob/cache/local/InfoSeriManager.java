/*
 * Stores objects as Java-serialized files and reads them back, in the app cache directory, the app
 * files directory, or a given directory. Every public method is synchronized on the instance, so
 * writes, reads, expiry checks and deletes through one manager do not interleave. Each write
 * serializes the object to bytes in memory, then writes them to dir/fileName; each read
 * deserializes a file only if it exists. Expiry compares the file's last-modified time with the
 * current time, and the check-expired readers delete an expired file and return null instead of
 * reading it.
 */
package com.dalneno.base.android.mob.cache.local;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 缓存序列化管理类
 * 
 */

public class InfoSeriManager {
	public static final String TAG = InfoSeriManager.class.getSimpleName();

	private String cacheDir; // 使用getCacheDir()方法获取的目录
	private String perCacheDir; // 使用getFilesDir()方法获取的永久缓存目录

	public InfoSeriManager(Context context) {
		// Both paths are resolved once here; later calls join them with File.separator and the
		// file name.
		this.cacheDir = context.getCacheDir().getAbsolutePath();
		this.perCacheDir = context.getFilesDir().getAbsolutePath();
	}

	/**
	 * 
	 * 将数据缓存到指定的路径
	 * 
	 * @param dir
	 *            缓存目录路径
	 * @param fileName
	 *            缓存文件名
	 * @param obj
	 *            缓存数据对象
	 */
	private void doWriteDataToCache(String dir, String fileName, Object obj) {
		BufferedOutputStream bos = null;

		// Serialization happens before the file is opened, so the file is created only once the
		// bytes are in memory.
		byte[] datas = serializeObject(obj);

		if (datas == null) {
			return;
		}

		try {
			// The directory must already exist; FileOutputStream truncates any existing file, and
			// errors such as a missing directory are caught and printed.
			File f = new File(dir + File.separator + fileName);
			bos = new BufferedOutputStream(new FileOutputStream(f),
					8192);
			bos.write(datas);
			bos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * 序列化对象
	 * 
	 * @param obj
	 * @return
	 */
	private byte[] serializeObject(Object obj) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(obj);
			// Flushing moves block-buffered data from the ObjectOutputStream into baos before
			// toByteArray reads it.
			oos.flush();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baos.toByteArray();
	}

	/**
	 * 反序列化对象
	 * 
	 * @param f
	 *            待反序列化的文件
	 * @return 反序列化得到的对象
	 */
	private Object deserializeObject(File f) {
		Object obj = null;
		ObjectInputStream ois = null;
		try {
			ois = new ObjectInputStream(new BufferedInputStream(
					new FileInputStream(f)));
			// Any failure, including an unknown class or a corrupt stream, is caught, so the
			// method returns null.
			obj = ois.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (ois != null) {
				try {
					ois.close();
				} catch (Exception e) {
				}
			}
		}
		return obj;
	}

	/**
	 * 将数据永久缓存
	 * 
	 * @param fileName
	 * @param obj
	 */
	public synchronized void writePerDataToCache(String fileName, Object obj) {
		doWriteDataToCache(this.perCacheDir, fileName, obj);
	}

	/**
	 * 从永久缓存中获取指定文件名的数据
	 * 
	 * @param fileName
	 * @return
	 */
	public synchronized Object getPerDataFormCache(String fileName) {
		File f = new File(this.perCacheDir + File.separator + fileName);

		if (f.exists()) {
			return deserializeObject(f);
		}

		return null;
	}

	/**
	 * 判断永久缓存数据是否过期 若过期则删除 反之返回数据
	 * 
	 * @param fileName
	 * @param maxAge
	 * @return
	 */
	public synchronized Object getPerDataCheckExpired(String fileName,
			long maxAge) {
		Object obj = null;

		// Expiry is checked before existence; File.lastModified gives 0 for a missing file, so it
		// counts as expired and the delete simply returns false.
		if (isPerDataExpired(fileName, maxAge)) {
			deletePerCacheData(fileName);
		} else {
			obj = getPerDataFormCache(fileName);
		}

		return obj;
	}

	/**
	 * 判断永久缓存数据是否存在
	 * 
	 * @param fileName
	 */
	public synchronized boolean isPreDataExists(String fileName) {
		File f = new File(this.perCacheDir + File.separator + fileName);
		return f.exists();
	}

	/**
	 * 判断数据是否超过最大留存时间
	 * 
	 * @param fileName
	 * @param maxAge
	 * @return
	 */
	public synchronized boolean isPerDataExpired(String fileName, long maxAge) {
		File f = new File(this.perCacheDir + File.separator + fileName);
		long lastModify = f.lastModified();
		long curTime = System.currentTimeMillis();

		// Example: maxAge 3600000 with the file written 7200000 ms ago gives 7200000 > 3600000, so
		// it is expired; an age exactly equal to maxAge is not.
		return curTime - lastModify > maxAge;
	}

	/**
	 * 删除永久缓存的数据
	 * 
	 * @param fileName
	 * @return
	 */
	public synchronized boolean deletePerCacheData(String fileName) {
		File f = new File(this.perCacheDir + File.separator + fileName);
		// Returns false when the file is absent or when deletion fails.
		return f.exists() ? f.delete() : false;
	}

	/**
	 * 将数据缓存到指定的路径
	 * 
	 * @param dir
	 *            缓存目录路径
	 * @param fileName
	 *            缓存文件名
	 * @param obj
	 *            缓存数据对象
	 */
	public synchronized void writePerDataToFile(String dir, String fileName,
			Object obj) {
		doWriteDataToCache(dir, fileName, obj);
	}

	/**
	 * 从路径下获取指定文件名的数据
	 * 
	 * @param dir
	 * @param fileName
	 * @return
	 */
	public synchronized Object getPerDataFormFile(String dir, String fileName) {
		File f = new File(dir + File.separator + fileName);

		if (f.exists()) {
			return deserializeObject(f);
		}

		return null;
	}
	
	/**
	 * 从绝对路径获取文件的数据
	 * 
	 * @param absolutePathname
	 * @return
	 */
	public synchronized Object getPerDataFormFile(String absolutePathname) {
		// Takes a full path rather than a directory and name pair; otherwise it reads like the
		// other loaders.
		File f = new File(absolutePathname);

		if (f.exists()) {
			return deserializeObject(f);
		}

		return null;
	}

	/**
	 * 判断缓存文件是否过期 若过期则删除 反之返回数据
	 * 
	 * @param dir
	 * @param fileName
	 * @param maxAge
	 * @return
	 */
	public synchronized Object getPerDataFromFileCheckExpired(String dir,
			String fileName, long maxAge) {
		Object obj = null;

		// Same expire-then-delete rule as getPerDataCheckExpired, applied to the given directory.
		if (isPerDataFileExpired(dir, fileName, maxAge)) {
			deletePerCacheFileData(dir, fileName);
		} else {
			obj = getPerDataFormFile(dir, fileName);
		}

		return obj;
	}

	/**
	 * 判断指定路径下的缓存数据是否存在
	 * 
	 * @param dir
	 * @param fileName
	 */
	public synchronized boolean isPreDataFileExists(String dir, String fileName) {
		File f = new File(dir + File.separator + fileName);
		return f.exists();
	}

	/**
	 * 判断数据是否超过最大留存时间
	 * 
	 * @param dir
	 * @param fileName
	 * @param maxAge
	 * @return
	 */
	public synchronized boolean isPerDataFileExpired(String dir,
			String fileName, long maxAge) {
		File f = new File(dir + File.separator + fileName);
		long lastModify = f.lastModified();
		long curTime = System.currentTimeMillis();

		return curTime - lastModify > maxAge;
	}

	/**
	 * 删除指定路径下缓存的数据
	 * 
	 * @param dir
	 * @param fileName
	 * @return
	 */
	public synchronized boolean deletePerCacheFileData(String dir,
			String fileName) {
		File f = new File(dir + File.separator + fileName);
		return f.exists() ? f.delete() : false;
	}

	/**
	 * 将数据缓存到cache目录
	 * 
	 * @param fileName
	 * @param obj
	 */
	public synchronized void writeDataToCache(String fileName, Object obj) {
		doWriteDataToCache(this.cacheDir, fileName, obj);
	}

	/**
	 * 从cache目录缓存中获取指定文件名的数据
	 * 
	 * @param fileName
	 * @return
	 */
	public synchronized Object getDataFormCache(String fileName) {
		File f = new File(this.cacheDir + File.separator + fileName);

		if (f.exists()) {
			return deserializeObject(f);
		}

		return null;
	}

	/**
	 * 判断cache目录缓存数据是否存在
	 * 
	 * @param fileName
	 */
	public synchronized boolean isDataExists(String fileName) {
		File f = new File(this.cacheDir + File.separator + fileName);
		return f.exists();
	}

	/**
	 * 判断数据是否超过最大留存时间
	 * 
	 * @param fileName
	 * @param maxAge
	 * @return
	 */
	public synchronized boolean isDataExpired(String fileName, long maxAge) {
		File f = new File(this.cacheDir + File.separator + fileName);
		long lastModify = f.lastModified();
		long curTime = System.currentTimeMillis();

		// Same rule as isPerDataExpired, applied to the cache directory.
		return curTime - lastModify > maxAge;
	}

	/**
	 * 判断cache目录缓存数据是否过期 若过期则删除 反之返回数据
	 * 
	 * @param fileName
	 * @param maxAge
	 * @return
	 */
	public synchronized Object getDataCheckExpired(String fileName, long maxAge) {
		Object obj = null;

		if (isDataExpired(fileName, maxAge)) {
			deleteCacheData(fileName);
		} else {
			obj = getDataFormCache(fileName);
		}

		return obj;
	}

	/**
	 * 删除cache目录缓存的数据
	 * 
	 * @param fileName
	 * @return
	 */
	public synchronized boolean deleteCacheData(String fileName) {
		File f = new File(this.cacheDir + File.separator + fileName);
		return f.exists() ? f.delete() : false;
	}

}
