/*
 * Sizes an image view to twice the screen width and the full screen height, and stretches the
 * wallpaper across it. On attach, the view scrolls by half a screen width so the visible window
 * shows the middle of the image. Glide loads the image from a path, and the view clears that load
 * when it leaves the window.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class FakeWallpaperScrollView extends ImageView {

    private int mSW, mSH;

    private Bitmap mBitmap;

    public FakeWallpaperScrollView(Context context) {
        super(context);
        init();
    }

    public FakeWallpaperScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FakeWallpaperScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Screen size is read once, at construction. Index 0 is the width and index 1 the height.
        int[] screenSize = ScreenUtil.getScreenSize();
        mSW = screenSize[0];
        mSH = screenSize[1];
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Parent measure specs are ignored. For example, a 1080x1920 screen gives a 2160x1920
        // view.
        setMeasuredDimension(mSW * 2, mSH);
    }

    public void loadWp(String path) {
        // The memory cache is skipped, so each load decodes the image again, and the image fades
        // in over 200 ms.
        Glide.with(getContext()).load(path)
                .skipMemoryCache(true)
                .crossFade(200)
                .into(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // With a 1080-wide screen, scrollX becomes 540, so the visible part is 540 to 1620 of the
        // 2160-wide image.
        scrollTo(mSW / 2, 0);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Glide.clear(this);
        BitmapUtils.recycle(mBitmap);
    }
}
