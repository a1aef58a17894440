/*
 * Builds the scene shop's request URLs, fetches and checks its JSON responses, and connects the
 * shop screens to SceneManager and the shared SimpleSceneDataModel. One lazily created instance
 * makes sure the market cache directory exists. The load calls report the start to their callback
 * on the caller's thread, then hand the work to ThreadUtil2 tasks that receive this operator. The
 * delete and remove dialogs pass this operator to their listeners, and deleteScene updates
 * SceneManager first and the data model only when that succeeds. Other components learn of changes
 * through broadcasts on the application context, and every download update uses one action told
 * apart by a state extra.
 */
package com.nd.hilauncherdev.scene.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.download.HttpGetter;
import com.nd.hilauncherdev.json.JSONException;
import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.scene.R;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.SceneStateEnum;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 场景操作负责处理场景运行时的各种操作
 */
public class SceneOperator {
    public static final String TAG = "SceneOperator";

    /**
     * Shared instance, created on the first getInstance call and returned unchanged after that.
     */
    private static SceneOperator instance;

    public enum SceneOperationException {
        NO_SDCAR, OTHER;
    }

    /**
     * Private, so instances come only from getInstance.
     */
    private SceneOperator() {

    }

    /**
     * Makes sure the cache directory exists again, in case it was removed after getInstance.
     */
    public void init() {
        ensureCacheDir();
    }

    /**
     * Creates the instance and the cache directory on the first call only; later calls skip the
     * directory check.
     */
    public static SceneOperator getInstance() {
        if (instance == null) {
            instance = new SceneOperator();
            ensureCacheDir();
        }

        return instance;
    }

    /**
     * mkdirs also creates any missing parent directories; nothing happens if the directory is
     * already there.
     */
    private static void ensureCacheDir() {
        File file = new File(SceneColors.CACHE_HOME_MARKET_DIR);
        if (!file.exists()) {
            file.mkdirs();
        }
    }


//--------------------------------------------------------------
// HTTP Requests
//--------------------------------------------------------------

    public final String buildSceneListUrl(int pageIndex, int pageSize) {
        // Action "1" fills the placeholder in SCENE_ACTION_URL, then the device fields and paging
        // are appended, with the product tag and language fixed. If a device getter returns null,
        // Java string concatenation writes the text null into the URL.
        String url = String.format(SceneColors.SCENE_ACTION_URL, "1");
        url += "&divideversion=" + SceneOperator.getAppVersionName();
        url += "&supphone=" + SceneOperator.getPhoneModel();
        url += "&supfirm=" + SceneOperator.getOsVersion();
        url += "&imei=" + SceneOperator.getImei();
        url += "&imsi=" + SceneOperator.getImsi();
        url += "&pageindex=" + pageIndex;
        url += "&pagesize=" + pageSize;
        url += "&ProductTag=2";
        url += "&lan=en";
        return encodeSpaces(url);
    }

    /**
     * Uses the same device parameters as the list URL, but with action "2" and the resource id in
     * place of paging; resId is appended without escaping.
     */
    public final String buildSceneDetailUrl(String resId) {
        String url = String.format(SceneColors.SCENE_ACTION_URL, "2");
        url += "&divideversion=" + SceneOperator.getAppVersionName();
        url += "&supphone=" + SceneOperator.getPhoneModel();
        url += "&supfirm=" + SceneOperator.getOsVersion();
        url += "&imei=" + SceneOperator.getImei();
        url += "&imsi=" + SceneOperator.getImsi();
        url += "&resid=" + resId;
        return encodeSpaces(url);
    }

    /**
     * Matches the detail URL except that the action is "3".
     */
    public final String buildSceneResourceUrl(String resId) {
        String url = String.format(SceneColors.SCENE_ACTION_URL, "3");
        url += "&divideversion=" + SceneOperator.getAppVersionName();
        url += "&supphone=" + SceneOperator.getPhoneModel();
        url += "&supfirm=" + SceneOperator.getOsVersion();
        url += "&imei=" + SceneOperator.getImei();
        url += "&imsi=" + SceneOperator.getImsi();
        url += "&resid=" + resId;
        return encodeSpaces(url);
    }

    /**
     * Only spaces are escaped: a model "AB 12" becomes "AB%2012", and other reserved characters
     * pass through unchanged.
     */
    private final String encodeSpaces(String url) {
        return url.replaceAll(" ", "%20");
    }

