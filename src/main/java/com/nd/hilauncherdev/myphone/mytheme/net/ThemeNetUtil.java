package com.nd.hilauncherdev.myphone.mytheme.net;

import android.content.Context;

import com.nd.hilauncherdev.net.HttpClient2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Builds the resource server's request addresses and fetches their text.
 */
public class ThemeNetUtil {

	/**
	 * Adds the parameters every request carries (version, channel, device).
	 */
	public static void appendCommonParams(Context context, StringBuffer url) {
		HttpClient2.appendCommonParams(context, url, null);
	}

	public static void appendParam(StringBuffer url, String name, String value) {
		url.append(url.indexOf("?") < 0 ? '?' : '&').append(name).append('=');
		try {
			url.append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always there.
		}
	}

	/**
	 * GETs the address and returns the body as UTF-8 text, or null when the request fails.
	 */
	public static String request(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
