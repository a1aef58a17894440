/*
 * Holds the update server's version answer, plus an optional other app to recommend in the new_*
 * fields. parseJson fills this object from server or stored JSON, and returns it only when there
 * is something to offer. toJson writes the same keys back, so UpgradePrefs can store the object
 * and parseJson can read it again.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VersionInfo {
    /**
     * These keys are shared by parseJson and toJson, so renaming one breaks reading info already
     * stored in UpgradePrefs.
     */
    public static final String KEY_DOWNTYPE = "downtype";
    public static final String KEY_URL = "url";
    public static final String KEY_VERNAME = "vername";
    public static final String KEY_VC = "vc";
    public static final String KEY_CODE = "code";
    public static final String KEY_MSG = "msg";

    public static final String KEY_NEW_IDENTIFIER = "new_identifier";
    public static final String KEY_NEW_APP_NAME = "new_app_name";
    public static final String KEY_NEW_VERNAME = "new_vername";
    public static final String KEY_NEW_URL = "new_url";
    public static final String KEY_NEW_DESC = "new_desc";
    public static final String KEY_NEW_ICON = "new_icon";

    public String versionName = "";
    public int versionCode;
    public String url = "";
    public int code;
    public String msg = "";

    public int downType;

    /**
     * null when the key is missing or holds JSON null. An empty value means the offer is a
     * self-update.
     */
    public String newIdentifier = null;
    public String newAppName = null;
    public String newVersionName = null;
    public String newUrl = null;
    public String newDesc = null;
    public String newIcon = null;

    /**
     * Fills the fields and returns this. It returns null for empty json, a null context,
     * unparseable text, or an answer with nothing to offer.
     */
    public VersionInfo parseJson(Context context, String json) {
        try {
            if (TextUtils.isEmpty(json) || context == null)
                return null;

            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                // Unparseable text is retried once with every backslash removed; for example,
                // {\"code\":1} becomes {"code":1}. A second failure is caught below and returns
                // null.
                jsonObject = new JSONObject(json.replace("\\", ""));
            }
            // optInt and optString give 0 or "" for missing keys, so a missing vc counts as
            // version 0.
            code = jsonObject.optInt(KEY_CODE);
            downType = jsonObject.optInt(KEY_DOWNTYPE);
            versionName = jsonObject.optString(KEY_VERNAME);
            versionCode = jsonObject.optInt(KEY_VC);
            url = jsonObject.optString(KEY_URL);
            msg = jsonObject.optString(KEY_MSG);

            // isNull is true both for a missing key and for JSON null, so either case stores null
            // rather than text.
            newIdentifier = 
                    jsonObject.isNull(KEY_NEW_IDENTIFIER) ? null : jsonObject
                            .optString(KEY_NEW_IDENTIFIER);
            newAppName = 
                    jsonObject.isNull(KEY_NEW_APP_NAME) ? null : jsonObject
                            .optString(KEY_NEW_APP_NAME);
            newVersionName = 
                    jsonObject.isNull(KEY_NEW_VERNAME) ? null : jsonObject
                            .optString(KEY_NEW_VERNAME);
            newUrl = 
                    jsonObject.isNull(KEY_NEW_URL) ? null : jsonObject
                            .optString(KEY_NEW_URL);
            newDesc = 
                    jsonObject.isNull(KEY_NEW_DESC) ? null : jsonObject
                            .optString(KEY_NEW_DESC);
            newIcon = 
                    jsonObject.isNull(KEY_NEW_ICON) ? null : jsonObject
                            .optString(KEY_NEW_ICON);

            // With no other app named, the server's versionCode must exceed the installed one. For
            // example, installed 120 with vc 120 returns null, while vc 121 returns this. An
            // other-app offer skips this test.
            if (TextUtils.isEmpty(newIdentifier)
                    && versionCode <= DeviceUtils.getVersionCode(context)) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return this;

    }

    /**
     * put with a null value leaves the key out, so empty new* fields are omitted and parse back as
     * null.
     */
    public String toJson() {
        String result = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_CODE, code);
            jsonObject.put(KEY_DOWNTYPE, downType);
            jsonObject.put(KEY_VERNAME, versionName);
            jsonObject.put(KEY_VC, versionCode);
            jsonObject.put(KEY_URL, url);
            jsonObject.put(KEY_MSG, msg);

            jsonObject.put(KEY_NEW_IDENTIFIER, newIdentifier);
            jsonObject.put(KEY_NEW_APP_NAME, newAppName);
            jsonObject.put(KEY_NEW_VERNAME, newVersionName);
            jsonObject.put(KEY_NEW_URL, newUrl);
            jsonObject.put(KEY_NEW_DESC, newDesc);
            jsonObject.put(KEY_NEW_ICON, newIcon);
            result = jsonObject.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays null only when building the object throws.
        return result;
    }

}
