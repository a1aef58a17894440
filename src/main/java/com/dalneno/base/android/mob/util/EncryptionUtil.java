/*
 * Encodes and decodes standard Base64 by hand. The method named MD5 decodes, skipping whitespace
 * and handling trailing padding; encryption(byte[]) simply decodes the whole array through it; and
 * encryption(byte[], String) encodes, inserting a newline after every 76 output characters.
 */
package com.dalneno.base.android.mob.util;

import java.io.UnsupportedEncodingException;

/**
 * Base64编解码工具
 *
 */
public class EncryptionUtil {

	/**
	 * Standard Base64 alphabet indexed by 6-bit value: A–Z give 0–25, a–z give 26–51, 0–9 give
	 * 52–61, then '+' and '/'.
	 */
	private final static byte[] BASE64_ALPHABET = { (byte) 'A', (byte) 'B',
			(byte) 'C', (byte) 'D', (byte) 'E', (byte) 'F', (byte) 'G',
			(byte) 'H', (byte) 'I', (byte) 'J', (byte) 'K', (byte) 'L',
			(byte) 'M', (byte) 'N', (byte) 'O', (byte) 'P', (byte) 'Q',
			(byte) 'R', (byte) 'S', (byte) 'T', (byte) 'U', (byte) 'V',
			(byte) 'W', (byte) 'X', (byte) 'Y', (byte) 'Z', (byte) 'a',
			(byte) 'b', (byte) 'c', (byte) 'd', (byte) 'e', (byte) 'f',
			(byte) 'g', (byte) 'h', (byte) 'i', (byte) 'j', (byte) 'k',
			(byte) 'l', (byte) 'm', (byte) 'n', (byte) 'o', (byte) 'p',
			(byte) 'q', (byte) 'r', (byte) 's', (byte) 't', (byte) 'u',
			(byte) 'v', (byte) 'w', (byte) 'x', (byte) 'y', (byte) 'z',
			(byte) '0', (byte) '1', (byte) '2', (byte) '3', (byte) '4',
			(byte) '5', (byte) '6', (byte) '7', (byte) '8', (byte) '9',
			(byte) '+', (byte) '/' };

	/**
	 * Base64解码
	 *
	 * @param msg
	 *            Base64编码的字节
	 * @return 解码后的字节，含非法字符时返回null
	 */
	public static byte[] encryption(byte[] msg) {
		int len = msg.length;
		return MD5(msg, len);
	}

