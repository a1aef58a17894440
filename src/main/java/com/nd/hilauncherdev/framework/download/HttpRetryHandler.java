/*
 * Decides whether HttpClient retries a request after an IOException. It stops once the execution
 * count reaches HttpUtil.maxRetryCount, retries when no response arrived, and never retries an SSL
 * handshake failure. Otherwise it retries only requests with no body, such as GET but not POST.
 */
package com.nd.hilauncherdev.framework.download;

import java.io.IOException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.protocol.HttpContext;

/**
 * @ClassName: HttpRetryHandler
 * @Description: http请求重试
 */
final class HttpRetryHandler implements HttpRequestRetryHandler   {

	public boolean retryRequest(IOException ioexception, int current,
			HttpContext httpContext) {
		if (current >= HttpUtil.maxRetryCount) {
			return false;
		}
		if (ioexception instanceof NoHttpResponseException) {
			return true;
		}
		if (ioexception instanceof SSLHandshakeException) {
			return false;
		}
		// "http.request" is the context attribute under which HttpClient stores the request being
		// executed.
		HttpRequest httpRequest = (HttpRequest) httpContext
				.getAttribute("http.request");
		boolean flag = !(httpRequest instanceof HttpEntityEnclosingRequest);
		return flag;
	}
}
