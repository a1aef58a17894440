package com.nd.hilauncherdev.json;

import org.json.JSONArray;

/**
 * JSON 数组；取出的元素对象是本包的类型
 */
public class JsonArrayWrapper extends JSONArray {

	public JsonArrayWrapper() {
		super();
	}

	public JsonArrayWrapper(String json) throws JSONException {
		this(parse(json));
	}

	JsonArrayWrapper(JSONArray source) throws JSONException {
		super();
		for (int i = 0; i < source.length(); i++) {
			put(source.opt(i));
		}
	}

	private static JSONArray parse(String json) throws JSONException {
		try {
			return new JSONArray(json);
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}

	public JsonArrayWrapper add(Object value) {
		put(value);
		return this;
	}

	@Override
	public Object get(int index) throws JSONException {
		try {
			Object value = super.get(index);
			Object adopted = JsonObject.adopt(value);
			if (adopted != value) {
				super.put(index, adopted);
			}
			return adopted;
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}

	/**
	 * Callers read ints from the wrapper without handling a parse error (the top menu's grid
	 * strategy), so a missing or non-numeric entry reads as 0.
	 */
	@Override
	public int getInt(int index) {
		return super.optInt(index);
	}

	@Override
	public String getString(int index) throws JSONException {
		try {
			return super.getString(index);
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}

	public JsonObject getJsonObject(int index) throws JSONException {
		Object value = get(index);
		if (value instanceof JsonObject) {
			return (JsonObject) value;
		}
		throw new JSONException("Value at " + index + " is not a JSONObject");
	}
}
