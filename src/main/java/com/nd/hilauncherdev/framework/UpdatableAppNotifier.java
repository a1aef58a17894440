/*
 * Keeps the market app's updatable-app count in the third-party package preferences and asks that
 * app to clear it. Reads and writes go through one lazily created SharedPreferences object.
 * broadcastUpdatableNum uses the stored value to decide whether a reset broadcast is needed.
 */
package com.nd.hilauncherdev.framework;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

/**
 * 角标记录相关
 *
 */
public class UpdatableAppNotifier {

    /**
     * 角标记录文件
     */
    private static SharedPreferences prefs;

    /**
     * 角标记录保存的Key
     */
    private static final String UPDATABLE_NUM_KEY = "updatable_app_num_91_assi";
    
    /**
     * Created on first use from the application context and reused after that.
     */
    private static SharedPreferences getPrefs(){
        if(prefs == null){
            prefs = LauncherImageUtil.getApplicationContext().getSharedPreferences(ShortcutKeys.THIRD_PACKAGE_PREF_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean isPandaSpaceApp(AppInfo appInfo) {
        // Any exception, for example an intent with no component, makes the check return false.
        try {
            return ShortcutKeys.PANDASPACE_PACKAGE.equals(appInfo.intent.getComponent().getPackageName());
        }
        catch (Exception e) {
            return false;
        }
    }

    public static boolean isSendUpdatableAction(Intent intent) {
        return ShortcutKeys.PANDASPACE_SEND_UPDATABLE_ACTION.equals(intent.getAction());
    }

    /**
     * 记录角标
     * 
     * @param updatableNum 个数
     */
    public static void setUpdatableNum(int updatableNum) {
        // commit writes synchronously, so the call blocks until the value is stored.
        getPrefs().edit().putInt(UPDATABLE_NUM_KEY, updatableNum).commit();
    }

    /**
     * 获取角标数
     * 
     * @return
     */
    public static int getUpdatableNum() {
        // -1 means no count has been stored yet.
        return getPrefs().getInt(UPDATABLE_NUM_KEY, -1);
    }

    /**
     * 发送广播，将更新角标数置为0
     * 
     * @param context
     */
    public static void broadcastUpdatableNum(Context context) {
        // Skipped only when the stored count is exactly 0; an unset count of -1 still sends the
        // broadcast.
        if (UpdatableAppNotifier.getUpdatableNum() != 0) {
            Log.d("AppDrawerIconMaskTextView", "@~: \u53d1\u9001\u79fb\u966491\u52a9\u624b\u66f4\u65b0\u63d0\u793a\u6807\u8bb0\u5e7f\u64ad");
            Intent intent = new Intent(ShortcutKeys.PANDASPACE_SEND_UPDATABLE_ACTION);
            intent.putExtra(ShortcutKeys.PANDASPACE_UPDATABLE_NUM_EXTRA, 0);
            context.sendBroadcast(intent);
        }
    }
}
