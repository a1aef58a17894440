/*
 * Computes the MD5 digest of a byte array given at construction and returns it as a lowercase
 * hexadecimal string.
 */
package com.dalneno.android.news.analytics;

import java.security.MessageDigest;

public class NdMd5 {

	public NdMd5(byte[] bteData) {
		mData = bteData;
	}

	private byte[] mData;

	private static final char[] DIGITS_LOWER = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	public String toHex() {
		String strReturn = null;
		try {
			final MessageDigest messagedigest = MessageDigest
					.getInstance("MD5");
			messagedigest.update(mData, 0, mData.length);
			byte[] byteData = messagedigest.digest();
			char[] chars = encodeHex(byteData, DIGITS_LOWER);
			// An MD5 digest is 16 bytes, so the result has 32 characters; any exception, such as
			// null data, makes toHex return null.
			strReturn = new String(chars);
		} catch (Exception e) {
		}

		return strReturn;
	}

	protected static char[] encodeHex(byte[] data, char[] toDigits) {
		int nMax = data.length;
		char[] out = new char[nMax << 1];
		for (int i = 0, j = 0; i < nMax; i++) {
			// Masking before the shift drops sign extension: the byte -1 becomes 0xF0, then 15,
			// giving "ff", and 0x3C gives "3c".
			out[j++] = toDigits[(0xF0 & data[i]) >>> 4];
			out[j++] = toDigits[0x0F & data[i]];
		}
		return out;
	}
}
