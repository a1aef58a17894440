/*
 * Talks to the update server and acts on its answer. fetchVersionInfo builds a JSON request naming
 * the channel, version code, package and config, and encodes it with HttpClient2. It sends the
 * request to serverUrl plus action 3008, then stores both the parsed VersionInfo and the current
 * time in UpgradePrefs. handleUpgradeInfo then opens an app or a store page, or queues a direct
 * APK download, depending on downType.
 */
package com.nd.hilauncherdev.upgrade;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.d.PlayStoreLauncher;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.net.HttpClient2;
import com.nd.hilauncherdev.net.ServerResult;
import com.nd.hilauncherdev.net.ServerResultHeader;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Requests the version info from the server and handles the result.
 */
public class UpgradeRequest {
    
    /**
     * Compared by performCheck: CODE_NORMAL shows the self-update text, while CODE_NONE and
     * CODE_UNKNOWN show the failure toast.
     */
    public static final int CODE_NORMAL = 1;
    public static final int CODE_NONE = 0;
    public static final int CODE_UNKNOWN = 9;
    
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_IDENTIFIER = "identifier";
    private static final String KEY_CONFIG = "configname";
    private static final String CONFIG_NAME = "Updatelauncher91";
    private static final String KEY_VC = "vc";
    private static final String KEY_NEW_RULE = "newRule";

    /** The upgrade server; a setting so that a run can point it at this machine. */
    static String serverUrl = "https://updates.example/action.ashx/distributeaction/";

    public static VersionInfo fetchVersionInfo(Context context) {
        String content = "";
        JSONObject checkUpdateContent = new JSONObject();
        // If building or encoding fails, content stays empty and the request is still sent.
        try {
            checkUpdateContent.put(KEY_CHANNEL, ChannelUtil.channelType);
            checkUpdateContent.put(KEY_VC, DeviceUtils.getVersionCode(context));
            checkUpdateContent.put(KEY_IDENTIFIER, context.getPackageName());
            checkUpdateContent.put(KEY_CONFIG, CONFIG_NAME);
            checkUpdateContent.put(KEY_NEW_RULE, 1);
            content = HttpClient2.encodeRequest(checkUpdateContent.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The action ID is appended to serverUrl as the last path segment.
        VersionInfo versionInfo = requestVersionInfo(context, 3008, content);

        // The result is saved even when null, which replaces the previous info. The detect time is
        // updated on failure too, so SoftUpdateService waits another three days either way.
        UpgradePrefs.getInstance().saveVersionInfo(versionInfo);
        UpgradePrefs.getInstance().setLastDetectTime(System.currentTimeMillis());

        return versionInfo;
    }


    /**
     * 升级检测接口
     * ****/
    private static VersionInfo requestVersionInfo(Context context, int actionId, String content) {
        // Returns null for a missing header or a not-OK result, as well as whenever parseJson
        // rejects the response.
        HashMap<String, String> params = new HashMap<String, String>();

        HttpClient2.addCommonParams(params, context.getApplicationContext(), content);
        HttpClient2 checkUpdateHttpClient = new HttpClient2(serverUrl + actionId);
        ServerResultHeader csInputResultHeader = checkUpdateHttpClient.send(params, content);
        ServerResult result = new ServerResult();
        if (null != csInputResultHeader) {
            result.setCsResult(csInputResultHeader);
            if (result.getCsResult().isRequestOK()) {
                return new VersionInfo().parseJson(context, result.getCsResult().getResponseJson());
            }
        }
        return null;
    }

    /**
     * 处理升级返回的结果
     * 
     * @param act
     *            上下文
     * @param info
     *            升级接口的返回结果
     */
    public static void handleUpgradeInfo(Context act, VersionInfo info) {

        // A null context or null info does nothing.
        if (act == null || info == null)
            return;

        boolean updateOther = !TextUtils.isEmpty(info.newIdentifier);

        // downType 1 opens the recommended app if it is installed; otherwise it opens that app's
        // store page, or this app's own page when no other app is named. downType 2 queues the
        // download on a worker thread. Other values do nothing.
        if (info.downType == 1) {

            if (updateOther && PackageUtils.isPackageInstalled(act, info.newIdentifier)) {
                PackageUtils.openApp(act, info.newIdentifier);
            } else {
                PlayStoreLauncher.openPlayStoreDetails(act,
                        updateOther ? info.newIdentifier : act.getPackageName());
            }
        } else if (info.downType == 2) {
        	//跳转到下载apk

            ThreadUtil2.execute(new DownloadApkRunnable(updateOther, info, act));
        }
    }

}
