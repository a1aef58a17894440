/*
 * Builds a CloudConfig from the result's cfg and user objects. The cfg block supplies page links,
 * the message pull cycle and the filter-word list. The user block supplies the region as a
 * CountryInfo and whether it needs updating. Either block alone creates the config; with neither,
 * getCloudConfig returns null.
 */
package com.dalneno.android.contentsdk.handler;

import com.dalneno.android.contentsdk.bean.CloudConfig;
import com.dalneno.android.contentsdk.bean.CountryInfo;
import com.dalneno.android.contentsdk.bean.ShieldInfo;
import com.dalneno.base.android.mob.service.impl.ACheckableJsonParser;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CloudConfigHandler extends ACheckableJsonParser {

    private CloudConfig cloudConfig;

    @Override
    protected void parserContent(JSONObject json) throws JSONException {

        long requestId = json.optLong("reqId");

        JSONObject result = json.optJSONObject("result");

        if (result == null) return;

        JSONObject cfg = result.optJSONObject("cfg");

        // cfg is parsed first and creates the config; the user block below reuses that config or
        // creates one itself.
        if (cfg != null) {
            cloudConfig = new CloudConfig();
            cloudConfig.setComplainPage(cfg.optString("complainPage"));
            cloudConfig.setPrivacy(cfg.optString("privacy"));
            cloudConfig.setUserService(cfg.optString("userService"));
            cloudConfig.setReportPage(cfg.optString("reportPage"));
            cloudConfig.setRequestId(requestId);

            // Unlike the other keys, this one starts with a capital M, and its value is kept as a
            // string.
            cloudConfig.setMsgPullCycle(cfg.optString("MsgPullCycle"));

            List<ShieldInfo> shieldInfoList = cloudConfig.getShieldInfoList();

            JSONArray filterWords = cfg.optJSONArray("filterWords");
            JSONObject obj;
            // Each filterWords element becomes a ShieldInfo whose tag is the element's text; it is
            // appended to the config's own list, which is then set back.
            for (int i = 0, size = filterWords == null ? 0 : filterWords.length(); i < size; i++) {
                ShieldInfo shieldInfo = new ShieldInfo();

                obj = filterWords.getJSONObject(i);
                shieldInfo.setId(obj.optLong("id"));
                shieldInfo.setIsDefault(obj.optInt("isDefault"));
                shieldInfo.setShieldTag(obj.optString("text"));
                shieldInfo.setType(obj.optInt("type"));
                shieldInfoList.add(shieldInfo);
            }
            cloudConfig.setShieldInfoList(shieldInfoList);
        }

        JSONObject user = result.optJSONObject("user");

        if (user != null) {
            if (cloudConfig == null) cloudConfig = new CloudConfig();
            CountryInfo countryInfo = new CountryInfo();
            countryInfo.setCountryCode(user.optString("regionCode"));
            countryInfo.setLanguage(user.optString("regionLan"));
            countryInfo.setName(user.optString("regionName"));
            // The id is the hash of the country code: for example, "US" gives 85*31+83 = 2718, and
            // a missing regionCode gives an empty string and id 0.
            countryInfo.setId(countryInfo.getCountryCode().hashCode());
            cloudConfig.setCountryInfo(countryInfo);
            // Any non-zero regionUpdate means true; an absent one reads as 0 and gives false.
            boolean countryNeedUpdate = (user.optInt("regionUpdate") != 0);
            cloudConfig.setCountryNeedUpdate(countryNeedUpdate);
        }
    }

    public CloudConfig getCloudConfig() {
        return cloudConfig;
    }
}
