/*
 * Draws a horizontal strip of tab labels that follows a paged view. The pager's scroll offset
 * comes in through setScrollPosition, which turns it into a current index and a 0 to 1 progress,
 * then resizes and fades two paints. It calls layoutTabs so the strip slides while the outgoing
 * label shrinks and the incoming one grows. onMeasure fixes each tab's width and baseline,
 * layoutTabs positions the tabs, onDraw paints them and findTabAt hit-tests the same positions.
 * setViewpager must be called before setScrollPosition, syncWithViewPager or setToScreen, which
 * all use the pager; tapping the current tab opens a popup whose entries switch folder modes.
 */
package com.nd.hilauncherdev.folder.v8.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.hilauncherdev.folder.v8.FolderV8ItemPagerView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件夹页签
 */
public class Folder8ViewPageTab extends View {
	/**
	 * Mode codes handed to PopupItemClickListener, one for each popup menu entry.
	 */
	public static final int STATE_ONE = 1;
	public static final int STATE_TWO = 2;
	public static final int STATE_THREE = 3;
	
	//页签默认间隔
	private static final int ITEM_SPACING_DP = 60;

	//默认页
	private static final int DEFAULT_INDEX = 0;

	private static final int TEXT_SIZE_SMALL_DP = 12;
	private static final int TEXT_SIZE_LARGE_DP = 19;

	private Context context;

	/**
	 * Index of the tab the strip is anchored on; setScrollPosition sets it to the scroll offset
	 * divided by the page width, rounded down.
	 */
	private int currentIndex = DEFAULT_INDEX;

	//分别是普通、选中、居中的画笔
	private TextPaint normalPaint = new TextPaint();
	private TextPaint selectedPaint = new TextPaint();
	private TextPaint centerPaint = new TextPaint();
	
	private Map nameMap = new HashMap();
	
	private List tabItems;
	private Folder8MyPhoneViewPager viewPager;
	/**
	 * Fraction, from 0 to 1, of the way from the current page to the next; values below 1e-6 count
	 * as being at rest.
	 */
	private float pageProgress;
	/**
	 * Running x while layoutTabs places tabs from left to right, starting at tabSpacing.
	 */
	private int drawX;
	/**
	 * Last scroll offset accepted by setScrollPosition; it is compared with currentIndex *
	 * pageWidth to decide which neighbour is the incoming tab.
	 */
	private int scrollX;
	private int selectedColor;
	private int normalColor;
	private int halfTextHeight;
	/**
	 * Line height of the small font, used for the baselines and for the height of the tap areas.
	 */
	private int textHeight;
	/**
	 * Left inset at which the current tab sits once the strip has been shifted.
	 */
	private int tabSpacing;
	/**
	 * Package-visible so the menu's click listener can dismiss it; it is created once, on first
	 * use.
	 */
	PopupWindow popupWindow;
	/**
	 * Screen short side in px; it is static, so every instance shares the value set by the latest
	 * initialize call.
	 */
	private static int pageWidth;

	public void setViewpager(Folder8MyPhoneViewPager viewpager) {
		this.viewPager = viewpager;
	}

	/**
	 * Scales by scaledDensity and rounds to the nearest integer, so the text sizes also follow the
	 * user's font scale; for example, 12 at scale 3.0 gives 36.
	 */
	public int dpToPx(float dp) {
		float scale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (dp * scale + 0.5f);
	}

	public Folder8ViewPageTab(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		tabItems = new ArrayList();
		pageProgress = 0.0F;
		scrollX = 0;
		initialize(context);
	}

	public Folder8ViewPageTab(Context context) {
		super(context);
		tabItems = new ArrayList();
		pageProgress = 0.0F;
		scrollX = 0;
		initialize(context);
	}

	public Folder8ViewPageTab(Context context, AttributeSet attributeset,
			int defStyle) {
		super(context, attributeset, defStyle);
		tabItems = new ArrayList();
		pageProgress = 0.0F;
		scrollX = 0;
		initialize(context);
	}

	private void initialize(Context context) {
		this.context = context;
		pageWidth = ScreenUtil.getShortSide(context);
		selectedColor = Color.parseColor("#ffffffff");
		normalColor = Color.parseColor("#7fffffff");
		normalPaint.setAntiAlias(true);
		normalPaint.setColor(normalColor);
		normalPaint.setTextSize(dpToPx(TEXT_SIZE_SMALL_DP));
		// getFontMetricsInt(null) returns the recommended line spacing of the small font; half of
		// it pads the baseline and the hit box.
		textHeight = normalPaint.getFontMetricsInt(null);
		halfTextHeight = textHeight / 2;
		
		selectedPaint.setAntiAlias(true);
		selectedPaint.setColor(selectedColor);
		selectedPaint.setTextSize(dpToPx(TEXT_SIZE_LARGE_DP));
		
		centerPaint.setAntiAlias(true);
		centerPaint.setColor(selectedColor);
		
		tabSpacing = ScreenUtil.dpToPx(context, ITEM_SPACING_DP);
	}

