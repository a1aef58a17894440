/*
 * Two calls to the recommendation server. fetchAppList posts a paged query and returns AppInfo
 * entries for apps that are not installed. fetchAppDetail posts an identifier and returns the
 * download URL in ServerDetailResult.detailItem. Both build a JSON body from the channel and
 * folder type, let HttpClient2.fillHeaders derive headers from that exact body, post it, and parse
 * the response only when the header reports success.
 */
package com.nd.hilauncherdev.readme.v6readme;

import android.content.Context;
import android.util.Log;

import com.dalneno.location.LocationSDKManager;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.net.HttpClient2;
import com.nd.hilauncherdev.net.ServerDetailResult;
import com.nd.hilauncherdev.net.ServerResultHeader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AppRecommendApi {

    /**
     * 获取应用推荐列表API
     */
    public static List fetchAppList(Context context, int foldertype, int page, int pageCount) {

        List list = new ArrayList();

        HashMap hs = new HashMap();

        // If building the body throws, strJson stays empty, and the empty body still gets headers
        // and is posted.
        JSONObject jsonObject = new JSONObject();
        String strJson = "";
        try {
            jsonObject.put("channel", ChannelUtil.channelType);
            jsonObject.put("foldertype", foldertype);

            jsonObject.put("pageindex", page);
            jsonObject.put("pagesize", pageCount);
            jsonObject.put("countrycode", LocationSDKManager.getLocalCountry());
            jsonObject.put("apilevel", DeviceUtils.getSdkInt()); // sdk 版本级别
            // Sends screen size as short side, underscore, long side; for example 1080_1920.
            jsonObject.put("dpi", ScreenUtil.getShortSide(context) +"_"+ScreenUtil.getLongSide(context));
            strJson = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Headers are computed from strJson, so the body must be final before this call.
        HttpClient2.fillHeaders(hs, context.getApplicationContext(), strJson);

        ServerResultHeader header = new HttpClient2("http://api.example/action.ashx/distributeaction/" + 3005).post(hs,
                strJson);
        ServerDetailResult result = new ServerDetailResult();
        result.detailItem = null;
        // A null header skips all parsing and leaves the list empty.
        if (header != null) {
            result.setCsResult(header);
            if (result.getCsResult().isRequestOK()) {
                String respStr = result.getCsResult().getResponseJson();

                JSONObject object = null;
                try {
                    object = new JSONObject(respStr);
                    @SuppressWarnings("unused")
                    int recordcount = object.optInt("recordcount");

                    JSONArray appArr = object.optJSONArray("applist");
                    // A missing applist leaves the list empty. Each entry has its own try, so one
                    // malformed entry is skipped without losing the rest.
                    if (appArr != null) {
                        for (int i = 0; i < appArr.length(); i++) {
                            try {
                                JSONObject paiObject = appArr.getJSONObject(i);
                                AppInfo pai = new AppInfo();
                                pai.downType = paiObject.optInt("downtype");
                                pai.id = paiObject.optString("id");
                                pai.name = paiObject.optString("name");
                                // optString returns an empty string for a missing key, so
                                // packageName is never null and AppInfo.equals stays usable.
                                pai.packageName = paiObject.optString("pkgname");
                                pai.iconUrl = paiObject.optString("iconurl");
                                pai.downloadUrl = paiObject.optString("downloadurl");
                                Log.i("debug", pai.name + "pai.downloadUrl=" + pai.downloadUrl);
                                pai.appSource = paiObject.optInt("appsource");
                                pai.size = paiObject.optString("size");
                                pai.memo = paiObject.optString("memo");

                                // Drops installed apps and one fixed package, so a full page can
                                // return fewer than pageCount entries.
                                if (!PackageUtils.isAppInstalled(context, pai.packageName) && !pai.packageName.equals("com.bd.android.mobolauncher")) {
                                    list.add(pai);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                } catch (Exception e) {
                    // Only reached when the response body itself fails to parse. The code is set
                    // on a wrapper this method does not return.
                    result.getCsResult().setResultCode(8800);
                    e.printStackTrace();
                }

            }
        }
        return list;
    }

    /**
     * 应用信息详情，获取下载链接
     */
    public static ServerDetailResult fetchAppDetail(Context context, int foldertype, String identifier) {

        HashMap hs = new HashMap();

        JSONObject jsonObject = new JSONObject();
        String strJson = "";
        try {
            jsonObject.put("channel", ChannelUtil.channelType);
            jsonObject.put("foldertype", foldertype);
            jsonObject.put("identifier", identifier);
            strJson = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient2.fillHeaders(hs, context.getApplicationContext(), strJson);

        ServerResultHeader header = new HttpClient2("http://api.example/action.ashx/otheraction/" + 3007).post(hs,
                strJson);
        ServerDetailResult result = new ServerDetailResult();
        result.detailItem = null;
        if (header != null) {
            result.setCsResult(header);
            if (result.getCsResult().isRequestOK()) {
                String respStr = result.getCsResult().getResponseJson();

                JSONObject object = null;
                try {
                    object = new JSONObject(respStr);
                    result.detailItem = object.optString("downloadurl");

                    String log = object.optString("id") + "," + object.optString("name") + "," + object.optInt("downtype")
                            + "," + object.optString("appdesc") + "," + object.optString("downloadurl");

                    Log.i("debug", log);

                } catch (Exception e) {
                    // Marks a body that could not be parsed with result code 8800, and returns it
                    // to the caller alongside a null detailItem.
                    result.getCsResult().setResultCode(8800);
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

}
