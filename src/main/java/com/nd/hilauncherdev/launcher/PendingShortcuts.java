package com.nd.hilauncherdev.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcelable;

import com.nd.hilauncherdev.app.activity.InstallShortcutInterceptActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 等待用户确认的添加快捷方式请求.
 */
public class PendingShortcuts {

    /** The requests not yet shown; the confirm screen takes and clears them. */
    public static final List<Intent> pendingIntents = new ArrayList<Intent>();

    /**
     * 记下请求并打开确认界面
     */
    public void add(Context context, Intent data) {
        pendingIntents.add(data);
        Intent intent = new Intent(context, InstallShortcutInterceptActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 快捷方式的图标：位图，或其他应用中的图标资源；取不到时为null
     */
    public static Bitmap getShortcutIcon(Context context, Parcelable icon) {
        if (icon instanceof Bitmap) {
            return (Bitmap) icon;
        }
        if (icon instanceof Intent.ShortcutIconResource) {
            Intent.ShortcutIconResource res = (Intent.ShortcutIconResource) icon;
            try {
                Resources resources = context.getPackageManager().getResourcesForApplication(res.packageName);
                int id = resources.getIdentifier(res.resourceName, null, null);
                return BitmapFactory.decodeResource(resources, id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 快捷方式所打开的应用的名称；解析不到时为其包名
     */
    public static String getTargetLabel(Context context, Intent shortcutIntent) {
        PackageManager pm = context.getPackageManager();
        ResolveInfo info = pm.resolveActivity(shortcutIntent, 0);
        if (info != null) {
            return info.loadLabel(pm).toString();
        }
        ComponentName component = shortcutIntent.getComponent();
        if (component != null) {
            return component.getPackageName();
        }
        return shortcutIntent.getPackage() == null ? "" : shortcutIntent.getPackage();
    }
}
