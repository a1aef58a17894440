/*
 * Loads a list of recommended apps from a JSON asset, choosing the entry whose country code
 * matches the device locale. readAppList reads the whole asset into a string and passes it, with
 * the lowercased country, to parseAppList. parseAppList turns each app object into a RecommendItem
 * holding the package and display name. getRecommendApps returns the full list and getFamilyApp
 * only its first item. A read failure gives an empty list, and a parse failure gives whatever was
 * collected before the error.
 */
package com.nd.hilauncherdev.launcher.defaultlayout;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hilauncherdev.recommend.model.RecommendItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class RecommendAppLoader {

    public static List getRecommendApps(Context ctx) {
        return readAppList(ctx, "recommend_apps.txt");
    }

    public static RecommendItem getFamilyApp(Context ctx) {
        List infos = readAppList(ctx, "family_apps.txt");
        if (infos != null && infos.size() > 0)
            return (RecommendItem) infos.get(0);
        // Null when the family asset yields no apps.
        return null;
    }

    private static List readAppList(Context ctx, String assetPath) {
        // Country codes are compared in lower case, so a locale of en_GB gives "gb" and matches an
        // entry coded "GB". A locale with no country falls back to "us".
        String country = Locale.getDefault().getCountry().toLowerCase().trim();
        if (TextUtils.isEmpty(country))
            country = "us";

        try {
            InputStream is = ctx.getAssets().open(assetPath);
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            String jsonStr = new String(buffer);
            return parseAppList(jsonStr, country);
        } catch (IOException e) {
            e.printStackTrace();
            return Collections.emptyList();
        }
    }

    private static List parseAppList(String jsonStr, String country) {
        List apps = new ArrayList();
        try {
            JSONObject json = new JSONObject(jsonStr);
            JSONArray countryArr = json.optJSONArray("country");
			/* 按Country获取推荐应用*/
            if (null != countryArr) {
                for (int i = 0; i < countryArr.length(); i++) {
                    JSONObject json1 = countryArr.getJSONObject(i);
                    String code = json1.optString("code");
                    // Every matching entry is appended in order, so a code listed twice adds both
                    // of its app lists.
                    if (!TextUtils.isEmpty(code) && code.toLowerCase().equals(country)) {
                        JSONArray appsArr = json1.optJSONArray("apps");
                        for (int j = 0; j < appsArr.length(); j++) {
                            JSONObject appJson = appsArr.getJSONObject(j);
                            RecommendItem applicationInfo = new RecommendItem();
                            applicationInfo.packageName = appJson.optString("pkg");
                            applicationInfo.title = appJson.optString("name");
                            apps.add(applicationInfo);
                        }
                    }
                }
				/* 未找到符合条件的Country时，显示默认*/
                if (apps.size() <= 0) {
                    JSONArray appsArr = countryArr.getJSONObject(0).optJSONArray("apps");
                    for (int j = 0; j < appsArr.length(); j++) {
                        JSONObject appJson = appsArr.getJSONObject(j);
                        RecommendItem applicationInfo = new RecommendItem();
                        applicationInfo.packageName = appJson.optString("pkg");
                        applicationInfo.title = appJson.optString("name");
                        apps.add(applicationInfo);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return apps;
    }

}
