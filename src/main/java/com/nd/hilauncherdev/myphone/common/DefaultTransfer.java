/*
 * Default ITransfer for plugins kept in AppContext.PLUGIN_DIR: checkPluginState delegates to
 * PluginUtils, and launchPlugin prepares the plugin file as the state requires, starts it in
 * PluginLoaderActivity and reports through the listener.
 */
package com.nd.hilauncherdev.myphone.common;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.dynamic.PluginLoaderActivity;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.widget.shop.util.WidgetPositionType;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

public class DefaultTransfer implements ITransfer{

    private Context context;
    private TransferCallback listener;

    public DefaultTransfer(Context context) {
        this.context = context;
        // A no-op listener until setListener is called, so launchPlugin can report without null
        // checks.
        listener = new NoOpTransferCallback();
    }

    public void setListener(TransferCallback listener) {
        this.listener = listener;
    }

    public PluginState checkPluginState(String module, String filename) {
        return PluginUtils.getPluginState(context, AppContext.PLUGIN_DIR, module, filename);
    }

    @Override
    public void launchPlugin(PluginState pluginState, String module, String filename, Intent callerIntent) {
        try {
            // Every launch uses PLUGIN_DIR plus the file name, whatever source the state names.
            String p = AppContext.PLUGIN_DIR + filename;
            switch (pluginState) {
                // Inner plugins are prepared with the module id and the offline position; outer
                // ones with an empty module and the online Wi-Fi position. NORMAL skips
                // preparation and reports completion before launching; ERROR reports failure with
                // -1 and launches nothing; NEED_DOWNLOAD matches no case and does nothing.
                case INNER_PLUGIN:
                case OUT_OF_SYNC_FOR_INNER:
                    DynamicPluginUtils.preparePlugin(context,WidgetType.MYPHONE_TYPE, WidgetPositionType.OFFLINE_TYPE, module, filename, listener);
                    PluginLoaderActivity.launchPluginActivity(context, p, module, callerIntent, 0, false);
                    break;
                case OUTTER_PLUGIN:
                case OUT_OF_SYNC_FOR_OUTTER:
                    DynamicPluginUtils.preparePlugin(context,WidgetType.MYPHONE_TYPE, WidgetPositionType.ONLINE_WIFI_TYPE, "", filename, listener);
                    PluginLoaderActivity.launchPluginActivity(context, p, module, callerIntent, 0, false);
                	break;
                case NORMAL:
                    listener.onComplete(context);
                    PluginLoaderActivity.launchPluginActivity(context, p, module, callerIntent, 0, false);
                    break;
                case ERROR:
                    listener.onFailed(context, -1);
                    break;
            }
        } catch (Exception e) {
            listener.onFailed(context, -1);
            e.printStackTrace();
        }
    }

}
