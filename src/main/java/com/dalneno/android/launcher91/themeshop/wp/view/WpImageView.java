/*
 * An ImageView that carries the Wallpaper it shows, so a click handler can get the item back from
 * the clicked view.
 */
package com.dalneno.android.launcher91.themeshop.wp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dalneno.android.launcher91.themeshop.wp.model.Wallpaper;

public class WpImageView extends ImageView {

    private Wallpaper mWallpaper;

    public WpImageView(Context context) {
        super(context);
    }

    public WpImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WpImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Wallpaper getWallpaper() {
        return mWallpaper;
    }

    /**
     * Returns this so calls can be chained. The value is stored as given, including null.
     */
    public WpImageView setWallpaper(Wallpaper wallpaper) {
        mWallpaper = wallpaper;
        return this;
    }
}
