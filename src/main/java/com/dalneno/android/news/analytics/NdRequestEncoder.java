/*
 * Builds the binary request message: a fixed 16-byte header followed by an optional UTF-8 body
 * that may be gzip-compressed, 3DES-encrypted, or both. Callers set the action id, encryption mode
 * and body through the setters, then call encode. encode fills the shared Header object, picks the
 * platform type, adds a check code cut from an MD5 hex digest of the app key, app id and a fixed
 * string, and then transforms the body. A failure while building the check code, reading the body
 * or writing the stream makes encode return null instead of a partial message.
 */
package com.dalneno.android.news.analytics;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 请求报文格式编码器
 */
public class NdRequestEncoder {
	/** 不加密 */
	public static final int ENCRYPT_RAW = 0;
	/** GZIP加密方式 */
	public static final int ENCRYPT_GZIP = 1;
	/** 3DES加密方式 */
	public static final int ENCRYPT_3DES = 2;
	/** GZIP+3DES加密方式 */
	public static final int ENCRYPT_GZIP_3DES = 3;
	
	/** 干扰字符串 */
	private static final String sObfuscationCode = "FunstatiC";
	/** 报文头 */
	private Header mHeader;
	/** 报文体 */
	private String mBody;
	private Context mContext;
	private int mAppId;
	private String mAppKey;
	
	public NdRequestEncoder(Context context, int appId, String appKey){
		mHeader = new Header();
		mBody = "";
		mContext = context;
		mAppId = appId;
		mAppKey = appKey;
		// A null key becomes empty, so the check-code input string can still be built.
		if(mAppKey == null)
			mAppKey = "";
	}
	
	/**
	 * 平台信息
	 * @return 平台类型(0x04, 0x09, 0x0A)
	 */
	private int platform(){
		int platform = 0;
		// Resolution order: a value from the custom parameter builder wins unless it is -1. Next
		// comes a stored preference, accepted only if it is one of the three known codes.
		// Otherwise the screen size decides, and the result is saved so later calls skip the
		// measurement.
		if(Constant.customParamBuilder != null){
			platform = Constant.customParamBuilder.getPlatformType();
			if(platform != -1)
				return platform;
		}
		
		platform = NdPreferenceFile.platformType();
		if(platform != -1){
			switch(platform){
			case 0x04:
			case 0x09:
			case 0x0A:
				return platform;
			}
		}
		
		platform = ensurePlatformByScreenSize();
		NdPreferenceFile.setPlatformType(platform);
		return platform;
	}
	
