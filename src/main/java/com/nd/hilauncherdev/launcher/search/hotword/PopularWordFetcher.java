/*
 * Fetches popular search words from a remote service. fetchPopularWords builds a JSON request from
 * the country code, requestWords posts it with the common HTTP parameters and wraps the reply
 * header in a ServerResult, and parseWords fills that result's obtain time and item list of
 * PopularWordInfo entries from the reply. Callers get null when the server reports a failed
 * request.
 */
package com.nd.hilauncherdev.launcher.search.hotword;

import android.content.Context;

import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;
import com.nd.hilauncherdev.net.HttpClient2;
import com.nd.hilauncherdev.net.ServerResult;
import com.nd.hilauncherdev.net.ServerResultHeader;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopularWordFetcher {
    public static ServerResult fetchPopularWords(Context context, String lang) {
        JSONObject requestParam = new JSONObject();
        String requestParamString = "";
        try {
            requestParam.put("CountryCode", lang);
            requestParam.put("NewRule", 1);
            // If building the JSON fails, the exception is only printed and the request still goes
            // out with whatever string was built so far.
            requestParamString = requestParam.toString();
            requestParamString = passThrough(requestParamString);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return requestWords(context, requestParamString);
    }

    private static ServerResult requestWords(Context context, String requestParamString) {
        HttpClient2 wordConnection = new HttpClient2("http://search.example/action.ashx/otheraction/9010");
        HashMap<String, String> wordParam = new HashMap<String, String>();
        HttpClient2.addCommonParams(wordParam, context.getApplicationContext(), requestParamString);
        ServerResultHeader wordHeader = wordConnection.post(wordParam, requestParamString);

        ServerResult cmdResult = new ServerResult();

        // When post returns no header, an empty ServerResult with no header set is returned rather
        // than null.
        if (wordHeader != null) {
            cmdResult.setCsResult(wordHeader);

            if (cmdResult.getCsResult().isRequestOK()) {
                parseWords(context, cmdResult);
            } else {
                cmdResult = null;
            }
        }

        return cmdResult;
    }

    private static void parseWords(Context context, ServerResult cmdResult) {
        String resultValue = cmdResult.getCsResult().getResponseJson();

        try {
            JSONObject json = new JSONObject(resultValue);

            JSONArray list = json.optJSONArray("List");
            // KeyDate is required: getString throws when it is absent, which skips the whole list
            // and marks the result with code 8800 below.
            String keyDate = json.getString("KeyDate");
            cmdResult.setObtainTime(keyDate);

            if (list != null) {
                for (int i = 0; i < list.length(); i++) {
                    // Each entry is parsed on its own, so one bad element is skipped without
                    // losing the rest; a missing HotKey becomes an empty string and a missing
                    // KeyType zero.
                    try {
                        JSONObject mJson = list.getJSONObject(i);
                        PopularWordInfo pw = new PopularWordInfo();
                        String hotKey = mJson.optString("HotKey");
                        int keyType = mJson.optInt("KeyType");

                        pw.setWordsText(hotKey);
                        pw.setKeyType(keyType);

                        cmdResult.itemList.add(pw);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (Exception e) {
            cmdResult.getCsResult().setResultCode(8800);
            e.printStackTrace();
        }
    }

    private static String passThrough(String input) {
        return input;
    }
}
