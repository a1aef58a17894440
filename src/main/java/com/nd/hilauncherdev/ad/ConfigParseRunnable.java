/*
 * Parses an ad configuration response on a worker thread: it reads the currentversion number and
 * defaultvalue string, has the owner's listener save that string, and then reloads AdShowConfig
 * from the saved file.
 */
package com.nd.hilauncherdev.ad;

import com.dalneno.http.core.HttpResult;
import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;

/**
 * Launcher广告配置响应后异步解析工作任务
 */

class ConfigParseRunnable implements Runnable {


	final ConfigResponseCallback owner;
	final HttpResult result;

	ConfigParseRunnable(ConfigResponseCallback owner, HttpResult result) {
		this.owner = owner;
		this.result = result;
	}

	@Override
	public void run() {
		String response = result.originJson;

		JsonObject json;
		int version;
		String jsonStr;
		try {
			json = new JsonObject(response);
			version = json.getInt("currentversion");
			jsonStr = json.getString("defaultvalue");

			//写入本地文件中
			owner.listener.saveJson(owner.context, jsonStr);
			//从文件重新加载广告配置
			AdShowConfig.get().fromFile(true);

			// Recorded last, so any exception in parsing, saving or reloading skips it and the
			// previously stored version stays.
			LauncherPreferences.getInstance().setLauncherAdShowConfigVersion(version);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
