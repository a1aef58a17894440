/*
 * Draws a horizontal bar of equal-width tab titles, some with icons, over a ViewPager, with a
 * highlight background that follows the pager's scroll. Titles are added first. onMeasure then
 * splits the width by the visible tab count and places each title and the highlight.
 * scrollHighLight takes scroll distances, moves the highlight and, once tabs overflow, shifts
 * every tab by mXOffset; updateSelected then picks the tab under the marker and tells the
 * listener. onDraw colors title characters lying over the highlight with the selected paint. Taps
 * switch the linked ViewPager unless the bar is locked, in which case an optional toast tip is
 * shown.
 */
package com.dalneno.android.launcher91.themeshop.view.viewpager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.dalneno.android.launcher91.personality.R;
import com.nd.hilauncherdev.paint.refresh.PaintRefreshManager;
import com.nd.hilauncherdev.paint.refresh.PaintRefreshListener;
import com.nd.hilauncherdev.framework.view.commonview.OnTabChangeListener;
import com.nd.hilauncherdev.kitset.util.ColorUtil;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers with PaintRefreshManager only while attached to a window, so refresh requests reach it
 * only in that time.
 */
public class ViewPagerTabV4 extends View implements PaintRefreshListener {
    /**
     * 高亮旁边可见的tab数目，为了让其他未选中的Tab看到至少有2个
     */
    private static final int AHEAD = 2;
    /**
     * 主题样式，0：默认样式，1：红色主题样式
     */
    public static int DEFAULT_THEME = 0;
    public static int RED_THEME = 1;
    private int theme = DEFAULT_THEME;

    /** 是否锁定Tab -- Start */
    private boolean mLockDown;
    /**
     * Shown as a toast on every touch while locked; an empty tip shows nothing.
     */
    public String mLockTip = "";

    public boolean isLockDown() {
        return mLockDown;
    }

    /**
     * Clearing the tip makes locked touches be swallowed silently.
     */
    public void setLockDown(boolean lockDown) {
        mLockDown = lockDown;
        mLockTip = "";
    }

    public void setLockDown(boolean lockDown, String tip) {
        mLockDown = lockDown;
        mLockTip = tip;
    }

    /** 是否锁定Tab -- End */

    /**
     * 手动触发的触摸事件，x=tab序号（从0开始）， -1：未触发
     */
    private float touchedTab = -1;

    /**
     * 当前选中的tab，顺序号从0开始
     */
    private int selectTab = 0;

    /**
     * touch时下拉菜单是否显示，弹窗默认不显示
     */
    private boolean showMore = false;

    /**
     * 画笔
     */
    private TextPaint textPaint = new TextPaint();

    /**
     * Gets the same text size as textPaint in init and setTextSize, so character widths measured
     * with textPaint also fit text drawn with this paint.
     */
    private TextPaint textSelectedPaint = new TextPaint();

    /**
     * 图标与文字的距离
     */
    private int drawablePadding;
    /**
     * 顶部fading drawable 的偏移
     */
    private int topPadding;

    /**
     * 已添加的标题
     */
    private Map showingTitle = new HashMap();

    /**
     * tab数据
     */
    private List tabs = new ArrayList();

    /**
     * tabbar中visiable的tab数
     */
    private int mMaxVisiableTab = 5;

    /**
     * 文字绘制的基线位置
     */
    private int textTop;
    /**
     * 文字行高
     */
    private int textHeight;
    /**
     * tab与下部1pxd分隔线的高度
     */
    private int lineTop;
    /**
     * 文字间距，为文字行高的一半
     */
    private int textMargin;
    /**
     * shadow color
     */
    int defaultShadowColor;
    /**
     * selected shadow color
     */
    int selectShadowColor;
    private int selectColor;
    private int defaultColor;
    /**
     * tab的宽度，宽度相等
     */
    private int mTabWidth;

    /**
     * Equals mTabWidth times the tab count; when it exceeds the usable width in scrollHighLight,
     * the tabs scroll.
     */
    private int mTotalTabsWidth;

    /**
     * Added to every tab's x when drawing and hit-testing; a negative value slides all tabs left.
     */
    private int mXOffset;

    /**
     * 是否初始化
     */
    private boolean mInited = false;

    /**
     * 后缀图标
     */
    private Drawable more;
    /**
     * 分隔线
     */
    private Drawable tabDivideImg;

    /** 高亮线图标 */
    private Drawable hlLine;

