/*
 * Builds the startup report (action 0x05), sent to a fixed endpoint with 3DES encryption.
 * buildUploadPayload gathers device, SIM, app, network and locale details into one JSON object and
 * returns its string form as the request body. On a response, consumeDownloadPayload first passes
 * the body to the base class, then parses it as JSON.
 */
package com.dalneno.android.news.analytics;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动获取信息
 */
public class NdStartupAction extends NdProtocol {
	private static final int ACTION_ID = 0x05;
	private static String MAC;
	
	private Context mContext;
	private long mLoginMId;
	/** 是否再次启动应用 */
	private boolean recallApp = false;
	
	public NdStartupAction(Context ctx) {
		super(ctx);
		mLoginMId = -1;
		mActionId = ACTION_ID;
		mEncryptType = NdRequestEncoder.ENCRYPT_3DES;
		mUrl = "http://api.example/Api2.ashx";
		// Keeping the application context avoids holding on to a shorter-lived context.
		mContext = ctx.getApplicationContext();
	}
	
	/**
	 * 设置是否再次启动应用
	 * @param recallApp 是否再次启动应用
	 */
	public void setRecallApp(boolean recallApp) {
		this.recallApp = recallApp;
	}
	
	@Override
	protected String buildUploadPayload() {
		JSONObject json = new JSONObject();
		try{
			json.put("IMEI", PhoneProperty.getIMEI());
			// A non-empty CUID fills both the CUID and DevID fields.
			String cuid = Constant.customParamBuilder.getCuid();
			if(!TextUtils.isEmpty(cuid)){
				json.put("CUID", cuid);
				json.put("DevID", cuid);
			}
			
			json.put("AppVersion", Constant.sdkVersion);
			json.put("Revision", 0);
			
			appendSimInfo(json);
			
			json.put("OsVersion", PhoneProperty.getOsVersion());
			json.put("RomVersion", PhoneProperty.getRomVersion());
			json.put("AndroidID", PhoneProperty.getAndroidID());
			
			// A model from the custom builder overrides the device's own model string.
			String model = Constant.customParamBuilder.getModel();
			if(!TextUtils.isEmpty(model))
				json.put("Model", model);
			else
				json.put("Model", PhoneProperty.getModel());
			
			json.put("Brand", PhoneProperty.getManufacturer());
			json.put("CPU", PhoneProperty.getCPUABI());
			json.put("Resolution", PhoneProperty.getScreenResolution());
			json.put("Jailbroken", NdPreferenceFile.isRoot() ? 1 : 0);
			String channel = Constant.channel;
			if(TextUtils.isEmpty(channel))
				channel = Constant.channel;
			if(!TextUtils.isEmpty(channel))
				json.put("Channel", channel);
			String uid = Constant.uid;
			if(!TextUtils.isEmpty(uid))
				json.put("Uid", uid);
			// ReInstall reflects setRecallApp and is 0 by default.
			json.put("ReInstall", recallApp ? 1 : 0);
			
			// MAC is a static cache shared by all instances; once it holds a non-null value the
			// Wi-Fi lookup is skipped. A missing WifiManager or WifiInfo caches an empty string.
			String mac = MAC;
			if(mac == null){
				WifiManager wifiManager = (WifiManager)Constant.appContext.getSystemService(Context.WIFI_SERVICE);
				if(wifiManager == null)
					MAC = mac = "";
				else{
					try{
						WifiInfo wifiInfo = wifiManager.getConnectionInfo();
						if(wifiInfo == null)
							MAC = mac = "";
						else
							MAC = mac = wifiInfo.getMacAddress();
					}catch(Exception e){}
				}
			}

			if(!TextUtils.isEmpty(mac))
				json.put("MAC", mac);
			json.put("Language", PhoneProperty.getLanguage());
			json.put("SendTime", System.currentTimeMillis());
			json.put("TimeZone", PhoneProperty.getTimeZone());
			
		}catch(JSONException e){
			// A JSONException stops further fields from being added, but the fields already put
			// are still returned.
			if(Constant.DEBUG)
				e.printStackTrace();
		}
		return json.toString();
	}
	
	/**
	 * 附加SIM卡信息
	 * @param json 输出
	 * @throws JSONException
	 */
	private void appendSimInfo(JSONObject json) throws JSONException{
		// Empty or null SIM values are left out rather than sent as empty strings.
		TelephonyManager tm = (TelephonyManager)mContext.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm != null){
			String simSerialNumber = tm.getSimSerialNumber();
			String subscriberId = tm.getSubscriberId();
			if(!TextUtils.isEmpty(simSerialNumber))
				json.put("ICCID", simSerialNumber);
			if(!TextUtils.isEmpty(subscriberId))
				json.put("IMSI", subscriberId);
		}
	}

	@Override
	protected void consumeDownloadPayload(String body) {
		// The base class handles the body first; a body that is not valid JSON is only printed.
		super.consumeDownloadPayload(body);
		if(!TextUtils.isEmpty(body)){
			try {
				JSONObject responseJson = new JSONObject(body);
				responseJson.optInt("Revision", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
