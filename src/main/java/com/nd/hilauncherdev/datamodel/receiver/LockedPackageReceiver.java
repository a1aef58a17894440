/*
 * Inserts a package's component shortcuts on a fresh install and removes them on a full removal.
 * Updates flagged EXTRA_REPLACING and other actions are ignored. All handling runs under a lock,
 * so concurrent calls on one instance do not overlap.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.BroadcastHandler;
import com.nd.hilauncherdev.launcher.extensions.LauncherShortcutManager;

import java.util.concurrent.locks.ReentrantLock;

/**
 * 桌面安装/删除应用
 * 
 */
public class LockedPackageReceiver implements BroadcastHandler{

    /**
     * One lock per instance, so separate instances do not block each other. The finally block
     * releases it even when shortcut handling throws.
     */
    private ReentrantLock lock = new ReentrantLock();

	@Override
	public void handle(Context context, Intent intent) {
        try{
		    lock.lock();
            String action = intent.getAction();
            String packageName = intent.getData().getSchemeSpecificPart();
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            if( Intent.ACTION_PACKAGE_REMOVED.equals(action) ){
                if( !replacing ){
                    LauncherShortcutManager.getInstance().removeComponentShortcuts(context, packageName);
                }
            }
            if( Intent.ACTION_PACKAGE_ADDED.equals(action) ){
                if( !replacing ){
                    LauncherShortcutManager.getInstance().insertComponentShortcuts(context, packageName);
                }
            }
        } finally {
            lock.unlock();
        }
	}
}
