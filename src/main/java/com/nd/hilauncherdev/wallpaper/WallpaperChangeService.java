/*
 * Started service that reads a command code and a path from each start intent. COMMAND_SWAP asks
 * WallpaperSwitchManager to switch now, COMMAND_APPLY queues an ApplyWallpaperTask through
 * ThreadUtil2, and any other code, including a missing extra read as -1, does nothing. onBind
 * returns null, so clients can only start it. saveCurrentWallpaper renders the current system
 * wallpaper through drawableToBitmap into a file and reports the result with
 * ACTION_FINISH_SAVE_CUR and EXTRA_SUCC.
 */
package com.nd.hilauncherdev.wallpaper;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.IBinder;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;
import java.lang.reflect.Method;

public class WallpaperChangeService extends Service {
    public static final int COMMAND_SWAP = 1;//触发换壁纸
    public static final int COMMAND_APPLY = 2;//把当前选中的图片设置成壁纸
    public static final int COMMAND_SAVE = 3;

    public static final String EXTRA_COMMAND = "command";//换壁纸的命令
    public static final String EXTRA_PATH = "path";//图片路径
    public static final String ACTION_FINISH_CHANGE = "com.nd.hilauncherdev.wallpaper.WallpaperChangeService.FINISH_CHANGE";//换壁纸结束提示
    public static final String ACTION_FINISH_SAVE_CUR = "com.nd.hilauncherdev.wallpaper.WallpaperChangeService.FINISH_SAVE_CUR";//保存当前壁纸完成
    public static final String EXTRA_SUCC = "succ";
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A null intent skips all work and the method still returns START_NOT_STICKY.
        if (intent != null){
            final int cmd = intent.getIntExtra(EXTRA_COMMAND, -1);
            final String path = intent.getStringExtra(EXTRA_PATH);
            // An Exception from either command is printed and swallowed, so it does not escape
            // onStartCommand.
            try{
                if (COMMAND_SWAP == cmd){
                    swapFlashWallpaper();
                }else if (COMMAND_APPLY == cmd){
                    applyWallpaper(path);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // With START_NOT_STICKY the system does not recreate the service for this start if the
        // process is killed.
        return START_NOT_STICKY;
    }

    /**
     * 立刻触发换壁纸
     */
    private void swapFlashWallpaper() {
        WallpaperSwitchManager.getInstance().switchWallpaper(LauncherConstants.getApplicationContext());
    }
    /**
     * 在后台把图片设置成壁纸
     */
    private void applyWallpaper(String curPath) {
        // A path StringUtils reports as empty starts no task, so no ACTION_FINISH_CHANGE is
        // broadcast for it.
        if (!StringUtils.isEmpty(curPath)){
            ThreadUtil2.execute(new ApplyWallpaperTask(this, curPath));
        }
    }
    /**
     * 把当前壁纸保存到指定路径
     */
    private void saveCurrentWallpaper(String destPath) {
        if (!StringUtils.isEmpty(destPath)){
            try{
                WallpaperManager wpm = WallpaperManager.getInstance(this);
                Drawable drawable = wpm.getDrawable();
                File destFile = new File(destPath);
                // The result broadcast is sent only when the file already exists or can be
                // created; otherwise the caller hears nothing.
                if (destFile.exists() || destFile.createNewFile()){
                    Bitmap bitmap = drawableToBitmap(drawable);
                    boolean succ = BitmapUtils.saveBitmap(bitmap, destPath);
                    bitmap.recycle();
                    Intent intent = new Intent(ACTION_FINISH_SAVE_CUR);
                    intent.putExtra(EXTRA_SUCC, succ);
                    LauncherConstants.getApplicationContext().sendBroadcast(intent);
                }
                // From API 14 on, the hidden forgetLoadedWallpaper method is looked up and invoked
                // by reflection whether or not a file was written; a lookup failure is caught
                // below.
                if (DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                    Method forgetLoadedWallpaper = wpm.getClass().getMethod(
                            "forgetLoadedWallpaper");
                    forgetLoadedWallpaper.invoke(wpm);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Draws a drawable at its intrinsic size onto a new ARGB_8888 bitmap, or returns null for a
     * null drawable or when either intrinsic dimension is 0 or less. For example, a 1080x1920
     * drawable yields a bitmap of 8,294,400 bytes at 4 bytes per pixel.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable.getIntrinsicWidth() <= 0
                || drawable.getIntrinsicHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            // Bounds must match the bitmap before draw, or the drawable paints into whatever
            // bounds it already had.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.exit(0);
    }
}
