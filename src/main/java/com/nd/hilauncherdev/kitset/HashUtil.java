package com.nd.hilauncherdev.kitset;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，小写十六进制
 */
public class HashUtil {

	private static String hex(byte[] digest) {
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	private static MessageDigest md5Digest() {
		try {
			return MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String md5(String s) {
		try {
			return hex(md5Digest().digest(s.getBytes("UTF-8")));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String hash(String s) {
		return md5(s);
	}

	public static String encode(String s) {
		return md5(s);
	}

	public static String digest(String s) {
		return md5(s);
	}

	/** 文件内容的 MD5，读不到时为 null */
	public static String getFileHash(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			MessageDigest md = md5Digest();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				md.update(buffer, 0, count);
			}
			return hex(md.digest());
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// 忽略
				}
			}
		}
	}
}
