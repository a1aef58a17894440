/*
 * Builds the request description for the update check. The current version code from the
 * application's device config becomes the only URL parameter, "versioncode", and the path is
 * fixed. For example, version code 12 yields params {versioncode=12}.
 */
package com.dalneno.base.android.mob.service.impl;

import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.base.android.mob.config.DeviceConfig;
import com.dalneno.base.android.mob.service.IProtocolFactory;

import java.util.HashMap;

public abstract class MobProtocolFactory implements IProtocolFactory {

	private static final String XMLHEAD = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n";

	
	@Override
	public ProtocolWrap checkClientUpdateDownload() {

		DeviceConfig deviceConfig = AMApplication.getInstance().getDeviceConfig();

		HashMap<String, String> params = new HashMap<String, String>();
		params.put("versioncode", String.valueOf(deviceConfig.getVersionCode()));

		ProtocolWrap protocolWrap = new ProtocolWrap();
		protocolWrap.setUrlParams(params);
		protocolWrap.setUrlPath("cfg/getLatestApp/v1");

		return protocolWrap;

	}
}
