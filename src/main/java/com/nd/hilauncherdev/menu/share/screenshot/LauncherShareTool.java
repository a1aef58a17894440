/*
 * Starts the desktop share flow and saves a snapshot of each screen when asked. startScreenShot
 * registers a ScreenShotReceiver for ACTION_REQUEST_SCREEN_SHOT. It then opens
 * LauncherShareActivity with the screen count, the current screen and the wallpaper-scroll flag.
 * When that broadcast arrives, the receiver unregisters itself and calls saveScreenShot.
 * saveScreenShot builds a ShareDrawer over every workspace screen, writes each screen's
 * cell-layout image, releases the drawer and broadcasts ACTION_SCREEN_SHOT_END with the success
 * flag. downloadThumbBackground is separate: it fetches a thumbnail background image into
 * THUMB_BG_PATH.
 */
package com.nd.hilauncherdev.menu.share.screenshot;

import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.nd.hilauncherdev.framework.download.HttpGetter;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.menu.share.LauncherShareActivity;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;

public class LauncherShareTool {

    Launcher launcher;
    /**
     * 壁纸可否滚动
     */
    private boolean isWallpaperScrolling = true;
    /**
     * Set while saveScreenShot runs, so a second call made during a save returns at once and does
     * nothing.
     */
    private boolean isSharing = false;
    private int screenCount;
    /**
     * Holds the identity list 0 to screenCount-1 so that every workspace screen is captured; for 4
     * screens it holds 0, 1, 2, 3.
     */
    private Integer[] screenIndices;

    ScreenShotReceiver screenShotReceiver;

    public LauncherShareTool(Launcher launcher) {
        this.launcher = launcher;
        this.screenCount = launcher.getWorkspace2().getChildCount();
        screenIndices = new Integer[screenCount];
        for (int i = 0; i < screenCount; i++)
            screenIndices[i] = i;

        this.isWallpaperScrolling = LauncherTasks.isWallpaperScrollable(launcher);

        screenShotReceiver = new ScreenShotReceiver(this);
    }

    public void startScreenShot() {
        try {
            IntentFilter intentFilter = new IntentFilter(ShareDrawerFactory.ACTION_REQUEST_SCREEN_SHOT);
            // Any exception from registering is ignored, and the activity is started anyway.
            launcher.registerReceiver(screenShotReceiver, intentFilter);
        } catch (Exception e) {
        }

        Intent _i = new Intent(launcher, LauncherShareActivity.class);
        _i.putExtra(ShareDrawerFactory.EXTRA_SCREEN_COUNT, screenCount);
        _i.putExtra(ShareDrawerFactory.EXTRA_DEFAULT_SCREEN_POSITION, launcher.getWorkspace2().getCurrentScreen());
        _i.putExtra(ShareDrawerFactory.EXTRA_IS_WALLPAPER_SCROLLING, isWallpaperScrolling);
        launcher.startActivity(_i);
    }

    final void saveScreenShot() {
        if (isSharing)
            return;
        isSharing = true;
        boolean result = false;
        ShareDrawer shareDrawer = null;
        try {
            // The screens are counted again here instead of reusing the constructor's values,
            // because the workspace can gain or lose screens in between.
            this.screenCount = launcher.getWorkspace2().getChildCount();
            screenIndices = new Integer[screenCount];
            for (int i = 0; i < screenCount; i++)
                screenIndices[i] = i;
            // Passing false as the scroll flag makes ShareDrawer.init size each thumbnail to the
            // display's short and long sides. One screen gives a SinglePageShareDrawer. Zero
            // screens give null, so the next line throws, the warning is logged and result stays
            // false.
            shareDrawer = ShareDrawerFactory.createDrawer(launcher, screenCount, false, screenIndices);
            result = shareDrawer.saveCellLayoutImages();
        } catch (Exception ex) {
            Log.w("com.nd.hilauncherdev", "LauncherShareTool save share picture failed!", ex);
        } finally {
            // release drops the drawer's drawables; when no drawer was built, only a GC hint is
            // issued.
            if (shareDrawer != null) {
                shareDrawer.release();
            } else {
                System.gc();
            }
        }
        // The end broadcast is sent whether or not saving succeeded; EXTRA_CELL_LAYOUT_SAVE_FLAG
        // tells the two outcomes apart.
        Intent intent = new Intent(ShareDrawerFactory.ACTION_SCREEN_SHOT_END);
        intent.putExtra(ShareDrawerFactory.EXTRA_CELL_LAYOUT_SAVE_FLAG, result);
        launcher.sendBroadcast(intent);

        isSharing = false;
    }

    /**
     * Writes the downloaded image to THUMB_BG_PATH. If getting the content fails, the stream stays
     * null and nothing is written; errors while closing are ignored.
     */
    public static void downloadThumbBackground() {
        InputStream inputStream = null;
        HttpGetter httpGetter = new HttpGetter("http://cdn.example/android/soft/2012/tmp/launcher_menu_share_thumb_bg.9.png");
        HttpEntity entity = httpGetter.getEntity(null);
        try {
            inputStream = entity.getContent();
        } catch (Exception e) {
        }
        if (inputStream != null) {
            FileUtils.saveStreamToFile(inputStream, ShareDrawerFactory.THUMB_BG_PATH);
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
    }
}