	/**
	 * 根据屏幕尺寸判断设备类型
	 * @return 平台类型(不超过6英寸:0x04, 6~16英寸:0x09, 不小于16英寸:0x0A)
	 */
	private int ensurePlatformByScreenSize(){
		final DisplayMetrics dm = new DisplayMetrics();
		((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
		// Divides the diagonal in pixels by pixels per inch (density times 160). Example:
		// 1080x1920 at density 3.0 gives 2202.9 / 480 ≈ 4.59, rounded to 5, so 0x04. 1600x2560 at
		// density 2.0 gives 3018.9 / 320 ≈ 9.43, rounded to 9, so 0x09.
		double inch = Math.sqrt(Math.pow(dm.widthPixels, 2) + Math.pow(dm.heightPixels, 2)) / (dm.density * 160.0);
		int result = (int)Math.round(inch);
		// Rounded sizes up to 6 map to 0x04, 7 to 15 map to 0x09, and 16 or more map to 0x0A.
		if(result > 6){
			if(result >= 16)
				result = 0x0A;
			else
				result = 0x09;
		}else{
			result = 0x04;
		}
		return result;
	}
	
	/**
	 * 编码，生成报文数据
	 * @return 报文数据
	 */
	@SuppressWarnings("unused")
	public byte[] encode(){
		byte[] result = null;
		ByteArrayOutputStream os = new ByteArrayOutputStream(1024);
		// Header layout: byte 0 version, 1 encryption mode, 2 action id, 3–6 app id from
		// FormatTransfer.toLH, 7 platform, 8 network mode, 9 check position, 10–13 check code;
		// bytes 14 and 15 stay zero.
		byte[] header = new byte[16];
		header[0] = mHeader.mVersion;
		header[1] = mHeader.mEncrypt;
		header[2] = mHeader.mActId;
		mHeader.mAppId = mAppId;
		System.arraycopy(FormatTransfer.toLH(mHeader.mAppId), 0, header, 3, 4);
		header[7] = (byte)platform();
		mHeader.mWebWay = (byte)PhoneProperty.getNetMode();
		header[8] = mHeader.mWebWay;
		
		//数据校验
		try{
			StringBuilder sb = new StringBuilder();
			sb.append(mAppKey).append(mAppId).append(sObfuscationCode);
			NdMd5 md5 = new NdMd5(sb.toString().getBytes("UTF-8"));
			String md5string = md5.toHex();
			Random random = new Random();
			// The start is drawn from 0 to length−4, so the four-character slice always fits; for
			// a 32-character hex digest the start falls in 0..28.
			mHeader.mVerifyPos = (byte)random.nextInt(md5string.length() - 3);
			byte[] verify = md5string.substring(mHeader.mVerifyPos, mHeader.mVerifyPos + 4).getBytes("US-ASCII");
			System.arraycopy(verify, 0, mHeader.mVerifyCode, 0, mHeader.mVerifyCode.length);
		}catch (UnsupportedEncodingException e) {
			// Any failure while building the check code aborts the whole encoding and returns
			// null.
			e.printStackTrace();
			return result;
		}catch(Exception e){
			e.printStackTrace();
			return result;
		}
		header[9] = mHeader.mVerifyPos;
		System.arraycopy(mHeader.mVerifyCode, 0, header, 10, 4);
		
		try{
			if(!TextUtils.isEmpty(mBody)){
				byte[] body = null;
				try {
					body = mBody.getBytes("UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					return result;
				}catch(Exception e){
					e.printStackTrace();
					return result;
				}
				// On fallback only header[1] is rewritten; mHeader.mEncrypt keeps the requested
				// mode. A gzip failure sends the body uncompressed and marks it raw, and an
				// unknown mode also falls back to raw.
				if(mHeader.mEncrypt != ENCRYPT_RAW){
					if(mHeader.mEncrypt == ENCRYPT_GZIP){
						byte[] temp = encryptGzip(body);
						if(temp == null)
							header[1] = ENCRYPT_RAW;
						else
							body = temp;
					}else if(mHeader.mEncrypt == ENCRYPT_3DES){
						// The action id is passed in to derive the key, and whatever encrypt3Des
						// returns becomes the body.
						body = encrypt3Des(body, mHeader.mActId);
					}else if(mHeader.mEncrypt == ENCRYPT_GZIP_3DES){
						// Compression runs before encryption, which is why the response decoder
						// undoes 3DES first and gzip second.
						byte[] temp = encryptGzip(body);
						if(temp != null)
							body = encrypt3Des(temp, mHeader.mActId);
						else
							header[1] = ENCRYPT_RAW;
					}else{
						header[1] = ENCRYPT_RAW;
					}
				}
				os.write(header);
				os.write(body);
			}else{
				// With an empty body the message is just the 16-byte header.
				os.write(header);
			}
		}catch(IOException e){
			e.printStackTrace();
			return result;
		}
		
		result = os.toByteArray();
		return result;
	}
	
	/**
	 * 3DES加密
	 * @param data 数据
	 * @param actId 操作ID
	 * @return 加密结果
	 */
	private static byte[] encrypt3Des(byte[] data, byte actId){
		// Every exception is caught and printed, and the input array is then returned as it was.
		byte[] key = new byte[0];
		try {
			int pos = actId % key.length;
			key[pos] &= actId;
			DESede desede = new DESede(key);
			data = desede.encrypt(new byte[]{}, data);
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
		return data;
	}
	
	/**
	 * GZIP加密
	 * @param data 数据
	 * @return 加密结果
	 */
	private static byte[] encryptGzip(byte[] data){
		// Closing the gzip stream writes its trailer, so the buffer is read only after close. Any
		// failure returns null, which encode treats as a signal to send the body raw.
		try{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gos = new GZIPOutputStream(out);
			gos.write(data);
			gos.flush();
			gos.close();
			data = out.toByteArray();
			return data;
		} catch (IOException e) {
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 报文头
	 */
	public static class Header{
		/** 版本 */
		byte mVersion;
		/** 加密方式 */
		byte mEncrypt;
		/** 操作标识 */
		byte mActId;
		/** 软件标识 */
		int mAppId;
		/** 网络方式 */
		byte mWebWay;
		/** 数据校验位置，HEX字符串中开始截取的位置 */
		byte mVerifyPos;
		/** 数据校验码 */
		byte[] mVerifyCode;
		
		/**
		 * The version is fixed at 3. The encryption mode and action id stay zero until the setters
		 * run.
		 */
		public Header(){
			mVersion = 0x03;//当前版本
			mAppId = 0;//默认，需要设置
			mVerifyCode = new byte[4];//需要设置
		}
		
		/**
		 * 生成报文数据
		 * @return 报文数据
		 */
		public byte[] encode(){
			return null;
		}
	}
	
	/**
	 * 设置加密方式
	 * @param encrypt 加密方式
	 */
	public void setEncrypt(int encrypt){
		// Unknown values are coerced to gzip plus 3DES rather than rejected, then truncated to a
		// byte for the header.
		switch(encrypt){
		case ENCRYPT_RAW:
		case ENCRYPT_GZIP:
		case ENCRYPT_3DES:
		case ENCRYPT_GZIP_3DES:
			break;
		default:
			encrypt = ENCRYPT_GZIP_3DES;
			break;
		}
		mHeader.mEncrypt = (byte)encrypt;
	}
	
	/**
	 * 设置操作ID
	 * @param actId 操作ID
	 */
	public void setActId(int actId){
		// Only the low 8 bits are kept, so 0x105 becomes 0x05.
		mHeader.mActId = (byte)actId;
	}
	
	/**
	 * 设置请求基本信息
	 * @param body 请求基本信息
	 */
	public void setBody(String body){
		// A null body is stored as empty, which makes encode send the header alone.
		mBody = body != null ? body : "";
	}
}
