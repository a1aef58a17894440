/*
 * Base for services that send a ProtocolWrap over HTTP with OkHttp and return the raw response
 * bytes. requestServiceResource fills in the subclass's default host when none is set, checks that
 * the URL has a host, then calls doRequestServiceResource and maps every failure to an
 * ActionException. doRequestServiceResource builds the URL from host, path and params. It POSTs
 * the protocol data, gzipped when allowed and over 2048 bytes, or sends a GET, and adds the
 * headers from getMobHttpHeaders. Only HTTP 200 returns a body.
 */
package com.dalneno.base.android.mob.service;

import android.util.Log;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.config.DeviceConfig;
import com.dalneno.base.android.mob.http.HttpUtils;
import com.dalneno.base.android.mob.service.impl.ProtocolWrap;
import com.dalneno.base.android.mob.util.StringUtil;
import com.dalneno.base.android.mob.util.Util;
import com.dalneno.base.android.mob.util.network.NetWorkInfoParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.SocketException;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPOutputStream;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class AMobHttpRequestService {

	protected final String TAG;

	protected AMApplication imContext;

	private String netExtraType;

	private static final int COMPRESSION_MIN_SIZE = 2048;

	public AMobHttpRequestService(AMApplication imContext, String tag) {
		this.imContext = imContext;
		this.TAG = tag;
	}

	/**
	 * 协议使用的http header，非必要的参数用空字符串替代，防止空指针异常
	 */
	@SuppressWarnings("rawtypes")
	public static Map getMobHttpHeaders(AMApplication app, ProtocolWrap pw) {
		// Fixed device headers go in first and the protocol's own values are merged last, so a
		// protocol header with the same key replaces the default.
		Map headerValues = new HashMap();
		headerValues.put("Connection", "close");

		DeviceConfig devConfig = app.getDeviceConfig();
		app.getMobConfig();

		StringBuffer sb = new StringBuffer();
		// --------- clientsinfo的组成
		String sessionId = app.getSessionId();
		// Builds "sessionid=..&mac=..&device=..&imsi=.."; each null value becomes empty, so a
		// missing session gives "sessionid=&mac=...".
		sb.append(
				"sessionid=" + (sessionId == null ? "" : sessionId)).append(
				"&");
		// 用户本地mac地址
		sb.append(
				"mac=" + (devConfig.getMac() == null ? "" : devConfig.getMac()))
				.append("&");
		// 用户设备imei号，即设备ID
		sb.append(
				"device="
						+ (devConfig.getImei() == null ? ""
								: devConfig.getImei())).append("&");

		// 用户手机sim卡的imsi号
		sb.append(
				"imsi="
						+ (devConfig.getSimId() == null ? "" : devConfig
								.getSimId()));
		headerValues.put("clientsinformation", sb.toString());
		// ----------------

		// gzip
		headerValues.put("Accept-Encoding", "gzip");

		// 客户端机型
		headerValues.put("model", devConfig.getModel());
		// 网络类型
		headerValues.put("nettype", NetWorkInfoParser.getRawNetExtraType(app));

		headerValues.put("netcode",
				String.valueOf(NetWorkInfoParser.getRawNetType(app)));

		// 客户端版本值
		headerValues.put("clientvname", devConfig.getVersion());

		// 客户端编译号
		headerValues.put("clientvcode",
				String.valueOf(devConfig.getVersionCode()));

		// 程序运行环境分辨率
		headerValues.put("resolution", devConfig.getResolution());
		// 程序运行环境像素密度
		headerValues.put("density", devConfig.getDensity());
		// 程序运行环境sdkVersion
		headerValues.put("sdkversion", devConfig.getSdkVersion());
		// 程序运行环境abi
		headerValues.put("abi", devConfig.getAbi());

		if (pw != null && pw.getHeaderValues() != null
				&& pw.getHeaderValues().size() > 0) {
			headerValues.putAll(pw.getHeaderValues());
		}
		return headerValues;
	}

	protected final byte[] requestServiceResource(ProtocolWrap pw)
			throws ActionException {
		try {
			String urlStrl = null;
			if (pw.getHost() == null) {
				urlStrl = getDefaultHostUrl();
				// The default is written back into pw because doRequestServiceResource builds the
				// URL from pw.getHost().
				pw.setHost(urlStrl);
			} else {
				urlStrl = pw.getHost();
			}

			URI uri = new URI(urlStrl);
			String domain = uri.getHost();
			// A URL without an authority, such as a relative "api/x", has no host and fails with
			// code 5.
			if (domain == null) {
				throw new ActionException(5,
						"requred URL has no domain, urlStrl: " + urlStrl);
			}
			return doRequestServiceResource(pw);
		} catch (Exception e) {
			e.printStackTrace();
			// The checks run in order: an ActionException is rethrown, then one carried as the
			// cause; a SocketException becomes code 20; anything else becomes code 5.
			if (e instanceof ActionException) {
				throw (ActionException) e;
			} else if (e.getCause() instanceof ActionException) {
				throw (ActionException) e.getCause();
			} else if (e instanceof SocketException) {
				throw new ActionException(20,
						"network error, please check network:" + e.toString(), e);
			} else {
				throw new ActionException(5,
						"operate error:" + e.toString(), e);
			}

		}
	}

	final byte[] doRequestServiceResource(ProtocolWrap pw)
			throws ActionException, IOException {
		byte[] result = null;
		Response response = null;
		try {
		    OkHttpClient client = HttpUtils.createOkHttpClient(imContext, pw);
		    
			String path=pw.getUrlPath();
			// An empty path leaves just the host; otherwise the path is appended as is, so the
			// host must not end with a separator the path repeats.
			String urlStrl = pw.getHost() +(StringUtil.isEmptyString(path)?"":path);
			if(pw.getUrlParams()!=null){
				urlStrl=Util.buildUrl(urlStrl, pw.getUrlParams());
			}
			
			Request.Builder builder = new Request.Builder();
			builder.url(urlStrl);
			
			if(pw.getPostData()!=null){
            	
            	//协议封装的数据
        		byte[] lastData = pw.getPostData();

        		//如果当前是POST请求，且数据包含协议数据
        		
        			//只有POST数据大小，大于最小压缩门槛时才进行压缩
        			if(pw.isCanCompressPost() && lastData.length > COMPRESSION_MIN_SIZE){
        				
        				//对当前的POST数据进行处理
            			byte[] compressionResult = this.gzipWrapPostData(lastData);
            			//压缩失败，兼容支持不不zip请求的服务器
        				if(compressionResult == null){
        					// If compression fails, the original bytes are sent without the gzip
        					// headers, so the request stays a plain POST.
        					lastData = pw.getPostData();
        					//gzip失败的话默认是保持post方式不变的.
        				}else{//压缩成功告知服务器
        					
        					lastData = compressionResult;
        					builder.addHeader("Content-Type", "application/octet-stream");
        					
        					// The post-gzip header tells the server that the body is compressed.
        					builder.addHeader("post-gzip", "gzip");

        					
        				}
        				
        				//调试日志
        				Log.v(TAG, "old data size: "+pw.getPostData().length+" gzip size: "+(lastData==null?"null":lastData.length));
        			}
        			builder.method("POST", RequestBody.create(MediaType.parse("application/octet-stream"), lastData));

			}else{
				// A request without post data is sent as a GET with no body.
				builder.method("GET", null);
			}
			initRequestHeaders(builder, pw);
			Request request = builder.build();
			Log.v(TAG, "requestServiceResource sendProtocal \nprotocal: "
					+ (pw) + " \nurlStrl: " + urlStrl + "\npost data: " + pw.getPostData()
					+ "\n");
			Headers headers = request.headers();
            Log.v(TAG, "request.headers()------------ \n");
            for (String name : headers.names()) {
              Log.v(TAG, "header: " + name + "\n");
            }
            if (pw.getPostData() != null) {
              Log.v(TAG, new String(pw.getPostData()) + "\n");
            }
            response = client.newCall(request).execute();

			
			int httpCode = response.code();
			Log.v(TAG, "requestServiceResource response httpCode: "
					+ httpCode);

			headers = response.headers();
            Log.v(TAG, "response.headers()------------ \n");
            for (String name : headers.names()) {
              Log.v(TAG, "header: " + name + "\n");
            }
			// Any code other than 200 throws, and the HTTP code is carried in the exception.
			if (httpCode != 200) {
				throw new ActionException(5,
						httpCode, "operate httpcode error:" + httpCode);
			} else {
				// The body is read fully here, before the finally block closes the response.
				result = response.body().bytes();
				Log.v(TAG, result == null ? "result=null" : "result size: "
						+ result.length + "\n" + new String(result));
			}
		} finally {
			if (response != null) {
				try {
					response.close();
				} catch (Exception e) {
				}
			}
		}

		return result;
	}

	/**
	 * 封装gzip请求
	 * 
	 * @param data
	 * @return 压缩后的数据，失败时为null
	 */
	private byte[] gzipWrapPostData(byte[] data) {
		byte[] result = null;
		GZIPOutputStream gzip = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			gzip = new GZIPOutputStream(bos);
			gzip.write(data);
			gzip.flush();
			gzip.finish();
			result = bos.toByteArray();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (gzip != null) {
				try {
					gzip.close();
				} catch (Exception ex) {
				}
			}
		}
		return result;
	}

	/**
	 * initRequestHeaders-初始化http请求header信息
	 * 
	 * @param builder
	 * @param pw
	 */
	@SuppressWarnings("unchecked")
	protected void initRequestHeaders(Request.Builder builder, ProtocolWrap pw) {
		// create HTTP Headers
		Map<String, String> headerMap = getMobHttpHeaders(imContext, pw);
		// The raw map from getMobHttpHeaders is cast unchecked; headers are added in HashMap
		// iteration order.
		Set<Map.Entry<String, String>> changePrefs = (Set<Map.Entry<String, String>>) headerMap
				.entrySet();
		for (Map.Entry<String, String> entry : changePrefs) {
			builder.addHeader(entry.getKey(), entry.getValue());
		}
	}

	/**
	 * Used by requestServiceResource when the protocol carries no host.
	 */
	protected abstract String getDefaultHostUrl();

}
