package com.nd.hilauncherdev.framework.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalneno.android.launcher91.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分屏视图上方的标签栏: 平分宽度显示各标签标题, 点击标签切到对应的屏;
 * 再点当前标签时弹出下拉列表: 该标签有自己的选项时选其一交给分屏视图,
 * 否则从候选标题中选一个替换当前标签的标题
 */
public class ViewPagerTab extends View {

	/** 各标签, 元素为ViewPagerTabItem */
	final List tabItems = new ArrayList();
	/** 各标签自己的下拉选项, 元素为ArrayAdapter&lt;String&gt;, 没有时为null */
	final List itemAdapters = new ArrayList();
	/** 可替换当前标签标题的候选标题 */
	final List<String> candidateTitles = new ArrayList<String>();
	/** 已被标签使用的标题 */
	final Map<String, String> selectedTitleMap = new HashMap<String, String>();
	final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint linePaint = new Paint();

	ViewPagerTitleAdapter titleAdapter;
	PopupWindow popupWindow;
	private ListView popupList;
	MyPhoneViewPager viewPager;
	int currentIndex;

	public ViewPagerTab(Context context) {
		this(context, null);
	}

	public ViewPagerTab(Context context, AttributeSet attrs) {
		super(context, attrs);
		titlePaint.setTextSize(dp(16));
		linePaint.setColor(getResources().getColor(R.color.framework_tab_line));
		titleAdapter = new ViewPagerTitleAdapter(this, context, candidateTitles);
		popupList = new ListView(context);
		popupWindow = new PopupWindow(popupList, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.framework_dialog_bg)));
	}

	private int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setViewpager(MyPhoneViewPager viewPager) {
		this.viewPager = viewPager;
	}

	public void setTabTitles(String[] titles) {
		tabItems.clear();
		itemAdapters.clear();
		selectedTitleMap.clear();
		for (String title : titles) {
			ViewPagerTabItem item = new ViewPagerTabItem(this);
			item.title = title;
			tabItems.add(item);
			itemAdapters.add(null);
			selectedTitleMap.put(title, "");
		}
		layoutTabs();
		invalidate();
	}

	/**
	 * 第index个标签的下拉选项
	 */
	public void setTabItemList(int index, List<String> items) {
		itemAdapters.set(index, new ArrayAdapter<String>(getContext(),
				R.layout.framework_viewpager_tab_title_item, R.id.frame_viewpager_tab_title_item_text, items));
	}

	/**
	 * 可替换标签标题的候选标题, 已被标签使用的不算
	 */
	public void setCandidateTitles(List<String> titles) {
		candidateTitles.clear();
		for (String title : titles) {
			if (!selectedTitleMap.containsKey(title)) {
				candidateTitles.add(title);
			}
		}
		titleAdapter.notifyDataSetChanged();
	}

	public void setInitTab(int index) {
		currentIndex = index;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(dp(44), heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		layoutTabs();
	}

	private void layoutTabs() {
		if (tabItems.isEmpty()) {
			return;
		}
		float tabWidth = getWidth() / (float) tabItems.size();
		Paint.FontMetrics fm = titlePaint.getFontMetrics();
		for (int i = 0; i < tabItems.size(); i++) {
			ViewPagerTabItem item = (ViewPagerTabItem) tabItems.get(i);
			item.centerX = tabWidth * i + tabWidth / 2;
			item.textX = item.centerX - titlePaint.measureText(item.title) / 2;
			item.textY = (getHeight() - fm.ascent - fm.descent) / 2;
			item.top = 0;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (tabItems.isEmpty()) {
			return;
		}
		for (int i = 0; i < tabItems.size(); i++) {
			ViewPagerTabItem item = (ViewPagerTabItem) tabItems.get(i);
			titlePaint.setColor(getResources().getColor(i == currentIndex ? R.color.framework_tab_text_selected
					: R.color.framework_tab_text));
			canvas.drawText(item.title, item.textX, item.textY, titlePaint);
		}
		float tabWidth = getWidth() / (float) tabItems.size();
		canvas.drawRect(currentIndex * tabWidth, getHeight() - dp(3), (currentIndex + 1) * tabWidth, getHeight(), linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP || tabItems.isEmpty() || getWidth() <= 0) {
			return true;
		}
		int index = Math.min((int) (event.getX() * tabItems.size() / getWidth()), tabItems.size() - 1);
		if (index != currentIndex) {
			currentIndex = index;
			if (viewPager != null) {
				viewPager.snapToScreen(index);
			}
			invalidate();
		} else if (itemAdapters.get(index) != null) {
			showPopup((ArrayAdapter) itemAdapters.get(index), new TabSelectItemListener(this));
		} else if (!candidateTitles.isEmpty()) {
			showPopup(titleAdapter, new TabRenameItemListener(this));
		}
		return true;
	}

	private void showPopup(ArrayAdapter adapter, AdapterView.OnItemClickListener listener) {
		popupList.setAdapter(adapter);
		popupList.setOnItemClickListener(listener);
		popupWindow.setWidth(getWidth() / tabItems.size());
		popupWindow.showAsDropDown(this, currentIndex * getWidth() / tabItems.size(), 0);
	}
}
