/*
 * Sends a synchronous POST through Corgi's shared OkHttpClient and turns responses into
 * ServerResultHeader or HttpResult values. Every path first reads the ResultCode, ResultMessage
 * and BodyEncryptType headers into the mResult field, because handleResponseBody picks plain,
 * gzip, or gzip plus hex-encoded DES decoding from that stored type. mResult is reused across
 * calls on one instance, so a header or body step that sets nothing leaves the previous response's
 * value in place. parseResponse then offers the body JSON to the registered IDataConverters.
 */
package com.dalneno.http.base;

import android.content.Context;
import android.text.TextUtils;

import com.dalneno.http.Corgi;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.IDataConverter;
import com.dalneno.http.des.DESProtocol;
import com.dalneno.http.model.ServerResultHeader;
import com.dalneno.http.util.ApmUtil;
import com.dalneno.http.util.Util;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.apache.http.util.CharArrayBuffer;

public class OkHttpConnection {
	public static final String BODY_ENCRYPT_TYPE = "BodyEncryptType";
	public static final String RESULT_CODE = "ResultCode";
	public static final String RESULT_MESSAGE = "ResultMessage";
	private ServerResultHeader mResult = new ServerResultHeader();
	private String mUrl;
	private String mEncoding = "UTF-8";

	public OkHttpConnection() {
		this("");
	}

	public OkHttpConnection(String url) {
		this(url, "UTF-8");
	}

	public OkHttpConnection(String url, String encoding) {
		this.mUrl = Util.utf8URLencode(url);
		this.mEncoding = encoding;
	}

    /**
     * Decodes the stream as text in the given charset. A null entity throws, a null stream gives
     * "", a length above Integer.MAX_VALUE throws, and an unknown length (-1) sizes the buffer at
     * 4096 chars. It reads 1024 chars at a time; a failure mid-read is printed and the text read
     * so far is returned.
     */
    private static String parse(ResponseBody entity, InputStream is, String charset) throws IOException {
        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }

        if(is == null) return "";