	/**
	 * Base64解码
	 *
	 * @param ba
	 *            Base64编码的字节
	 * @param len
	 *            参与解码的长度
	 * @return 解码后的字节，含非法字符时返回null
	 */
	public static byte[] MD5(byte[] ba, int len) {

		int i;
		int mod4 = 0;

		// The output buffer is sized from the length before whitespace and padding are removed, so
		// it is at least as large as needed; inputs shorter than 4 bytes decode to an empty array.
		int size = len / 4 * 3;
		if (size == 0)
			return new byte[0];
		byte[] ca = new byte[size];

		// 去掉末尾的空白字符和填充符，并统计填充符个数
		while (true) {
			byte last = ba[len - 1];
			if ((last == '\n') || (last == '\r') || (last == ' ') || (last == '\t')) {
				len--;
			} else if (last == '=') {
				mod4++;
				len--;
			} else {
				break;
			}
		}

		int o, q;
		int out = 0;

		// o counts only real Base64 characters, so embedded newlines or spaces do not upset the
		// groups of four.
		for (i = 0, o = 0, q = 0; i < len; i++) {
			int u = ba[i];

			if ((u == '\n') || (u == '\r') || (u == ' ') || (u == '\t')) {
				continue;
			}
			// Maps ASCII to 6-bit values: 'A' (65) gives 0, 'a' (97) minus 71 gives 26, '0' (48)
			// plus 4 gives 52, '+' gives 62 and '/' gives 63; any other character makes the whole
			// decode return null.
			if ((u >= 65) && (u <= 90)) {
				u -= 65;
			}

			else if ((u >= 97) && (u <= 122)) {
				u -= 71;
			}

			else if ((u >= 48) && (u <= 57)) {
				u += 4;
			}

			else if (u == 43) {
				u = 62;
			}

			else if (u == 47) {
				u = 63;
			}

			else {
				return null;
			}

			// q collects 6 bits per character; after every fourth character its low 24 bits hold
			// three full bytes. Higher bits shifted out of the int are never read.
			q = (q << 6) | ((byte) u);
			if (o % 4 == 3) {
				ca[out++] = (byte) ((q & 0xFF0000) >> 16);
				ca[out++] = (byte) ((q & 0xFF00) >> 8);
				ca[out++] = (byte) (q & 0xFF);
			}
			o++;
		}

		// The leftover 4 − mod4 characters are shifted up as if the padding were zero bits. For
		// example, "TWE=" gives 19, 22 and 4; shifting by 6 yields the bytes 'M' and 'a'. One '='
		// leaves 2 bytes and two leave 1.
		if (mod4 > 0) {
			q = q << 6 * mod4;
			ca[out++] = (byte) ((q & 0xFF0000) >> 16);
			if (mod4 == 1) {
				ca[out++] = (byte) ((q & 0xFF00) >> 8);
			}
		}

		// The buffer was sized generously, so the result is trimmed to the bytes actually written.
		byte[] cb = new byte[out];

		System.arraycopy(ca, 0, cb, 0, out);
		return cb;
	}

	/**
	 * Base64编码，每76个字符换行
	 */
	public static String encryption(byte[] msg, String charsetName) {
		// Room for 4 characters per 3 input bytes, one newline per 76 characters and up to 3 more
		// for the padded tail.
		byte[] aa = new byte[msg.length * 4 / 3 + (msg.length * 4 / 3) / 76 + 3];
		int i = 0;
		int se = 0;
		int lines = 0;
		// Only whole 3-byte groups run here; the 0 to 2 leftover bytes are handled by the switch
		// below.
		for (i = 0; i < msg.length - msg.length % 3; i += 3) {
			aa[se++] = BASE64_ALPHABET[(msg[i] & 0xff) >> 2];
			aa[se++] = BASE64_ALPHABET[((msg[i] & 3) << 4 | (msg[i + 1] & 0xff) >> 4)];
			aa[se++] = BASE64_ALPHABET[((msg[(i + 1)] & 0xf) << 2 | (msg[(i + 2)] & 0xff) >> 6)];
			aa[se++] = BASE64_ALPHABET[(msg[(i + 2)] & 0x3f)];

			// se − lines is the count of Base64 characters written so far; since 76 is a multiple
			// of 4, a newline follows every 19 groups.
			if (((se - lines) % 76 != 0) || (se == 0)) {
				continue;
			}
			aa[(se++)] = 10;
			lines++;
		}

		// One leftover byte gives 2 characters plus "==", and two give 3 characters plus "="; for
		// example, the single byte 'M' (77) encodes as "TQ==".
		switch (msg.length % 3) {
		case 1:
			aa[se++] = BASE64_ALPHABET[((msg[i] & 255) >> 2)];
			aa[se++] = BASE64_ALPHABET[((msg[i] & 3) << 4)];
			aa[se++] = 61;
			aa[se++] = 61;
			break;
		case 2:
			aa[se++] = BASE64_ALPHABET[((msg[i] & 255) >> 2)];
			aa[se++] = BASE64_ALPHABET[((msg[i] & 3) << 4 | (msg[(i + 1)] & 255) >> 4)];

			aa[se++] = BASE64_ALPHABET[((msg[(i + 1)] & 15) << 2)];

			aa[se++] = 61;
		}
		// Returns an empty string if the charset name is not supported.
		String result = "";
		try {
			result = new String(aa, 0, se, charsetName);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}
}
