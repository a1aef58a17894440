/*
 * Draws a 3×3 grid of drawables on a background colour, with optional centred text below. It
 * animates the squares by looping one AnimatorSet that plays all nine item animators together.
 * Each item's end listener posts a delayed restart that only the first item acts on, while the
 * last item's start hides every square, so each cycle fades and drops them in again. Positions are
 * computed once, on the first draw. Detaching from the window cancels the set and hides the
 * squares.
 */
package com.nd.hilauncherdev.kitset.commonview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class NineGridLoadingView extends View {
	
	private List<NineGridItem> items;

	private com.nineoldandroids.animation.AnimatorSet animatorSet;

	private boolean laidOut;
	
	private int columns;
	
	private int rows;
	
	private int gap;
	
	/**
	 * Static, so each construction overwrites it from resources for every view; items read it for
	 * their drop distance.
	 */
	static int Y_DISTANCE;
	
	int itemSize;
	
	private int itemCount;
	
	private int bgColor;

	private String loadingText;

	private Paint paint;

	public NineGridLoadingView(Context context) {
		super(context);
		
		init();
	}

	public NineGridLoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		init();
	}

	public NineGridLoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		init();
	}
	
	private void init(){
		
		animatorSet = new com.nineoldandroids.animation.AnimatorSet();
		
		columns = 3;
		rows = 3;
		itemCount = 9;
		
		bgColor = Color.WHITE;
		
		items = new ArrayList<>(itemCount);
		
		List animators = new ArrayList();
		
		for (int  i = 0; i < itemCount; i++) {
			NineGridItem item = new NineGridItem(this, this);
			// Index 0 drives restarts of the set, and index 8 hides all items whenever a run
			// starts.
			if(i == 0){
				item.firstItem = true;
			} else if(i == itemCount - 1){
				item.lastItem = true;
			}
			
			items.add(item);
			
			// Each animator after the first is inserted at the front, so the list runs from the
			// last item's animator back to the first; playTogether starts them all at once either
			// way.
			if(animators.size() == 0){
				animators.add(item.getAnimator());
			} else {
				animators.add(0, item.getAnimator());
			}
		}
		
		animatorSet.playTogether(animators);
		
		Y_DISTANCE = getResources().getDimensionPixelSize(R.dimen.nine_grid_anim_y_distance);
		itemSize = getResources().getDimensionPixelSize(R.dimen.nine_grid_anim_item_size);
		gap = getResources().getDimensionPixelSize(R.dimen.nine_grid_anim_gap);
		
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setTextSize(ScreenUtil.dpToPx(getContext(), 12.0f));
		paint.setColor(Color.parseColor("#b5b5b5"));
		// 获得描述字符串的度量信息
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // 计算文字高度
        textHeight = (float) Math.ceil(fontMetrics.leading - fontMetrics.ascent);
	}
	
	public void startAnimation(){
		// Starts only if not running, so a delayed restart never restarts a run in progress.
		if(!animatorSet.isRunning()){
			animatorSet.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		
		// Cancelling here stops the end listeners from posting further restarts once the view is
		// detached.
		stopAnimation();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.drawColor(bgColor);
		
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		
		// Centres the block: with width 300, itemSize 40 and gap 10, x0 = (300 - 120 - 20) / 2 =
		// 80, putting the columns at 80, 130 and 180.
		int x0 = (viewWidth - columns * itemSize - (columns - 1) * gap) / 2;
		int y0 = (viewHeight - rows * itemSize - (rows - 1) * gap) / 2;

		// laidOut is never cleared, so later size changes do not move the items.
		if(!laidOut){
			for (int i = 0; i < itemCount; i++) {
				int column =  getColumn(i);
				int row = getRow(i);
				
				int leftX = x0 + column * (itemSize + gap);
				int topY = y0 + row * (itemSize + gap);
				
				NineGridItem item = items.get(i);
				item.setPosition(leftX, topY);
				
				if(i == itemCount - 1) {
					// The text baseline sits below the last row, with the line height and 10 px of
					// spacing added.
					textY = topY + itemSize + textHeight + 10f;
				}
			}
			laidOut = true;
		}
		
		for(NineGridItem item : items){
			item.draw(canvas);
		}

		if(!TextUtils.isEmpty(loadingText)) {
			FontUtils.applyFont(paint);
			canvas.drawText(loadingText , (getWidth() - textWidth) / 2f, textY, paint);
		}
	}
	private float textWidth;

	private float textY;

	private float textHeight;

	void resetItems(){
		for(NineGridItem item : items){
			item.resetAlpha();
		}
		invalidate();
	}
	
	/**
	 * Index 5 gives row 5 / 3 = 1 and column 5 % 3 = 2.
	 */
	private int getRow(int index){
		return index / rows;
	}
	
	private int getColumn(int index){
		return index % rows;
	}
	
	public void clearItems(){
		items.clear();
	}
	
	public void stopAnimation(){
		animatorSet.cancel();
		resetItems();
	}

	public boolean isAnimating() {
		return animatorSet.isRunning();
	}

	public void setLoadingText(String loadingText) {
		this.loadingText = loadingText;
		textWidth = paint.measureText(this.loadingText);
	}

	/**
	 * Re-measures the width so the text stays centred at the new size; textY keeps its value from
	 * the first draw.
	 */
	public void setTextSize(float textSize) {
		paint.setTextSize(textSize);
		if(loadingText != null) {
			textWidth = paint.measureText(this.loadingText);
		}
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}
}
