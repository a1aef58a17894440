package com.nd.hilauncherdev.launcher.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 统一注册桌面的广播接收者.
 * <p>
 * Each HiReceiver is wrapped in a BroadcastReceiver registered on the application context.
 * registerReceivers also registers the launcher's model for package and external-storage changes.
 */
public class ReceiverManager {

    private static final String TAG = "ReceiverManager";

    private static ReceiverManager instance;

    private final Map<HiReceiver, BroadcastReceiver> receivers = new HashMap<HiReceiver, BroadcastReceiver>();

    private Context context;

    private BroadcastReceiver modelReceiver;

    private ReceiverManager() {
    }

    public static synchronized ReceiverManager getInstance() {
        if (instance == null) {
            instance = new ReceiverManager();
        }
        return instance;
    }

    private Context getContext() {
        return context != null ? context : LauncherConstants.getApplicationContext();
    }

    /**
     * 注册桌面数据模型监听应用安装、卸载、更新及SD卡应用变化.
     */
    public void registerReceivers(BaseLauncher launcher) {
        context = launcher.getApplicationContext();
        if (modelReceiver != null || launcher.getModel() == null)
            return;
        modelReceiver = launcher.getModel();

        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        context.registerReceiver(modelReceiver, filter);

        filter = new IntentFilter();
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        filter.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        context.registerReceiver(modelReceiver, filter);
    }

    public void register(final HiReceiver receiver, IntentFilter filter) {
        if (receiver == null || receivers.containsKey(receiver))
            return;
        BroadcastReceiver wrapper = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                receiver.onReceive(context, intent);
            }
        };
        receivers.put(receiver, wrapper);
        getContext().registerReceiver(wrapper, filter);
    }

    public void unregister(HiReceiver receiver) {
        BroadcastReceiver wrapper = receivers.remove(receiver);
        if (wrapper == null)
            return;
        try {
            getContext().unregisterReceiver(wrapper);
        } catch (Exception e) {
            Log.w(TAG, e.toString());
        }
    }

    /**
     * 注销所有广播接收者.
     */
    public void release() {
        Iterator<HiReceiver> it = receivers.keySet().iterator();
        while (it.hasNext()) {
            BroadcastReceiver wrapper = receivers.get(it.next());
            it.remove();
            try {
                getContext().unregisterReceiver(wrapper);
            } catch (Exception e) {
                Log.w(TAG, e.toString());
            }
        }
        if (modelReceiver != null) {
            try {
                getContext().unregisterReceiver(modelReceiver);
            } catch (Exception e) {
                Log.w(TAG, e.toString());
            }
            modelReceiver = null;
        }
    }
}
