/*
 * Static helpers for blocking GET and POST calls that return the response body as a string. Each
 * call builds a new DefaultHttpClient with the shared HttpRetryHandler and executes through a
 * cached StringResponseHandler for the requested charset. The client is shut down in finally.
 * Exceptions are printed and yield null, while non-200 statuses come back as the status code text.
 * readUnsignedShort and readEntity serve StringResponseHandler for gzip detection and body
 * decoding.
 */
package com.nd.hilauncherdev.framework.download;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.CharArrayBuffer;

/**
 * @ClassName: HttpUtil
 * @Description: http请求工具
 */
public class HttpUtil {
	/**
	 * Also read by HttpRetryHandler: retries stop once the execution count reaches this value.
	 */
	public static final int maxRetryCount = 3;
	/**
	 * Milliseconds: 5000 to connect and 30000 to wait for data on the socket.
	 */
	private static final int connectTimeout = 5 * 1000;
	private static final int socketTimeout = 30 * 1000;

	/**
	 * One cached handler, replaced whenever a call asks for a different charset than the cached
	 * one holds.
	 */
	private static ResponseHandler responseHandler;
	private static HttpRequestRetryHandler retryHandler;

	/**
	 * create httpclient by connectTimeout and socketTimeout.
	 */
	private static DefaultHttpClient createClient() {
		HttpParams param = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(param, connectTimeout);
		HttpConnectionParams.setSoTimeout(param, socketTimeout);

		DefaultHttpClient client = new DefaultHttpClient(param);
		client.setHttpRequestRetryHandler(createRetryHandler());
		return client;
	}

	private static String appendParams(String urls, HashMap<String, String> map) {
		if (map != null) {
			StringBuffer pBuffer = new StringBuffer("");
			String key = null;
			boolean hasParam = urls.lastIndexOf("?") > 0;
			for (Iterator<String> iter = map.keySet().iterator(); iter.hasNext();) {
				key = iter.next();
				pBuffer.append("&").append(key).append("=").append(map.get(key));
			}
			if (!hasParam) {
				// With an empty non-null map the buffer is empty, and replace inserts a lone "?"
				// onto a URL that has none.
				pBuffer.replace(0, "&".length(), "?");
			}
			urls += pBuffer.toString();
		}
		return urls;
	}

	private static ResponseHandler createResponseHandler(String chartset) {
		// The cached handler is reused only when its charset equals the requested one;
		// TextUtils.equals counts two nulls as equal.
		if (responseHandler == null
				|| !TextUtils.equals(((StringResponseHandler) responseHandler).charset, chartset))
			responseHandler = new StringResponseHandler(chartset);

		return responseHandler;
	}

	private static HttpRequestRetryHandler createRetryHandler() {
		if (retryHandler == null)
			retryHandler = new HttpRetryHandler();

		return retryHandler;
	}

	public static String getString(final String urls) {
		// Defaults to UTF-8 and no parameters.
		return getString(urls, Charset.forName("UTF-8").name(), null);
	}

	public static String getString(final String urls, final String chartset) {
		return getString(urls, chartset, null);
	}

	public static String getString(final String urls, final String chartset,
			final HashMap<String, String> params) {
		HttpGet httpGet = null;
		DefaultHttpClient httpClient = null;
		String result = null;
		try {
			String registerUrl = appendParams(urls, params);
			registerUrl = HttpUtils.encodeUrl(registerUrl);
			httpGet = new HttpGet(registerUrl);
			// StringResponseHandler matches this header by checking the body's first two bytes for
			// the gzip magic and unwrapping the body when they match.
			httpGet.setHeader("Accept-Encoding", "gzip, deflate");
			httpClient = createClient();
			result = (String) httpClient.execute(httpGet, createResponseHandler(chartset));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs after success and after failure, so the per-call client's connections are shut
			// down either way.
			release(httpGet, httpClient);
		}
		return result;
	}

	public static String postString(final String urls) {
		return postString(urls, Charset.forName("UTF-8").name(), null);
	}

	public static String postString(final String infourl, String charset) {
		return postString(infourl, charset, null);
	}

	public static String postString(final String infourl, final String chartset,
			final HashMap<String, String> params) {
		HttpPost post = null;
		DefaultHttpClient httpClient = null;
		String result = null;
		try {
			post = new HttpPost(infourl);
			post.setHeader("Accept-Encoding", "gzip, deflate");
			List<NameValuePair> postparams = new ArrayList<NameValuePair>();
			// With null params an empty form entity is still set and sent.
			if (params != null)
				for (String key : params.keySet()) {
					postparams.add(new BasicNameValuePair(key, params.get(key)));
				}
			// The same charset encodes the form body and selects the response decoder.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(postparams,
					chartset);
			post.setEntity(entity);
			httpClient = createClient();
			result = (String) httpClient.execute(post, createResponseHandler(chartset));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			release(post, httpClient);
		}
		return result;
	}

	/**
	 * Little-endian: the first byte is the low byte, and each byte is masked to 0..255 so negative
	 * bytes don't sign-extend. Example: {0x34, 0x12} gives 0x1234.
	 */
	static int readUnsignedShort(byte[] bytes, int offset) {
		return bytes[offset] & 255 | (bytes[offset + 1] & 255) << 8;
	}

	private static void release(HttpRequestBase httpRequestBase,
			HttpClient httpClient) {
		if (httpRequestBase != null) {
			// Aborting releases the connection even when the body was not read to the end.
			httpRequestBase.abort();
		}

		if (httpClient != null) {
			httpClient.getConnectionManager().shutdown();
		}
	}

	/**
	 * Get the string of a response, given a specific encoding.
	 */
	static String readEntity(final HttpEntity entity, InputStream inputstream,
			final String chartset) throws IOException {
		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}
		// A null stream yields an empty string, while a null entity throws.
		if (null == inputstream)
			return "";
		if (entity.getContentLength() > Integer.MAX_VALUE) {
			throw new IllegalArgumentException(
					"HTTP entity too large to be buffered in memory");
		}
		// The content length only sizes the initial buffer, and an unknown length (-1) falls back
		// to 4096 chars. The loop reads to end of stream either way.
		int i = (int) entity.getContentLength();
		if (i < 0) {
			i = 4096;
		}
		Reader reader = new InputStreamReader(inputstream, chartset);
		CharArrayBuffer charArrayBuffer = new CharArrayBuffer(i);
		try {
			char[] buffer = new char[1024];
			int l;
			while ((l = reader.read(buffer)) != -1) {
				charArrayBuffer.append(buffer, 0, l);
			}
		} finally {
			// Closing the reader also closes the stream it wraps.
			reader.close();
		}
		return charArrayBuffer.toString();
	}
}
