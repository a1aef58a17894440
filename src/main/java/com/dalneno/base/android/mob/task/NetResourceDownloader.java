/*
 * Downloads a resource over HTTP with OkHttp: handleRequest builds a GET request for the URL, runs
 * it synchronously, stores the response in the inherited field and hands it to handleDownloadData.
 */
package com.dalneno.base.android.mob.task;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.ADownloadable;
import com.dalneno.base.android.mob.http.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;

public class NetResourceDownloader extends AResourceDownloader {

	public NetResourceDownloader(AMApplication imContext, IDownloadMonitor downloadMonitor) {
		super(imContext, downloadMonitor);
	}

	@Override
	protected void handleRequest(ADownloadable adownloadable, String downLoadUrl) throws IOException {
		// A new client is built for every request and kept in the inherited client field.
		client = HttpUtils.createOkHttpClient(imContext, 45000, 45000, downLoadUrl);
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(downLoadUrl);
		requestBuilder.addHeader("Connection", "close");
		// When part of the file is already present, only the rest is requested; with skipSize 1024
		// the header is bytes=1024-, an open range to the end.
		if (skipSize > 0) {
			requestBuilder.addHeader("RANGE", "bytes=" + skipSize + "-");
		}
		Request request = requestBuilder.build();
		Call call = client.newCall(request);
		response = call.execute();
		handleDownloadData(response, adownloadable);
	}
}
