package com.nd.hilauncherdev.net;

import android.content.Context;
import android.os.Build;

import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.HashUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 与服务端的 JSON 接口通信：POST 请求体，公共参数放在请求头或网址参数中
 */
public class HttpClient2 {

	private static final int TIMEOUT = 15000;

	private final String url;

	public HttpClient2(String url) {
		this.url = url;
	}

	/** 请求头中的公共参数，Sign 为参数与请求体的 MD5 */
	public static void fillHeaders(Map headers, Context context, String body) {
		String version = DeviceUtils.getVersionName(context);
		headers.put("PID", NetConfig.PID);
		headers.put("MT", NetConstants.MT);
		headers.put("DivideVersion", version);
		headers.put("SupPhone", Build.MODEL);
		headers.put("SupFirm", Build.VERSION.RELEASE);
		headers.put("CUID", HiAnalytics.getCUID(context));
		headers.put("Chl", HiAnalytics.getChannel(context));
		headers.put("Sign", HashUtil.md5(NetConfig.PID + NetConstants.MT + version + (body == null ? "" : body)));
	}

	public static void addCommonParams(Map headers, Context context, String body) {
		fillHeaders(headers, context, body);
	}

	public static void addRequestHeaders(Map headers, Context context, String body) {
		fillHeaders(headers, context, body);
	}

	/** 网址后附公共参数，extra 不为空时一并附上 */
	public static void appendUrlParams(Context context, StringBuffer url, String extra) {
		url.append(url.indexOf("?") < 0 ? '?' : '&');
		try {
			url.append("pid=").append(NetConfig.PID).append("&mt=").append(NetConstants.MT)
					.append("&sv=").append(URLEncoder.encode(DeviceUtils.getVersionName(context), "UTF-8"))
					.append("&cuid=").append(HiAnalytics.getCUID(context))
					.append("&chl=").append(URLEncoder.encode(HiAnalytics.getChannel(context), "UTF-8"));
		} catch (IOException e) {
			// UTF-8 总是支持
		}
		if (extra != null && extra.length() > 0) {
			url.append('&').append(extra);
		}
	}

	public static void appendCommonParams(Context context, StringBuffer url, String extra) {
		appendUrlParams(context, url, extra);
	}

	/** 请求体按 JSON 文本原样发送 */
	public static String encodeRequest(String content) {
		return content;
	}

	/** POST 请求，连接失败时为 null */
	public ServerResultHeader request(Map headers, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			if (headers != null) {
				for (Object o : headers.entrySet()) {
					Map.Entry e = (Map.Entry) o;
					conn.setRequestProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
				}
			}
			OutputStream out = conn.getOutputStream();
			out.write((body == null ? "" : body).getBytes("UTF-8"));
			out.close();
			int code = conn.getResponseCode();
			InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
			return new ServerResultHeader(code, in == null ? "" : read(in));
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public ServerResultHeader post(Map headers, String body) {
		return request(headers, body);
	}

	public ServerResultHeader send(Map headers, String body) {
		return request(headers, body);
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toString("UTF-8");
		} finally {
			FileUtils.closeQuietly(in);
		}
	}
}
