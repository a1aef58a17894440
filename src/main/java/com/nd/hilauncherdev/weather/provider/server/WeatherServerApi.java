/*
 * Posts a body to the weather server's action endpoint and returns the response JSON, or null.
 * requestWithParams builds a JSON body from a map, while requestWithBody sends a ready-made
 * string. Both fill headers with HttpClient2.fillHeaders from the body, then send the request to
 * the URL built from the action id.
 */
package com.nd.hilauncherdev.weather.provider.server;

import android.content.Context;

import com.nd.hilauncherdev.net.HttpClient2;
import com.nd.hilauncherdev.net.ServerResultHeader;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONObject;

public class WeatherServerApi {

    /**
     * Appends the id as a path segment; for example, id 5 gives the host URL followed by
     * "/otheraction/5".
     */
    private static String buildActionUrl(int actionId){
        String host =  "http://weather-server.example/action.ashx";
        return host + "/otheraction/" + actionId;
    }


    public static String requestWithParams(Context context, int actionId, HashMap params){
        String postDataJson = "";
        try {
            JSONObject jsonObject = new JSONObject();
            // Each map entry becomes a JSON field. Keys are cast to String, so a map with other
            // key types throws here, and the exception is caught below.
            for(String key : (Set<String>) params.keySet()){
                jsonObject.put(key, params.get(key));
            }
            postDataJson = jsonObject.toString();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        HashMap lHeadersMap = new HashMap<>();
        // Headers are computed from the same body that is sent, so the body must be final before
        // this call.
        HttpClient2.fillHeaders(lHeadersMap, context.getApplicationContext(), postDataJson);
        HttpClient2 httpClient2 = new HttpClient2(buildActionUrl(actionId));
        ServerResultHeader resultHeader = httpClient2.request(lHeadersMap, postDataJson);
        // A missing result and a result not marked OK both return null.
        if(resultHeader != null && resultHeader.isRequestOK()){
            return resultHeader.getResponseJson();
        }
        return null;
    }

    public static String requestWithBody(Context context, int actionId, String postBody){
        HashMap lHeadersMap = new HashMap<>();
        HttpClient2.fillHeaders(lHeadersMap, context.getApplicationContext(), postBody);
        HttpClient2 httpClient2 = new HttpClient2(buildActionUrl(actionId));
        ServerResultHeader resultHeader = httpClient2.request(lHeadersMap, postBody);
        if(resultHeader != null && resultHeader.isRequestOK()){
            return resultHeader.getResponseJson();
        }
        return null;
    }
}
