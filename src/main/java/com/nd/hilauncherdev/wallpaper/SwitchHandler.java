/*
 * Handles switch outcomes for WallpaperSwitchManager, writing its currentPath and lastFlashTime
 * fields directly and broadcasting ACTION_STOP_FLASH_SWAP_WALLPAPER. Message 1 carries a switch
 * result with the path in obj and a string resource id for the toast in arg1. Message 2 is the
 * delayed timeout check the manager posts, and message 0 records newly received wallpaper info.
 */
package com.nd.hilauncherdev.wallpaper;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.filesort.WallpaperRepository;

class SwitchHandler extends Handler {

    final WallpaperSwitchManager manager;

    SwitchHandler(WallpaperSwitchManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:{
                String url = (String)msg.obj;
                boolean swapNew = false;
                // A result counts as new only when the path is non-null and differs from the
                // stored one; repeating the current path changes nothing and shows no toast.
                if (url != null && !url.equals(manager.currentPath)){
                    swapNew = true;
                    manager.currentPath = url;
                }


                // A null path also shows the arg1 toast, so the toast appears for a new path and
                // for a null result; showToast ignores an arg1 of 0.
                if (swapNew || url == null) {
                    manager.showToast(LauncherImageUtil.getApplicationContext(), msg.arg1, System.currentTimeMillis());
                }

                //发出广播，状态切换依赖于成功/失败情况下都应该发
                Intent broadcast = new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER);
                broadcast.putExtra(WallpaperSwitchManager.EXTRA_PATH, url);
                LauncherImageUtil.getApplicationContext().sendBroadcast(broadcast);
                break;
            }
            case 2:{
                //如果协议返回超时
                if (manager.lastFlashTime != 0 && System.currentTimeMillis() - manager.lastFlashTime > 19700){
                    WallpaperRepository.getInstance().setTimedOut(true);
                    manager.showToast(LauncherImageUtil.getApplicationContext(), 2131297443, System.currentTimeMillis());
                    manager.lastFlashTime = 0;
                    LauncherImageUtil.getApplicationContext().sendBroadcast(new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER));
                }
                break;
            }
            case 0:{
                //当获得新的壁纸信息的时候，让手动切换壁纸
                manager.lastFlashTime = 0;
                String url = (String)msg.obj;
                if (url != null){
                    manager.currentPath = url;
                    Intent broadcast = new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER);
                    broadcast.putExtra(WallpaperSwitchManager.EXTRA_PATH, url);
                    LauncherImageUtil.getApplicationContext().sendBroadcast(broadcast);
                }
            	break;
            }
        }
        super.handleMessage(msg);
    }
}
