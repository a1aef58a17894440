/*
 * Places up to 60 ad bubbles at random, non-overlapping spots on a grid of square cells. addApp
 * stores AdBean items under keys 0, 1, 2…, and onGlobalLayout records the view size; relayout
 * needs both. relayout rebuilds the grid, splits it into 3 section columns by 2 section rows, and
 * places bubbles section by section. Each placed bubble marks a blockSize×blockSize square of
 * cells and is bound to its AdBean, then added after a random delay through BubbleAppAddTask.
 * Every created bubble is tracked by weak reference so recycleViews can release its bitmaps and
 * animator.
 */
package com.nd.hilauncherdev.recommend.ad.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.nd.android.launcherbussinesssdk.ad.bean.AdBean;
import com.nd.android.launcherbussinesssdk.model.Pair2;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ValueAnimator;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Random;

public class ShowBubbleAppRandomView extends FrameLayout implements
		ViewTreeObserver.OnGlobalLayoutListener {

	private static final int MAX_APPS = 60;

	private Random random;

	/** 推荐应用信息 */
	private SparseArray<AdBean> apps;

	/** 视图区域宽度 */
	private int layoutWidth;

	/** 视图区域高度 */
	private int layoutHeight;

	/** 气泡宽度 */
	private int bubbleWidth;
	/** 气泡高度 */
	private int bubbleHeight;

	/** 气泡的尺寸, 横向占格子和竖向占个数一样 */
	private int blockSize = 6;
	/** 气泡的外边距 */
	private int margin = 10;
	
	/** 占格子的二维数组 */
	private int[][] occupancy;
	/** 横向格子个数 */
	int columns;
	/** 竖向格子个数 */	
	int rows;
	/** 横向某一块的格子个数 */
	private int sectionColumns;
	/** 竖向某一块的格子个数 */
	private int sectionRows;

	/** 格子宽度 */
	int cellWidth;
	/** 格子高度*/
	int cellHeight;
	
	/** 已创建的气泡对象, 用于统一回收 */
	private LinkedList<WeakReference<ShowBubbleAppView>> recycledViews = new LinkedList<WeakReference<ShowBubbleAppView>>();
	
	/**
	 * Next key for apps. Keys stay contiguous from 0, so placeBubbles can fetch an app by a
	 * computed index.
	 */
	int appIndex = 0;

	public ShowBubbleAppRandomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, context);
	}

	public ShowBubbleAppRandomView(Context context) {
		super(context);
		init(null, context);
	}

	/**
	 * 回收列表中的气泡对象
	 */
	public void recycleViews() {
		// Drains the list from the end. Entries whose bubble was already collected are dropped
		// silently, and a second call does nothing until new bubbles are created.
		while (recycledViews != null && recycledViews.size() > 0) {
			WeakReference<ShowBubbleAppView> ref = recycledViews.removeLast();
			// 首先判断弱引用中的对象是否已经被GC回收
			if (ref != null && ref.get() != null) {
				ref.get().release();
			}
		}
	}

	public void addApp(AdBean appInfo) {
		// Once 60 apps are stored, further calls are ignored and appIndex does not advance.
		if (apps.size() < MAX_APPS) {
			apps.put(appIndex++, appInfo);
		}
	}

	private void init(AttributeSet attrs, Context context) {

		random = new Random();
		apps = new SparseArray<AdBean>(MAX_APPS);

		final ViewTreeObserver vto = getViewTreeObserver();
		// The listener stays registered, so every layout pass refreshes the recorded size.
		vto.addOnGlobalLayoutListener(this);

		// 创建气泡视图, 用来获取宽度和高度
		ShowBubbleAppView bubbleView = new ShowBubbleAppView(getContext());
		// The bubble built only for measuring is tracked too, so its bitmaps are released with the
		// rest.
		recycledViews.add(new WeakReference<ShowBubbleAppView>(bubbleView));

		// 增加外边距
		bubbleWidth = bubbleView.getIconWidth() + margin;
		bubbleHeight = bubbleView.getBubbleHeight() + margin;

		// A cell is the larger bubble dimension divided by blockSize, so a bubble spans blockSize
		// cells each way. For example, 130 and 170 give cells of 28 px, and 6 cells cover 168 px.
		cellWidth = cellHeight = (bubbleWidth > bubbleHeight ? bubbleWidth : bubbleHeight)/blockSize;
	}

	/**
	 * Only records the size and never places bubbles; relayout must be called afterwards to use
	 * it.
	 */
	@Override
	public void onGlobalLayout() {
		int w = getWidth();
		int h = getHeight();
		if (layoutWidth != w || layoutHeight != h) {
			layoutWidth = w;
			layoutHeight = h;
		}
	}

	public void relayout() {

		// Detaches the earlier bubbles without releasing them; recycleViews does that.
		removeAllViews();

		if (layoutWidth > 0 && layoutHeight > 0 && apps != null
				&& apps.size() > 0) {

			// For example, 720x1000 with 28 px cells gives 25 columns and 35 rows, then sections
			// of 8 columns by 17 rows.
			columns = layoutWidth / cellWidth;
			rows = layoutHeight / cellHeight;

			sectionColumns = columns / 3;
			sectionRows = rows / 2;

			// A fresh array clears every mark from the previous placement.
			occupancy = new int[columns][rows];

			// 放置气泡视图
			placeBubbles(apps.size());
		}
	}

	private void placeBubbles(int size) {
		// 最多分成6块区域, 每块区域放置itemsPerCell个气泡
		int sections = size;
		// With fewer than 6 apps each app gets its own section. Otherwise 6 sections each get
		// size/6 apps and the remainder is never placed: 20 apps gives 3 per section, so apps 18
		// and 19 are unused.
		int itemsPerCell = 1;
		if (size < 6) {
			itemsPerCell = 1;
		} else {
			itemsPerCell = size / 6;
			sections = 6;
		}

		int showCount = 0;
		for (int i = 0; i < sections; i++) {
			for (int j = 0; j < itemsPerCell; j++) {
				// A position of (-1, -1) means all tries failed, and that app is skipped.
				PointF position = findPosition(i, sectionColumns, sectionRows);
				if (position.x != -1 && position.y != -1) {
					markOccupied((int) position.x, (int) position.y);
					// Walks the apps in order. With 3 per section, section 2 and j = 1 give app 7.
					AdBean appInfo = apps.get(i * itemsPerCell + j);

					// 创建气泡视图
					ShowBubbleAppView bubbleView = createBubble(appInfo);
					recycledViews
							.add(new WeakReference<ShowBubbleAppView>(bubbleView));

					// 向应用对象中设置气泡视图
					appInfo.bindView(bubbleView, new Pair2(42020101, 0));

					LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
							LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.TOP | Gravity.LEFT;

					BubbleAppAddTask addTask = new BubbleAppAddTask(this, bubbleView, position, params);
					// A random delay of 0 to 1900 ms, in 100 ms steps, staggers the bubbles'
					// appearance.
					postDelayed(addTask, new Random().nextInt(20) * 100);
					
					showCount++;
				}
			}
		}
		
		// 如果实际显示数量小于期望显示的数量， 统计一下
		if (showCount < sections * itemsPerCell) {
			// Fires when any slot failed to find room.
			HiAnalytics.submitEvent(getContext(), 62101104, "3");
		}

	}

	/**
	 * Sections 0–2 form the top half and 3–5 the bottom half. The method makes up to 5 random
	 * tries for a free top-left cell of a bubble's block inside the section.
	 */
	private PointF findPosition(int sectionIndex, int sectionColumns,
			int sectionRows) {
		int maxPlacementTries = 5;
		int tries = 0;
		PointF point = new PointF();

		while (tries < maxPlacementTries) {
			int xCoord = 0;
			int yCoord = 0;

			// For example, with 8 section columns, section 4 gives x in 8..15 and y in
			// sectionRows..2·sectionRows−1.
			if (sectionIndex < 3) {
				xCoord = sectionIndex * sectionColumns + random.nextInt(sectionColumns);
				yCoord = random.nextInt(sectionRows);
			} else {
				xCoord = (sectionIndex - 3) * sectionColumns + random.nextInt(sectionColumns);
				yCoord = sectionRows + random.nextInt(sectionRows);
			}
			
			if (isFree(xCoord, yCoord)) {
				point.set(xCoord, yCoord);
				break;
			} else {
				tries++;
			}
		}

		// tries reaches the limit only when all 5 attempts failed, because a success breaks out
		// first.
		if (tries == maxPlacementTries) {
			point.set(-1, -1);
		}

		return point;
	}

	private boolean isFree(int x, int y) {
		// isBorder runs first and the && short-circuits, so isOccupied only indexes blocks that
		// fit inside the array.
		return !isBorder(x, y) && !isOccupied(x, y);
	}

	private boolean isBorder(int x, int y) {
		boolean bBoder = false;
		// Rejects column and row 0, and every cell at or past columns−2 or rows−2 as a start.
		bBoder = x == 0 || y == 0 || x == columns - 2 || y == rows - 2 || x > columns - 2 || y > rows - 2;
		
		// Also rejects starts whose block would run past columns−2 or rows−2. With 25 columns, x
		// may be 1..18 and the block's last column is 23, so column 24 is never used.
		if (blockSize + x - 1 > columns - 2 || blockSize + y - 1 > rows - 2) {
			bBoder = true;
		}
			
		return bBoder;
	}

	/**
	 * Returns true at the first marked cell in the block starting at (x, y).
	 */
	private boolean isOccupied(int x, int y) {
		boolean bOccupied = false;
		for (int i = 0; i < blockSize; i++) {
			for (int j = 0; j < blockSize; j++) {
				if (occupancy[x + i][y + j] == 1) {
					bOccupied = true;
					return bOccupied;
				}
			}
		}
		return bOccupied;
	}

	/**
	 * 标记气泡位置
	 */
	private void markOccupied(int x, int y) {
		for (int i = 0; i < blockSize; i++) {
			for (int j = 0; j < blockSize; j++) {
				occupancy[x + i][y + j] = 1;
			}
		}
	}

	private ShowBubbleAppView createBubble(AdBean appInfo) {
		// 气泡视图
		ShowBubbleAppView bubbleView = new ShowBubbleAppView(getContext());
		bubbleView.setAppName(appInfo.getName());
		bubbleView.setAppIconUrl(appInfo.getIconUrl());
		return bubbleView;
	}

	public void clearBubbles() {
		removeAllViews();
	}

	int duration = 2000;
	/** 动画集合 */
	AnimationSet animationSet;

	/**
	 * Builds a 2 s effect that scales from half size to full around the view's center and fades in
	 * from a random alpha of 0.0–0.9 to 1. setFillAfter keeps the final state. The field is
	 * overwritten on each call.
	 */
	final Animation createAnimation() {
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1.0f, 0.5f,
				1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		AlphaAnimation alphaAnimation = new AlphaAnimation(
				new Random().nextInt(10) / 10f, 1f);

		animationSet = new AnimationSet(true);
		animationSet.addAnimation(scaleAnimation);
		animationSet.addAnimation(alphaAnimation);

		animationSet.setDuration(duration);
		animationSet.setFillAfter(true);
		return animationSet;
	}

	/** 动画集合 */
	AnimatorSet animatorSet;

	/**
	 * 创建气泡飞入的动画集合
	 */
	private Animator createFlyAnimator(final View target, final int x,
			final int y) {
		// Wraps the single path animator in a set with a linear interpolator; the field keeps only
		// the latest set.
		Animator anim = createPathAnimator(target, x, y);
		animatorSet = new AnimatorSet();
		animatorSet.playSequentially(new Animator[] { anim });
		animatorSet.setInterpolator(new LinearInterpolator());
		animatorSet.setTarget(target);
		return animatorSet;
	}

	/**
	 * 创建气泡沿曲线移动到(x, y)的动画
	 */
	ValueAnimator createPathAnimator(final View target, int x, int y) {

		// Two random points are built, each 60–99 px to a random side of x and 100–299 px below y.
		// One goes to BezierEvaluator with the target point, and the animator runs from the other
		// to (x, y) over duration. nextInt() % 2 is 0 for even values and ±1 otherwise, so either
		// side can be picked.
		int x1 = 0, x2 = 0;
		if (random.nextInt() % 2 == 0) {
			x1 = x - 60 - random.nextInt(40);
		} else {
			x1 = x + 60 + random.nextInt(40);
		}

		BezierEvaluator bezierEvaluator = new BezierEvaluator(new PointF(x1,
				y + 100 + random.nextInt(200)), new PointF(x, y));

		if (random.nextInt() % 2 == 0) {
			x2 = x - 60 - random.nextInt(40);
		} else {
			x2 = x + 60 + random.nextInt(40);
		}

		ValueAnimator anim = ValueAnimator.ofObject(bezierEvaluator, new PointF(
				x2, y + 100 + random.nextInt(200)), new PointF(x, y));
		// Each animated PointF is passed to BubblePositionListener along with the bubble.
		anim.addUpdateListener(new BubblePositionListener(this, target));
		anim.setTarget(target);
		anim.setDuration(duration);
		return anim;
	}
	
}
