/*
 * Turns one statistics event into a JSON body and posts it to the stats server when run, after
 * StatConfig.enqueue queues it. The request headers are derived from the finished body, so they
 * have to be built after it.
 */
package com.nd.hilauncherdev.stat;

import android.util.Log;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.util.HashMap;

import org.json.JSONObject;

final class ResourceStatTask implements Runnable {
    final String resId;
    final int resType;
    final int statType;
    final String placeId;

    ResourceStatTask(String resId, int resType, String placeId, int statType) {
        this.resId = resId;
        this.resType = resType;
        this.placeId = placeId;
        this.statType = statType;
    }

    @Override
    public void run() {

        // Stays empty if any parse below throws, and the empty body is still sent.
        String content = "";
        try {
            //构建Json数据
            JSONObject json = new JSONObject();
            // resId and placeId must be numeric strings; for example "123" and "7" give resid 123
            // and placeid 7.
            json.put("resid", Long.parseLong(resId));
            json.put("restype", resType);
            json.put("placeid", Integer.parseInt(placeId));
            // A zero or negative statType leaves the stattype key out entirely.
            if (statType > 0) {
                json.put("stattype", statType);
            }
            content = json.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        //组装http的header
        HashMap<String, String> header = new HashMap<String, String>();
        com.nd.hilauncherdev.net.HttpRequest.addRequestHeaders(header, AppContext.getApplicationContext(), content, LauncherConstants.APPID + "");

        //请求服务器
        String url = StatConfig.serverUrl + "5";
        // The task appends "5" to the shared serverUrl, and a result code of 0 is what gets logged
        // as sent.
        com.nd.hilauncherdev.net.HttpRequest httpReq = new com.nd.hilauncherdev.net.HttpRequest(url);
        if (httpReq.post(header, content).getResultCode() == 0) {
            Log.e("个性化资源统计", "该统计已经向服务端发送");
        }

    }
}
