/*
 * Line-style page indicator for a NestedSlidingView that draws like the line mode of
 * BaseLineLightbar. It draws a full-width base track, extra tracks over the page ranges of the
 * sliding view's data groups, and a highlight whose bounds moveHighLine sets from a scroll offset.
 * Its drawables come from the current theme at construction and again on each theme refresh while
 * attached.
 */
package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeDrawables;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshNotifier;

import java.util.List;

/**
 * 嵌套滑动视图的轨道视图
 */
public class NestedLineLightbar extends View implements ThemeRefreshListener {
	
	//轨道数量 
	private int lineCount;
	//每个轨道占的平均宽度
	private int itemWidth;
	//轨道的高度
	private int lineHeight;
	//指示器的高度
	private int highLineHeight;
	//轨道的Y坐标
	private int lineTop;
	//指示器的Y坐标
	private int highLineTop;
	//缩放系数
	private float itemScale;
	//轨道
	private Drawable[] lines;
	//指示器
	private Drawable highLine;
	//整个轨道视图的宽度
	private int width;
	//整个轨道视图的高度
	private int height;
	//滑动视图
	private NestedSlidingView slidingView;

	public NestedLineLightbar(Context context) {
		super(context);
		init();
	}

	public NestedLineLightbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NestedLineLightbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		// Loading drawables in every constructor means lines and highLine exist before the first
		// measure and draw.
		onRefresh();
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registration lasts from attach to detach, so theme refreshes reach this view only while
		// it is in a window.
		ThemeRefreshNotifier.getInstance().addListener(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		ThemeRefreshNotifier.getInstance().removeListener(this);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		// Vertical centring uses the heights of the drawables set earlier: height 24 with line
		// height 4 gives lineTop 10.
		lineTop = (height - lineHeight) / 2;
		highLineTop = (height - highLineHeight) / 2;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// The base track spans the full width whenever a drawable is set; there is no option to
		// hide it here.
		if (lines[0] != null) {
			lines[0].setBounds(0, lineTop, width, lineTop + lineHeight);
			lines[0].draw(canvas);
		}
		if (null != slidingView) {
			List list = slidingView.getDataList();
			if (null != list && list.size() > 1) {
			    // Group i gets lines[i] over its page range: with width 480 and 8 pages, range [4,
			    // 6] spans x 240 to 360. Groups beyond the array length are skipped.
			    for (int i = 1; i < list.size(); ++i) {
			        if (i > lines.length - 1) {						// 防止窗口太多，轨道太少，出错
			            break;
			        }
			        
			        if (lines[i] != null) {
			            SlidingCallback callback = (SlidingCallback) list.get(i);
			            int[] arr = slidingView.getPageRange(callback);
			            lines[i].setBounds((int) (arr[0] * width * itemScale), lineTop, (int) (arr[1] * width
			                    * itemScale), lineTop + lineHeight);
			            lines[i].draw(canvas);
			        }
			    }
			}
		}
		// The highlight is drawn at whatever bounds the last moveHighLine call set.
		highLine.draw(canvas);
	}
	
	public void bindSlidingView(NestedSlidingView nestedSlidingView, int index) {
		slidingView = nestedSlidingView;
		lineCount = slidingView.getPageCount();
		// A page count of 0 makes the integer division on the next line throw, and width stays 0
		// until measured, which leaves itemWidth 0.
		itemScale = 1 / (float) lineCount;
		itemWidth = width / lineCount;
		moveHighLine(index);
	}

	/**
	 * 移动高亮轨道
	 * @param index
	 */
	public void moveHighLine(int index) {
		if (slidingView != null) {
			int tempWidth = slidingView.getWidth();
			if (tempWidth == 0) {
				return;
			}
			// With width 480, sliding width 720 and 4 pages, index 1440 gives 1440 × 480/720 × 1/4
			// = 240, two item widths of 120.
			int left = (int) (index * ((float)width / (float)tempWidth) * itemScale);
			highLine.setBounds(left, highLineTop, left + itemWidth, highLineTop + highLineHeight);
			invalidate();
		}
	}

	public void setLines(Drawable[] drawables) {
		if (drawables != null) {
			lines = new Drawable[drawables.length];
			for (int i=0; i < drawables.length; i++) {
				lines[i] = drawables[i];
			}
			// Only the height is taken from the first drawable, which must be non-null; no width
			// is stored because there is no dot mode here.
			lineHeight = drawables[0].getIntrinsicHeight();
		}
	}
	
	public void setHighLine(Drawable drawable) {
		if (drawable != null) {
			highLine = drawable;
			highLineHeight = drawable.getIntrinsicHeight();
		}
	}

	@Override
	public void onRefresh() {
		// Only slot 0 is filled, so only the base track and the highlight are drawn.
		Drawable[] drawables = new Drawable[3];
		drawables[0] = ThemeManager2.getInstance().getDrawable("launcher_light_line");
		setLines(drawables);
		setHighLine(ThemeDrawables.getHomeLightIcon(getContext()));
	}
	
}
