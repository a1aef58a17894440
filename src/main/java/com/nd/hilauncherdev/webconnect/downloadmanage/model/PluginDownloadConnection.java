/*
 * ServiceConnection for the plugin-forwarding AIDL service. On connect it wraps the binder with
 * the generated Stub.asInterface and marks itself connected; when built with a callback, it
 * reports a one-element array holding true. Disconnect clears both the proxy and the flag.
 * queryPluginData reads data by id only while connected and returns an empty string otherwise; a
 * RemoteException from the call reaches the caller.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dalneno.android.launcher91.commonlibrary.IPluginDownloadForwardService;

public class PluginDownloadConnection implements ServiceConnection {

    private IPluginDownloadForwardService service = null;

    private boolean connected = false;

    private DownloadCallback2 callback;

    public PluginDownloadConnection(
            DownloadCallback2 callback) {
        super();
        this.callback = callback;
    }

    /**
     * Leaves callback null, so a successful connection notifies nobody.
     */
    public PluginDownloadConnection() {
        super();
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // called when the connection is made.
        try {
            this.service = IPluginDownloadForwardService.Stub.asInterface(service);
            connected = true;
            if (callback != null) {
                callback.onResult(new Boolean[]{new Boolean(true)});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // received when the service unexpectedly disconnects.
        this.service = null;
        connected = false;
    }

    /**
     * Is service connected.
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Query plugin data according to id.
     */
    public String queryPluginData(String dataId) throws RemoteException {
        return service != null && isConnected() ? service.getData(dataId) : "";
    }

}
