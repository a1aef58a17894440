package com.dalneno.android.news.analytics;

/**
 * 整数与小端字节序（低位在前）字节数组的互转
 */
public class FormatTransfer {

	public static byte[] toLH(int n) {
		return new byte[] { (byte) n, (byte) (n >> 8), (byte) (n >> 16), (byte) (n >> 24) };
	}

	public static int lBytesToInt(byte[] b) {
		return (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
	}
}
