/*
 * A single floating window holding the capture icon, a close button and a drag handle, added
 * straight to the WindowManager as a system-level window. getInstance builds one shared view. show
 * and showWithState attach it at the remembered position, and hide detaches it and records where
 * it was. The listener classes in this package use its package-private fields: position and touch
 * offsets for dragging, layoutParams and windowManager for moving, captured to decide re-showing
 * after a capture, and context for dialogs.
 */
package com.sec.android.app.screencapture;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class ScreenCaptureFloatView extends LinearLayout{
	
	/**
	 * Keeps the first context passed in; later getInstance calls ignore their argument.
	 */
	private static ScreenCaptureFloatView instance = null;
	private RelativeLayout rootLayout;
	private ImageView captureIcon;
	private ImageView closeButton;
	private LinearLayout dragHandle;
	int posX;
	int posY;
	int touchOffsetX;
	int touchOffsetY;
	WindowManager.LayoutParams layoutParams;
	/**
	 * 截图成功后是否重新显示悬浮窗
	 */
	boolean captured;
	/**
	 * Whether the view is currently added; every add and remove is guarded by it, so neither is
	 * ever called twice in a row.
	 */
	private boolean attached;
	/**
	 * 用于控制拖拽
	 */
	WindowManager windowManager;
	Context context;
	
	private ScreenCaptureFloatView(Context context) {
		super(context);
		this.context = context;
		int screenHeight = ScreenUtil.getScreenSize()[1];
		// Starts 44 dp above the screen's vertical middle: if the height is 1280 and dpToPx gives
		// 88, y is 640 - 88 = 552, while x starts at 0.
		posY = screenHeight / 2 - ScreenUtil.dpToPx(context , 44);
		initViews();
		initListeners();
		initWindowParams(context);
	}
	
	public static ScreenCaptureFloatView getInstance(Context context){
		if(instance == null){
			instance = new ScreenCaptureFloatView(context);
		}
		return instance;
	}
	
	private void initViews(){
		rootLayout = (RelativeLayout)inflate(context, R.layout.screencapture_float_view, null);
		captureIcon = (ImageView)rootLayout.findViewById(R.id.captureicon);
		closeButton = (ImageView)rootLayout.findViewById(R.id.closebutton);
		dragHandle = (LinearLayout)rootLayout.findViewById(R.id.draghandle);
		addView(rootLayout , new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	
	private void initListeners(){
		captureIcon.setOnTouchListener(new DoubleTapListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
		dragHandle.setOnTouchListener(new DragTouchListener(this));
	}
	
	private void initWindowParams(Context context){
		windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		layoutParams = new WindowManager.LayoutParams();
		// System-level type so the button floats over other apps; FLAG_NOT_FOCUSABLE leaves key
		// input with the window beneath.
		layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
		// 基本的Flag  可以根据需求 去设置
		layoutParams.flags =  WindowManager.LayoutParams.FLAG_FULLSCREEN
			        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
			        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams.format = PixelFormat.RGBA_8888;
		// Fixed at 156 by 88 dp regardless of content.
		layoutParams.width = ScreenUtil.dpToPx(this.context , 156);
		layoutParams.height = ScreenUtil.dpToPx(this.context , 88);
	}
	
	public void show(){
		if(!attached){
			attached = true;
			layoutParams.x = posX;
			layoutParams.y = posY;
			windowManager.addView(this, layoutParams);
		}
	}
	
	/**
	 * Unlike show, this also records captured and resets the icon image, and it attaches only if
	 * not already attached.
	 */
	public void showWithState(boolean captured){
		this.captured = captured;
		captureIcon.setImageResource(R.drawable.capture_image);
		if(!attached){
			attached = true;
			layoutParams.x = posX;
			layoutParams.y = posY;
			windowManager.addView(this, layoutParams);
		}
	}
	
	public void hide(){
		if(attached){
			// Saves the possibly dragged position before removal so the next show puts the window
			// back in the same place.
			posX = layoutParams.x;
			posY = layoutParams.y;
			windowManager.removeViewImmediate(this);
		}
		attached = false;
	}
}
