/*
 * Maps a view's hit rectangle into screen coordinates, either to test a screen point against it or
 * to return it, and removes an activity's title bar. Both mapping methods overwrite one static
 * location array.
 */
package com.nd.hilauncherdev.kitset.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.Window;

public class ViewRectUtils {
	/**
	 * 点(x,y)在当前View的区域内
	 *
	 * @return true:在当前View的区域内   false:不在
	 */
	public static boolean isPointInView(int x, int y, View v) {
		boolean result = false;
		if(v != null){
			if (x >= 0 && y >= 0) {
				v.getHitRect(hitRect);
				v.getLocationOnScreen(screenLocation);
				// getHitRect is in parent coordinates; left 10, top 20 at screen (110, 220) shifts
				// the rectangle by (100, 200).
				hitRect.offset(screenLocation[0] - v.getLeft(), screenLocation[1] - v.getTop());
				result = hitRect.contains(x, y);
			}
		}
		return result;
	}

    private static Rect hitRect = new Rect();
    private static int[] screenLocation = new int[]{-1, -1};

    /**
     * 获取该view在屏幕上的矩形区域
     */
    public static Rect getViewScreenRect(View v){
        Rect rect = new Rect();
        v.getHitRect(rect);
        v.getLocationOnScreen(screenLocation);
        rect.offset(screenLocation[0] - v.getLeft(), screenLocation[1] - v.getTop());
        return rect;
    }
    
    /**
     * 去除标题
     */
    public static void requestNoTitle(Activity context) {
        // Must run before the activity's content view is set.
        context.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
