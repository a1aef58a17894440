/*
 * Shows a content view as a floating application window over a full-screen background window,
 * adding both directly to the WindowManager. show builds the background, which is transparent or
 * dimmed and optionally closes on tap, then the centred content, and attaches a drag listener that
 * moves the content window and records its offset in locationX and locationY. dismiss removes both
 * windows and clears mWindowManager, which also serves as the showing flag, so onKeyDownProcess
 * consumes a key only while the popup is up.
 */
package com.dalneno.android.launcher91.themeshop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.nd.hilauncherdev.framework.KeyDownHandler;

/**
 * 主题商店自定义PopupWindow控件
 * 
 */
public class TSPopupWindow implements KeyDownHandler {

	/**
	 * Non-null only between show and dismiss.
	 */
	WindowManager mWindowManager;
	private Context mContext;
	// 允许拖拽，默认允许
	private boolean allowDrag = true;
	// 允许点击窗口外部关闭，默认允许
	private boolean allowClickOutsideDismiss = true;
	// true：背景完全透明，false：背景半透明
	private boolean backgroundTransparent = true;
	private int popupWinWidth = 280;
	private int popupWinHeight = 120;
	// 内容view
	View contentView;
	// 背景view
	private View backgroundView;
	// 内容view的x,y坐标
	int locationX, locationY;

	public TSPopupWindow(Context context) {
		this.mContext = context;
	}

	/**
	 * 显示PopupWindow
	 * 
	 * @param contentView
	 *            内容视图
	 * @param x
	 *            记录的内容View坐标X
	 * @param y
	 *            记录的内容View坐标Y
	 * @param animationStyle
	 *            动画样式
	 */
	public void show(View contentView, int x, int y, int animationStyle) {
		// A null content view makes show do nothing.
		if (contentView != null) {
			mWindowManager = (WindowManager) mContext
					.getSystemService(Context.WINDOW_SERVICE);
			this.contentView = contentView;
			backgroundView = new ImageView(mContext);
			int backgroundColor = backgroundTransparent ? Color
					.parseColor("#00000000") : Color.parseColor("#66000000");
			backgroundView.setBackgroundColor(backgroundColor);
			// The option flags are read only here, so setters take effect on the next show.
			if (allowClickOutsideDismiss) {
				backgroundView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dismiss();
					}
				});
			}
			// 设置Background的参数
			WindowManager.LayoutParams backgroundParams = getWindowLayoutParamsBg(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0);
			// Both windows use the same animation style.
			backgroundParams.windowAnimations = animationStyle;
			// 将Background添加进WindowManager
			mWindowManager.addView(backgroundView, backgroundParams);
			// 设置内容view的参数
			WindowManager.LayoutParams contentParams = getWindowLayoutParamsContent(
					WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, 0, 0);
			contentParams.windowAnimations = animationStyle;
			// 将内容view添加进WindowManager
			mWindowManager.addView(this.contentView, contentParams);
			// 拖拽事件
			if (allowDrag) {
				// The drag listener edits contentParams in place, so the window keeps its latest
				// offset.
				addDragEventAction(contentParams);
			}
			// x and y are only recorded here; the content window itself starts centred with zero
			// offset.
			this.locationX = x;
			this.locationY = y;

		}
	}

	/**
	 * 创建一个默认的背景WindowManager.LayoutParams对象
	 */
	private WindowManager.LayoutParams getWindowLayoutParamsBg(int width,
			int height, int x, int y) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// 设置窗口类型为应用窗口
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// 设置背景要支持透明
		params.format = PixelFormat.TRANSPARENT;
		// 设置窗口属性：不获取焦点
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		// 设置背景的大小和位置
		params.width = width;
		params.height = height;
		// 位置信息
		params.gravity = Gravity.LEFT | Gravity.TOP;
		// LEFT|TOP gravity with x and y of 0 anchors the full-screen background at the top-left
		// corner.
		params.x = x;
		params.y = y;
		return params;
	}

	/**
	 * 创建一个以gravity为center的默认内容view的WindowManager.LayoutParams对象
	 */
	private WindowManager.LayoutParams getWindowLayoutParamsContent(int width,
			int height, int x, int y) {
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// 设置窗口类型为应用窗口
		params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		// 设置内容view要支持透明
		params.format = PixelFormat.TRANSPARENT;
		// 设置窗口属性：不获取焦点
		params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

		// 设置内容view的大小和位置,width和height为窗口的宽度和高度
		params.width = width;
		params.height = height;
		// 位置信息
		params.gravity = Gravity.CENTER;

		// With CENTER gravity, x and y are offsets from the screen centre rather than absolute
		// positions.
		params.x = x;
		params.y = y;

		return params;
	}

	/**
	 * 添加拖拽功能
	 */
	private void addDragEventAction(final WindowManager.LayoutParams params) {
		contentView.setOnTouchListener(new View.OnTouchListener() {
			// The window offset at the start of the drag, copied from params.
			int paramX;
			int paramY;

			// The raw screen position of the finger at ACTION_DOWN.
			int lastX;
			int lastY;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					lastX = (int) event.getRawX();
					lastY = (int) event.getRawY();
					paramX = params.x;
					paramY = params.y;
					break;
				case MotionEvent.ACTION_MOVE:
					// Example: a press at raw (100, 200) with params at (0, 0), then a move to
					// (130, 180), gives dx 30 and dy -20 and puts the window at (30, -20) from the
					// centre.
					int dx = (int) event.getRawX() - lastX;
					int dy = (int) event.getRawY() - lastY;
					params.x = paramX + dx;
					params.y = paramY + dy;
					locationX = params.x;
					locationY = params.y;
					// 更新视图的参数
					try {
						// Exceptions from updating the layout are printed and the drag continues.
						mWindowManager.updateViewLayout(contentView, params);
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					break;
				}
				// Returning true for every event keeps MOVE events coming after DOWN.
				return true;
			}
		});
	}

	/**
	 * 关闭PopupWindow
	 */
	public boolean dismiss() {
		if (mWindowManager == null) {
			return false;
		}
		// The content window is removed before the background.
		mWindowManager.removeView(contentView);
		if (backgroundView != null) {
			mWindowManager.removeView(backgroundView);
		}
		// Clearing this makes a second dismiss return false.
		mWindowManager = null;
		return true;
	}

	@Override
	public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
		// The key counts as handled only when a popup was actually closed.
		return dismiss();
	}

	/**
	 * 设置允许拖动
	 * 
	 * @param allowDrag
	 *            默认允许
	 */
	public void setAllowDrag(boolean allowDrag) {
		// Takes effect on the next show, since the drag listener is attached there.
		this.allowDrag = allowDrag;
	}

	/**
	 * 设置允许点击窗口外部关闭窗口
	 * 
	 * @param allowClickOutsideDismiss
	 *            默认允许
	 */
	public void setAllowClickOutsideDismiss(boolean allowClickOutsideDismiss) {
		// Takes effect on the next show, since the background click listener is set there.
		this.allowClickOutsideDismiss = allowClickOutsideDismiss;
	}

	/**
	 * 设置Window背景是否完全透明
	 * 
	 * @param backgroundTransparent
	 *            默认完全透明
	 */
	public void setBackgroundTransparent(boolean backgroundTransparent) {
		// Read when the next background view is created.
		this.backgroundTransparent = backgroundTransparent;
	}

	/**
	 * 设置宽
	 */
	public void setWidth(int w) {
		this.popupWinWidth = w;
	}

	/**
	 * 设置长
	 */
	public void setHeight(int h) {
		this.popupWinHeight = h;
	}

}
