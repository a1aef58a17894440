/*
 * Looks up cities on the weather server by search text, by city ID or by coordinates, and turns
 * the JSON replies into CityLocation objects. Each public method builds a parameter map, calls
 * WeatherServerApi.requestWithParams with its request code, and passes the reply string to
 * parseCityList or parseCity. The ID lookup also sends the source type that CityCache holds for
 * that city. Names fall back from the localized form to the English form through pickName.
 */
package com.nd.hilauncherdev.weather.provider.api;

import android.content.Context;

import com.dalneno.location.util.LocUtil;
import com.nd.hilauncherdev.weather.provider.server.WeatherServerApi;
import com.nd.hilauncherdev.weather.provider.data.model.CityLocation;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询城市相关API类
 * 
 */
public class WeatherCityApi {

	private Context context = null;

	public WeatherCityApi(Context context) {
		this.context = context;
	}

	/**
	 * 搜索城市接口
	 * 
	 * @param cityQuery 城市名称或者ID
	 * @return 返回 城市列表
	 */
	public List searchCities(String cityQuery) {
		// Null, blank or whitespace-only queries return null and send no request.
		if (cityQuery == null || cityQuery.trim().length() == 0) {
			return null;
		}
		HashMap params = new HashMap();
		try {
			params.put("q", URLEncoder.encode(cityQuery, "UTF-8")); //对URL进行编码处理
		} catch (UnsupportedEncodingException e) {
			params.put("q", "");
			e.printStackTrace();
		}
		// Queries made only of ASCII letters, digits and spaces ask for English: "New York" sends
		// language en, while a query with any other character, such as an accent or a CJK
		// character, sends the device language.
		if (!cityQuery.matches("^[0-9a-zA-Z ]+$")) { //如果搜索关键词不全是英文
			params.put("language", LocUtil.getLocalLanguage());
		} else {
			params.put("language", "en");
		}
		String rs = WeatherServerApi.requestWithParams(context,
				9005, params); //请求服务器接口
		List cityList = parseCityList(rs); //搜索查询到的城市列表
		return cityList;
	}

	/**
	 * 查询某城市的详细信息，经纬度，省，市，区等
	 * 
	 * @param cityid
	 * @return
	 */
	public CityLocation getCityByWoeid(String cityid) {
		if (isEmpty(cityid)) {
			return null;
		}
		HashMap params = new HashMap();
		CityCache cache = new CityCache(context);
		params.put("woeid", cityid);
		params.put("language", LocUtil.getLocalLanguage());
		// The type is -1 when the city has no cached record.
		params.put("type", cache.getCitySource(cityid));
		String rs = WeatherServerApi.requestWithParams(context,
				9006, params); //请求服务器接口
		CityLocation cityLocation = parseCity(rs); //查询到的城市实体对象
		return cityLocation;
	}

	/**
	 * 根据经纬度查询详细的城市信息，可用于定位或者查询所属国家
	 * 
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            纬度
	 * @return
	 */
	public CityLocation getCityByLocation(double longitude, double latitude) {
		HashMap params = new HashMap();
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		String rs = WeatherServerApi.requestWithParams(context,
				9007, params);
		CityLocation cityLocation = parseCity(rs);
		return cityLocation;
	}

