/*
 * Lays out inflated thumbnail items in a fixed-column grid and tracks which of them the user has
 * checked, up to maxSelected. addThumbnails has to run first. It creates one child per item, gives
 * each child its position and wallpaper mode, and preselects one index. onMeasure and onLayout
 * then size and place the children from thumbWidth, thumbHeight, rowSpacing and columnNum. onClick
 * toggles a slot in selectionStates, and getSelectedPositions reads that same array back as a list
 * of indices.
 */
package com.nd.hilauncherdev.menu.share.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.menu.share.screenshot.ShareDrawerFactory;

import java.util.ArrayList;

public class LauncherThumSlidingView extends ViewGroup implements View.OnClickListener {
	private int columnNum = 3;
	private int itemCount, rowSpacing = 20;
	private int selectedIndex;
	private int selectedValue = 1;
	private int unselectedValue = 0;
	/**
	 * One slot per item position, holding selectedValue or unselectedValue; its fixed length of 10
	 * sets which positions onClick and getSelectedPositions can record.
	 */
	private int[] selectionStates = new int[10];
	/**
	 * Scratch list that getSelectedPositions clears and refills on every call.
	 */
	private ArrayList selectedPositions = new ArrayList(3);
	/**
	 * Once this many slots are selected, onClick refuses further checks.
	 */
	private int maxSelected = 3;

	//缩略图大小控制
	private int thumbWidth,thumbHeight;
	
	private Drawable unselectedDrawable,selectedDrawable;

    //缩略图页背景
    private boolean wallpaperScrolling = true;
	
