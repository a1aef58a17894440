/*
 * A mutable holder for parsed URI fields, plus a lazily created map of extra key/value pairs.
 * toString joins all of them into one ampersand-separated text.
 */
package com.dalneno.android.launcher91.themeshop.uri;

import java.util.HashMap;

public class UriParams {

    public String act;
    public String type;
    public String localType;
    public String name;
    public String resId;
    public String placeId;
    public String url;
    public String otherUrl;
    public String localUrl;
    /**
     * The map stays null until the first setExtraParams call, so instances without extras allocate
     * nothing.
     */
    private HashMap extraParamsMap = null;

    public void setExtraParams(String key, String value) {
        if (extraParamsMap == null) extraParamsMap = new HashMap();
        extraParamsMap.put(key, value);
    }

    public String getExtraParams(String key) {
        // A missing or empty map gives null, the same result as a key that is absent.
        if (extraParamsMap != null && extraParamsMap.size() != 0) {
            return (String) extraParamsMap.get(key);
        } else {
            return null;
        }
    }

    @Override
    public String toString() {
        // Null fields print as "null", and no value is URL-encoded, so this text is not a valid
        // query string when values contain & or =.
        String tmp = "act=" + act + "&type=" + type + "&localType=" + localType + "&name=" + name + "&resId="
                + resId + "&placeId=" + placeId + "&url=" + url + "&otherUrl=" + otherUrl +
                "&localUrl=" + localUrl;
        if (extraParamsMap != null) {
            // Extras follow HashMap iteration order, so their order in the output is not fixed.
            for (Object key : extraParamsMap.keySet()) {
                tmp += "&" + (String) key + "=" + (String) extraParamsMap.get(key);
            }
        }
        return tmp;
    }
}
