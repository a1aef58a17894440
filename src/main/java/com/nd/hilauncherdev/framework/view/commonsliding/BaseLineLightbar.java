/*
 * Draws a page indicator for a CommonSlidingView in one of two modes. In line mode it stretches
 * the first track drawable across the full width and draws further track drawables over the page
 * ranges of the sliding view's data groups. It then draws the highlight at bounds set earlier by
 * moveHighLine or update. In dot mode it centres one dot per page and draws the highlight in place
 * of the current page's dot. setLines and setHighLine must supply drawables before the first draw,
 * and bindSlidingView should run after measuring, since it divides the measured width by the page
 * count.
 */
package com.nd.hilauncherdev.framework.view.commonsliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.theme.apply.ThemeRefreshListener;

import java.util.List;

/**
 * 通用轨道视图
 */
public class BaseLineLightbar extends View implements ThemeRefreshListener {
	
	protected Drawable[] lines;//轨道
	protected Drawable highLine;//指示器
	
	protected int lineHeight;//轨道高度
	protected int lineTop;//轨道y坐标
	private int lineWidth;//轨道宽度
	
	protected int highLineHeight;//指示器高度
	protected int highLineTop;//指示器y坐标
	private int highLineWidth;//指示器宽度
	
	protected int width;//整个轨道视图的宽度
	protected int height;//整个轨道视图的高度
	
	protected int lineCount;//轨道数量 
	protected int itemWidth;//每个轨道占的平均宽度
	protected float itemScale;//缩放系数
	
	protected CommonSlidingView slidingView;//滑动视图
	
	private boolean lineBar = true; //是否是横线，false:圆点
	private int spacing = 5;		//轨道间距
	
	public boolean firstLineHidden = false; // 是否隐藏第一个窗口轨道
	
	protected boolean applyStyleByUser = true; // 是否应用用户自定义style

	public BaseLineLightbar(Context context) {
		super(context);
		initSpacing();
	}

	public BaseLineLightbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSpacing();
	}

	public BaseLineLightbar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSpacing();
	}
	
	/**
	 * Sets a 5 dp gap between dots; this hook runs from every constructor and subclasses may
	 * override it.
	 */
	protected void initSpacing() {
		spacing = ScreenUtil.dpToPx(getContext(), 5.0F);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		height = MeasureSpec.getSize(heightMeasureSpec);
		// Track and highlight are centred vertically: with height 20 and line height 4, lineTop is
		// 8. The heights come from setLines and setHighLine, so those should run before measuring.
		lineTop = (height - lineHeight) / 2;
		highLineTop = (height - highLineHeight) / 2;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (!lineBar) { //圆点
			
			int nLen = 0;
			int nidx = 0;
			if (slidingView != null) {
				nLen = slidingView.getPageCount();
				// Total row width is the normal dots plus one highlight dot plus the gaps. With 3
				// pages, dot width 10, highlight width 20 and spacing 10 this gives 60, so on a
				// 300 px view the row starts at 120.
				nLen = lineWidth * (nLen - 1) + highLineWidth +  (nLen - 1) * spacing;
				nidx = slidingView.getCurrentScreen();
			}
			
			int left = (width - nLen) / 2;
			int top = (height - lineHeight) / 2;
			
			for (int i=0; i < lineCount; i++) {
				
				// Every ordinary dot uses lines[0]; the highlight drawable and its size replace
				// the dot whose index equals the current screen.
				Drawable d =  lines[0];
				int w = lineWidth;
				int h = lineHeight;
				if (nidx == i) {
					d = highLine;
					w = highLineWidth;
					h = highLineHeight;
				}
				
				d.setBounds(left, top, left + w, h + top);
				d.draw(canvas);
				left += w + spacing;
			}
			
		} else { //横线
			
			// 如果隐藏第一个轨道
			if (!this.firstLineHidden && lines[0] != null) {
				// lines[0] is the full-width base track; it is skipped when firstLineHidden is set
				// or no drawable was supplied.
				lines[0].setBounds(0, lineTop, width, lineTop + lineHeight);
				lines[0].draw(canvas);
			}
			
			if (null != slidingView) {
				List list = slidingView.getDataList();
				if (null != list && list.size() > 1) {
				    // Data group i, counted from 1, gets track drawable lines[i] over its page
				    // range scaled to the view: with width 300 and 6 pages, range [2, 4] maps to x
				    // 100 to 200.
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
			// The highlight bounds are not set here but by moveHighLine or update, so the
			// highlight stays where the last of those calls put it.
			highLine.draw(canvas);
		}
	}
	
	public void bindSlidingView(CommonSlidingView view, int index) {
		slidingView = view;
		lineCount = slidingView.getPageCount();
		// This is each page's share of the width. A page count of 0 makes the integer division on
		// the next line throw ArithmeticException, and an unmeasured width of 0 leaves itemWidth
		// 0.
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
			int slidingWidth = slidingView.getWidth();
			// Before the sliding view is laid out its width is 0, and the move is skipped instead
			// of dividing by it.
			if (slidingWidth == 0) {
				return;
			}
			// index acts as a horizontal scroll offset. With width 300, sliding width 600 and 3
			// pages, index 600 (the start of page two) gives left 600 × 0.5 × 1/3 = 100, one
			// itemWidth.
			int left = (int) (index * ((float)width / (float)slidingWidth) * itemScale);
			highLine.setBounds(left, highLineTop, left + itemWidth, highLineTop + highLineHeight);
			invalidate();
		}
	}
	
	/**
	 * 按页数count分轨道, 把高亮轨道移到第index页
	 */
	public void update(int count, int index) {
		// The count is clamped to at least 1 so the divisions below cannot divide by zero. Here
		// index is a page number: index 2 of 4 pages on a 400 px bar starts at 200.
		lineCount = Math.max(1, count);
		itemScale = 1 / (float) lineCount;
		itemWidth = width / lineCount;
		int left = index * itemWidth;
		highLine.setBounds(left, highLineTop, left + itemWidth, highLineTop + highLineHeight);
		invalidate();
	}
	
	public void setLines(Drawable[] drawables) {
		if (drawables != null) {
			lines = new Drawable[drawables.length];
			for (int i=0; i < drawables.length; i++) {
				lines[i] = drawables[i];
			}
			// Track size comes from the first drawable, so drawables[0] must be non-null;
			// lineWidth is read only in dot mode.
			lineHeight = drawables[0].getIntrinsicHeight();
			lineWidth =  drawables[0].getIntrinsicWidth();
		}
	}
	
	public void setHighLine(Drawable drawable) {
		if (drawable != null) {
			highLine = drawable;
			highLineHeight = drawable.getIntrinsicHeight();
			highLineWidth = drawable.getIntrinsicWidth();
		}
	}

	/**
	 * Empty here; LineLightbar overrides it to reload themed drawables.
	 */
	@Override
	public void onRefresh() {	
	}

	public boolean getLineBar() {
		return lineBar;
	}

	public void setLineBar(boolean lineBar) {
		this.lineBar = lineBar;
	}

	public void setApplyStyleByUser(boolean applyStyleByUser) {
		this.applyStyleByUser = applyStyleByUser;
	}
	
}