    /**
     * 获取应用版本号
     */
    public static final String getAppVersionName() {
        // Stays empty if the package lookup fails, so the URLs then carry an empty divideversion.
        String versionName = "";
        try {
            Context context = LauncherImageUtil.getApplicationContext();
            String pkName = context.getPackageName();
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkName, PackageManager.GET_ACTIVITIES);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取手机型号  
     */
    public static final String getPhoneModel() {
        return Build.MODEL;
    }

    /**
     * 获取手机操作系统版本
     */
    public static final String getOsVersion() {
        String release = Build.VERSION.RELEASE;
        return release;
    }

    /**
     * 获取SimID  
     */
    public static final String getImsi() {
        Context context = LauncherImageUtil.getApplicationContext();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getSubscriberId();
        return deviceId;
    }

    /**
     * 获取IMEI
     */
    public static final String getImei() {
        Context context = LauncherImageUtil.getApplicationContext();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        return deviceId;
    }

    public boolean isSdCardAvailable() {
        // Checks with the launcher context, not the application context that the other helpers
        // use.
        Context context = LauncherImageUtil.getLauncher();
        return DeviceUtils.isSdCardAvailable(context);
    }

    /**
     * Matches only the lowercase "&resid" and returns everything after the first "=" that follows
     * its last occurrence. For "a?x=1&resid=42" the cut gives "&resid=42" and the result is "42";
     * with "&resid=42&p=1" it would be "42&p=1", so resid is expected to be the last parameter.
     * Returns "" when the key is absent.
     */
    public String getResIdFromUrl(String url) {
        String keyword = "resId".toLowerCase();
        keyword = "&" + keyword;
        int index = url.lastIndexOf(keyword);
        if (index == -1) {
            return "";
        } else {
            url = url.substring(index, url.length());
            index = url.indexOf("=");
            url = url.substring(index + 1, url.length());
        }
        return url;
    }

    /**
     * Runs the GET on the calling thread, so it must not be called from the UI thread. A malformed
     * body throws JSONException to the caller.
     */
    public JsonObject parseResponse(String url) throws JSONException {
        HttpGetter httpGetter = new HttpGetter(url, "UTF-8");
        String response = httpGetter.doGet(new HashMap());
        if (!StringUtils.isAnyEmpty(new String[]{response})) {
            JsonObject jObject = new JsonObject(response);
            SceneLog.logInfo(TAG, jObject.toString());
            // Any Code other than 0 gives null, the same as an empty body, although the JSON has
            // already been logged.
            if (jObject.getInt("Code") == 0) {
                return jObject;
            }
        }

        return null;
    }

    private SimpleSceneDataModel getSceneDataModel() {
        return SimpleSceneDataModel.getInstance();
    }

    private SceneManager getSceneManager() {
        return SceneManager.getInstance(LauncherImageUtil.getApplicationContext());
    }

    /**
     * onSceneLoadStart fires with null on the caller's thread before LocalSceneLoadTask is queued,
     * so the start always comes before any result.
     */
    public void loadSceneAsync(String sceneId, SceneLoadCallback callback) {
        callback.onSceneLoadStart(null);
        ThreadUtil2.execute(new LocalSceneLoadTask(this, sceneId, callback));
    }

    /**
     * 加载本地场景
     */
    public SceneData loadLocalScene(String sceneId) {
        // Loads on the calling thread and registers the result with the data model as an installed
        // scene before returning it.
        SceneData data = getSceneManager().loadSceneByThemeId(sceneId);
        SimpleSceneDataModel.getInstance().addFromInstalled(data);
        return data;
    }

    /**
     * 判断场景是否为当前使用的场景
     */
    public boolean isCurrentScene(String sceneId) {
        // Null or empty ids are never current, even though getSceneState maps an empty id to the
        // default "-1".
        if (TextUtils.isEmpty(sceneId)) {
            return false;
        }
        return sceneId.equals(getSceneManager().getCurrentSceneId());
    }

    /**
     * Rebuilds the local list in a fixed order: clear it, put the default scene first, reload
     * SceneManager, then append the installed scenes. Reloading before reading makes
     * getInstalledScenes reflect the scenes now on disk.
     */
    public void addExistedLocalScene() {
        try {
            getSceneDataModel().clearLocalScenes();
            getSceneDataModel().insertLocalScene(getInstance().createDefaultScene());
            SceneManager.getInstance(LauncherImageUtil.getLauncher()).reloadScenes();
            List installed = SceneManager.getInstance(LauncherImageUtil.getLauncher()).getInstalledScenes();
            if (installed != null) {
                for (int i = 0; i < installed.size(); i++) {
                    SceneData data = (SceneData) installed.get(i);
                    // Only installed scenes whose themeId ends in "_en" are added; entries that
                    // are null or have no themeId are skipped.
                    if (data != null && data.themeId != null && data.themeId.endsWith("_en")) {
                        getSceneDataModel().addFromInstalled(data);
                    }
                }
            }
        } catch (Exception e) {
            // A failure stops the rebuild and is only logged; scenes added before it stay in the
            // model.
            SceneLog.logError(TAG, "addExistedLocalScene", e);
        }
    }

    /**
     * Copies only when the target file is missing, so an existing file is never overwritten. mkdir
     * creates only the last directory level, so dirFile's parent must already exist.
     */
    public void copyAssetToFile(String assetFileName, String dirFile, String fileName) {
        String sdFileName = dirFile + "/" + fileName;

        File dirFileFile = new File(dirFile);
        if (!dirFileFile.exists()) {
            dirFileFile.mkdir();
        }

        try {
            File file = new File(sdFileName);
            if (!file.exists()) {
                InputStream is = LauncherImageUtil.getApplicationContext().getResources().getAssets().open(assetFileName);
                FileOutputStream fos = new FileOutputStream(sdFileName);
                // Copies in fixed-size chunks until read returns zero or -1.
                byte[] buffer = new byte[7168];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }

                fos.close();
                is.close();
            }
        } catch (Exception e) {
            // Errors are printed and swallowed, so the caller gets no sign that the copy failed.
            e.printStackTrace();
        }
    }


