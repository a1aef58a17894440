/*
 * Entry point the launcher uses for recommended-app icons. Static helpers decide whether a
 * component counts as a recommendation, route an icon tap to RecommendWrapper or to the applied
 * scene's recommend dialog, and supply a default bitmap. The singleton instance keeps a
 * lock-guarded listener list. dispatchToListeners offers an app's intent to each listener in
 * insertion order until one reports it handled the launch.
 */
package com.nd.hilauncherdev.recommend;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.nd.hilauncherdev.framework.recommend.RecommendListener;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 推荐App（icon、事件、数据）的管理中心
 */
public class RecommendManager {

    /**
     * Serializes addListener, removeListener and clearListeners so concurrent changes can't
     * corrupt the list.
     */
    private ReentrantLock lock = new ReentrantLock();

    private ArrayList listeners = new ArrayList(3);

    private static RecommendManager instance;

    private RecommendManager() {
        listeners.trimToSize();
    }

    /**
     * Created lazily on the first call. The second null check inside the class lock keeps two
     * threads that both saw null from each constructing an instance.
     */
    public static RecommendManager getInstance() {
        if (instance == null) {
            synchronized (RecommendManager.class) {
                if (instance == null) {
                    instance = new RecommendManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns true only for a package that is not installed and is known either to
     * RecommendWrapper or to the business SDK's recommend manager. Null arguments or an empty
     * package name give false, and so does any installed package.
     */
    public static boolean isRecommended(Context context, ComponentName componentName) {
        if (context == null || componentName == null || StringUtils.isEmpty(componentName.getPackageName())) {
            return false;
        }
        boolean isInstalled = PackageUtils.isInstalled(context, componentName.getPackageName());
        if (!isInstalled) {
            if (RecommendWrapper.getInstance().findItem(context, componentName.getPackageName()) != null) {
                return true;
            } else if (com.nd.android.launcherbussinesssdk.recommend.RecommendManager.getInstance().isRecommendApp(componentName.getPackageName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 推荐图标的处理
     */
    public static void launch(Context context, Intent intent) {
        // The intent must carry an explicit component, because its package name is read without a
        // null check.
        ComponentName info = intent.getComponent();
        RecommendMeta item = (RecommendMeta) RecommendWrapper.getInstance().findItem(context, info.getPackageName());
        Log.i("debug", info.getClassName() + ":" + info.getPackageName());
        if (item != null) {
            RecommendWrapper itemRecommend = (RecommendWrapper) RecommendWrapper.getInstance();
            itemRecommend.launch(context, intent);

        }
        else {
            // Without a wrapper entry, the currently applied scene gets a chance. The dialog
            // appears only when such a scene exists and has metadata for this component; otherwise
            // the tap does nothing.
            SceneData scene = SceneManager.getInstance(context).getAppliedScene();
            if(scene != null && scene.getRecommendMeta(info) != null){
                SceneManager.showRecommendDialog(context,(scene.getRecommendMeta(info)));
            }
        }
    }

    /**
     * 未下载时的推荐图标
     * (供外部调用)
     */
    public static Bitmap getDefaultIcon(Context context, ComponentName componentName) {
        // Every call returns the default bitmap from BitmapUtils; the context only supplies the
        // resources.
        Log.i("debug", "getAlwaysDefaultAppIcon");
        Bitmap defaultIcon = BitmapUtils.getDefaultBitmap(context.getResources());
        return defaultIcon;
    }

    /**
     * 添加一个监听器到监听器列表中，同一个监听器只添加一次。
     *
     * @param listener 添加的监听器。
     */
    public void addListener(RecommendListener listener) {
        // Null is ignored, and the contains check keeps one listener from being registered twice,
        // so it is never offered the same intent twice.
        if (null == listener)
            return;
        lock.lock();
        try {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * 将一个监听器从监听器队列中移除。
     *
     * @param listener 从队列中移除的监听器。
     */
    public void removeListener(RecommendListener listener) {
        lock.lock();
        try {
            listeners.remove(listener);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 清理监听器列表
     */
    public void clearListeners() {
        lock.lock();
        try {
            listeners.clear();
        } finally {
            lock.unlock();
        }
    }

    public void dispatchToListeners(Launcher launcher, AppInfo appInfo) {
        // Walks listeners in insertion order and stops at the first whose launch returns true.
        // With listeners A and B, if A handles the intent, B is never called.
        for (Object listener : listeners) {
            boolean isDispatched = ((RecommendListener) listener).launch(launcher, appInfo.intent);
            if (isDispatched) {
                break;
            }
        }
    }
}
