/*
 * Holds one icon mask: its id, its display name, and three bitmaps (cut, foreground, background)
 * taken from a SceneTheme's drawables by fixed keys. The id constructor first looks the theme up
 * through ThemeManager2. The no-argument constructor leaves every field null for the caller to
 * fill. As a SlidingItem it keeps no position: setPosition ignores its argument and getPosition
 * returns 0.
 */
package com.nd.hilauncherdev.settings.IconMask;

import android.graphics.Bitmap;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.SceneTheme;

/**
 * 图标套装信息
 *
 */
public class IconMaskData implements SlidingItem {

    public Bitmap cutBitmap;
    public Bitmap foregroundBitmap;
    public Bitmap backgroundBitmap;

    public String id;
    public String name;

    public IconMaskData() {}

    public IconMaskData(String id) {
        // The theme found for this id is cast to SceneTheme, so the id must name a scene theme.
        SceneTheme theme = (SceneTheme) ThemeManager2.getInstance().getThemeById(id);
        loadFromTheme(theme);
    }

    public IconMaskData(SceneTheme theme) {
        loadFromTheme(theme);
    }

    private void loadFromTheme(SceneTheme theme) {
        this.id = theme.getId();
        this.name = theme.getName();
        this.backgroundBitmap = BitmapUtils.drawableToBitmap(theme.getDrawableByKey("panda_icon_background_mask"));
        this.foregroundBitmap = BitmapUtils.drawableToBitmap(theme.getDrawableByKey("panda_icon_foreground_mask"));
        this.cutBitmap = BitmapUtils.drawableToBitmap(theme.getDrawableByKey("panda_icon_cut_mask"));
    }

    @Override
    public void setPosition(int position) {

    }

    @Override
    public int getPosition() {
        return 0;
    }

    @Override
    public boolean isFolder() {
        return false;
    }

}
