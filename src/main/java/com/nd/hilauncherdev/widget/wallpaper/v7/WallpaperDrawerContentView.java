/*
 * Content panel of the wallpaper drawer holding a FloatScrollView; resetScroll marks it for a
 * first layout again and reloads its wallpapers.
 */
package com.nd.hilauncherdev.widget.wallpaper.v7;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.widget.wallpaper.FloatScrollView;

/**
 * 壁纸抽屉的内容视图
 */
public class WallpaperDrawerContentView extends LinearLayout {

    private FloatScrollView scrollView;

    public WallpaperDrawerContentView(Context context) {
        super(context);
    }

    public WallpaperDrawerContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Even a null listener marks the view clickable, so presses on empty parts of the panel
        // stop here.
        setOnClickListener(null);

        scrollView = (FloatScrollView) findViewById(2131167487);
    }

    public void resetScroll() {
        if (scrollView != null) {
            // 复原滚动条
            scrollView.setmFirstLayout(true);
            scrollView.reloadWallpapers();
        }
    }

}