        CharArrayBuffer content = null;
        if (entity.contentLength() > (long)Integer.MAX_VALUE) {
            throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
        } else {
            int i = (int)entity.contentLength();
            if(i < 0) {
            	i = 4096;
            }

            Reader reader = new InputStreamReader(is, charset);
            CharArrayBuffer buffer = new CharArrayBuffer(i);

            try {
            	char[] tmp = new char[1024];
            	int l;
            	while((l = reader.read(tmp)) != -1) {
            		buffer.append(tmp, 0, l);
            	}
            } catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			} finally {
				reader.close();
			}
            content = buffer;
        }
        return content.toString();
    }

	/**
	 * Combines two bytes little-endian: bytes 0x1f, 0x8b give 0x1f | 0x8b << 8 = 0x8b1f, which is
	 * the gzip magic number as it appears in the stream.
	 */
	private static int getShort(byte[] data, int index) {
		return data[index] & 0xff | (0xff & data[index + 1]) << 8;
	}

	/**
	 * 获取结果
	 */
	public ServerResultHeader getResponseAsResultPost(Context context, HashMap headers, String postData,boolean isPostGzip) {
		Response response = null;
		mResult.setbNetworkProblem(false);
		OkHttpClient httpClient = Corgi.getInstance().getOkHttpClient();

		// newBuilder derives a client that shares the base client's pool and dispatcher and adds
		// compression for this request only.
		if(isPostGzip){
			httpClient = httpClient.newBuilder().addInterceptor(new GzipRequestInterceptor()).build();
		}

		Request.Builder rb = new Request.Builder().url(mUrl);

		// Keys and values are cast to String, so any other type throws ClassCastException.
		for(Object o : headers.keySet()){
			rb.addHeader((String)o,(String)headers.get(o));
		}

		RequestBody  formBody = RequestBody.create(MediaType.parse("text/json; charset=utf-8"),postData);

		rb.post(formBody);

		long begin = 0L;
		Request req = null;
		int retCode = 0;
		int timeCost = -1;

		try {

			req = rb.build();
			// execute blocks the calling thread until the response headers arrive, so this must
			// run off the Android main thread.
			response = httpClient.newCall(req).execute();

			begin = System.currentTimeMillis();
			retCode = response.code();
			// A non-2xx status marks a network problem and leaves the body unread.
			if (response.isSuccessful()) {
				readResponseHeader(response);
				handleResponseBody(response, mResult.getBodyEncryptType());
			} else {
				mResult.setbNetworkProblem(true);
			}
			timeCost = (int)(System.currentTimeMillis() - begin);

		} catch (IOException e) {
			e.printStackTrace();
			mResult.setbNetworkProblem(true);
			timeCost = -1;
			// On an I/O failure, the code reported to APM comes from the exception and timeCost is
			// -1.
			retCode = ApmUtil.getCodeByException(e);
		} finally {
			// Closing the body releases the connection; response is null when execute threw.
			if (response != null) {
				response.body().close();
			}
		}


		ApmUtil.submit(context, response, req, timeCost, retCode);

		return mResult;
	}

	/**
	 * Url请求,对数据的返回进行解析
	 */
	public HttpResult parseResponse(String tag, Response response) throws IOException {

		readResponseHeader(response);

		HttpResult httpResult = new HttpResult();
		httpResult.statusCode = mResult.getResultCode();
		httpResult.resultMsg = mResult.getResultMessage();

		// A failed status returns only the header code and message, with originJson unset.
		if (response.isSuccessful()) {
			handleResponseBody(response, mResult.getBodyEncryptType());
		}else {
			return httpResult;
		}

		//数据转换器
		List list = Corgi.getInstance().getDataConverterList();
		boolean bConverted = false;
		if(list != null && list.size() > 0){
			// Converters are tried in list order; the first that returns true wins and the rest
			// are skipped.
			for(Object o : list){
				bConverted = ((IDataConverter)o).convert(httpResult, mResult.getResponseJson(), Util.getInNumberByUrl(tag), tag);
				if(bConverted)
					break;
			}
		}

		if(!bConverted){
			httpResult.originJson = mResult.getResponseJson();
		}

		return httpResult;
	}

	/**
	 * Type 0 reads the body as it is, type 1 gunzips only when the magic bytes are present, and
	 * type 2 gunzips, then hex-decodes and DES-decrypts; any other value stores nothing.
	 */
	private void handleResponseBody(Response response, int bodyEncryptType) throws IOException {

		String responseString;
		if(bodyEncryptType == 0){//非压缩，非加密
			mResult.setResponseJson(response.body().string());
		}else if(bodyEncryptType == 1){//仅压缩，不加密。这个走GZIP,和okhttp默认的gzip
			mResult.setResponseJson(getGZipResponseString(response.body()));
		}else if(bodyEncryptType == 2){//压缩加加密，先解压后解密
			responseString = getGZipResponseString(response.body());
			if (!TextUtils.isEmpty(responseString)) {
				try {
					byte[] encryptArray = DESProtocol.hexStringToBytes(responseString);
					byte[] decryptArray = DESProtocol.decryptDES(encryptArray);
					// new String uses the platform default charset rather than mEncoding; a
					// decryption failure is printed and leaves the previous JSON.
					String result = new String(decryptArray);
					mResult.setResponseJson(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				mResult.setResponseJson(responseString);
			}
		}
	}

	private String getGZipResponseString(ResponseBody entity) throws IOException {
		InputStream is = null;
		BufferedInputStream ins = null;
		String responseString = "";
		try {
			is = entity.byteStream();
			ins = new BufferedInputStream(is);
			// 因为网络传输都是流，如果不mark(2)的话，就没有办法判断是否为校验码0x1f8b,进而无法判断是否为gzip格式
			ins.mark(2);
			byte[] header = new byte[2];
			int result = ins.read(header);
			// reset rewinds to the mark, so the two peeked bytes are still part of the stream that
			// gets decoded.
			ins.reset();
			// 根据返回内容的头2个字节，校验数值0x1f8b来判断是否为gzip格式，这里顺便增加了一个result的判断是否为-1（即文件结束了），
			// 主要起一个逻辑上的双重判断。
			if (result != -1 && getShort(header, 0) == 0x8b1f) {
				is = new GZIPInputStream(ins);
			} else {
				is = ins;
			}
			responseString = parse(entity,is, mEncoding);

		} catch (UnsupportedEncodingException e) {
		    // When mEncoding names an unsupported charset, the stream is read as ISO-8859-1
		    // instead, which every Java platform must support.
		    responseString = parse(entity,is,"ISO-8859-1");
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				is.close();
			}
			if (ins != null) {
				ins.close();
			}
		}

		return responseString;
	}

	private void readResponseHeader(Response response) {
		String resultCodeStr = response.header(RESULT_CODE);
		if (!TextUtils.isEmpty(resultCodeStr)) {
			int resultCode = Util.strToInt(resultCodeStr);
			mResult.setResultCode(resultCode);
		}
		String resultMessage = response.header(RESULT_MESSAGE);
		if (!TextUtils.isEmpty(resultMessage)) {
			try {
				// The message is URL-decoded with mEncoding; if that charset is unsupported, the
				// raw header text is stored.
				mResult.setResultMessage(URLDecoder.decode(resultMessage, mEncoding));
			} catch (UnsupportedEncodingException e) {
				mResult.setResultMessage(resultMessage);
				e.printStackTrace();
			}
		}

		String bodyEncryptTypeStr = response.header(BODY_ENCRYPT_TYPE);
		if(!TextUtils.isEmpty(bodyEncryptTypeStr)){
			int bodyEncryptType = Util.strToInt(bodyEncryptTypeStr);
			mResult.setBodyEncryptType(bodyEncryptType);
		}

	}

}
