package com.dalneno.http.des;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 协议头部字段的DES加密
 */
public class Des2 {

	public static final String KEY = DESProtocol.DES_SECRET_KEY;

	public static final String DESIV = DESProtocol.DES_SECRET_KEY;

	/**
	 * DES/CBC加密，返回大写十六进制字符串
	 */
	public static String encode(String key, String iv, byte[] data) throws Exception {
		DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(desKeySpec);
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(iv.getBytes()));
		return DESProtocol.bytesToHexString(cipher.doFinal(data));
	}
}
