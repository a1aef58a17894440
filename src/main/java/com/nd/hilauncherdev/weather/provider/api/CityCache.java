/*
 * Keeps one JSON record per city in a SharedPreferences file shared across processes, and uploads
 * the records not yet sent to the weather server. saveCityWithSync writes or replaces the record
 * stored under the prefix plus the city key, keeps any existing sent flag, and can then call
 * uploadCities. uploadCities collects every prefixed entry whose flag is 0, marks each one as 1,
 * and posts them together in one request body. getCitySource reads back the stored source type,
 * which the query classes send as their type parameter.
 */
package com.nd.hilauncherdev.weather.provider.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.weather.provider.server.WeatherServerApi;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市数据缓存类
 * 
 */
public class CityCache {

	private Context context = null;
	private SharedPreferences spf = null;
	private String keyPrefix = "city_";
	private String keyId = "id";  	//key标识符
	private String keyLongitude = "log";	//经度
	private String keyLatitude = "lat";		//纬度
	private String keyName = "name";		//城市名
	private String keySource = "sou";		//城市来源
	/**
	 * Upload state kept in each record: 0 means not yet sent and 1 means sent, and uploadCities
	 * only picks up 0.
	 */
	private String keyFlag = "flag";

	public CityCache(Context context) {
		this.context = context;
		// Opened in multi-process mode so that other processes using the same file can read the
		// records.
		spf = context.getSharedPreferences("weather_city_info",
				Context.MODE_MULTI_PROCESS);
	}

	/**
	 * 获取缓存工具实例
	 * 
	 * @param context
	 * @return
	 */
	public static CityCache create(Context context) {
		return new CityCache(context);
	}

	/**
	 * 保存城市信息
	 * 
	 * @param cityLocation
	 */
	public void saveCity(CityLocation cityLocation) {
		saveCityWithSync(cityLocation, true);
	}

	/**
	 * 保存城市信息
	 * 
	 * @param cityLocation
	 * @param sync 是否需要同步
	 */
	public void saveCityWithSync(CityLocation cityLocation, boolean sync) {
		// Records with a negative type or a blank key are ignored, so nothing is written and no
		// upload runs.
		if (cityLocation != null && cityLocation.getType() >= 0
				&& !TextUtils.isEmpty(cityLocation.getKey())) {
			// The lock is held on this instance only, so separate CityCache objects do not block
			// each other.
			synchronized (this) {
				String prefKey = keyPrefix + cityLocation.getKey();
				String value = spf.getString(prefKey, "");
				try {
					JSONObject newJObj = new JSONObject();
					newJObj.put(keyId, cityLocation.getKey());
					newJObj.put(keyLongitude, cityLocation.getLongitude());
					newJObj.put(keyLatitude, cityLocation.getLatitude());
					newJObj.put(keySource, cityLocation.getType());
					newJObj.put(keyName,
							cityLocation.getProvince() == null ? "" : cityLocation.getProvince());
					// Keeps the stored flag: a city already uploaded (flag 1) that is saved again
					// stays at 1, while a city with no record starts at 0.
					int flag = 0;
					if (TextUtils.isEmpty(value)) { //判断缓存中是否存在
						newJObj.put(keyFlag, 0);
					} else {
						//保留发送状态标记
						JSONObject sj = new JSONObject(value);
						flag = sj.optInt(keyFlag, 0);
						newJObj.put(keyFlag, flag);
					}
					//重新保存
					spf.edit().putString(prefKey, newJObj.toString()).commit();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				// The upload runs inside the lock and after the commit, so it sees the record just
				// written.
				if (sync) { //同步到服务器
					uploadCities();
				}
			}
		}
	}

	/**
	 * 获取未发送的城市缓存信息
	 * 
	 * @param key
	 * @return 有返回JSON
	 */
	private JSONObject getUnsentCity(String key) {
		JSONObject jCity = null;
		if (key.startsWith(keyPrefix)) {
			String v = spf.getString(key, "");
			// The contains check skips values that cannot hold a flag before a JSON parse; a
			// missing flag defaults to -1 and is not treated as unsent.
			if ((!TextUtils.isEmpty(v)) && (v.contains(keyFlag))) {
				try {
					JSONObject city = new JSONObject(v);
					int flag = city.optInt(keyFlag, -1);
					if (flag == 0) { //标记为未发送
						jCity = city;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return jCity;
	}

	//上传城市到服务器
	public void uploadCities() {
		Set keySet = spf.getAll().keySet();
		// Nothing is read or sent when the file is empty or there is no network, and unsent
		// entries keep flag 0 for a later call.
		if ((keySet.size() != 0) && (DeviceUtils.isNetworkAvailable(context))) {
			JSONArray ja = null;
			for (Iterator localIterator = keySet.iterator(); localIterator.hasNext();) {
				String k = (String) localIterator.next();

				JSONObject jCity = getUnsentCity(k);
				if (jCity != null) {
					try {
						JSONObject cityObj = new JSONObject();
						cityObj.put("cityid",
								jCity.optString(this.keyId, ""));
						cityObj.put("longitude",
								String.valueOf(jCity.optDouble(this.keyLongitude, 0.0D)));

						cityObj.put("latitude",
								String.valueOf(jCity.optDouble(this.keyLatitude, 0.0D)));

						cityObj.put("cityidsource",
								jCity.optInt(this.keySource, -1));

						cityObj.put("cityname",
								jCity.optString(this.keyName, ""));
						//解析结束
						
						if (ja == null) {
							ja = new JSONArray();
						}
						ja.put(cityObj); //添加到城市列表
						// Each entry is marked as sent and committed as it is added, before
						// requestWithBody is called.
						jCity.put("flag", 1); //标记为已发送
						spf.edit().putString(k, jCity.toString()).commit();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
			if (ja != null) {
				JSONObject result = new JSONObject();
				try {
					result.put("cityinfo", ja);
					WeatherServerApi.requestWithBody(this.context,
							9013, result.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获取城市来源
	 * 
	 * @param cityid 城市id
	 * @return 城市来源标识
	 */
	public int getCitySource(String cityid) {
		// Returns -1 when the city has no record or the stored value is not valid JSON.
		String v = this.spf.getString(this.keyPrefix + cityid, "");
		int source = -1;
		if (!TextUtils.isEmpty(v)) {
			try {
				JSONObject city = new JSONObject(v);
				source = city.optInt(this.keySource, -1);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return source;
	}

	/**
	 * 删除城市缓存信息
	 * 
	 * @param cityid 城市id
	 * @return
	 */
	public boolean removeCity(String cityid) {
		// Deletes only the local record and sends nothing to the server.
		return spf.edit().remove(keyPrefix + cityid).commit();
	}
}
