package com.dalneno.base.android.mob.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密：AES/CTR，同一key与iv下加密与解密是同一个运算
 */
public class SecretKeyUtil {

	/**
	 * key与iv各16字节
	 */
	public static byte[] secretKey(String key, String iv, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes("UTF-8"), "AES"),
				new IvParameterSpec(iv.getBytes("UTF-8")));
		return cipher.doFinal(data);
	}
}