    public SimpleScene createDefaultScene() {
        SimpleScene scene = new SimpleScene();
        Context context = LauncherImageUtil.getApplicationContext();
        scene.name = context.getResources().getString(com.nd.hilauncherdev.scene.R.string.scene_default_title);

        // "-1" is the id that getSceneState substitutes for an empty id and that showDeleteDialog
        // checks to show its default-scene text.
        scene.sceneId = "-1";

        // errorMessage receives the string scene_default_thumb_path; deleteSceneFiles reads this
        // same field as a cached file path.
        scene.errorMessage = "scene_default_thumb_path";
        scene.sceneType = SimpleScene.SceneType.LOCAL;
        return scene;
    }

    public SimpleScene createManagerScene() {
        // Only the type and errorMessage are set; name and sceneId keep their defaults.
        SimpleScene scene = new SimpleScene();
        scene.sceneType = SimpleScene.SceneType.MANAGER;
        scene.errorMessage = "manager_thumb_path";
        return scene;
    }

    final SceneStateEnum getSceneState(String sceneId) {
        // An empty or null id is checked as the default scene "-1".
        sceneId = TextUtils.isEmpty(sceneId) ? "-1" : sceneId;
        return getSceneManager().checkSceneState(sceneId);
    }

    /**
     * onSceneFetchStart fires with the scene on the caller's thread; SceneStateCheckTask then runs
     * on a ThreadUtil2 worker.
     */
    public void loadSceneWithCallback(SimpleScene scene, SceneCallback callback) {
        callback.onSceneFetchStart(scene);
        ThreadUtil2.execute(new SceneStateCheckTask(this, scene, callback));
    }

    /**
     * Same as loadSceneWithCallback, but it starts from an id alone, so the start callback gets
     * null.
     */
    public void loadSceneById(String sceneId, SceneCallback callback) {
        callback.onSceneFetchStart(null);
        ThreadUtil2.execute(new SceneIdStateCheckTask(this, sceneId, callback));
    }

