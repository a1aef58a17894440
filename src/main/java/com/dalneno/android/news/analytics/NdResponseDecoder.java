/*
 * Parses a response message with a 16-byte header. Byte 0 selects the body transformation, byte 1
 * is the action id used for the 3DES key, bytes 2–5 hold the response code, and everything after
 * byte 15 is the body. The constructor only stores the bytes; decode must run before getCode and
 * getBody return anything but their defaults. For the combined mode the body is decrypted first
 * and then gunzipped, reversing the order the request encoder uses.
 */
package com.dalneno.android.news.analytics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPInputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 响应报文格式解码器
 */
public class NdResponseDecoder {
	/** 大小 */
	private static final int HEADER_SIZE = 16;
	
	/** 不加密 */
	public static final int DECRYPT_RAW = 0;
	/** GZIP解密方式 */
	public static final int DECRYPT_GZIP = 1;
	/** 3DES解密方式 */
	public static final int DECRYPT_3DES = 2;
	/** 3DES+GZIP解密方式 */
	public static final int DECRYPT_3DES_GZIP = 3;
	
	/** 数据 */
	private byte[] mPayload;
	/** 操作码 */
	private int mResponseCode;
	/** 服务下发基本信息 */
	private String mBody;
	
	public NdResponseDecoder(byte[] data){
		// Integer.MIN_VALUE marks that no response code has been read; it stays so when the
		// payload is shorter than the header.
		mResponseCode = Integer.MIN_VALUE;
		mBody = "";
		mPayload = data;
	}
	
	public boolean decode(){
		boolean result = true;
		// A null payload or one shorter than 16 bytes fails. Exactly 16 bytes succeeds with an
		// empty body.
		if(mPayload == null || mPayload.length < HEADER_SIZE){
			result = false;
		}else{
			byte[] temp = new byte[4];
			System.arraycopy(mPayload, 2, temp, 0, 4);
			mResponseCode = FormatTransfer.lBytesToInt(temp);
			int len = mPayload.length - HEADER_SIZE;
			if(len > 0){
				byte[] body = null;
				// An unknown mode byte leaves body null, which makes decode return false.
				switch(mPayload[0]){
				case DECRYPT_RAW:
					body = new byte[len];
					System.arraycopy(mPayload, HEADER_SIZE, body, 0, len);
					break;
				case DECRYPT_GZIP:
					body = decryptGzip(mPayload, HEADER_SIZE, len);
					break;
				case DECRYPT_3DES:
					body = decrypt3Des(mPayload, HEADER_SIZE, len, mPayload[1]);
					break;
				case DECRYPT_3DES_GZIP:
					body = decrypt3Des(mPayload, HEADER_SIZE, len, mPayload[1]);
					if(body != null)
						body = decryptGzip(body, 0, body.length);
					break;
				}
				// If the UTF-8 conversion throws, mBody stays empty, but decode still reports
				// success because body is non-null.
				if(body != null){
					try {
						mBody = new String(body, "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				if(body == null)
					result = false;
			}
		}
		return result;
	}
	
	/**
	 * 3DES解密
	 * @param data 数据
	 * @param offset 起始位置
	 * @param len 数据长度
	 * @param actId 操作ID
	 * @return 解密结果
	 */
	private static byte[] decrypt3Des(byte[] data, int offset, int len, byte actId){
		// Returns null for a null input or when the decrypt call throws.
		byte[] result = null;
		if(data != null){
			byte[] key = new byte[0];
			int pos = actId % key.length;
			key[pos] &= actId;
			DESede desede = new DESede(key);
			try {
				result = desede.decrypt(new byte[]{}, data, offset, len);
			} catch (InvalidKeyException e) {
				e.printStackTrace();
			} catch (InvalidAlgorithmParameterException e) {
				e.printStackTrace();
			} catch (NoSuchAlgorithmException e) {
				e.printStackTrace();
			} catch (NoSuchPaddingException e) {
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
			} catch (BadPaddingException e) {
				e.printStackTrace();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * GZIP解密
	 * @param data 数据
	 * @param offset 起始位置
	 * @param len 数据长度
	 * @return 解密结果
	 */
	private static byte[] decryptGzip(byte[] data, int offset, int len){
		byte[] result = null;
		if(data != null){
			try {
				GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(data, offset, len));
				byte[] buf = new byte[1024];
				ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
				int read;
				// Reads in 1 KB chunks until end of stream. Any error, such as a truncated or
				// non-gzip input, yields null.
				while(-1 != (read = gis.read(buf))){
					os.write(buf, 0, read);
				}
				gis.close();
				result = os.toByteArray();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/** 操作码 */
	public int getCode(){return mResponseCode;}
	
	/** 服务下发基本信息 */
	public String getBody(){return mBody;}
}