	/**
	 * 根据经纬度查询所属国家的ID
	 * 
	 * @param longitude
	 * @param latitude
	 * @return
	 */
	@Deprecated
	public String getCountryIdByLocation(double longitude, double latitude) {
		HashMap params = new HashMap();
		params.put("longitude", longitude);
		params.put("latitude", latitude);
		String rs = WeatherServerApi.requestWithParams(context,
				9007, params);

		// Reads content.Country.ID from the same request code that getCityByLocation uses; a blank
		// reply or a missing level returns null.
		if (!isEmpty(rs)) {
			try {
				JSONObject response = new JSONObject(rs);
				JSONObject content = response.getJSONObject("content");
				return content.getJSONObject("Country").getString("ID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Returns null for a null reply and an empty list for a blank one. Otherwise it builds one
	 * CityLocation per content entry with a non-blank Key, each tagged with the reply's top-level
	 * type. A single entry without a LocalizedName makes the whole result null, and a JSON error
	 * part way through returns the entries built so far.
	 */
	private List parseCityList(String source) {
		List cityList = null;
		if (source != null) {
			cityList = new ArrayList();
			if (isEmpty(source)) {
				return cityList;
			}
			try {
				JSONObject response = new JSONObject(source);
				JSONArray contentArray = response.getJSONArray("content");
				int type = response.optInt("type", -1);
				if (contentArray != null && contentArray.length() > 0) {
					for (int i = 0; i < contentArray.length(); i++) {
						JSONObject city = contentArray.getJSONObject(i);
						String key = city.getString("Key");
						if (isEmpty(key)) {
							continue;
						}
						CityLocation cityObj = CityLocation.create();
						cityObj.setKey(key);
						cityObj.setType(type);
						String province = getLocalizedName(city);
						if (isEmpty(province)) {
							cityList = null;
							break;
						}
						cityObj.setProvince(province);
						cityObj.setCity(getLocalizedName(city
								.getJSONObject("AdministrativeArea")));
						cityObj.setDistrict(getLocalizedName(city
								.getJSONObject("Country"))); //获取所属国家的名称
						cityList.add(cityObj); //城市加入列表进行封装后返回
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return cityList;
	}

	/**
	 * Returns null when the object is null, has no LocalizedName, or holds JSON null there, so
	 * callers can test the result with isEmpty.
	 */
	private String getLocalizedName(JSONObject jCountry) {
		String localizedName = null;
		if (jCountry != null && !jCountry.isNull("LocalizedName")) {
			try {
				localizedName = jCountry.getString("LocalizedName");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return localizedName;
	}

	private boolean isEmpty(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 解析服务器返回的城市数据并封装成CityLocation城市实体对象
	 * @param resultJson
	 * @return 返回 CityLocation城市实体对象
	 */
	private CityLocation parseCity(String resultJson) {
		if (resultJson == null || resultJson.trim().length() == 0) {
			return null;
		}
		CityLocation cityLocation = null;
		try {
			JSONObject jsonObject = new JSONObject(resultJson);
			JSONObject jCity = jsonObject.getJSONObject("content"); //转换成json对象
			String key = jCity.getString("Key"); //取得json中的Key-value，网络请求json数据对象内封装着城市的属性对象
			String localName = jCity.getString("LocalizedName"); // 本地语言的城市名称
			String enName = jCity.getString("EnglishName"); // 英文的名称
			// When the top-level LocalizedName is blank, the name from the first
			// SupplementalAdminAreas entry is used instead; if that array is absent the lookup
			// throws and the method returns null.
			if (localName == null || localName.trim().length() == 0) {
				JSONArray jTmp = jCity.getJSONArray("SupplementalAdminAreas");
				if (jTmp != null && jTmp.length() > 0) {
					JSONObject jSupplementalArea = jTmp.getJSONObject(0);
					if (jSupplementalArea != null) {
						localName = pickName(jSupplementalArea.getString("LocalizedName"),
								jSupplementalArea.getString("EnglishName"));
					}
				}
			}
			// Example: a blank LocalizedName, no supplemental name and EnglishName "Paris" give
			// the province Paris; if every name is blank, no CityLocation is built and null is
			// returned.
			String province = pickName(localName, enName); //名称不为空则直接取该值
			if (province != null) {
				CityLocation result = CityLocation.create();
				result.setKey(key);
				result.setProvince(province);
				result.setType(jsonObject.optInt("type", -1)); //城市来源
				
				// AdministrativeArea and Country are required: a missing object throws, and
				// because cityLocation is assigned only at the end, the method then returns null.
				JSONObject tmpJObj = jCity.getJSONObject("AdministrativeArea");
				String tmp = pickName(tmpJObj.getString("LocalizedName"),
						tmpJObj.getString("EnglishName"));
				if (tmp != null) {
					result.setCity(tmp);
				}
				tmpJObj = jCity.getJSONObject("Country");
				tmp = pickName(tmpJObj.getString("LocalizedName"),
						tmpJObj.getString("EnglishName"));
				if (tmp != null) {
					result.setDistrict(tmp);
				}
				//城市经纬度信息
				tmpJObj = jCity.optJSONObject("GeoPosition");
				if (tmpJObj != null) {
					result.setLongitude(tmpJObj.optDouble("Longitude",
							0.0));
					result
							.setLatitude(tmpJObj.optDouble("Latitude", 0.0));
				}
				cityLocation = result;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return cityLocation;
	}

	//优先使用本地化名称，为空则使用英文名，都为空返回null
	private String pickName(String localName, String enName) {
		String tmp;
		if (localName == null || localName.trim().length() == 0) {
			if (enName == null || enName.trim().length() == 0) {
				tmp = null;
			} else {
				tmp = enName;
			}
		} else {
			tmp = localName;
		}
		return tmp;
	}
}
