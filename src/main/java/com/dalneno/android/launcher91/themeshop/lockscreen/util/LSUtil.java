/*
 * Static helpers for the external lockscreen app with package com.flkeyguard.lockscreen.
 * check91Locker combines an install check with a minimum version code of 17050. goto91Locker hands
 * one LSItem to that app's DIY activity through intent extras, and it does not check installation
 * itself. download91Locker dispatches a download through AdClickDispatcher, taking the target
 * first from the online recommendation list for purpose 605 and building a fixed RecommendAppItem
 * only when that list is null or empty.
 */
package com.dalneno.android.launcher91.themeshop.lockscreen.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dalneno.android.launcher91.themeshop.lockscreen.model.LSItem;
import com.nd.android.launcherbussinesssdk.recommend.click.AdClickDispatcher;
import com.nd.android.launcherbussinesssdk.recommend.RecommendManager;
import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ChannelUtil;
import com.nd.hilauncherdev.kitset.util.PackageUtils;

import java.util.List;

public class LSUtil {

    /**
     * 判断是否安装了可用版本的91锁屏
     */
    public static boolean check91Locker(Context context){
        // A null context returns false, and the version check runs only after the package is found
        // installed.
        if(context != null ){
            //判断是否安装了锁屏91锁屏软件
            if(check91LockerInstalled(context)){
                //判断锁屏版本是否满足要求
                return check91LockerVer(context);
            }
        }
        return false;
    }

    /**
     * 判断是否安装了91锁屏
     */
    public static boolean check91LockerInstalled(Context context) {
        if (context == null)
            return false;
        return PackageUtils.isPackageInstalled(context, "com.flkeyguard.lockscreen");
    }

    /**
     * 判断91锁屏版本是否不低于17050
     */
    public static boolean check91LockerVer(Context context) {
        if(context == null)
            return false;
        int curVer = PackageUtils.getVersionCode(context, "com.flkeyguard.lockscreen");
        // Versions from 17050 upward pass: for example 17050 is accepted and 17049 rejected.
        if (curVer < 17050){
            return false;
        }
        return true;
    }

    /**
     * 调起91锁屏的DIY页面
     */
    public static void goto91Locker(Context context, LSItem bean) {
        // 不需要提示用户，仅做容错处理
        if(context != null && bean != null){
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            // With an explicit component the intent goes straight to that activity; the extras
            // below carry the item's id, preview URL and download URL under fixed key names.
            ComponentName componentName = new ComponentName("com.flkeyguard.lockscreen", "com.baidu.screenlock.lockcore.activity.DiyTransferActivity");
            intent.setComponent(componentName);
            intent.putExtra("91lock_Download_Id", bean.idOfLockScreen);
            // 预览图
            intent.putExtra("91lock_PreView", bean.urlOfPreview);
            // 下载地址
            intent.putExtra("91lock_url", bean.urlOfDownload);
            ActivityUtils.startActivity(context, intent);
        }
    }

    public static void download91Locker(Context context) {
        if(context == null)
            return;
        // A server-configured recommendation takes priority over the built-in fallback below.
        RecommendAppItem bean = getOnlineAppBean();
        if(bean == null){
            //配置信息为空， 使用默认下载地址
            bean = new RecommendAppItem();
            bean.name = "91 Locker - Pic Collage Locker";
            bean.packageId = "com.flkeyguard.lockscreen";
            bean.url = "ic_ts_ls_91locker_logo";//使用本地Icon
            // Release channel 1 gets a Play Store link with openType 1. Every other channel
            // gets a direct APK link with openType 2.
            if(ChannelUtil.releaseChannel == 1){
                // 谷歌渠道
                bean.extra = "https://play.google.com/store/apps/details?id=com.flkeyguard.lockscreen&referrer=utm_source%3D91Launcher%26utm_medium%3DIndividualization";
                bean.openType = 1;
            }else{
                bean.extra = "https://cdn.example/ops/com.flkeyguard.lockscreen_l4NqltppZA0JUFx1bu6ejZE9lJERKmmP.apk";
                bean.openType = 2;
            }
        }
        if(bean != null){
            AdClickDispatcher.dispatchAction(context, bean);
        }
    }

    /** 获取在线推荐应用ID*/
    public static int getOnlineAppBeanId(){
        RecommendAppItem bean = getOnlineAppBean();
        // -1 signals that no online recommendation was available.
        return bean != null ? bean.appId : -1;
    }

    /** 获取在线推荐应用bean */
    private static RecommendAppItem getOnlineAppBean(){
        // Only the first entry for purpose 605 is used; any later ones are ignored.
        List<RecommendAppItem> userGuideBeans = RecommendManager.getInstance().getAppsByPurpose(605);
        if (userGuideBeans != null && userGuideBeans.size() > 0) {
            return userGuideBeans.get(0);
        }
        return null;
    }
}
