package com.nd.hilauncherdev.json;

import org.json.JSONTokener;

/**
 * JSON 文本读取；读出的对象与数组是本包的类型
 */
public class JsonTokener extends JSONTokener {

	public JsonTokener(String json) {
		super(json);
	}

	@Override
	public Object nextValue() throws JSONException {
		try {
			return JsonObject.adopt(super.nextValue());
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}
}
