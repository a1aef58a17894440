/*
 * Places the edit menu's item views on a circle around a touch point, choosing angles that keep
 * the items on screen. setEditMenu must run before setCenter, because setCenter calls
 * arrangeItems, which passes the final radius to the menu. arrangeItems stores a start angle, an
 * angle step, a radius and an item order. onLayout then puts item i at startAngle + i × angleStep.
 * onFinishInflate builds the default and reversed orders that arrangeItems and rotateItems choose
 * from. moveItemsToCenter needs a finished layout, because it reads each item's current position.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import java.lang.reflect.Field;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/**
 * 编辑模式功能选项菜单
 */
public class MenuItemsLayout extends ViewGroup {

	private static final double DEG_TO_RAD = Math.PI / 180;

	private int radius = 0;

	/**
	 * Degrees clockwise from straight up, because onLayout uses sin for x and minus cos for y.
	 */
	private int startAngle = 0;

	/**
	 * Degrees between neighbouring items; a negative value places items counterclockwise.
	 */
	private int angleStep;

	private Point center;

	private int statusBarHeight = 0;

	
	//安排菜单图标分布的方式
	private int arrangeMode = 0;
	private View[] defaultItems;   //默认顺序排列
	private View[] reversedItems; //倒序排列（第一个保持不变）
	private View[] rotatedItems;   //旋转一格的排列方式
	private boolean rotationPending = false;   //布局时是否使用旋转后的排列

	LauncherEditMenu editMenu = null;

	public MenuItemsLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MenuItemsLayout(Context context) {
		this(context, null);
	}


	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = getMeasuredWidth();
		final int height = getMeasuredHeight();

		int layoutWidth = width;
		int layoutHeight = height;

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			// Children get the parent's size only as an UNSPECIFIED hint, so each measures to its
			// natural size, which onLayout then uses to center it on its point.
			child.measure(MeasureSpec.makeMeasureSpec(layoutWidth ,
					MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(
					layoutHeight, MeasureSpec.UNSPECIFIED));
		}

	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = getWidth();
		int height = getHeight();
		final int count = getChildCount();