    /**
     * Highlight background; its left edge is hlLineInitCenter, it spans one tab width, and onDraw
     * colors title characters inside its bounds.
     */
    private Drawable lineBg;
    /**
     * Drawn behind a tab being pressed when that tab is not the selected one.
     */
    private Drawable selectedLineBg;

    /** 整行背景 */
    private Drawable line;
    /**
     * 弹窗
     */
    private PopupWindow popup;

    /**
     * 关联的ViewPager
     */
    private ViewPager viewpager;

    private Context ctx;

    /**
     * Equals mTabWidth after measuring.
     */
    private int mHlLineWidth;

    /**
     * With a 1080 px bar and 5 visible tabs this is 216 / 1080 = 0.2, so a 1080 px scroll moves
     * the highlight by one tab.
     */
    private float distanceScale;

    /**
     * 当前高亮背景的左边位置
     */
    private int hlLineInitCenter = 0;

    /**
     * 逐字绘制时用于判断字符是否落在高亮背景内
     */
    private Rect rect = new Rect();

    public ViewPagerTabV4(Context context) {
        super(context);
        init(context);
    }

    public ViewPagerTabV4(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewPagerTabV4(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Both paints use the selected-text dimension, and textHeight and textMargin are derived from
     * it; setTextSize recomputes all three.
     */
    private void init(Context context) {
        Resources res = context.getResources();
        selectColor = ColorUtil.parseColorStrict("#00aeff");
        selectShadowColor = ColorUtil.invertColor(255, selectColor);
        defaultColor = Color.parseColor("#b8b8b8");
        defaultShadowColor = ColorUtil.invertColor(255, defaultColor);

        textPaint.setAntiAlias(true);
        textPaint.setColor(defaultColor);
        textPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.frame_viewpager_tab_selected_textsize));

        // getFontMetricsInt(null) returns the recommended line spacing, which serves as the line
        // height for the vertical layout.
        textHeight = textPaint.getFontMetricsInt(null);
        textMargin = textHeight / 2;

        textSelectedPaint.setAntiAlias(true);
        textSelectedPaint.setColor(selectColor);
        textSelectedPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.frame_viewpager_tab_selected_textsize));

        line = res.getDrawable(R.drawable.ic_ts_viewpager_tab_btttom);
        hlLine = res.getDrawable(R.drawable.tab_scroll_tip);
        more = res.getDrawable(R.drawable.myphone_common_tab_more);
        tabDivideImg = res.getDrawable(R.drawable.tab_split);
        ctx = context;
        drawablePadding = ScreenUtil.dpToPx(ctx, 10.0F);
        topPadding = ScreenUtil.dpToPx(ctx, 32.0F);

        setBackgroundResource(R.drawable.ic_ts_viewpager_tab_bg);
        lineBg = context.getResources().getDrawable(R.drawable.ic_ts_viewpager_tab_btttom);
        selectedLineBg = context.getResources().getDrawable(R.drawable.tab_selected_bg_v4tab);
    }

    public void setUsedAsSecondTitle() {
        setBackgroundResource(R.drawable.common_title_second_bg);
    }

    public int getRecommendHeight() {
        return getResources().getDrawable(R.drawable.common_title_repeat_bg).getIntrinsicHeight();
    }

    /**
     * iconId must have at least as many entries as title, since each index reads both arrays. Each
     * call appends to the existing tabs. width holds the text width only until onMeasure replaces
     * it with the tab width.
     */
    public void addIconAndTitile(int[] iconId, String[] title) {
        TabInfo tabInfo = null;
        int len = title.length;
        for (int i = 0; i < len; i++) {
            // Duplicate titles collapse to one key here but still add separate tabs.
            showingTitle.put(title[i], "");
            tabInfo = new TabInfo();
            tabInfo.logo = ctx.getResources().getDrawable(iconId[i]);
            tabInfo.title = title[i];
            tabInfo.textWidth = textPaint.measureText(tabInfo.title);
            tabInfo.width = textPaint.measureText(tabInfo.title);
            tabs.add(tabInfo);
        }
        // This applies only after setInitTab(-1); it picks the middle title of this batch, so 5
        // titles give 2 and 4 give 1.
        if (selectTab == -1) {
            selectTab = (int) ((len - 1) / 2);
        }
    }

    /**
     * Same as addIconAndTitile but without logos; the new tabs get positions at the next
     * onMeasure.
     */
    public void addTitle(String[] title) {
        TabInfo tabInfo = null;
        int len = title.length;
        for (int i = 0; i < len; i++) {
            showingTitle.put(title[i], "");
            tabInfo = new TabInfo();
            tabInfo.title = title[i];
            tabInfo.textWidth = textPaint.measureText(tabInfo.title);
            tabInfo.width = textPaint.measureText(tabInfo.title);
            tabs.add(tabInfo);
        }
        if (selectTab == -1) {
            selectTab = (int) ((len - 1) / 2);
        }
    }

    public int length() {
        return tabs.size();
    }

    /**
     * Both paints change; the line height and the titles' widths are measured again.
     */
    public void setTextSize(int tsize) {
        textPaint.setTextSize(tsize);
        textSelectedPaint.setTextSize(tsize);
        textHeight = textPaint.getFontMetricsInt(null);
        textMargin = textHeight / 2;
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo tabInfo = (TabInfo) tabs.get(i);
            tabInfo.textWidth = textPaint.measureText(tabInfo.title);
        }
        // requestLayout reruns onMeasure, which recomputes textLeft from the new textWidth.
        requestLayout();
    }

    /**
     * <br>
     * 功能简述:计算各tab的位置与宽度
     * 
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int len = tabs.size();
        // With no tabs nothing is laid out, and onDraw skips drawing as well.
        if (len > 0) {
            // For example, a 1080 px width with 8 tabs and 5 visible gives 216 px tabs and a 1728
            // px total.
            int visiableTab = Math.min(len, mMaxVisiableTab);

            int widthSize = MeasureSpec.getSize(widthMeasureSpec);

            // 宽度相等
            mTabWidth = widthSize / visiableTab;

            mTotalTabsWidth = mTabWidth * len;

            // The start offset is applied only on the first measure, so later layouts keep the
            // shift set by scrollHighLight.
            if (!mInited) {
                mInited = true;
                // 初始化的偏移
                if (this.selectTab > mMaxVisiableTab - 1) {
                    // This puts the selected tab in the last visible slot: max 5, selectTab 6 and
                    // 216 px tabs give (4 - 6) * 216 = -432.
                    mXOffset = (mMaxVisiableTab - 1 - this.selectTab) * mTabWidth;
                }
            }

            // A block of two text lines plus one margin is centred vertically, and the baseline
            // goes after the first line and margin. Height 120, textHeight 40 and margin 20 give
            // (120 - 100) / 2 + 60 = 70, so lineTop is 90.
            textTop = (MeasureSpec.getSize(heightMeasureSpec) - (textHeight * 2 + textMargin)) / 2 + textHeight + textMargin;
            lineTop = textTop + textMargin;

            // 自适应间距，宽度相等
            float interval = (widthSize - mTabWidth * visiableTab) / visiableTab;

            // interval is the remainder of the integer width split divided by the tab count, and
            // that remainder is always smaller than the count, so it is 0. For 1082 / 5 = 216, 2
            // px are left and 2 / 5 = 0.
            TabInfo tabInfo = null;
            for (int i = 0; i < len; i++) {
                tabInfo = (TabInfo) tabs.get(i);

                tabInfo.width = mTabWidth;
                // Since width was just set to mTabWidth, the centering term is 0 and left is i *
                // mTabWidth.
                tabInfo.left = 0 + (mTabWidth + interval) * i + (mTabWidth - tabInfo.width) / 2;
                tabInfo.center = tabInfo.left + tabInfo.width / 2;
                tabInfo.top = textTop;
                // The title is centred in its tab.
                tabInfo.textLeft = tabInfo.left + mTabWidth / 2 - tabInfo.textWidth / 2;
            }

            mHlLineWidth = mTabWidth;

            // 高亮线移动距离与页面滚动距离的换算比例
            distanceScale = (float) mHlLineWidth / widthSize;
            // The full-width base strip covers the lower half of the marker's height below
            // lineTop.
            line.setBounds(0, lineTop + hlLine.getIntrinsicHeight()/2, widthSize, lineTop + hlLine.getIntrinsicHeight());


            // 设置初始化高亮线与背景线的位置
            hlLineInitCenter = (int) (((TabInfo) tabs.get(this.selectTab)).center - mHlLineWidth / 2) + mXOffset;
            // The marker is 20 px wide and centred on the selected tab; selectTab must be a valid
            // index, or the get above throws.
            hlLine.setBounds(hlLineInitCenter + mHlLineWidth / 2 - 10, lineTop, hlLineInitCenter + mHlLineWidth / 2 + 10,
                    lineTop + hlLine.getIntrinsicHeight());
            // The measured height is already set here, while getHeight() is 0 until the first
            // layout; scrollHighLight sets these bounds again.
            lineBg.setBounds(hlLineInitCenter, lineTop - topPadding, hlLineInitCenter + mHlLineWidth, getMeasuredHeight());

        }
    }

    /**
     * <br>
     * 功能简述:绘制TAB页签
     * 
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int len = tabs.size();
        if (len > 0) {

            // The highlight is drawn first so icons and titles lie on top; its bounds r decide
            // which characters take the selected paint.
            lineBg.draw(canvas);
            Rect r = lineBg.getBounds();

            TabInfo tabInfo = null;
            for (int i = 0; i < len; i++) {
                tabInfo = (TabInfo) tabs.get(i);
                // touchedTab is set on ACTION_DOWN and reset to -1 on release, so this background
                // shows only while a different tab is held.
                if (i == touchedTab && selectTab != (int)touchedTab) {

                    int width = (int) (((TabInfo) tabs.get((int) touchedTab)).center - mHlLineWidth / 2) + mXOffset;
                    selectedLineBg.setBounds(width, lineTop - topPadding, mHlLineWidth + width, lineTop + hlLine.getIntrinsicHeight());
                    selectedLineBg.draw(canvas);
                }

                if (tabInfo.logo != null) {
                    // The logo sits left of the tab's left edge by drawablePadding plus a
                    // text-size dimension, centred on the baseline and raised 8 px.
                    int left = (int) tabInfo.left - drawablePadding - ctx.getResources().getDimensionPixelSize(R.dimen.frame_viewpager_tab_textsize);
                    int top = textTop - tabInfo.logo.getIntrinsicHeight() / 2 - 8;
                    tabInfo.logo.setBounds(left, top, left + tabInfo.logo.getIntrinsicWidth(), top + tabInfo.logo.getIntrinsicHeight());
                    tabInfo.logo.draw(canvas);
                }

                String title = tabInfo.title;

                // mXOffset moves the title along with the scrolled tabs.
                float tmpTextLeft = tabInfo.textLeft + mXOffset;

                // For Hindi the whole title takes one paint, and it is the selected paint only if
                // its full measured width lies inside the highlight. Drawing Devanagari character
                // by character would split letters that combine.
                if ("hi".equals(Locale.getDefault().getLanguage())) {
                    int tmpCharWidth = (int) textPaint.measureText(title);
                    if (tmpTextLeft >= r.left && (int) (tmpTextLeft) + tmpCharWidth < r.right) {
                        canvas.drawText(title, tmpTextLeft, tabInfo.top, textSelectedPaint);
                    } else {
                        canvas.drawText(title, tmpTextLeft, tabInfo.top, textPaint);
                    }
                } else {
                    char[] titles = title.toCharArray();

                    for (int j = 0; j < titles.length; j++) {
                        char tmpTitle = titles[j];

                        // Each character is tested by its right edge. tmpTextLeft first advances
                        // by the character's width, and a zero-width rect at that x, from the
                        // baseline to 5 px below, counts as inside r. A title half under a moving
                        // highlight is therefore drawn in two colors.
                        float tmpCharWidth = textPaint.measureText(tmpTitle + "");
                        tmpTextLeft += tmpCharWidth;
                        rect.left = (int) tmpTextLeft;
                        rect.top = (int) tabInfo.top;
                        rect.right = (int) tmpTextLeft;
                        rect.bottom = (int) (tabInfo.top + 5);

                        if (r.contains(rect)) {
                            FontUtils.applyFont(textSelectedPaint);
                            // tmpTextLeft - tmpCharWidth is the character's left edge.
                            canvas.drawText(tmpTitle + "", tmpTextLeft - tmpCharWidth, tabInfo.top, textSelectedPaint);
                        } else {
                            FontUtils.applyFont(textPaint);
                            canvas.drawText(tmpTitle + "", tmpTextLeft - tmpCharWidth, tabInfo.top, textPaint);
                        }

                    }

                }

                // The more icon appears only when showMore is set, and only on the selected tab.
                if (showMore && i == selectTab) {
                    int left = (int) tabInfo.left - ctx.getResources().getDimensionPixelSize(R.dimen.frame_viewpager_tab_textsize);
                    int top = textTop - more.getIntrinsicHeight() / 2 - 8;
                    more.setBounds(left, top, left + more.getIntrinsicWidth(), top + more.getIntrinsicHeight());
                    more.draw(canvas);
                }
            }
        }

    }

    /**
     * Scales the pager's scroll distance to tab units, decides whether the tabs must scroll, sets
     * mXOffset and the highlight's left edge hlLineInitCenter, then invalidates.
     */
    public void scrollHighLight(int distance) {

        // 计算线移动的距离，换算关系
        distance = (int) (distance * distanceScale);
        int width = getWidth();
        // When there are more tabs than fit, the usable width loses AHEAD tabs, so the highlight
        // starts pushing tabs left while two tabs still show to its right.
        if (tabs.size() > mMaxVisiableTab && mMaxVisiableTab > AHEAD) {
            width -= mTabWidth * AHEAD;
        }
        // 高亮tab的右边位置
        int right = mTabWidth + distance;
        // Tabs scroll only when they overflow and the highlight's right edge has reached the
        // usable width; otherwise the highlight moves over fixed tabs.
        if (mTotalTabsWidth > width && right >= width) {
            int extra = width - mTabWidth;
            // Take 8 tabs, 5 visible, a 1080 px bar and 216 px tabs, so width is 648 and extra is
            // 432. A distance of 648 gives right 864, mXOffset -216 and a remainder of 0, so the
            // highlight stays at 432, the third slot, over tab 3.
            if (right <= mTotalTabsWidth - mTabWidth * AHEAD) {
                this.mXOffset = width - right;
                int left = this.mXOffset * -1 % mTabWidth;
                // left is the scroll's remainder within one tab width.
                if (left >= mTabWidth / 2) {
                    hlLineInitCenter = mTabWidth - left + extra;
                } else {
                    hlLineInitCenter = left + extra;
                }

            } else {
                // Past the last scrollable point the tabs are clamped. In the example a distance
                // of 1296 gives right 1512, mXOffset 1080 - 1728 = -648 and a highlight at 1512 -
                // 1296 + 432 = 648, over tab 6.
                this.mXOffset = mMaxVisiableTab * mTabWidth - mTotalTabsWidth;
                hlLineInitCenter = right - (mTotalTabsWidth - mTabWidth * AHEAD) + extra;
            }

        } else {
            // Without overflow the tabs stay put and the highlight's left edge equals the scaled
            // distance.
            this.mXOffset = 0;
            hlLineInitCenter = distance;
        }
        hlLine.setBounds(hlLineInitCenter + mHlLineWidth / 2 - 10, lineTop, hlLineInitCenter + mHlLineWidth / 2 + 10, lineTop + hlLine.getIntrinsicHeight());
        lineBg.setBounds(hlLineInitCenter, lineTop - topPadding, hlLineInitCenter + mHlLineWidth, getHeight());

        this.invalidate();
    }
    /**
     * Picks the first tab whose shifted centre falls inside the 20 px marker, so the selection
     * changes only while a centre is within about 10 px of the marker's middle. The listener is
     * told on every match, even when the index is unchanged; with no match the selection stays.
     */
    public void updateSelected() {// 滑动后自动更新选中的tab

        Rect r = hlLine.getBounds();
        Rect rect = new Rect(r.left, r.top, r.right, r.bottom);
        // 中点位置

        int centerY = (rect.bottom - rect.top) / 2;
        // The vertical midpoint only satisfies Rect.contains; the real test is horizontal.
        centerY = centerY + rect.top;

        TabInfo tabInfo = null;
        for (int i = 0, len = tabs.size(); i < len; i++) {

            tabInfo = (TabInfo) tabs.get(i);

            if (rect.contains((int) tabInfo.center + mXOffset, centerY)) {
                selectTab = i;
                this.invalidate();
                if (mOnTabChangeListener != null) {
                    mOnTabChangeListener.onTabChanged(selectTab);
                }
                break;
            }

        }
    }

    public int getSelectedTab() {
        return this.selectTab;
    }

    /**
     * Must be set before any tap or setToScreen, since both call the pager directly.
     */
    public void setViewpager(ViewPager viewpager) {

        this.viewpager = viewpager;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, every touch is consumed and only the optional tip is shown.
        if (mLockDown) {
            if (!TextUtils.isEmpty(mLockTip)) {
                ToastUtils.showToast(getContext(), mLockTip);
            }
        } else {
            int action = event.getAction();
            // ACTION_CANCEL is handled the same as ACTION_UP, using the event's last coordinates.
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                TabInfo tabInfo = this.getHitRangeInfo(event);
                if (tabInfo != null) {
                    // Tapping the selected tab opens the popup; any other tab scrolls the pager.
                    // With a ViewPagerV4 linked through setPageTab, its scroll callbacks then move
                    // the highlight and update selectTab.
                    if (this.tabs.indexOf(tabInfo) == selectTab) {
                        showMore(tabInfo);
                    } else {
                        viewpager.setCurrentItem(tabs.indexOf(tabInfo), true);

                    }

                }

                this.touchedTab = -1;
                this.invalidate();
            } else if (action == MotionEvent.ACTION_DOWN) {
                TabInfo TabInfo = getHitRangeInfo(event);
                if (TabInfo != null) {
                    // onDraw paints selectedLineBg behind the tab recorded here.
                    this.touchedTab = this.tabs.indexOf(TabInfo);
                    this.invalidate();
                }
            }
        }

        // Returning true keeps the rest of the gesture coming to this view, also while locked.
        return true;
    }

    /**
     * Does nothing unless popup is non-null.
     */
    private void showMore(TabInfo tabInfo) {
        if (popup != null) {
            popup.setBackgroundDrawable(ctx.getResources().getDrawable(R.drawable.frame_viewpager_tab_popup_bg));

            popup.setFocusable(true);

            // 弹窗不超出左边界
            int dx = hlLineInitCenter + mHlLineWidth / 2 - popup.getWidth() / 2;
            // For example, a highlight left edge of 432, a 216 px tab and a 300 px popup give 432
            // + 108 - 150 = 390.
            if (dx < 0) {
                dx = 0;
            }

            popup.showAsDropDown(this, dx, this.getTop());

            popup.update();
        }
    }

    private TabInfo getHitRangeInfo(MotionEvent event) {
        int x = Math.round(event.getX());
        int y = Math.round(event.getY());
        TabInfo TabInfo = null;
        for (int i = 0; i < tabs.size(); i++) {
            TabInfo = (TabInfo) tabs.get(i);
            Rect r = new Rect((int) (i * TabInfo.width) + mXOffset, (int) (TabInfo.top - textHeight - textMargin), (int) ((i + 1) * TabInfo.width) + mXOffset, (int) (TabInfo.top + textMargin));
            if (r.contains(x, y)) {
                return TabInfo;
            }

        }
        return null;
    }

    /**
     * Sets the initial offset only if called before the first measure, and it must then be a valid
     * index; -1 makes the next added batch choose its middle tab.
     */
    public void setInitTab(int initTab) {
        this.selectTab = initTab;
    }

    /**
     * <br>
     * 功能简述:设置可见的tab数，最少为1
     * 
     * @param maxVisiableTab
     */
    public void setMaxVisiableTab(int maxVisiableTab) {
        // onMeasure and scrollHighLight read this, so a change applies at the next layout.
        this.mMaxVisiableTab = maxVisiableTab < 1 ? 1 : maxVisiableTab;
    }

    public int getTheme() {
        return theme;
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    /**
     * Filled in two stages: title, logo and textWidth when a tab is added, then width, left,
     * center, top and textLeft in onMeasure.
     */
    class TabInfo {
        String title;
        float width;
        float top;
        float left;
        float center;
        float textLeft;
        float textWidth;
        float textHeight;
        Drawable logo;

        TabInfo() {
        }

    }

    public void setToScreen(int screen) {
        // Out-of-range indexes are ignored; a valid one moves the pager without animation.
        if (screen < 0 || screen > this.tabs.size() - 1) {
            return;
        }
        this.viewpager.setCurrentItem(screen, false);
        this.invalidate();
    }

    public void setTabDivideImg(Drawable tabDivideImg) {
        this.tabDivideImg = tabDivideImg;
    }

    /**
     * A replaced drawable has no bounds until the next onMeasure sets them.
     */
    public void setLineImg(Drawable lineImg) {
        this.line = lineImg;
    }

    /**
     * The new marker gets bounds only at the next onMeasure or scrollHighLight.
     */
    public void setHlLineImg(Drawable hlLineImg) {
        this.hlLine = hlLineImg;
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    private OnTabChangeListener mOnTabChangeListener;

    /**
     * updateSelected calls this listener with the chosen index.
     */
    public void setOnTabChangeListener(OnTabChangeListener listener) {
        mOnTabChangeListener = listener;
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        PaintRefreshManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        PaintRefreshManager.getInstance().removeListener(this);
    }

    @Override
    public void refreshPaintAndView() {
        // A redraw runs onDraw again, which for non-Hindi locales reapplies FontUtils.applyFont to
        // both paints.
        invalidate();
    }

}
