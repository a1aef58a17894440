/*
 * Turns two taps on the capture icon within 300 ms into a screenshot request. Each ACTION_DOWN
 * advances a tap counter and records timestamps. A fast second tap hides the floating view and
 * asks ScreenCaptureManager to capture, then either shows a failure dialog or restores the icon,
 * and finally resets all state. The consumed flag swallows the MOVE and UP events that follow the
 * triggering tap, so they return true instead of passing on.
 */
package com.sec.android.app.screencapture;

import android.view.MotionEvent;
import android.view.View;

import com.nd.hilauncherdev.framework.view.FloatWindowManager;

class DoubleTapListener implements View.OnTouchListener {

	final ScreenCaptureFloatView floatView;
	
	DoubleTapListener(ScreenCaptureFloatView floatView) {
		this.floatView = floatView;
		tapCount = 0;
		firstTapTime = 0L;
		secondTapTime = 0L;
		consumed = false;
	}

	int tapCount;
	long firstTapTime;
	long secondTapTime;
	boolean consumed;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN){
			tapCount++;
            if (tapCount == 1) {
                firstTapTime = System.currentTimeMillis();
            } else if (tapCount == 2) {
                secondTapTime = System.currentTimeMillis();
 
                // Example: taps at 1000 and 1250 ms differ by 250, so capture runs; taps at 1000
                // and 1400 differ by 400, so the else branch makes the second tap the new first
                // tap.
                if (secondTapTime - firstTapTime < 300L) {
                    // 隐藏窗口,截图
                	floatView.hide();
            		if(!ScreenCaptureManager.getInstance().captureScreen(floatView.context)){
            			//截图失败, 提示弹窗
            			FloatWindowManager windowManager = new FloatWindowManager(floatView.context);
            			String hello = floatView.context.getText(R.string.hello).toString();
            			String captureFailure = floatView.context.getText(R.string.screencapture_failure).toString();
            			windowManager.showSingleButtonDialog(hello , captureFailure , new DialogButtonListener(this, windowManager));
            			floatView.hide();
            		}else {
            			//截图后,即时还原截图相机图标
            			if(floatView.captured){
            				ScreenCaptureFloatView instance = ScreenCaptureFloatView.getInstance(floatView.context);
            				instance.showWithState(true);
            			}
            		}
                    consumed = true;
                    tapCount = 0;
                    firstTapTime = 0;
                    secondTapTime = 0;
                    return true;
                } else {
                    tapCount = 1;
                    firstTapTime = secondTapTime;
                    secondTapTime = 0;
                }
            }
		}else if(MotionEvent.ACTION_MOVE == event.getAction()){
            if(consumed){
                return true;
            }
		}else if(MotionEvent.ACTION_UP == event.getAction()){
            // UP clears consumed so the next gesture starts fresh; until then, MOVE events of the
            // triggering gesture are swallowed.
            if(consumed){
                consumed = false;
                return true;
            }
		}
		return false;
	}

}
