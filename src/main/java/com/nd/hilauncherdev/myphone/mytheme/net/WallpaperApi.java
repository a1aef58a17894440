/*
 * Requests the picture list for one resource type from the wallpaper service and returns it as a
 * map from item name to URL. The request gets the common parameters plus Restype, and the JSON
 * reply is read for Code, Msg and Result.items, each item adding one entry.
 */
package com.nd.hilauncherdev.myphone.mytheme.net;

import android.content.Context;
import android.util.Log;

import com.nd.hilauncherdev.json.JsonArrayWrapper;
import com.nd.hilauncherdev.json.JsonObject;

import java.util.HashMap;

public class WallpaperApi {

    public static HashMap getPictureUrls(Context context, String Restype) {
        HashMap result = new HashMap();
        StringBuffer url = new StringBuffer("http://api.example/android/picres.aspx");
        ThemeNetUtil.appendCommonParams(context, url);
        ThemeNetUtil.appendParam(url, "Restype", Restype);
        String GetThemeTypeAPI = url.toString();

        // 请求结果
        String resultAll = ThemeNetUtil.request(GetThemeTypeAPI);

        // A null reply, a non-zero code or a parse error leaves the map empty or partly filled,
        // but the method never returns null.
        if (resultAll == null) {
        } else {
            try {
                JsonObject jsonObj = new JsonObject(resultAll);

                // 错误代码。 int %
                int errorCode = jsonObj.getInt("Code");

                // 接口返回错误提示。 string %
                String errorMsg = jsonObj.getString("Msg");

                if (errorCode == 0) { // 成功
                    JsonObject curSearch = jsonObj.getJsonObject("Result");
                    JsonArrayWrapper itemArray = curSearch.getJsonArray("items");
                    for (int i = 0; i < itemArray.length(); i++) {
                        JsonObject itemObj = itemArray.getJsonObject(i);
                        // Items with the same name keep only the last URL.
                        result.put(itemObj.getString("name"), itemObj.getString("url"));
                    }
                } else {
                    Log.e("NetOptWallPaperApi", "Code=" + errorCode + ";msg=" + errorMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }
}