	/**
	 * Returns the intrinsic height, in px, of a fixed drawable resource.
	 */
	public int getIndicatorHeight() {
		Drawable drawable = getResources().getDrawable(
				0x7f0201c4);
		return drawable.getIntrinsicHeight();
	}

	/**
	 * Appends one TabItem per name, with widths taken from the large paint; existing tabs stay, so
	 * clearTabs must come first when replacing the whole set. onMeasure later recomputes widths
	 * and baselines.
	 */
	public void setTabNames(String names[]) {
		int nameCount = names.length;
		int nameIdx = 0;
		while (nameIdx < nameCount) {
			String name = names[nameIdx];
			//初始化名字
			nameMap.put(name, "");
			TabItem tabItem = new TabItem(this);
			tabItem.name = names[nameIdx];
			tabItem.textWidth = selectedPaint.measureText(tabItem.name);
			tabItem.tabWidth = selectedPaint.measureText(tabItem.name);
			tabItems.add(tabItem);
			nameIdx++;
		}
		if (currentIndex == -1)
			currentIndex = (nameCount - 1) / 2;
	}
	
	//根据新名字，更新tabWidth
	public void setCurrentTabName(String newName){
		TabItem currentTabItem = ((TabItem) tabItems.get(getCurrentIndex()));
		currentTabItem.name = newName;
		TextPaint tPaint = new TextPaint();
		tPaint.setTextSize(dpToPx(TEXT_SIZE_LARGE_DP));
		// tabWidth has to be updated here because the layoutTabs(0) run by syncWithViewPager keeps
		// existing widths and only repositions the tabs.
		currentTabItem.tabWidth = tPaint.measureText(newName) + ScreenUtil.dpToPx(context, 0);
		
		//刷新
		syncWithViewPager();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Passes the measured height, not the raw spec; a non-zero height makes layoutTabs
		// recompute widths and baselines.
		layoutTabs(MeasureSpec.getSize(heightMeasureSpec));
	}

