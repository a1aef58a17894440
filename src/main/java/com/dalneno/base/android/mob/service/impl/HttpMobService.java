/*
 * Sends requests described by a MobProtocolFactory through the inherited request machinery and
 * decodes the replies. checkClientUpdateDownload fetches the update-check resource, passes the raw
 * bytes to a ClientUpdateDownloadHandler for parsing and returns the item it built.
 * initRequestHeaders adds a "common" header, built from the request's URL parameters and the
 * configured app key, to every request prepared through it.
 */
package com.dalneno.base.android.mob.service.impl;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.bean.ClientUpdateDownloadItem;
import com.dalneno.base.android.mob.handler.ClientUpdateDownloadHandler;
import com.dalneno.base.android.mob.service.AMobHttpRequestService;
import com.dalneno.base.android.mob.service.ActionException;
import com.dalneno.base.android.mob.util.HttpCommonHeader;

import okhttp3.Request;

public abstract class HttpMobService extends AMobHttpRequestService {

	public static final String TAG = HttpMobService.class.getSimpleName();

	private MobProtocolFactory mProtocolFactory;
	public HttpMobService(AMApplication imContext, MobProtocolFactory protocolFactory) {
		super(imContext, TAG);

		this.mProtocolFactory = protocolFactory;
	}

	/**
	 * 检查客户端新版本
	 */
	public ClientUpdateDownloadItem checkClientUpdateDownload() throws ActionException {
		byte[] buf = requestServiceResource(mProtocolFactory.checkClientUpdateDownload());
		ClientUpdateDownloadHandler handler = new ClientUpdateDownloadHandler();
		handler.parserJson(buf);
		return handler.getClientUpdateDownloadItem();
	}

	

	@Override
	protected void initRequestHeaders(Request.Builder requestBuilder, ProtocolWrap protocalWrap) {
		HttpCommonHeader hc = new HttpCommonHeader();
		String common = hc.build(protocalWrap.getUrlParams(), imContext.getMobConfig().getAppKey());
		requestBuilder.addHeader("common", common);
	}

}
