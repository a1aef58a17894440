package com.dalneno.android.news.analytics;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES加解密；iv为空时用ECB模式，否则用CBC模式
 */
public class DESede {

	private final byte[] key;

	public DESede(byte[] key) {
		this.key = key;
	}

	public byte[] encrypt(byte[] iv, byte[] data) throws GeneralSecurityException {
		return cipher(Cipher.ENCRYPT_MODE, iv).doFinal(data);
	}

	public byte[] decrypt(byte[] iv, byte[] data, int offset, int len) throws GeneralSecurityException {
		return cipher(Cipher.DECRYPT_MODE, iv).doFinal(data, offset, len);
	}

	private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
		Cipher cipher;
		if (iv.length == 0) {
			cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)));
		} else {
			cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(key)),
					new IvParameterSpec(iv));
		}
		return cipher;
	}
}
