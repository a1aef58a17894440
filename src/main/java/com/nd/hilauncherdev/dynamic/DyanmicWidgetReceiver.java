/*
 * Handles two broadcast actions for dynamic plugins. The widget-enable action enables a widget
 * plugin from its type extras and, only when that succeeds, broadcasts ACTION_ENABLE_PLUGIN
 * carrying the plugin package. The notification action finds the plugin jar under the plugin
 * directory by package name and forwards the whole incoming intent to a plugin activity or to a
 * service run inside PluginLoaderService. A null intent, a null action or any other action is
 * ignored.
 */
package com.nd.hilauncherdev.dynamic;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.dynamic.loader.PluginLauncher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.widget.shop.util.WidgetPositionType;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import java.io.File;

/**
 * 动态桌面插件的广播接收者
 */
public class DyanmicWidgetReceiver extends HiBroadcastStaticReceiver {

    /**
     * Action of the follow-up broadcast sent after a widget plugin is enabled; the enabled package
     * is carried under PKGS_EXTRA_KEY.
     */
    public final static String ACTION_ENABLE_PLUGIN = "nd.panda.action.internal.dynamicwidget.enable_plugin";

    public final static String PKGS_EXTRA_KEY = "pkgs";

    @Override
    public void onReceiveHandler(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals("com.baidu.android.action.DYNAMIC_WIDGET_ENABLE")) {
                String pkg = intent.getStringExtra("plugin_name");

                try {
                    // Both type extras arrive as strings. A missing or non-numeric value makes
                    // parseInt throw, and the catch below swallows it, so nothing is enabled and
                    // nothing is broadcast.
                    int widgetType = Integer.parseInt(intent.getStringExtra("widget_type"));
                    int postype = Integer.parseInt(intent.getStringExtra("widget_pos_type"));
                    WidgetType wtype = WidgetType.getEnumValue(widgetType);
                    WidgetPositionType postypeT = WidgetPositionType.getEnumValue(postype);
                    boolean result = DynamicPluginUtils.enableWidgetPlugin(context, wtype, postypeT, "", pkg,
                            null);
                    if (result) {
                        // The intent variable now holds a new intent that carries only the package
                        // extra, not the incoming extras.
                        intent = new Intent(ACTION_ENABLE_PLUGIN);
                        intent.putExtra(PKGS_EXTRA_KEY, pkg);
                        context.sendBroadcast(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (action.equals("com.baidu.android.action.RECEIVE_NOTIFICATION")) {
                // 插件全包名
                String pkg = intent.getStringExtra("plugin_pkg_name");
                // Defaults to 1, so a notification without notify_type launches an activity;
                // values other than 1 and 2 do nothing.
                int notifyType = intent.getIntExtra("notify_type", 1);
                // The path is PLUGIN_DIR + package + ".jar". If the extra is missing, Java string
                // concatenation turns the null into the text "null", giving "null.jar".
                File file = new File(AppContext.PLUGIN_DIR + pkg + ".jar");
                String targetPkgPath = file.getAbsolutePath();
                switch (notifyType) {
                // 启动activity
                    case 1:
                        // The incoming intent is passed on unchanged, so the plugin activity sees
                        // the notification extras; it is launched with request code -1 and autofit
                        // false.
                        PluginLauncher.launchPluginActivity(context, targetPkgPath, pkg, intent, -1, false);
                        break;

                    // 启动服务
                    case 2:
                        PluginLauncher.startPluginService(PluginLoaderService.class, context, targetPkgPath,
                                pkg, intent);
                        break;
                }
            }
        }
    }
}