	// heightMeasureSpec为0时只重新计算文字位置
	private void layoutTabs(int heightMeasureSpec) {
		// Tabs are first laid end to end from tabSpacing, then all of them are shifted left by
		// offsetWidth, so the current tab, or the blend between it and a neighbour, lands at
		// tabSpacing.
		drawX = tabSpacing;
		int i = ScreenUtil.dpToPx(context, 0);
		
		TextPaint tPaint = new TextPaint();
		tPaint.setTextSize(dpToPx(TEXT_SIZE_LARGE_DP));
		float offsetWidth = 0;
		for (int j = 0; j < tabItems.size(); j++) {
			TabItem tabItem = (TabItem) tabItems.get(j);
			tabItem.left = drawX;
			if (heightMeasureSpec != 0) 
			{
				tabItem.tabWidth = tPaint.measureText(tabItem.name) + i;
				// Centres a block 2.5 lines tall in the view height, with the baseline 1.5 lines
				// down; for example, height 100 and textHeight 16 give (100 - 40) / 2 + 24 = 54.
				tabItem.baselineY = (heightMeasureSpec - (textHeight * 2 + halfTextHeight)) / 2 + textHeight + halfTextHeight; 
				
				tabItem.centerX = tabItem.left + tabItem.tabWidth / 2;
			}
			// At rest the current label is measured at the large size, and the shift puts its left
			// edge exactly at tabSpacing.
			if (pageProgress < 1e-06) 
			{
				if (j == currentIndex)
				{
					tabItem.textWidth = selectedPaint.measureText(tabItem.name);
					offsetWidth = drawX - tabSpacing;
					
				}else{
					tabItem.textWidth = normalPaint.measureText(tabItem.name);
				}
				
			} else {
				// Scroll left of the current page: the previous label grows, and the shift moves
				// back by pageProgress of the previous tab's width.
				if( scrollX < currentIndex * pageWidth ){
					if (j == currentIndex - 1){
						tabItem.textWidth = selectedPaint.measureText(tabItem.name);
						offsetWidth = drawX - tabSpacing + (1.0F - pageProgress)
								* ((TabItem) tabItems.get(currentIndex - 1)).tabWidth;
					}else if (j == currentIndex){
						tabItem.textWidth = centerPaint.measureText(tabItem.name);
					}else {
						tabItem.textWidth = normalPaint.measureText(tabItem.name);
					}
				}else if(scrollX > currentIndex * pageWidth){
					if (j == currentIndex + 1){
						tabItem.textWidth = selectedPaint.measureText(tabItem.name);
						offsetWidth = drawX - tabSpacing + (pageProgress-1.0F)
								* ((TabItem) tabItems.get(currentIndex)).tabWidth;
					}else if (j == currentIndex){
						tabItem.textWidth = centerPaint.measureText(tabItem.name);
					}else {
						tabItem.textWidth = normalPaint.measureText(tabItem.name);
					}
				}
			}
			drawX += tabItem.tabWidth;
			// Centres the label inside its slot, because the slot is sized for the large font and
			// a smaller label is narrower.
			tabItem.textX = tabItem.left
					+ (tabItem.tabWidth - tabItem.textWidth) / 2;
		}

		// Shifting after the loop applies the offsetWidth found at the current or neighbouring tab
		// to every tab, including the ones before it.
		for (int k = 0; k < tabItems.size(); k++) {
			TabItem tabItem1 = (TabItem) tabItems.get(k);
			tabItem1.left -= offsetWidth;
			tabItem1.textX -= offsetWidth;
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (int i = 0; i < tabItems.size(); i++) {
			TabItem tabItem = (TabItem) tabItems.get(i);
			if (pageProgress <= 1e-06) {
				if (i == currentIndex){
					// Resetting the large size matters because setScrollPosition leaves
					// selectedPaint at an interpolated size.
					selectedPaint.setTextSize(dpToPx(TEXT_SIZE_LARGE_DP));
					canvas.drawText(tabItem.name, tabItem.textX, tabItem.baselineY, selectedPaint);
				}else{
					canvas.drawText(tabItem.name, tabItem.textX, tabItem.baselineY, normalPaint);
				}
			} else {
				if( scrollX < currentIndex * pageWidth ){
					if (i == currentIndex - 1){
						canvas.drawText(tabItem.name, tabItem.textX, tabItem.baselineY, selectedPaint);
					}else if (i == currentIndex){
						canvas.drawText(tabItem.name, tabItem.textX, tabItem.baselineY,centerPaint); //仅仅在滑动时使用
					}else{
						canvas.drawText(tabItem.name, tabItem.textX, tabItem.baselineY, normalPaint);
					}
				}else{
					if (i == currentIndex + 1){
						canvas.drawText(tabItem.name, tabItem.textX, tabItem.baselineY, selectedPaint);
					}else if (i == currentIndex){
						canvas.drawText(tabItem.name, tabItem.textX, tabItem.baselineY,centerPaint); //仅仅在滑动时使用
					}else{
						canvas.drawText(tabItem.name, tabItem.textX, tabItem.baselineY, normalPaint);
					}
				}
			}
		}
	}

	/**
	 * Expects the pager's horizontal scroll in px; offsets outside 0 to (pages - 1) * pageWidth
	 * are ignored and leave the last state in place. Example with pageWidth 1080 and x 1350:
	 * currentIndex is 1, pageProgress is 0.25, selectedPaint gets the small size plus a quarter of
	 * the size gap with alpha 159, and centerPaint gets three quarters with alpha 223.
	 */
	public void setScrollPosition(int x) {
		if (x < 0 || x > (viewPager.getChildCount() - 1) * pageWidth)
		{
			return;
		}
		
		scrollX = x;
		pageProgress = (float) x % ScreenUtil.getShortSide(context) / ScreenUtil.getShortSide(context);
		currentIndex = x / pageWidth;
		if( x < currentIndex * pageWidth && pageProgress > 0.000001){
			pageProgress = 1.0F - pageProgress;
		}
		selectedPaint.setTextSize(dpToPx(TEXT_SIZE_SMALL_DP) + dpToPx(TEXT_SIZE_LARGE_DP-TEXT_SIZE_SMALL_DP) * pageProgress);
		centerPaint.setTextSize(dpToPx(TEXT_SIZE_SMALL_DP) + dpToPx(TEXT_SIZE_LARGE_DP-TEXT_SIZE_SMALL_DP) * (1.0F - pageProgress));
		
		selectedPaint.setAlpha((int)(127 + 128.0F * pageProgress));
		centerPaint.setAlpha((int)(127 + 128.0F * (1.0F - pageProgress))); //在滑动过程中，实时更改字的透明度
		
		// On an exact page boundary nothing is re-laid out or redrawn here; syncWithViewPager
		// restores the resting size, alpha and positions.
		if( x % pageWidth!=0 ){
			layoutTabs(0);
			invalidate();
		}
	}

	/**
	 * Reads the current screen from the pager, sets the pager to it again, returns selectedPaint
	 * to full size and opacity, then repositions the tabs without remeasuring them.
	 */
	public void syncWithViewPager() {
		currentIndex = viewPager.getCurrentScreen();
		viewPager.setToScreen(currentIndex); 
		selectedPaint.setTextSize(dpToPx(TEXT_SIZE_LARGE_DP));
		selectedPaint.setAlpha(255); //滑动完成时，更改字的透明度
		layoutTabs(0);
		invalidate();
	}

	public int getCurrentIndex() {
		return currentIndex;
	}

	@Override
	public boolean onTouchEvent(MotionEvent motionevent) {
		// Every event is consumed, including a null one, so this view keeps receiving the gesture
		// through ACTION_UP.
		if (motionevent == null)
			return true;
		int i = motionevent.getAction();
		// Tapping the current tab opens the menu, and tapping any other tab
		// snaps the pager to it.
		if (i == MotionEvent.ACTION_UP) {
			TabItem tabItem = findTabAt(motionevent);
			if (tabItem != null && tabItems != null) {
				int tabItemIndex = tabItems.indexOf(tabItem);
				if (tabItemIndex == currentIndex) {
					showPopupMenu();
				} else if (viewPager != null) {
					viewPager.snapToScreen(tabItems.indexOf(tabItem));
				}
			}
			invalidate();
		} else if (i == MotionEvent.ACTION_DOWN
				&& findTabAt(motionevent) != null) {
			// A press on a tab only triggers a redraw; the action itself happens on release.
			invalidate();
		}

		return true;
	}

	/**
	 * Each tab's hit box spans its slot width and two text lines, from 1.5 lines above the
	 * baseline to half a line below, using the shifted positions from the last layout. The first
	 * tab that contains the point wins, and the method returns null if none does.
	 */
	private TabItem findTabAt(MotionEvent motionevent) {
		int x = Math.round(motionevent.getX());
		int y = Math.round(motionevent.getY());
		TabItem tabItem = null;
		for (int i = 0; i < tabItems.size(); i++) {
			tabItem = (TabItem) tabItems.get(i);
			Rect rect2 = new Rect(
					(int) tabItem.left, (int) (tabItem.baselineY - textHeight - halfTextHeight), 
					(int) (tabItem.left + tabItem.tabWidth), (int) (tabItem.baselineY + halfTextHeight));
			if (rect2.contains(x, y)) {
				return tabItem;
			}
		}

		return null;

	}

	/**
	 * Only stores the index and the rest state; nothing is re-laid out or redrawn until the next
	 * measure or sync.
	 */
	public void setInitTab(int tab) {
		currentIndex = tab;
		pageProgress = 0;
	}

	/**
	 * Indices outside the tab list are ignored; valid ones are passed to the pager's snapToScreen.
	 */
	public void setToScreen(int tab) {
		if (tab >= 0 && tab <= tabItems.size() - 1) {
			viewPager.snapToScreen(tab);
			invalidate();
		}

	}

	/**
	 * Resets only the names, the items and drawX; currentIndex, the scroll state and the popup are
	 * kept.
	 */
	public void clearTabs() {
		nameMap.clear();
		tabItems.clear();
		drawX = 0;
	}

	private void showPopupMenu() {
		// No menu appears when there is no pager, no page view at the current screen, or that page
		// reports folder mode.
		if (viewPager == null || viewPager.getChildAt(viewPager.getCurrentScreen()) == null || ((FolderV8ItemPagerView) viewPager.getChildAt(viewPager.getCurrentScreen())).isFolderMode()) {
			return;
		}

		// Built once and reused afterwards; each entry gets a listener carrying its own mode code.
		if (popupWindow == null) {
			View contentView = LayoutInflater.from(getContext()).inflate(2130903198, null);
			
			LinearLayout add_hidden_folder = ((LinearLayout) contentView.findViewById(2131165921));
			LinearLayout remove_hidden_folder = ((LinearLayout) contentView.findViewById(2131165922));
			LinearLayout edit_hidden_folder = ((LinearLayout) contentView.findViewById(2131165923));
			
			add_hidden_folder.setOnClickListener(new PopupItemClickListener(this, STATE_ONE));
			remove_hidden_folder.setOnClickListener(new PopupItemClickListener(this, STATE_TWO));
			edit_hidden_folder.setOnClickListener(new PopupItemClickListener(this, STATE_THREE));
			
			popupWindow = new PopupWindow(contentView, ScreenUtil.dpToPx(this.getContext(), 150), ScreenUtil.dpToPx(this.getContext(), 155));
			popupWindow.setFocusable(true);
			// A background drawable combined with outside-touchable lets a touch outside the
			// window close it.
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			popupWindow.setOutsideTouchable(true);
		}
		// 显示PopupWindow
		popupWindow.showAsDropDown(this, ScreenUtil.dpToPx(this.getContext(), 7), 0);
	}
}
