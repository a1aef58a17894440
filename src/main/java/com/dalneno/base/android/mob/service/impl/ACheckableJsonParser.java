/*
 * Reads a server reply as JSON and checks its "code" field before any content is handled. On 200
 * it reads the optional "result" object into the shared PageInfo and then hands the whole object
 * to the subclass's parserContent. Any other code becomes an ActionException carrying that code
 * and the "msg" text. The static helpers turn JSON text into flat maps of string values and are
 * separate from that flow.
 */
package com.dalneno.base.android.mob.service.impl;

import com.dalneno.base.android.mob.bean.PageInfo;
import com.dalneno.base.android.mob.service.ActionException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json解析，作用在json数据返回时，先检查返回的字节数据的code代码来校验服务器和客户端的通信是否准确
 * 
 * 
 */
public abstract class ACheckableJsonParser {

	private PageInfo pageInfo = new PageInfo();

	/**
	 * Each array element becomes a map through jsonToMap. On a parse error the list holds only the
	 * elements converted before the error, possibly none.
	 */
	public static List getList(String str) {
		List list = new ArrayList();
		try {
			JSONArray jarr = new JSONArray(str);
			for (int i = 0; i < jarr.length(); i++) {
				list.add(jsonToMap(jarr.getJSONObject(i).toString()));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static Map jsonToMap(String json) {

		Map data = new HashMap();
		try {
			JSONObject jsons = new JSONObject(json);
			Iterator<String> iterator = jsons.keys();
			String key = null;
			String value = null;

			while (iterator.hasNext()) {
				key = iterator.next();
				// getString stores numbers, booleans and nested objects as their string form, so
				// the map's values come out as strings.
				value = jsons.getString(key);
				data.put(key, value);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return data;
	}
	/**
	 * Merges the keys of every object in the array into one map. A key repeated in a later object
	 * overwrites the earlier value, so [{"a":"1"},{"a":"2"}] gives {a=2}.
	 */
	public static HashMap jsonToHashMap(String json){
		HashMap hashMap=new HashMap();
		try {
			JSONArray jsonA=new JSONArray(json);
			int len=jsonA.length();
			for(int i=0;i<len;i++){
				JSONObject object=(JSONObject)jsonA.get(i);
				Iterator<String> it=object.keys();
				while(it.hasNext()){
					String key=it.next().toString();
					hashMap.put(key, object.getString(key));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return hashMap;
	}

	public void parserJson(byte[] bytes) {
		this.parserJson(bytes, "utf-8");
	}

	/**
	 * 解析Json，通过设置字符编码集，然后解析返回的字符串数据，您不用关注数据是不是格式正确，这由本类的方法在格式不正确时抛出异常。
	 * 
	 * @param bytes json格式的字节数组
	 * @param charset 字符编码集
	 */
	public void parserJson(byte[] bytes, String charset) {

		try {
			JSONObject json = new JSONObject(new String(bytes, charset));

			// getInt throws when "code" is absent or not numeric, which ends in the generic code-5
			// exception below.
			int code = json.getInt("code");
			if (code == 200) {
				JSONObject result = json.optJSONObject("result");
				if (result != null) {
					this.parserPageInfo(result);
				}

				this.parserContent(json);
			} else {
				// code != 200，说明不是正常的数据通讯
				String msg = json.optString("msg");
				ActionException exception = new ActionException();
				exception.setExCode(code);
				exception.setExMessage(msg);
				throw exception;
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (e instanceof ActionException) {
				// sneakyThrow rethrows the ActionException unchanged without this method having to
				// declare it.
				throw sneakyThrow(e);
			} else {
				throw sneakyThrow(new ActionException(5, "数据解析异常"));
			}
		}

	}

	/**
	 * 解析Json，您只需关注数据内容的解析方式以及数据内容的解析逻辑，关于数据是不是格式正确，这由本类的方法在格式不正确时抛出异常。
	 * 
	 * @param json 返回的顶级json对象
	 */
	protected abstract void parserContent(JSONObject json) throws JSONException;

	protected void parserPageInfo(JSONObject result) {
		// A missing "atLastPage" counts as the last page.
		boolean lastpage = result.optBoolean("atLastPage", true);
		pageInfo.setLastPage(lastpage);
	}

	public PageInfo getPageInfo() {
		return pageInfo;
	}

	// 不声明受检异常，原样抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the original throwable leaves as it is. The
		// RuntimeException return type only lets callers write "throw".
		throw (T) thrown;
	}

}
