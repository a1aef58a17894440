package com.nd.hilauncherdev.kitset.invoke;

import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

/**
 * Calls on plugin widget views, whose classes the launcher does not know: each helper calls the
 * view's public method of the same name and argument, when the view has one.
 */
public class ViewInvokeUtils {

	private static final String TAG = "ViewInvokeUtils";

	public static void setAppWidgetId(View view, int appWidgetId) {
		invoke(view, "setAppWidgetId", int.class, Integer.valueOf(appWidgetId));
	}

	public static void applyInvokeIndex(View view, int index) {
		invoke(view, "applyInvokeIndex", int.class, Integer.valueOf(index));
	}

	/**
	 * Tells the view that its widget (named title) leaves the workspace.
	 */
	public static void unbindView(View view, String title) {
		invoke(view, "unbindView", String.class, title);
	}

	private static boolean invoke(Object target, String name, Class type, Object arg) {
		if (target == null) {
			return false;
		}
		try {
			Method method = target.getClass().getMethod(name, type);
			method.invoke(target, arg);
			return true;
		} catch (NoSuchMethodException e) {
			return false;
		} catch (Exception e) {
			Log.w(TAG, name + ": " + e);
			return false;
		}
	}
}
