/*
 * Static helpers for hex conversion, gzip compression and DES in CBC mode with PKCS7 padding. The
 * overloads without a key fall back to DES_SECRET_KEY, and the IV is built from the same key bytes
 * as the key. Every operation catches its exceptions, prints them and returns null, so callers
 * must check for null instead of catching.
 */
package com.dalneno.http.des;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DESProtocol {

    public static final String DES_SECRET_KEY = "CHANGEME";

    /**
     * This transformation is looked up on every encrypt and decrypt; if the provider lacks it, the
     * method returns null.
     */
    public static final String ALGORITHM_DES = "DES/CBC/PKCS7Padding";

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        // Null or empty input returns null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking with 0xFF turns a negative byte into 0..255; for example, byte -1 becomes
            // 255, which gives "FF".
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            // Single-digit values get a leading zero; for example, 10 gives "a", which becomes
            // "0A", so every byte takes exactly two characters.
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv.toUpperCase());
        }
        return stringBuilder.toString();
    }

    /**
     * Convert hex string to byte[]
     *
     * @param hexString the hex string
     * @return byte[]
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Null or empty input returns null.
        if (hexString == null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        // Each output byte takes two characters, so an odd trailing character is dropped; for
        // example, "0A1" gives the single byte 0x0A.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            // The first character is the high nibble; for example, '4' and 'F' give 4<<4 | 15 =
            // 0x4F.
            d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * Convert char to byte
     *
     * @param c char
     * @return byte
     */
    private static byte charToByte(char c) {
        String hex = "0123456789ABCDEF";
        // Lower-case input was upper-cased by the caller, and any other character yields -1 cast
        // to a byte.
        return (byte) hex.indexOf(c);
    }

    /**
     * gzip传输
     * @param b 需要压缩的原字节数组
     * @return 返回压缩后的字节数组
     */
    public static byte[] gZip(byte[] b) {
        // Empty or null input returns null, not an empty gzip stream.
        if (b == null || b.length == 0) {
            return null;
        }
        byte[] data = null;
        ByteArrayOutputStream out = null;
        try {
            out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = new GZIPOutputStream(out);
            gzip.write(b);
            // The gzip stream must be closed before toByteArray(), because closing writes the
            // remaining compressed data and the trailer.
            gzip.close();
            data = out.toByteArray();
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 加密
     *
     * @param key 加密的密钥
     * @param source 需加密的源数据
     * @return byte[] 加密后的字节数组
     */
    public static byte[] encryptDES(String key, byte[] source) {
        byte[] encrypted = null;
        try {
            // The key string's bytes in the platform charset feed both the key spec and the IV.
            // DESKeySpec uses the first 8 bytes and rejects fewer than 8, and that failure is
            // caught, so null is returned.
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
            SecretKey mSecretKey = factory.generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            cipher.init(Cipher.ENCRYPT_MODE, mSecretKey,
                    new IvParameterSpec(key.getBytes()));
            // On any failure, encrypted stays null and that null is returned.
            encrypted = cipher.doFinal(source);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * 加密
     *
     * @param source 需加密的源数据
     * @return byte[] 加密后的字节数组
     */
    public static byte[] encryptDES(byte[] source) {
        // This uses the built-in key and the same CBC setup as the keyed overload.
        return encryptDES(DES_SECRET_KEY, source);
    }

    /**
     * 加密
     *
     * @param source 字符串形式的需加密的源数据
     * @return byte[] 返回加密后的字节数组
     */
    public static byte[] encryptDES(String source) {
        byte[] encrypted = null;
        try {
            // The text is encoded as UTF-8 before encryption, while the key bytes still use the
            // platform charset.
            encrypted = encryptDES(DES_SECRET_KEY, source.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encrypted;
    }

    /**
     * 解密
     *
     * @param key 解密的密钥
     * @param encrypted 需解密的字节数组
     * @return byte[] 解密后的字节数组
     */
    public static byte[] decryptDES(String key, byte[] encrypted) {
        byte[] decrypted = null;
        try {
            DESKeySpec desKeySpec = new DESKeySpec(key.getBytes());
            SecretKeyFactory secretKeyFactory = SecretKeyFactory
                    .getInstance("DES");
            SecretKey mSecretKey = secretKeyFactory
                    .generateSecret(desKeySpec);
            Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
            // Decryption must use the same key string as encryption, since the IV is derived from
            // it too; a wrong key or bad padding yields null.
            cipher.init(Cipher.DECRYPT_MODE, mSecretKey,
                    new IvParameterSpec(key.getBytes()));
            decrypted = cipher.doFinal(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decrypted;
    }

    /**
     * 解密
     *
     * @param source 需解密的字节数组源数据
     * @return byte[] 解密后的字节数组
     */
    public static byte[] decryptDES(byte[] source) {
        // This uses the built-in key, so it decrypts only data made by encryptDES(byte[]) or
        // encryptDES(String).
        return decryptDES(DES_SECRET_KEY, source);
    }


}
