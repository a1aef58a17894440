/*
 * Adds region data to NewsItemHandler's parsing. After the superclass has parsed the content, the
 * optional "user" object inside "result" is read into an SDKCountryInfo that getCountry exposes.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.SDKCountryInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKUINewsItemHandler extends NewsItemHandler {
    private SDKCountryInfo mCountry;

    @Override
    protected void parserContent(JSONObject content) throws JSONException {
        super.parserContent(content);
        JSONObject result = content.optJSONObject("result");
        if(result != null){
            JSONObject user = result.optJSONObject("user");
            if (user != null) {
                mCountry = new SDKCountryInfo();
                mCountry.setCountryCode(user.optString("regionCode"));
                mCountry.setLanguage(user.optString("regionLan"));
                mCountry.setCountryStatus(user.optInt("regionStatus"));
            }
        }
    }



    /**
     * Returns null until a parsed response contains "result.user"; a later response without it
     * leaves the previous value.
     */
    public SDKCountryInfo getCountry(){
        return mCountry;
    }
}
