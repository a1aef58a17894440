package com.dalneno.location.util;

import android.content.Context;

import com.dalneno.location.http.HttpCommonRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * 定位服务的请求：带公共头部，以json提交，返回服务端的json文本，失败时为null
 */
public class HttpPostUtil {

    public static final String LOCATION_SERVER = "http://loc.launcher.example/action.ashx/commonaction/";

    /**
     * 按ip定位
     */
    public static final int ACTION_LOC_BY_IP = 9006;

    /**
     * 按经纬度查国家码与城市id
     */
    public static final int ACTION_CITY_BY_LOC = 9007;

    public static String getLocInfoByIp(Context context) {
        return post(context, ACTION_LOC_BY_IP, "");
    }

    public static String getCityInfoByLoc(Context context, double longitude, double latitude) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("Longitude", longitude);
        body.put("Latitude", latitude);
        return post(context, ACTION_CITY_BY_LOC, body.toString());
    }

    private static String post(Context context, int action, String content) {
        HashMap headers = new HashMap();
        HttpCommonRequest.addGlobalRequestValue(headers, context, content);
        return new HttpCommonRequest(LOCATION_SERVER + action).getResponseAsStringPost(headers, content);
    }
}
