/*
 * Sliding grid for the icon mask picker that builds an IconMaskItemView for a data item on
 * request. Each tile shows the mask's name but no preview background. A tile gets the selection
 * badge when its id equals the mask id saved in SettingsPreferences. A new view is created on
 * every getItemView call.
 */
package com.nd.hilauncherdev.settings.IconMask;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.settings.SettingsPreferences;

import java.util.List;

/**
 * 图标套装选择
 *
 */
public class IconMaskListSlidingView extends CommonSlidingView {

    private Context context;

    public IconMaskListSlidingView(Context context) {
        super(context);
        init(context);
    }

    public IconMaskListSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IconMaskListSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    protected void init(Context context) {
        this.context = context;
    }

    @Override
    public View getItemView(SlidingCallback callback, int index) {
        List itemList = callback.getDataList();
        IconMaskItemView item = new IconMaskItemView(context);
        IconMaskData mask = (IconMaskData) itemList.get(index);
        String maskId = SettingsPreferences.getInstance2().getMaskId();
        // The saved id is read for each tile, so the badge follows what is stored, not the
        // activity's unsaved selection.
        item.setIconMaskInfo(mask, false, true, maskId.equals(mask.id) ? true : false);
        item.setBackgroundResource(R.drawable.icon_mask_defalut_bg);
        return item;
    }
}
