/*
 * Builds a title bar entirely in code: a horizontal layout with a background strip holding, from
 * left to right, a back-button container, a title text view that stretches, and a menu container.
 * Both side containers start at the same fixed width so the title stays centred. The menu
 * container starts hidden but still takes up its space. Public setters act directly on these
 * children, and setMenuView can swap the menu content and widen both sides by the same amount. A
 * static helper separately builds a PopupWindow that lists text items separated by lines.
 */
package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.framework.view.AlwaysMarqueeTextView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/***
 * 通用标题头部布局
 *
 * 1.标题头部包含后退按钮，标题，菜单按钮
 */
public class HeaderView extends LinearLayout {
    /**
     * Width in dp shared by the back and menu containers; keeping both sides equal keeps the
     * centred title in the middle of the bar.
     */
    public static final int SIDE_WIDTH = 60;
    /**
     * Extra dp used as the menu container's right padding and as the margin added to both side
     * widths in setMenuView.
     */
    public static final int EXTRA_PADDING = 10;

    //context对象
    private Context context;

    //后退按钮容器
    private LinearLayout goBackContainer;

    //菜单按钮容器
    private LinearLayout menuContainer;

    //菜单按钮ImageView
    private ImageView menuIcon;

    //标题
    private AlwaysMarqueeTextView titleView;

    /**
     * Both constructors run initViews, so every child view exists before any setter can be called.
     */
    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public HeaderView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        // When the view is inflated from XML and added with params built from the XML, those
        // params replace these.
        LinearLayout.LayoutParams headLayoutParams = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(headLayoutParams);
        this.setOrientation(HORIZONTAL);

        // Inner strip that carries the background; children are added back, title, then menu, and
        // that order sets their left-to-right position.
        LinearLayout baseLayout = new LinearLayout(context);
        baseLayout.setOrientation(HORIZONTAL);
        baseLayout.setGravity(Gravity.CENTER_VERTICAL);
        baseLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        baseLayout.setBackgroundResource(R.drawable.common_title_bg);

        goBackContainer = new LinearLayout(context);
        LinearLayout.LayoutParams goGackPLayoutParams = new LinearLayout.LayoutParams(
                ScreenUtil.dpToPx(getContext(), SIDE_WIDTH),
                LinearLayout.LayoutParams.MATCH_PARENT);
        // 8dp on the left and 20dp on the right, so the left-aligned icon sits near the edge of
        // its 60dp slot.
        goBackContainer.setPadding(ScreenUtil.dpToPx(getContext(), 8), 0, ScreenUtil.dpToPx(getContext(), 20), 0);
        goBackContainer.setLayoutParams(goGackPLayoutParams);
        goBackContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        ImageView backIcon = new ImageView(context);
        backIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        backIcon.setImageResource(R.drawable.common_back);
        goBackContainer.addView(backIcon);
        baseLayout.addView(goBackContainer);

