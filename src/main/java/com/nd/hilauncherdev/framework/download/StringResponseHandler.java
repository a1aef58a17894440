/*
 * Turns an HTTP response into a string for HttpUtil. For status 200 with a body, it peeks at the
 * first two bytes, unwraps gzip when they match the gzip magic, and decodes with the configured
 * charset. Any other status, or a 200 with no entity, returns the code as text: 404 gives "404".
 * An exception while reading returns an empty string.
 */
package com.nd.hilauncherdev.framework.download;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ResponseHandler;

/**
 * @ClassName: StringResponseHandler
 */
final class StringResponseHandler implements ResponseHandler {

	final String charset;

	StringResponseHandler(String str) {
		charset = str;
	}

	@Override
	public Object handleResponse(HttpResponse httpResponse) throws IOException {
		return parseResponse(httpResponse);
	}

	public String parseResponse(HttpResponse httpResponse) throws IOException {
		int statusCode = httpResponse.getStatusLine().getStatusCode();
		String entityString = "";
		if (statusCode == HttpStatus.SC_OK) { // 首先判断服务器返回的状态是否为200（标准返回）
			// 将服务器响应实体信息转换成字符串
			HttpEntity entity = httpResponse.getEntity();
			InputStream inputStream = null;
			BufferedInputStream b = null;
			if (entity != null) {
				try {
					InputStream inputStreamTemp = entity.getContent();
					b = new BufferedInputStream(inputStreamTemp);
					// mark and reset put the two sniffed bytes back, so the decoder still reads
					// the whole body.
					b.mark(2);
					byte headers[] = new byte[2];
					// -1 means an empty body, which skips the gzip check and is read as plain
					// text.
					int headerIndex = b.read(headers);
					b.reset();
					if (headerIndex != -1 && HttpUtil.readUnsignedShort(headers, 0) == GZIPInputStream.GZIP_MAGIC)
						inputStream = new GZIPInputStream(b);
					else
						inputStream = b;
					entityString = HttpUtil.readEntity(entity, inputStream, charset);
				} catch (UnsupportedEncodingException e) {
					// The InputStreamReader constructor throws before any byte is read, so this
					// retry decodes the whole body as ISO-8859-1.
					entityString = HttpUtil.readEntity(entity, inputStream, StandardCharsets.ISO_8859_1.name());
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					// Runs whether decoding succeeded or failed, releasing the entity before the
					// wrapper streams are closed.
					entity.consumeContent();
					if (inputStream != null)
						inputStream.close();
					
					if (b != null)
						b.close();
				}
				return entityString;
			}
		}
		entityString = String.valueOf(statusCode);
		return entityString;
	}
}
