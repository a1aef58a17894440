/*
 * Turns a server JSON reply into a LocationSDKManager.LocInfo holding a city id and a country
 * code. The main method runs the parser on a sample reply and prints both fields.
 */
package com.dalneno.location.util;

import android.text.TextUtils;

import com.dalneno.location.LocationSDKManager;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {

    /**
     * Returns null for a null or empty string and for any JSONException, such as a missing
     * "content" object; otherwise it returns a new LocInfo.
     */
    public static LocationSDKManager.LocInfo parse9007Result(String json) {
        LocationSDKManager.LocInfo mLocInfo = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject content = new JSONObject(json).getJSONObject("content");
                LocationSDKManager.LocInfo tspLocInfo = new LocationSDKManager.LocInfo();
                // An absent "Key" gives an empty cityId rather than null, and a missing "Country"
                // object leaves countryCode unset.
                tspLocInfo.cityId = content.optString("Key", "");
                JSONObject Country = content.optJSONObject("Country");
                if (Country != null) {
                    tspLocInfo.countryCode = Country.optString("ID", "");
                }
                mLocInfo = tspLocInfo;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return mLocInfo;
    }

    public static void main(String[] args) {
        String json = "{\"content\": {\"Key\": \"335315\", \"LocalizedName\": \"State College\", \"EnglishName\": \"State College\", \"Country\": {\"ID\":\"US\", \"LocalizedName\": \"United States\", \"EnglishName\": \"United States\"}, \"AdministrativeArea\": { \"LocalizedName\": \"Pennsylvania\", \"EnglishName\": \"Pennsylvania\"}, \"SupplementalAdminAreas\": [{\"LocalizedName\": \"Centre\", \"EnglishName\": \"Centre\"}]}}";
        LocationSDKManager.LocInfo info = parse9007Result(json);
        // With the sample above this prints 335315 and US on two lines.
        System.out.println(info.cityId + "\n" + info.countryCode);
    }
}