        // Long titles stay on one line and scroll instead of wrapping; the repeat limit of 2
        // bounds how many times they scroll.
        titleView = new AlwaysMarqueeTextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        titleView.setMarqueeRepeatLimit(2);
        // Weight 1 lets the title take whatever width the two fixed side containers leave.
        LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1f);
        titleView.setLayoutParams(titleViewLayoutParams);
        titleView.setGravity(Gravity.CENTER);
        // The single-argument setTextSize uses sp units.
        titleView.setTextSize(20);
        titleView.setTextColor(getResources().getColor(R.color.common_header_title_color));
        baseLayout.addView(titleView);

        menuContainer = new LinearLayout(context);
        LinearLayout.LayoutParams menuLayoutParams = new LinearLayout.LayoutParams(
                ScreenUtil.dpToPx(getContext(), SIDE_WIDTH),
                LinearLayout.LayoutParams.MATCH_PARENT);
        menuContainer.setLayoutParams(menuLayoutParams);
        menuContainer.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        menuContainer.setPadding(0, 0, ScreenUtil.dpToPx(getContext(), EXTRA_PADDING), 0);

        menuIcon = new ImageView(context);
        menuIcon.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        menuIcon.setImageResource(R.drawable.common_sort_menu);
        // INVISIBLE rather than GONE, so the empty menu slot still takes 60dp and balances the
        // back button.
        menuContainer.setVisibility(View.INVISIBLE);
        menuContainer.addView(menuIcon);
        baseLayout.addView(menuContainer);

        addView(baseLayout);
    }

    /**
     * 获取菜单View
     *
     * @return
     */
    public View getMenuView() {
        // Returns the container, not the icon, so listeners and visibility apply to the whole 60dp
        // touch area.
        return menuContainer;
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 获取标题文字
     *
     * @return
     */
    public String getTitle() {
        return titleView.getText().toString();
    }

    /**
     * 设置标题文字居中居左
     *
     * @param gravity
     */
    public void setTitleGravity(int gravity) {
        titleView.setGravity(gravity);
        // When the horizontal gravity is Gravity.LEFT, both side containers shrink to their
        // content so the weighted title gets the freed space. A later call does not restore the
        // 60dp widths.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
            goBackContainer.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
            goBackContainer.setPadding(ScreenUtil.dpToPx(getContext(), 8), 0, ScreenUtil.dpToPx(getContext(), 15), 0);
            menuContainer.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * 设置菜单按钮是否可见
     *
     * @param visibility
     */
    public void setMenuVisibility(int visibility) {
        // Passing View.GONE frees the 60dp slot, so the title is no longer centred between equal
        // sides.
        menuContainer.setVisibility(visibility);
    }

    /**
     * 设置菜单按钮图片
     *
     * @param imgResId
     */
    public void setMenuImageResource(int imgResId) {
        menuIcon.setImageResource(imgResId);
    }

    /**
     * 设置后退按钮监听
     *
     * @param onClickListener
     */
    public void setGoBackListener(View.OnClickListener onClickListener) {
        goBackContainer.setOnClickListener(onClickListener);
    }

    /**
     * 设置菜单按钮监听
     *
     * @param onClickListener
     */
    public void setMenuListener(View.OnClickListener onClickListener) {
        menuContainer.setOnClickListener(onClickListener);
    }

    /**
     * 设置后退按钮是否可见
     *
     * @param visibility
     */
    public void setGoBackVisibility(int visibility) {
        // As with the menu, GONE removes the back slot's width from the bar.
        goBackContainer.setVisibility(visibility);
    }

    /**
     * 指定菜单View
     * 指定自定义菜单View会移除原菜单View
     *
     * @param menuView
     */
    public void setMenuView(View menuView) {
        // A null view is ignored, and the current menu content stays in place.
        if (menuView != null) {
            // Removes the default icon; setMenuImageResource only affects that icon, which is no
            // longer shown once this runs.
            menuContainer.removeAllViews();
            menuContainer.setVisibility(View.VISIBLE);
            // Clears the default right padding so the custom view gets the container's full width.
            menuContainer.setPadding(0, 0, 0, 0);
            android.view.ViewGroup.LayoutParams layoutParams = menuView.getLayoutParams();
            // Widening happens only if menuView already has layout params with a positive width
            // above 50dp. WRAP_CONTENT and MATCH_PARENT are negative constants, so they never
            // trigger it. Example: where 50dp is 100px and 10dp is 20px, a 160px view makes both
            // containers 180px wide.
            if (layoutParams != null && layoutParams.width > ScreenUtil.dpToPx(getContext(), 50)) {
                goBackContainer.getLayoutParams().width = layoutParams.width
                        + ScreenUtil.dpToPx(getContext(), EXTRA_PADDING);
                menuContainer.getLayoutParams().width = layoutParams.width
                        + ScreenUtil.dpToPx(getContext(), EXTRA_PADDING);
            }
            // menuView must not already have a parent; ViewGroup.addView throws
            // IllegalStateException if it does.
            menuContainer.addView(menuView);
        }
    }

    /**
     * dip 转 px
     *
     * @param context
     * @param dpVal
     * @return
     */
    public static int dpToPx(Context context, float dpVal) {
        // Adding 0.5 before the int cast rounds non-negative results to the nearest integer.
        // Example: density 1.5 and 7dp give 10.5 + 0.5 = 11.0, which becomes 11px.
        return (int) (context.getResources().getDisplayMetrics().density * dpVal + 0.5f);
    }

    /**
     * 构造菜单项 Popup
     *
     * @param menuStrs
     * @param listeners
     * @return
     */
    public static PopupWindow createMenuPopup(Context context, int popupBg, String[] menuStrs,
                                              OnClickListener[] listeners) {
        // A null array gives no popup. An empty array still gives a popup, but it has no rows.
        if (menuStrs == null) {
            return null;
        }
        LinearLayout menuItemLayout = new LinearLayout(context);
        menuItemLayout.setOrientation(LinearLayout.VERTICAL);
        // A value of zero or below selects the default menu background.
        if (popupBg <= 0) {
            popupBg = R.drawable.common_menu_bg;
        }

        menuItemLayout.setBackgroundResource(popupBg);
        // The popup is at least 100dp wide and grows to fit the widest item's text.
        int menuWidth = ScreenUtil.dpToPx(context, 100);
        for (int i = 0; i < menuStrs.length; i++) {
            String menuStr = menuStrs[i];

            TextView menuText = new TextView(context);
            menuText.setTextColor(Color.BLACK);
            // Sets the text size before measureText below, so the measurement uses the 16sp size.
            menuText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            menuText.setText(menuStr);
            menuText.setGravity(Gravity.CENTER);
            menuText.setBackgroundResource(R.drawable.myphone_click_item_blue);

            int padding = ScreenUtil.dpToPx(context, 10);
            menuText.setPadding(padding, padding, padding, padding);

            menuItemLayout.addView(menuText);
            // Separators go only between items, never after the last one.
            if (i != menuStrs.length - 1) {
                ImageView lineImageView = new ImageView(context);
                lineImageView.setBackgroundResource(R.drawable.common_menu_seperator_line);
                lineImageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                menuItemLayout.addView(lineImageView);
            }
            // The measurement covers the text alone, without the 10dp padding; the 1.5 factor
            // applied later gives room for it.
            int testTextWidth = (int) menuText.getPaint().measureText(menuStr);
            if (menuWidth < testTextWidth) {
                menuWidth = testTextWidth;
            }
            // Listeners are matched to items by index. Items past the end of a shorter array get
            // no listener, and extra listeners are ignored.
            if (listeners != null && listeners.length >= i + 1) {
                menuText.setOnClickListener(listeners[i]);
            }
        }
        // Example: where 100dp is 150px and the widest text measures 180px, menuWidth is 180, so
        // the popup is 270px wide with wrapped height.
        PopupWindow popupWindow = new PopupWindow(menuItemLayout, (int) (menuWidth * 1.5f), LayoutParams.WRAP_CONTENT);
        // Giving the popup a non-null background together with outside touchability lets a touch
        // outside the popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources()));
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