    public void showDeleteDialog(Context context, SimpleScene scene, SceneCallback callback) {
        String message = null;
        String sceneName = "";
        // The default scene "-1" gets a fixed message; any other scene gets its name quoted inside
        // scene_delete_message.
        if (scene.sceneId.equals("-1")) {//默认场景，显示特殊文案
            message = context.getResources().getString(com.nd.hilauncherdev.scene.R.string.qscene_del_default_message_firmtype6);
        } else {
            if (scene != null && !TextUtils.isEmpty(scene.name)) {
                String scene_operation_scene = context.getResources().getString(R.string.scene_operation_scene);
                // For the name Work this builds the scene_operation_scene text followed by "Work"
                // in quotes, which then fills the %s in scene_delete_message.
                sceneName = scene_operation_scene + String.format("\"%s\"", scene.name);
            } else {
                sceneName = context.getResources().getString(R.string.scene_this_scene);
            }

            message = String.format(context.getResources().getString(R.string.scene_delete_message), sceneName);
        }

        // DeleteConfirmListener gets the context, scene and callback needed to act;
        // CancelClickListener gets only this operator.
        Dialog dialog = ViewFactory.createTwoButtonDialog(context, context.getResources().getString(R.string.scene_delete_title), message,
                new DeleteConfirmListener(this, context, scene, callback),
                new CancelClickListener(this));

        // Set after creation, so it runs on every dismissal of the dialog.
        dialog.setOnDismissListener(new SceneDismissListener(this, callback, scene));
        // TYPE_APPLICATION_PANEL shows the dialog as a panel over its application window.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialog.show();
    }

    public boolean deleteScene(String sceneId) {
        // The data model is updated only when SceneManager reports success, so the two stay in
        // step on failure.
        boolean result = getSceneManager().deleteScene(sceneId);
        if (result) {
            SimpleSceneDataModel.getInstance().removeLocalScene(sceneId);
        }
        return result;
    }

    public void showRemoveDialog(Context context, SimpleScene scene, SceneActionListener actionListener) {

        String sceneName = "";
        // Builds the name the same way as showDeleteDialog, but without the default-scene case; a
        // null scene falls back to the generic scene_this_scene text.
        if (scene != null && !TextUtils.isEmpty(scene.name)) {
            String scene_operation_scene = context.getResources().getString(R.string.scene_operation_scene);
            sceneName = scene_operation_scene + String.format("\"%s\"", scene.name);
        } else {
            sceneName = context.getResources().getString(R.string.scene_this_scene);
        }

        String message = String.format(context.getResources().getString(R.string.scene_remove_message), sceneName);

        // Both buttons are wired to listeners that get this operator; only confirm also gets the
        // scene, context and action listener.
        Dialog dialog = ViewFactory.createTwoButtonDialog(context, context.getResources().getString(R.string.scene_delete_title), message,
                new RemoveConfirmListener(this, scene, context, actionListener),
                new DismissClickListener(this));

        dialog.setOnDismissListener(new RemoveDismissListener(this, actionListener, scene));
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
        dialog.show();
    }

    /**
     * Tries every scene's errorMessage path and every preview path; |= does not short-circuit, so
     * no deletion is skipped. Returns true if at least one file existed, and false for an empty
     * list.
     */
    public boolean deleteSceneFiles(ArrayList scenes) {
        boolean deleted = false;
        for (int i = 0; i < scenes.size(); i++) {
            SimpleScene scene = (SimpleScene) scenes.get(i);
            deleted |= deleteCachedFile(scene.errorMessage);

            if (scene.previews != null) {
                for (int j = 0; j < scene.previews.size(); j++) {
                    deleted |= deleteCachedFile((String) scene.previews.get(j));
                }
            }
        }

        return deleted;
    }

    /**
     * An empty path is skipped; any other path is resolved against CACHES_HOME_MARKET. Returns
     * true only when that file existed before the delete call.
     */
    private boolean deleteCachedFile(String path) {
        if (!"".equals(path)) {
            String file = LauncherImageUtil.joinPathWithFileName(path, LauncherImageUtil.CACHES_HOME_MARKET);
            File f = new File(file);
            if (f.exists()) {
                f.delete();
                return true;
            }
        }
        return false;
    }

    public void sendRefreshBroadcast() {
        // Sent from the application context with no extras; receivers match on the action string
        // alone.
        Context context = LauncherImageUtil.getApplicationContext();
        Intent refresh = new Intent("com.nd.hilauncherdev.scene.list.refresh");
        context.sendBroadcast(refresh);
    }

    public void sendTopMenuDismissBroadcast() {
        Context context = LauncherImageUtil.getApplicationContext();
        Intent refresh = new Intent("com.nd.hilauncherdev.scene.top.menu.dismiss");
        context.sendBroadcast(refresh);
    }


    /**
     * 发送场景已应用的广播
     */
    public void sendAppliedBroadcast() {
        Context context = LauncherImageUtil.getApplicationContext();
        Intent intent = new Intent("com.nd.hilauncherdev.scene.shop.applied");
        context.sendBroadcast(intent);
    }