		if (width > 0 && height > 0 && count > 0) {
			
			View[] items;
			int x;
			int y;
			int itemWidth;
			int itemHeight;
			int left;
			int top;
			int right;
			int bottom;
			
			// Nothing is placed until setCenter has stored a center and arrangeItems has set a
			// radius.
			if(center != null && radius > 0){

				x = center.x; // 取中心点
				y = center.y; // 取中心点
				int angle = angleStep;
				double dx;
				double dy;

				// A rotated order, once computed, wins over the arrange mode; any nonzero mode
				// uses the reversed order.
				if(rotationPending){
					items = rotatedItems;
				}else{
					if (arrangeMode == 0) {
						items = defaultItems;
					} else {
						items = reversedItems;
					}
				}

				// Walks all five array slots, so this layout expects five inflated children.
				for (int i = 0; i < items.length; i++) {

					// With startAngle 0, step 72 and radius 270 px, item 1 sits at 72°: dx = sin
					// 72° × 270 ≈ 257 and dy = −cos 72° × 270 ≈ −83, which is up and to the right
					// of the center.
					dx = Math.sin((startAngle + angle * i) * DEG_TO_RAD) * radius;
					dy = Math.cos((startAngle + angle * i) * DEG_TO_RAD) * radius * (-1);

					MenuItem child = (MenuItem) items[i];

					itemWidth = child.getMeasuredWidth();
					itemHeight = child.getMeasuredHeight();

					// The item's center, not its corner, lands on the circle point.
					left = (int) dx + x - itemWidth / 2;
					top = (int) dy + y - itemHeight / 2;
					right = left + itemWidth;
					bottom = top + itemHeight;
					child.layout(left, top, right, bottom);

				}
			}
		}
	}

	/**
	 * Hands the menu to every item and keeps it for arrangeItems.
	 */
	void setEditMenu(LauncherEditMenu editMenu){
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			MenuItem child = (MenuItem)getChildAt(i);
			child.setMenu(editMenu);
		}
		this.editMenu = editMenu;
	}
	
	void setCenter(final Point center){
		this.center = center;
		requestLayout();

		// Items stay hidden until moveItemsToCenter shows them; arrangeItems computes the geometry
		// now, ahead of the requested layout pass.
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).setVisibility(View.INVISIBLE);
		}

		arrangeItems(ScreenUtil.getScreenSize()[0], ScreenUtil.getScreenSize()[1], getChildCount());
	}

	void moveItemsToCenter(int duration){
		if(center != null){
			int x = center.x;
			int y = center.y;
			
			int count = getChildCount();
			for (int i = 0; i < count; i++) {
				MenuItem item = (MenuItem)getChildAt(i);
				item.setVisibility(View.VISIBLE);
				// Distance from the item's laid-out position to a position centered on the point;
				// it relies on getLeft and getTop from a completed layout.
				int xOffset = x - item.getMeasuredWidth()/2 - item.getLeft(); 
				int yOffset = y - item.getMeasuredHeight()/2 - item.getTop(); 
				item.animateFromOffset(xOffset, yOffset, duration);
			}
		}
		
	}
	
	public void arrangeItems(int menuWidth, int menuHeight, final int childCount) {
		// The base radius is 90 dp; only the corner branch enlarges it.
		radius = ScreenUtil.dpToPx(getContext(), 90f);
		int x = center.x;
		int y = center.y;
		int r = radius;

		int sbHeight = getStatusBarHeight(getContext());
		rotationPending =  false;

		MenuItem firstChild = (MenuItem) getChildAt(0);

		int iconHeight = firstChild.getIconHeight();
		int labelOffset = firstChild.getLabelOffset();

		// A full circle fits when the center is at least r plus half an icon from each edge, also
		// clearing the status bar at the top and the label offset at the bottom.
		int minY = r + sbHeight + iconHeight / 2;
		int maxY = menuHeight - r - iconHeight / 2 - labelOffset;
		int minX = r + iconHeight / 2;
		int maxX = menuWidth - r - iconHeight / 2;
		int angle = 0;
		int sliceAngle = 0;
		if (x >= minX && x <= maxX) {
			if (y >= minY && y <= maxY) {
				// 中心区域：均匀分布一整圈
				sliceAngle = 360 / childCount;
				arrangeMode = 0;
				angle = 0;
			} else {
				float cosXAngle;
				if (y < minY) {
					// The distance to the top limit divided by r; its arccos is the angle from
					// straight up where the circle meets that limit. For example, a distance of
					// r/2 gives 60°, so items start at 60° and the 120° arc above is skipped.
					float yCos = (float) (y - iconHeight / 2 - sbHeight) / r;
					cosXAngle = (float) (Math.acos(yCos) / Math.PI * 180);
					angle = (int) (0f + cosXAngle);
				} else {
					// Measured from straight down, which is why the start angle is shifted by
					// 180°.
					float yCos = (float) (menuHeight - y - iconHeight / 2 - labelOffset) / r;
					cosXAngle = (float) (Math.acos(yCos) / Math.PI * 180);
					angle = (int) (180f + cosXAngle);
					arrangeMode = 4;
					rotateItems(arrangeMode);
				}
				// If the cut-off arc is narrower than one even slice, spacing stays even.
				// Otherwise the remaining arc is split into childCount − 1 steps: (360 − 120) / 4
				// = 60, giving 60°, 120°, 180°, 240° and 300°.
				if ((int) Math.abs(cosXAngle) * 2 < 360 / childCount) {
					sliceAngle = 360 / childCount;
					// Applies only in the bottom case. With five items the slice is 72, and 180 >
					// 144, so the start becomes 216°.
					if (180 > sliceAngle * 2 && y >= minY) {
						angle = sliceAngle * 3 + 0;
					}
				} else {
					sliceAngle = (360 - (int) cosXAngle * 2) / (childCount - 1);
				}
			}
		} else if (y >= minY && y <= maxY) {
			float sinXAngle;
			if (x < minX) {
				// The arcsine of the side distance over r is the angle where the circle crosses
				// the edge. For example, d = r/2 gives 30°, a start of −30° and a step of (60 +
				// 180) / 4 = 60, so items sit at −30°, 30°, 90°, 150° and 210°.
				float xSin = (float) (x - iconHeight / 2) / r;
				sinXAngle = (float) (Math.asin(xSin) / Math.PI * 180);
				angle = (int) (-sinXAngle);
				arrangeMode = 0;
			} else {
				float xSin = (float) (menuWidth - x - iconHeight / 2) / r;
				sinXAngle = (float) (Math.asin(xSin) / Math.PI * 180);
				angle = (int) (0f + sinXAngle);
				arrangeMode = 1;
			}
			// (90 − θ) × 2 is the arc beyond the edge; if it is narrower than one even slice,
			// spacing stays even.
			if ((int) (90f - Math.abs(sinXAngle)) * 2 < 360 / childCount) {
				sliceAngle = 360 / childCount;
			} else {
				sliceAngle = ((int) sinXAngle * 2 + 180) / (childCount - 1);
			}
			// On the right edge the step is negated, so items run counterclockwise from the start
			// angle.
			if (x >= minX) {
				sliceAngle = -sliceAngle;
			}
			// When one step brings the angle closer to straight up, rotateItems moves the last
			// item to the front. For example, a start of −44° and a step of 67 give |23| < |−44|.
			if (Math.abs(angle + sliceAngle) < Math.abs(angle)) {
				rotateItems(arrangeMode);
			}
		} else {
			// 角落区域：放大半径
			r = (int) (menuWidth * 0.4 > r * 1.2 ? menuWidth * 0.4 : r * 1.2);
			if (x < minX && y < minY) {
				float cosXAngle = (float) (Math.acos((float) (y - iconHeight / 2 - sbHeight) / r) / Math.PI * 180);
				float sinXAngle = (float) (Math.asin((float) (x - iconHeight / 2) / r) / Math.PI * 180);
				angle = (int) cosXAngle;
				// Spreads the items over 270° minus the arc above (cosXAngle) and minus the side
				// arc (90 − sinXAngle), divided into childCount − 1 gaps.
				sliceAngle = (int) ((270f - cosXAngle - (90f - sinXAngle)) / (childCount - 1));
				arrangeMode = 0;
			} else if (x > minX && y < minY) {
				float cosXAngle = (float) (Math.acos((float) (y - iconHeight / 2 - sbHeight) / r) / Math.PI * 180);
				float sinXAngle = (float) (Math.asin((float) (menuWidth - x - iconHeight / 2) / r) / Math.PI * 180);
				angle = (int) -cosXAngle;
				arrangeMode = 1;
				sliceAngle = -(int) ((270f - cosXAngle - (90f - sinXAngle)) / (childCount - 1));
			} else if (x < minX && y > maxY) {
				float sinXAngle = (float) (Math.asin((float) (x - iconHeight / 2) / r) / Math.PI * 180);
				float cosXAngle = (float) (Math.acos((float) (menuHeight - y - iconHeight / 2 - labelOffset) / r) / Math.PI * 180);
				angle = (int) -sinXAngle;
				sliceAngle = (int) ((270f - cosXAngle - (90f - sinXAngle)) / (childCount - 1));
				arrangeMode = 0;
			} else {
				float cosXAngle = (float) (Math.acos((float) (menuHeight - y - iconHeight / 2 - labelOffset) / r) / Math.PI * 180);
				float sinXAngle = (float) (Math.asin((float) (menuWidth - x - iconHeight / 2) / r) / Math.PI * 180);
				angle = (int) sinXAngle;
				sliceAngle = -(int) ((270f - cosXAngle - (90f - sinXAngle)) / (childCount - 1));
				arrangeMode = 1;
			}
			// Uses the same rotation rule as the side-edge case.
			if (Math.abs(angle + sliceAngle) < Math.abs(angle)) {
				rotateItems(arrangeMode);
			}
		}


		// onLayout reads these three values; the finger area is sized from the final, possibly
		// enlarged, radius.
		startAngle = angle;
		angleStep = sliceAngle;
		radius = r;

		editMenu.setFingerSize(radius);
	}

	/**
	 * 获取状态栏的高度
	 */
	public int getStatusBarHeight(Context context) {
		// Only a nonzero height is cached, so a failed lookup returns 0 and is retried on the next
		// call.
		if (statusBarHeight != 0) {
			return statusBarHeight;
		}
		Class<?> c = null;
		Object obj = null;
		Field field = null;
		int x = 0;
		int sbar = 0;
		try {
			// Reads the internal dimen id by reflection and resolves it to pixels through the
			// context's resources; any exception is printed and skipped.
			c = Class.forName("com.android.internal.R$dimen");
			obj = c.newInstance();
			field = c.getField("status_bar_height");
			x = (Integer) field.get(obj);
			sbar = context.getResources().getDimensionPixelSize(x);
			statusBarHeight = sbar;
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		return statusBarHeight;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		final int count = getChildCount();

		// The arrays have five fixed slots, so more than five children would overflow them.
		defaultItems = new View[5];
		reversedItems = new View[5];
		rotatedItems = new View[5];

		for (int i = 0; i < count; i++) {
			defaultItems[i] = getChildAt(i);
		}

		// Keeps the first child and reverses the rest: A B C D E becomes A E D C B.
		reversedItems[0] = getChildAt(0);
		for (int i = 1; i < count; i++) {
			reversedItems[i] = getChildAt(count - i);
		}

	}

	private void rotateItems(int mode) {

		View[] items;

		// Modes 0 and 4 rotate the default order; other modes rotate the reversed one.
		if (mode == 0 || mode == 4) {
			items = defaultItems;
		} else {
			items = reversedItems;
		}

		// Mode 4 shifts right by two: A B C D E becomes D E A B C.
		if (arrangeMode == 4) {
			int itemsCount = items.length;
			rotatedItems[0] = items[items.length - 1];
			for (int i = 0; i < itemsCount; i++) {
				rotatedItems[i] = items[(i - 2 + itemsCount) % itemsCount];
			}
			rotationPending = true;
		} else {
			// Other modes shift right by one: A B C D E becomes E A B C D. onLayout uses this
			// order until arrangeItems runs again.
			rotatedItems[0] = items[items.length - 1];
			for (int i = 1; i < items.length; i++) {
				rotatedItems[i] = items[i - 1];
			}
			rotationPending = true;
		}
	}
}
