package com.nd.hilauncherdev.launcher.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 拖动时跟随手指的图像<br>
 * 构造时把被拖动的视图画成位图，show 后作为一个窗口浮在最上层，move 时按按下点的偏移跟随手指
 */
public class DragView extends View {

	/** 合并文件夹时的状态：1 为进入文件夹，0 为正常 */
	public static final int ANIM_STATE_NORMAL = 0;
	public static final int ANIM_STATE_MERGE = 1;

	/** 图像相对原视图的缩放比例 */
	public float scale = 1.0f;
	/** 拖动的内容，由拖动来源设置 */
	public Object dragContent;
	/** 被拖动的原视图 */
	public View originalView;

	protected Bitmap bitmap;
	/** 按下点在图像中的位置 */
	protected int registrationX;
	protected int registrationY;

	private View draggingView;
	private int animState = ANIM_STATE_NORMAL;
	private boolean useBackgroundDrawable = false;

	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final WindowManager windowManager;
	private WindowManager.LayoutParams layoutParams;
	private boolean shown = false;

	/**
	 * @param v 被拖动的视图
	 * @param left 图像在屏幕上的左边
	 * @param top 图像在屏幕上的上边
	 * @param registrationX 按下点在视图中的 x
	 * @param registrationY 按下点在视图中的 y
	 */
	public DragView(Context context, View v, int left, int top, int registrationX, int registrationY, int width,
			int height) {
		super(context);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		originalView = v;
		this.registrationX = registrationX;
		this.registrationY = registrationY;
		int w = Math.max(width, 1);
		int h = Math.max(height, 1);
		bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		if (v != null) {
			Canvas canvas = new Canvas(bitmap);
			canvas.translate(-v.getScrollX(), -v.getScrollY());
			v.draw(canvas);
		}
		backgroundPaint.setColor(Color.argb(96, 0, 0, 0));
		layoutParams = createLayoutParams(left, top, w, h);
	}

	private WindowManager.LayoutParams createLayoutParams(int left, int top, int w, int h) {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(w, h, left, top,
				WindowManager.LayoutParams.TYPE_APPLICATION_SUB_PANEL,
				WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp.setTitle("DragView");
		return lp;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (useBackgroundDrawable) {
			canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), 8f, 8f, backgroundPaint);
		}
		if (animState == ANIM_STATE_MERGE) {
			// 进入文件夹时缩小并变淡
			paint.setAlpha(180);
			canvas.save();
			canvas.scale(0.8f, 0.8f, getWidth() / 2f, getHeight() / 2f);
			canvas.drawBitmap(bitmap, 0, 0, paint);
			canvas.restore();
		} else {
			paint.setAlpha(255);
			canvas.drawBitmap(bitmap, 0, 0, paint);
		}
	}

	/**
	 * 显示在按下点
	 */
	public void show(IBinder windowToken, int touchX, int touchY) {
		layoutParams.token = windowToken;
		layoutParams.x = touchX - registrationX;
		layoutParams.y = touchY - registrationY;
		windowManager.addView(this, layoutParams);
		shown = true;
	}

	/**
	 * 从 source 开始拖动时显示
	 */
	public void show(ViewGroup source, IBinder windowToken, int touchX, int touchY) {
		show(windowToken, touchX, touchY);
	}

	/**
	 * 跟随手指移动
	 */
	public void move(int touchX, int touchY) {
		layoutParams.x = touchX - registrationX;
		layoutParams.y = touchY - registrationY;
		if (shown) {
			windowManager.updateViewLayout(this, layoutParams);
		}
	}

	public void remove() {
		if (shown) {
			shown = false;
			windowManager.removeView(this);
		}
	}

	/**
	 * 图像左上角在屏幕上的位置
	 */
	public int[] getDragLocation() {
		return new int[] { layoutParams.x, layoutParams.y };
	}

	/**
	 * 松手时图像左上角的位置
	 */
	public int[] getDropLocation() {
		return getDragLocation();
	}

	/**
	 * 图像中心在屏幕上的位置
	 */
	public int[] getBitmapCenter() {
		return new int[] { layoutParams.x + bitmap.getWidth() / 2, layoutParams.y + bitmap.getHeight() / 2 };
	}

	/**
	 * 图像在屏幕上的区域，每次返回新的对象
	 */
	public Rect getDragRect() {
		return new Rect(layoutParams.x, layoutParams.y, layoutParams.x + bitmap.getWidth(),
				layoutParams.y + bitmap.getHeight());
	}

	public View getSourceView() {
		return originalView;
	}

	public View getDragSourceView() {
		return originalView;
	}

	/**
	 * 当前拖动的视图：拖到别的视图上后为该视图，否则为原视图
	 */
	public View getDraggedView() {
		return draggingView != null ? draggingView : originalView;
	}

	public void setDragingView(View view) {
		draggingView = view;
	}

	public void setAnimState(int state) {
		if (animState != state) {
			animState = state;
			invalidate();
		}
	}

	public void setUseBackgroundDrawable(boolean use) {
		useBackgroundDrawable = use;
		invalidate();
	}
}
