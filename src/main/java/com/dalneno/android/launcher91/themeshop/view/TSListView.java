/*
 * Abstract ListView base that clears the selector, cache hint and divider colours, adds 8dp side
 * padding with no top or bottom padding, takes the divider height from a dimension resource and
 * hides the vertical scrollbar.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * wp格式列表展示
 *
 */
public abstract class TSListView extends ListView implements IViewPager {

    public TSListView(Context context) {
        super(context);
        initConfig();
    }
    public TSListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initConfig();
    }
    public TSListView(Context context, AttributeSet attrs,
                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initConfig();
    }

    /**
     * Called from every constructor, so a subclass override runs before the subclass's own field
     * initializers.
     */
    public void initConfig() {
        // 去除默认高亮色
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setCacheColorHint(Color.TRANSPARENT);
        setDivider(new ColorDrawable(Color.TRANSPARENT));
        final int padding = ScreenUtil.dpToPx(getContext(), 8.0F);
        setPadding(padding, 0, padding, 0);
        setDividerHeight(getResources().getDimensionPixelSize(R.dimen.ts_wp_list_divider_height));
        setVerticalScrollBarEnabled(false);
	}

	/**
	 * Network changes are ignored unless a subclass overrides this.
	 */
	@Override
	public void onNetworkChanged(int type) {
	}
}
