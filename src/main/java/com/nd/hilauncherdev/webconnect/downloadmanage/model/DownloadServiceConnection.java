/*
 * Connects a DownloadServiceClient to the bound download service. On connect it wraps the binder
 * in the stub interface, stores it in the client, and then passes the client's receiver class
 * name, service class name and channel name to the service. On disconnect it clears the client's
 * handle, so later callers see null.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * DownloadService 连接辅助类
 * <p>封装 ServiceConnection 回调逻辑</p>
 */
class DownloadServiceConnection implements ServiceConnection {
    final DownloadServiceClient client;

    DownloadServiceConnection(DownloadServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        client.downloadService = DownloadServiceStub.asInterface(service);
        try {
            // The three setters share one try block, so a RemoteException on any of them skips the
            // setters after it. The handle stays set even when that happens.
            client.downloadService.setReceiverClassName(client.getReceiverClass().getName());
            client.downloadService.setServiceClassName(client.getServiceClass().getName());
            client.downloadService.setChannelName(client.getChannelName());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        client.downloadService = null;
    }
}