	public LauncherThumSlidingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		thumbWidth = context.getResources().getDimensionPixelSize(R.dimen.launcher_thumbnail_show_width);
		thumbHeight = context.getResources().getDimensionPixelSize(R.dimen.launcher_thumbnail_show_height);
		unselectedDrawable = context.getResources().getDrawable(R.drawable.launcherthumpanel_check_theme_bg);
		selectedDrawable = context.getResources().getDrawable(R.drawable.launcherthumpanel_checked_theme_bg);
	}
	
	/**
	 * The item count and the preselected index both come from ShareDrawerFactory constants, and a
	 * count of -1 falls back to five items. Each call appends a further set of children instead of
	 * replacing the old ones, so it is meant to run once.
	 */
	public void addThumbnails(Context context) {
		itemCount = ShareDrawerFactory.INVALID_INDEX;
		selectedIndex = ShareDrawerFactory.MULTI_PAGE_THRESHOLD;
		if (itemCount == -1) {
			itemCount = 5;
		}
		
		for (int i = 0; i < itemCount; i++) {
			View container = View.inflate(context, R.layout.launcherthum_item, null);
			LauncherThumbnailView thumbnailView = (LauncherThumbnailView)container.findViewById(R.id.thumbnail);
			ImageView check = (ImageView)container.findViewById(R.id.check);
				
			thumbnailView.setPosition(i);
            thumbnailView.setWallpaperScrolling(wallpaperScrolling);
			
			// Only the preselected index starts as checked; every other slot keeps the array
			// default 0, which equals unselectedValue.
			if (i == selectedIndex) {
				check.setImageDrawable(selectedDrawable);
				selectionStates[i] = selectedValue;
			} else {
				check.setImageDrawable(unselectedDrawable);
			}
				
			// The tag carries the position so onClick can index selectionStates directly from the
			// clicked container.
			container.setTag(Integer.valueOf(i));
			container.setOnClickListener(this);
				
			addView(container);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int index = 0;
		int row = 0;
		// Ceiling division; for example, 5 children in 3 columns gives (5 - 1) / 3 + 1 = 2 rows.
		final int rowNum = (getChildCount() - 1) / columnNum + 1;

		final int column = columnNum;
		final int width = getMeasuredWidth();
		final int height = rowSpacing;
		// Spare width is split evenly between columns, with half a gap at each edge: width 720,
		// thumbWidth 200 and 3 columns give (720 - 600) / 3 = 40, so children start at x = 20, 260
		// and 500.
		final int columnDistance =  (width - thumbWidth * columnNum) / columnNum;

		for (row = 0; row < rowNum; row++) {
			for (int i = 0; i < column; i++) {
				index = row * columnNum + i;

				// Stops at itemCount, so a partial last row leaves its remaining cells empty.
				if (index >= itemCount) {
					return;
				}
				final View view = getChildAt(index);
				final int childLeft = (columnDistance / 2) + (columnDistance + thumbWidth) * i;
				// Each row sits one rowSpacing below the previous one; with thumbHeight 300 and
				// spacing 20, row 1 starts at 20 + 320 = 340.
				final int childTop = height + (thumbHeight + height) * row;
				view.layout(childLeft, childTop, childLeft + thumbWidth, childTop + thumbHeight);
			}
		}
		
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            // The given width is what the columns are divided from, so only an exact width is
            // accepted.
            throw new IllegalStateException("Workspace can only be used in EXACTLY mode.");
        }

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            child.measure(thumbWidth, thumbHeight);
        }
		
		// Spacing above plus one (thumbHeight + rowSpacing) per row, based on itemCount: 5 items,
		// 3 columns, height 300 and spacing 20 give 20 + 320 * 2 = 660.
		final int measuredHeight = (rowSpacing + (thumbHeight + rowSpacing)
				* ((itemCount - 1) / columnNum + 1));
		
        setMeasuredDimension(width, measuredHeight);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	/**
	 * Takes effect on the next measure and layout pass; this setter requests neither.
	 */
	public void setColumnNum(int columnNum) {
		this.columnNum = columnNum;
	}

	@Override
	public void onClick(View v) {
		final int position = (Integer)v.getTag();
		ImageView check = (ImageView)v.findViewById(R.id.check);
		// A second click on a checked item unchecks it, which always succeeds regardless of the
		// limit.
		final boolean isSelected = (selectionStates[position] == selectedValue);
		
		if (isSelected) {
			selectionStates[position] = unselectedValue;
			check.setImageDrawable(unselectedDrawable);
		} else {
			// At the limit the state and the icon stay unchanged, and only a toast is shown.
			if (countSelected() >= maxSelected) {
				ToastUtil.showToast(getContext(), R.string.launcherthum_select_no_more_msg);
			} else {
				selectionStates[position] = selectedValue;
				check.setImageDrawable(selectedDrawable);
			}
		}
	}

	/**
	 * Scans all slots of selectionStates, not just the first itemCount.
	 */
	private int countSelected() {
		int count = 0;
		
		for (int selected : selectionStates) {
			if (selected == selectedValue) {
				count++;
			}
		}
		
		return count;
	}
	
	/**
	 * Returns the checked positions in ascending order in a freshly built array; the result is
	 * empty when nothing is checked.
	 */
	public Integer[] getSelectedPositions() {
		selectedPositions.clear();
		int count = selectionStates.length;
		
		for (int i = 0; i < count; i++) {
			if (selectionStates[i] == selectedValue) {
				selectedPositions.add(new Integer(i));
			}
		}
		
		Integer[] result = new Integer[selectedPositions.size()];
		selectedPositions.toArray(result);
		
		return result;
	}
	
	/**
	 * Only requests a redraw; a thumbnail that already holds a decoded bitmap keeps drawing that
	 * bitmap.
	 */
	public void invalidateThumbnails() {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			LauncherThumbnailView thumbnailView = (LauncherThumbnailView)getChildAt(i).findViewById(R.id.thumbnail);
			thumbnailView.invalidate();
		}
	}

    /**
     * addThumbnails passes this value to each child as it creates it, so it has to be set before
     * that call to take effect.
     */
    public void setWallpaperScrolling(boolean wallpaperScrolling) {
        this.wallpaperScrolling = wallpaperScrolling;
    }
}
