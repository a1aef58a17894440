/*
 * Reads result.countryList into CountryInfo objects. Each entry needs countryCode, lan and name,
 * and its id is taken as the hash of the country code.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.CountryInfo;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCountryListHandler extends ACheckableJsonParser {

    /**
     * Created with the handler and only appended to, so a second parse on the same instance adds
     * to the earlier entries.
     */
    List<CountryInfo> countryInfoList = new ArrayList<CountryInfo>();

    @Override
    protected void parserContent(JSONObject json) throws JSONException {
        JSONObject result = json.optJSONObject("result");

        if (result == null) return;

        // countryList is required here: getJSONArray throws JSONException when it is missing or is
        // not an array.
        JSONArray countryList = result.getJSONArray("countryList");

        if (countryList != null) {

            JSONObject countryObject;

            for (int i = 0, size = countryList.length(); i < size; i++) {
                countryObject = countryList.getJSONObject(i);

                CountryInfo countryInfo = new CountryInfo();

                countryInfo.setCountryCode(countryObject.getString("countryCode"));
                countryInfo.setLanguage(countryObject.getString("lan"));
                countryInfo.setName(countryObject.getString("name"));
                // For example, code "FR" gives 70*31+82 = 2252, the same id CloudConfigHandler
                // derives for that code.
                countryInfo.setId(countryInfo.getCountryCode().hashCode());

                countryInfoList.add(countryInfo);
            }
        }

    }

    public List<CountryInfo> getCountryInfoList() {
        return countryInfoList;
    }
}
