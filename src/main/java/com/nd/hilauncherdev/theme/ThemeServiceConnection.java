/*
 * Client side of the theme service. It binds to the service, waits up to three seconds for the
 * binder, and forwards apply, import and module requests over ILocalThemeService. Each request
 * method first calls ensureServiceConnected, skips the call if no binder arrived, and prints
 * rather than rethrows a RemoteException. The binder field is written by the connection callbacks
 * and read by the waiting loop, so it is volatile.
 */
package com.nd.hilauncherdev.theme;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dalneno.android.launcher91.commonlibrary.ILocalThemeService;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;

/**
 * 应用主题服务连接
 *
 */
public class ThemeServiceConnection implements ServiceConnection{
    private volatile ILocalThemeService themeService = null;
    private Context context;
    
    public ThemeServiceConnection(Context context) {
        this.context = context;
        // The binder field is still null here, so every new connection also starts
        // DownloadServerService.
        if (themeService == null) {
            context.startService(new Intent(context, DownloadServerService.class));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clearing the binder makes the next request bind again through ensureServiceConnected.
        this.themeService = null;
    }
    
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // Any exception is printed and leaves the field null.
            this.themeService = ILocalThemeService.Stub.asInterface(service);
        } catch (Exception e) {
            e.printStackTrace();            
        }
    }

    public void applyTheme(String themeId) {
        // A false result means no binder arrived within the wait, and the request is dropped
        // without notice.
        if (ensureServiceConnected()) {
            if (themeService != null) {
                try {
                    themeService.applyTheme(themeId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public void applyThemeEx(String themeId, boolean applyScene, boolean applyFont, boolean launchLauncher) {
        if (ensureServiceConnected()) {
            if (themeService != null) {
                try {
                    themeService.applyThemeEx(themeId, applyScene, applyFont, launchLauncher);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public void importExistingTheme () {
        if (ensureServiceConnected()) {
            if (this.themeService != null) {
                try {
                    this.themeService.importLocalExistTheme();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public void applyModule (String themeId, String moduleKey) {
        if (ensureServiceConnected()) {
            if (themeService != null) {
                try {
                    themeService.applyModule(themeId, moduleKey);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public boolean isServiceConnected() {
        boolean isConnected = false;
        try {
            // Connected simply means a binder has been stored.
            if (themeService != null) {
                isConnected = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return isConnected;
    }
    
    /**
     * 等待服务连接完成
     *
     */
    public synchronized boolean ensureServiceConnected(){
        // Synchronized, so concurrent callers wait here one after another instead of binding at
        // the same moment.
        boolean isConnected = isServiceConnected();
        if (!isConnected) {
            try {
                // Binds by action name, limited to this app's package; if bindService returns
                // false, the method returns false at once without waiting.
                Intent intent = new Intent(LauncherConstants.PKG_NAME + ".LocalThemeService");
                intent.setPackage(this.context.getPackageName());
                if (this.context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
                    // Polls the binder field in a tight loop for at most 3000 ms; e.g. a binder
                    // that arrives after 200 ms gives true, and none at all gives false after
                    // about three seconds.
                    long start = System.currentTimeMillis();
                    while (true) {
                        if(isServiceConnected()){
                            isConnected = true;
                            break;
                        }
                        if(System.currentTimeMillis()-start >= 3000){
                            isConnected = false;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // On an exception the binding is undone, any failure to unbind is ignored, and the
                // result stays false.
                e.printStackTrace();
                try {
                    this.context.unbindService(this);
                } catch (Exception e1) {
                }
            }
        }
        return isConnected;
    }
}
