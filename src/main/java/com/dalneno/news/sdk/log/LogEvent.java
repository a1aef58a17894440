/*
 * One user-behaviour log record, holding action, resource category, resource id, two free-form
 * maps and a creation time, that serialises itself to JSON. Records are queued in LogEventCache
 * and sent as a batch by NewsSdkApp.
 */
package com.dalneno.news.sdk.log;

import com.dalneno.base.android.mob.bean.IInfo;
import com.dalneno.base.android.mob.util.StringUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LogEvent implements IInfo, Serializable{

	private int    action;			//用户行为
	private int    resFrom;			//资源分类
	private long   resId;			//资源ID
	private Map    extraParams;		//额外参数集合
	private Map    logData;			//统计数据
	private long   createTime;		//日志产生时间

	/**
	 * Both maps start empty, so their getters never return null, and the time is stamped at
	 * construction unless setCreateTime overrides it.
	 */
	public LogEvent() {
		extraParams = new HashMap();
		logData = new HashMap();
		createTime = System.currentTimeMillis();
	}

	public void setAction(int action) {
		this.action = action;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setResFrom(int resFrom) {
		this.resFrom = resFrom;
	}

	public void setResId(long resId) {
		this.resId = resId;
	}

	public Map getExtraParams() {
		return extraParams;
	}

	public Map getLogData() {
		return logData;
	}

	public long getCreateTime() {
		return createTime;
	}

	/**
	 * resFrom is written under the key "restype"; if a put fails the error is printed and the
	 * partly filled object is still returned.
	 */
	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("action", action);
			json.put("restype", resFrom);
			json.put("resid", resId);
			json.put("time", createTime);
			json.put("extra", StringUtil.convertMapToJsonObject(extraParams));
			json.put("data", StringUtil.convertMapToJsonObject(logData));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	@Override
	public String toString() {
		// Falls back to an empty string if serialisation throws.
		String json = "";
		try {
			json = toJson().toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}

	/**
	 * The IInfo id is the resource id, so setId and setResId change the same field.
	 */
	@Override
	public long getId() {
		return resId;
	}

	@Override
	public void setId(long id) {
		resId = id;
	}
}
