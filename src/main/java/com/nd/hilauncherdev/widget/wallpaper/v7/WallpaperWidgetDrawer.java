/*
 * A pop-up panel around a CustomSlidingDrawer offering wallpaper actions and hiding itself after
 * hideDelay ms. show2 shows it, closes the drawer and starts the hide timer; DrawerOpenedListener
 * cancels that timer and DrawerClosedListener restarts it, and hide makes the panel gone, closes
 * the drawer and calls the OnHideCallback. Its buttons restore the previous wallpaper through
 * WallpaperChangeService, copy the current file to the wallpaper directory, or open the drawer and
 * then a wallpaper tab. While attached it is registered with the Launcher, and back or menu hides
 * it.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalneno.android.launcher91.themeshop.uri.UriIntents;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.wallpaper.WallpaperChangeService;

import java.io.File;

/**
 * 壁纸小部件抽屉控件
 */
@SuppressWarnings("deprecation")
public class WallpaperWidgetDrawer extends RelativeLayout implements View.OnClickListener, KeyDownHandler {

    private CustomSlidingDrawer slidingDrawer;
    private WallpaperDrawerContentView contentView;
    private TextView applyButton;
    private TextView saveButton;
    /**
     * Package-visible for the drawer listeners, which update them.
     */
    TextView toggleText;
    ImageView arrowImage; // 切换箭头
    Context context;
    /**
     * Tied to the looper of the constructing thread; every hide timer is posted here.
     */
    private Handler handler = new Handler();
    /**
     * The one pending hide task, or null when none is queued.
     */
    private Runnable hideRunnable;
    private int hideDelay = 5000; // 隐藏延时

    // 隐藏时的回调
    public OnHideCallback hideCallback;

    public void setOnHideCallback(OnHideCallback hideCallback) {
        this.hideCallback = hideCallback;
    }

    public WallpaperWidgetDrawer(Context context) {
        this(context, null);
        this.context = context;
    }

    public WallpaperWidgetDrawer(Context context, AttributeSet attrset) {
        super(context, attrset);
        this.context = context;
    }

    /**
     * Cancelling first replaces any earlier timer, so repeated calls restart the countdown rather
     * than stacking hides.
     */
    final void scheduleHide() {
        cancelHide();
        hideRunnable = new HideDrawerRunnable(this);
        handler.postDelayed(hideRunnable, hideDelay);
    }

    final void cancelHide() {
        if (hideRunnable != null) {
            handler.removeCallbacks(hideRunnable);
            hideRunnable = null;
        }
    }

    /**
     * 显示抽屉
     */
    public void show2() {
        setVisibility(View.VISIBLE);
        HiAnalytics.submitEvent(this.getContext(), 63000507, "tc1");
        // The timer starts on every show; closing an open drawer fires DrawerClosedListener, which
        // resets arrow and text and reschedules the hide.
        scheduleHide();
        if (slidingDrawer != null && slidingDrawer.isOpened()) {
            slidingDrawer.close();
        }

    }

    public void hide() {
        setVisibility(View.GONE);
        // The callback runs only when the drawer view was found during inflation.
        if (slidingDrawer != null) {
            if (slidingDrawer.isOpened()) {
                slidingDrawer.close();
            }

            //执行外部的隐藏回调
            if (hideCallback != null) {
                hideCallback.onHide();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        setVisibility(View.GONE);
        // Lookups need the inflated children, hence the call from onFinishInflate.
        slidingDrawer = (CustomSlidingDrawer) findViewById(2131167489);

        contentView = (WallpaperDrawerContentView) slidingDrawer.getContent();

        arrowImage = (ImageView) findViewById(2131167491);
        applyButton = (TextView) findViewById(2131167492);
        saveButton = (TextView) findViewById(2131167493);
        toggleText = (TextView) findViewById(2131167494);

        applyButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        toggleText.setOnClickListener(this);

        // Exempting the three clickable views from the drawer's interception lets their clicks
        // reach onClick.
        slidingDrawer.setTouchableIds(new int[] { 2131167492, 2131167493, 2131167494 });

        slidingDrawer.setOnDrawerOpenListener(new DrawerOpenedListener(this));

        slidingDrawer.setOnDrawerCloseListener(new DrawerClosedListener(this));

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is paired with removeListener on detach, so the listener is dropped once
        // the panel leaves the window.
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (launcher != null) {
            launcher.addListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Cancelling here keeps a queued hide from running after detach.
        cancelHide();
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (launcher != null) {
            launcher.removeListener(this);
        }
    }

    /**
     * 拦截按键事件
     */
    protected boolean interceptKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        // The base interceptKeyDown returns false, so unless a subclass overrides it the back/menu
        // rule below decides.
        boolean result = interceptKeyDown(keyCode, event);
        if (result) {
            return true;
        }
        // Only a first press of back or menu, not an auto-repeat, and only while visible, hides
        // the panel and consumes the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) && event.getRepeatCount() == 0
                && getVisibility() == View.VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        String path;
        LauncherPreferences prefs = LauncherPreferences.getInstance();
        path = prefs.getCurWallpaperPath();
        // Any click cancels the auto-hide; show2 and a drawer close schedule it again.
        cancelHide();
        switch (v.getId()) {
        // The toggle opens a closed drawer; once it is open, a further click starts the wallpaper
        // tab intent from the Launcher.
        case 2131167494: {
            if (slidingDrawer != null) {
                HiAnalytics.submitEvent(context, 63000507, "gd");
                if (slidingDrawer.isOpened()) {
                    Intent intent = UriIntents.getThemeTabIntent(getContext(), "wallpaper", 0);
                    ActivityUtils.startActivity(LauncherImageUtil.getLauncher(), intent);
                } else {
                    slidingDrawer.animateOpen();
                }
            }
            break;
        }
        case 2131167492: {
            HiAnalytics.submitEvent(context, 63000507, "hhq");

            // 上一张壁纸的地址
            String prePath = prefs.getPreWallpaperPath();

            // The request is sent unless the previous path equals the current one: with current B
            // and previous A it sends command 2 with path A and records A as current; with both A
            // a toast appears instead. An empty current path always sends it.
            if (StringUtils.isEmpty(path) || !path.equals(prePath)) {
                Intent intent = new Intent(getContext(), WallpaperChangeService.class);
                intent.putExtra("command", 2);
                intent.putExtra("path", prePath);

                // Current is updated before the service starts, so if WallpaperPathReceiver later
                // gets this same path it finds no change and leaves previous as it is.
                prefs.setCurWallpaperPath(prePath);
                getContext().startService(intent);
            } else {
                Toast.makeText(context, 2131297790, Toast.LENGTH_SHORT).show();
            }
            break;
        }
        case 2131167493: {
            HiAnalytics.submitEvent(context, 63000507, "bc");

            // The copy goes under the wallpaper directory with the name FileUtils.getFileName
            // derives from the current path; an existing file there is kept, and the toast appears
            // either way.
            String newPath = PathUtil.getWallpaperDir();

            String newFileName = FileUtils.getFileName(path, true);

            String toPath = newPath + "/" + newFileName;

            File saveFile = new File(toPath);
            if (!saveFile.exists()) {
                FileUtils.copyFile(path, toPath);
            }

            Toast.makeText(context, String.format(context.getString(2131297792), LauncherConstants.BASE_DIR_SHORT), Toast.LENGTH_SHORT).show();
            break;
        }
        }

    }

    /**
     * 刷新内容视图，使之恢复初始状态
     */
    public void refreshContent() {
        // Does nothing before inflation, while contentView is still null.
        if (contentView != null) {
            contentView.resetScroll();
        }
    }

}
