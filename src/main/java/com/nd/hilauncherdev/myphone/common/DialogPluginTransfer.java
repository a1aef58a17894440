/*
 * Checks a plugin's state and then installs and opens it in a dialog-style plugin activity,
 * telling a TransferCallback how it went. checkPluginState defers to PluginUtils.getPluginState
 * under AppContext.PLUGIN_DIR. The state it returns is meant to go into launchPlugin, which picks
 * between an inner install, an outer install or a direct launch. The context and listener are
 * shared by both calls.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivityForDialog;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.widget.shop.util.WidgetPositionType;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

/**
 * Dialog插件
 */
public class DialogPluginTransfer implements ITransfer {
    /**
     * Used for state checks, installs, callbacks and the activity launch.
     */
    private Context context;
    private TransferCallback listener;

    public DialogPluginTransfer(Context context) {
        this.context = context;
        // A no-op callback by default, so launchPlugin can report to the listener before any
        // setListener call.
        this.listener = new NoOpTransferCallback();
    }

    @Override
    public void setListener(TransferCallback listener) {
        this.listener = listener;
    }

    @Override
    public PluginState checkPluginState(String packageName, String pluginName) {
        // Any exception inside getPluginState comes back as ERROR, not thrown.
        return PluginUtils.getPluginState(context, AppContext.PLUGIN_DIR, packageName, pluginName);
    }

    @Override
    public void launchPlugin(
            PluginState pluginState,
            String packageName,
            String pluginName,
            Intent intent
    ) {
        try {
            // Plain concatenation, so PLUGIN_DIR has to end with a path separator for the file to
            // land inside it.
            String pluginPath = AppContext.PLUGIN_DIR + pluginName;

            switch (pluginState) {
                case INNER_PLUGIN:
                case OUT_OF_SYNC_FOR_INNER:
                    // Inner states install with the offline position type and the package name;
                    // outer states below pass only the plugin name.
                    DynamicPluginUtils.installInnerPlugin(
                            context,
                            WidgetType.MYPHONE_TYPE,
                            WidgetPositionType.OFFLINE_TYPE,
                            packageName,
                            pluginName,
                            listener
                    );
                    // onComplete fires as soon as the install call returns and before the launch,
                    // so a launch exception still reaches onFailed after onComplete.
                    listener.onComplete(context);
                    PluginLoaderActivityForDialog.launchPluginActivity(
                            context,
                            pluginPath,
                            packageName,
                            intent,
                            0,
                            false
                    );
                    break;

                case OUTTER_PLUGIN:
                case OUT_OF_SYNC_FOR_OUTTER:
                    DynamicPluginUtils.installOuterPlugin(
                            context,
                            WidgetType.MYPHONE_TYPE,
                            pluginName,
                            listener
                    );
                    listener.onComplete(context);
                    PluginLoaderActivityForDialog.launchPluginActivity(
                            context,
                            pluginPath,
                            packageName,
                            intent,
                            0,
                            false
                    );
                    break;

                case NORMAL:
                    listener.onComplete(context);
                    PluginLoaderActivityForDialog.launchPluginActivity(
                            context,
                            pluginPath,
                            packageName,
                            intent,
                            0,
                            false
                    );
                    break;

                case ERROR:
                    // ERROR only reports failure with code -1; nothing is installed or launched.
                    listener.onFailed(context, -1);
                    break;

                case NEED_DOWNLOAD:
                    // No callback fires for NEED_DOWNLOAD, so the listener hears nothing for this
                    // state.
                    break;
            }
        } catch (Exception e) {
            // Any exception from install or launch is reported with the same -1 code as ERROR.
            listener.onFailed(context, -1);
            e.printStackTrace();
        }
    }
}
