/*
 * Process-wide singleton, created lazily by an unlocked getInstance, that throttles wallpaper
 * switch requests and repeated toasts. switchWallpaper starts an online or local switch through
 * WallpaperRepository and passes it the SwitchHandler, which later writes currentPath and
 * lastFlashTime back here. Online switches also post a delayed timeout message that the handler
 * checks against lastFlashTime.
 */
package com.nd.hilauncherdev.wallpaper;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastReceiver;
import com.nd.hilauncherdev.myphone.filesort.WallpaperRepository;

import java.util.HashMap;
import java.util.List;

public class WallpaperSwitchManager {       
    private static final int MSG_SWITCH = 1;
    private static final int MSG_TIMEOUT = 2;//闪烁超时
    private static WallpaperSwitchManager sInstance;
    private long lastSwitchTime = 0;
    /**
     * Raw map from string resource id to the sendTime of that id's last shown toast; the
     * constructor seeds two ids with 0.
     */
    private HashMap toastTimes = new HashMap();
    private int lastToastId = 0;
    //当前壁纸
    String currentPath;
    /**
     * Start time of the pending online flash, or 0 when none; SwitchHandler resets it.
     */
    long lastFlashTime = 0;
    private final int unusedValue = 0;
    private Handler handler;
    public static final String EXTRA_PATH = "extra_path";
    private final int flashTimeoutMs = 20 * 1000;
    private final int flashIntervalMs = 2000;

    public static WallpaperSwitchManager getInstance(){
        if (sInstance == null){
            sInstance = new WallpaperSwitchManager();
        }
        return sInstance;
    }

    private WallpaperSwitchManager() {
        handler = new SwitchHandler(this);
        toastTimes.put(2131297441, 0L);
        toastTimes.put(2131297443, 0L);
    }     

    /**
     * 立刻触发换壁纸
     */
     void switchWallpaper(Context context){
        final long now = System.currentTimeMillis();
        if (context == null){
            lastSwitchTime = now;
            return;
        }

        if (!DeviceUtils.isSwitchEnabled()){
            showToast(context, 2131297441, System.currentTimeMillis());
            lastSwitchTime = now;
            context.sendBroadcast(new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER));
            return;
        }

        //防止短时间上推壁纸
        if (now - lastSwitchTime < 1000){
            // The stamp moves on every call, even a dropped one, so steady taps keep extending the
            // quiet window: calls at 0, 800 and 1600 ms run only the first.
            lastSwitchTime = now;
            return;
        }

        lastSwitchTime = now;
        if (DeviceUtils.isNetworkAvailable(context)){
            //判断是否在超时时间内
            if (now - lastFlashTime > flashIntervalMs){
                lastFlashTime = now;

                handler.sendEmptyMessageDelayed(MSG_TIMEOUT, flashTimeoutMs);
                WallpaperRepository.getInstance().switchOnline(context, handler, 0);
            }
        }else{
            //只有1张壁纸时，提示暂时无法切换
            List urlList = WallpaperRepository.getInstance().getLocalWallpapers(context);
            // Any other count, including 0, falls through to switchLocal.
            if (urlList.size() == 1){
                Toast.makeText(context, context.getString(2131297444), Toast.LENGTH_LONG).show();
                LauncherImageUtil.getApplicationContext().sendBroadcast(new Intent(HiBroadcastReceiver.ACTION_STOP_FLASH_SWAP_WALLPAPER));
                return;
            }
            WallpaperRepository.getInstance().switchLocal(context, handler, 0);
        }
    }

    /**
     * Shows a long toast unless context is null, resId is 0, the same id was the last shown and
     * under 1000 ms older than sendTime, or sendTime is over 5000 ms old. Example: A at t, then A
     * at t+500, is dropped; A at t, B at t+300, then A at t+500 all show, because lastToastId is
     * B.
     */
    public void showToast(Context context, int resId, long sendTime){
        if (context == null){
            return ;
        }
        if (resId == 0){
            return;
        }
        final long now = System.currentTimeMillis();
        //防止短时间重复弹一个同样的Toast消息
        Long time = (Long) toastTimes.get(resId);
        long lastTime = time != null ? time : 0;
        if (lastTime > 0 && sendTime - lastTime < 1000 && lastToastId == resId){
            return;
        }
        //防止消息延时5s以上还弹
        if (now - sendTime > 5000){
            return;
        }
        toastTimes.put(resId, sendTime);
        lastToastId = resId;
        Toast.makeText(context, context.getString(resId), Toast.LENGTH_LONG).show();
    }
}
