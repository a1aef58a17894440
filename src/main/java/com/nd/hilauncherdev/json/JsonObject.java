package com.nd.hilauncherdev.json;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * JSON 对象；取出的子对象与数组也是本包的类型
 */
public class JsonObject extends JSONObject {

	public JsonObject() {
		super();
	}

	public JsonObject(String json) throws JSONException {
		this(parse(json));
	}

	JsonObject(JSONObject source) throws JSONException {
		super();
		Iterator<String> it = source.keys();
		try {
			while (it.hasNext()) {
				String name = it.next();
				super.put(name, source.opt(name));
			}
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}

	private static JSONObject parse(String json) throws JSONException {
		try {
			return new JSONObject(json);
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}

	static Object adopt(Object value) throws JSONException {
		if (value instanceof JSONObject && !(value instanceof JsonObject)) {
			return new JsonObject((JSONObject) value);
		}
		if (value instanceof JSONArray && !(value instanceof JsonArrayWrapper)) {
			return new JsonArrayWrapper((JSONArray) value);
		}
		return value;
	}

	@Override
	public Object get(String name) throws JSONException {
		try {
			Object value = super.get(name);
			Object adopted = adopt(value);
			if (adopted != value) {
				super.put(name, adopted);
			}
			return adopted;
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}

	@Override
	public String getString(String name) throws JSONException {
		try {
			return super.getString(name);
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}

	/** 没有该键时为 defValue */
	public String getStringOrDefault(String name, String defValue) {
		return has(name) ? optString(name) : defValue;
	}

	@Override
	public int getInt(String name) throws JSONException {
		try {
			return super.getInt(name);
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}

	public int getNumber(String name) throws JSONException {
		return getInt(name);
	}

	@Override
	public boolean getBoolean(String name) throws JSONException {
		try {
			return super.getBoolean(name);
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}

	public JsonObject getJsonObject(String name) throws JSONException {
		Object value = get(name);
		if (value instanceof JsonObject) {
			return (JsonObject) value;
		}
		throw new JSONException("Value at " + name + " is not a JSONObject");
	}

	public JsonArrayWrapper getJsonArray(String name) throws JSONException {
		Object value = get(name);
		if (value instanceof JsonArrayWrapper) {
			return (JsonArrayWrapper) value;
		}
		throw new JSONException("Value at " + name + " is not a JSONArray");
	}

	public JsonArrayWrapper getArray(String name) throws JSONException {
		return getJsonArray(name);
	}

	@Override
	public JsonObject put(String name, Object value) throws JSONException {
		try {
			super.put(name, value);
			return this;
		} catch (org.json.JSONException e) {
			throw JSONException.of(e);
		}
	}

	public JsonObject putNumber(String name, int value) throws JSONException {
		return put(name, Integer.valueOf(value));
	}
}