    public void sendDeleteBroadcast() {
        Context context = LauncherImageUtil.getApplicationContext();
        Intent intent = new Intent("com.nd.hilauncherdev.scene.shop.delete");
        context.sendBroadcast(intent);
    }

    public void sendReachLastPageBroadcast(boolean reachLastPage) {
        // The boolean travels in an extra whose key extends the action name.
        Context context = LauncherImageUtil.getApplicationContext();
        Intent intent = new Intent("com.nd.hilauncherdev.scene.shop.requested");
        intent.putExtra("com.nd.hilauncherdev.scene.shop.requested.reach.last.page", reachLastPage);
        context.sendBroadcast(intent);
    }

    public static void sendDownloadStateAbort(Context context, String sceneId) {
        // Every download broadcast shares this action and a sceneId extra; receivers tell them
        // apart by the integer state, which is 5 here.
        Intent intent = new Intent("com.nd.hilauncherdev.scene.shop.download.state");
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("state", 5);
        context.sendBroadcast(intent);
    }

    public static void sendDownloadStatePaused(Context context, String sceneId) {
        // Same action and sceneId as the other download broadcasts, with state 4.
        Intent intent = new Intent("com.nd.hilauncherdev.scene.shop.download.state");
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("state", 4);
        context.sendBroadcast(intent);
    }

    public static void sendDownloadProgress(Context context, String sceneId, int progress) {
        // State 3 is the only one that also carries a progress extra.
        Intent intent = new Intent("com.nd.hilauncherdev.scene.shop.download.state");
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("state", 3);
        intent.putExtra("progress", progress);
        context.sendBroadcast(intent);
    }

    public static void sendDownloadStateStart(Context context, String sceneId) {
        // Same action and sceneId as the other download broadcasts, with state 1.
        Intent intent = new Intent("com.nd.hilauncherdev.scene.shop.download.state");
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("state", 1);
        context.sendBroadcast(intent);

    }

    public static void sendDownloadComplete(Context context, String sceneId, String themeId, String filePath, boolean bSkinInstalled, String pkName) {
        // State 2 also carries themeId, filePath and the installed flag.
        Intent intent = new Intent("com.nd.hilauncherdev.scene.shop.download.state");
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("themeId", themeId);
        intent.putExtra("state", 2);
        intent.putExtra("filePath", filePath);
        intent.putExtra("installed", bSkinInstalled);
        // installPath, which holds pkName, is added only when installed is true.
        if (bSkinInstalled) {
            intent.putExtra("installPath", pkName);
        }
        context.sendBroadcast(intent);
    }

    public static Drawable loadThirdPartyDrawable(Context context, String appPkName, String drawableName) {
        Drawable icon = null;

        try {
            // CONTEXT_IGNORE_SECURITY lets the other package's resources be read. A missing
            // package throws, which is logged, and the method returns null.
            Context cont = context.createPackageContext(appPkName, Context.CONTEXT_IGNORE_SECURITY);
            Resources thridRes = cont.getResources();
            int appIconId = thridRes.getIdentifier(drawableName, "drawable", cont.getPackageName());
            // getIdentifier returns 0 when no drawable has that name, and the result then stays
            // null.
            if (appIconId != 0) {
                icon = thridRes.getDrawable(appIconId);
            }
        } catch (Exception e) {
            Log.w(TAG, "get third party app drawable failed! " + e.getMessage());
        }

        return icon;
    }

    public static Drawable loadDrawableFromZip(Context context, String pkPath, String drawableName) {
        Drawable drawable = null;
        ZipFile zf = null;
        try {
            zf = new ZipFile(new File(pkPath));

            // Reads only from the assets/91scene/ folder inside the archive; a missing entry
            // leaves the result null.
            ZipEntry ze = zf.getEntry("assets/91scene/" + drawableName);
            if (ze != null) {
                InputStream is = zf.getInputStream(ze);
                Bitmap bitmap = BitmapFactory.decodeStream(is);
                drawable = new BitmapDrawable(context.getResources(), bitmap);
                is.close();
            }

        } catch (Exception e) {
            Log.w(TAG, "get third party app drawable failed! " + e.getMessage());
        } finally {
            if (zf != null) {
                try {
                    zf.close();
                } catch (Exception e) {
                    Log.w(TAG, "close package archive failed! " + e.getMessage());
                }
            }
        }
        return drawable;
    }


}
