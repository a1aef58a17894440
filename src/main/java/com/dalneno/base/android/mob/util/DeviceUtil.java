/*
 * Static device helpers, most of which return a fallback value instead of throwing when a platform
 * call fails. They cover probing the camera, reading hidden system properties through reflection,
 * building a random UUID, converting between dp and px from the density, reading the display size
 * and showing or hiding the soft keyboard.
 */
package com.dalneno.base.android.mob.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalneno.base.android.mob.util.security.SecurityUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 操作设备的工具类
 *
 */
public class DeviceUtil {

	/**
	 * 检测是否有摄像头
	 * @return 1 有摄像头 0 没有摄像头
	 */
	public static int checkCamera() {
		// Returns 1 only if Camera.open gives a non-null camera and releasing it succeeds; when
		// open fails or returns null, release throws on null and the result stays 0.
		int isAuth = 0;
		Camera camera = null;
		try {
			camera = Camera.open();
			if (camera != null) {
				isAuth = 1;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			try {
				camera.release();
			} catch (Throwable e) {
				// 释放失败视为不可用
				isAuth = 0;
			}
		}
		return isAuth;
	}

	@SuppressWarnings("rawtypes")
	public static String getLocalDNS() {
		String localDNS = null;
		// Calls the hidden SystemProperties.get through reflection; any failure, such as the class
		// or method being absent, leaves the result null.
		try {
			String key = "net.dns1";
			Class systemClass = Class.forName("android.os.SystemProperties");
			Method method = systemClass.getMethod("get", String.class);
			String localIP = (String) method.invoke(null, key);
			if (localIP != null) {
				localDNS = localIP;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return localDNS;
	}

	public static int getDensityDpi(DisplayMetrics display) {
		// 160 is the fallback when the densityDpi field cannot be read through reflection.
		int densityDpi = 160;
		try {
			Field dpi = display.getClass().getField("densityDpi");
			densityDpi = dpi.getInt(display);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return densityDpi;
	}

	/**
	 * @return second abi
	 */
	public static String getCpuAbi() {
		String cpuAbi = null;
		try {
			// Reads Build.CPU_ABI2 through reflection; if the field is missing or null, the
			// exception is caught and null is returned.
			cpuAbi = Build.class.getField("CPU_ABI2").get(null).toString();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return cpuAbi;
	}

    public static String getSystemPropertie(String key) {
		String value = null;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method getMethod = cls.getDeclaredMethod("get", String.class);
            // get is static, so the receiver passed to invoke is ignored; failures return null.
            Object object = getMethod.invoke(cls, key);
			value = (String) object;
        } catch (Throwable e) {
            e.printStackTrace();
        }
		return value;
    }


	public static boolean checkMIUISystem() {
		String miuiName = getSystemPropertie("ro.miui.ui.version.name");
		String miuiCode = getSystemPropertie("ro.miui.ui.version.code");
		// True when either the version name or the version code property is non-empty according to
		// StringUtil.isEmptyString.
		return !StringUtil.isEmptyString(miuiName)
				|| !StringUtil.isEmptyString(miuiCode);
	}

	/**
	 * 创建UUID
	 * @param context 应用上下文环境
	 * @param deviceId 终端的DEVICE_ID
	 * @return
	 */
	public static String createUuid(Context context, String deviceId, String sysFuid){
		if (deviceId == null) deviceId = "";
		if (sysFuid == null) sysFuid = "";
		// Null inputs become empty strings, so the hash is always computed. The first 16
		// characters of the hash are kept, or sixteen zeros if the hash has 15 characters or
		// fewer.
		String au = SecurityUtil.md5Encode(deviceId + sysFuid);
		au = au.length()>15?au.substring(0, 16):"0000000000000000";
		SecureRandom sr = new SecureRandom();
		// The BigInteger is non-negative and below 2^64, and its hex form has no leading zeros, so
		// 1 to 16 characters are added. For example, a random value of 255 adds "ff", giving 18
		// characters in total.
		au += (new BigInteger(64, sr)).toString(16); 	//最长16位
		return au;
	}

	/**
	 * @param size display_SW * 4096 + display_W
	 */
	public static final int computeDisplaySW(int size) {
		// The width must be below 4096 for the packing to be reversible; for example, 360 * 4096 +
		// 1080 = 1475640 gives 360 here and 1080 from computeDisplayW.
		return size / 4096;
	}

	/**
	 * @param size display_SW * 4096 + display_W
	 */
	public static final int computeDisplayW(int size) {
		return size % 4096;
	}

	/**
	 * 根据手机的分辨率从dp 的单位转成px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		// getDpi returns a float, so this division keeps fractions; at 480 dpi the scale is 3, so
		// 10 dp gives (int)(30 + 0.5) = 30 px, and adding 0.5 rounds positive values to the
		// nearest integer.
		final float scale = getDpi(context) / 160;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 根据手机的分辨率从px(像素)的单位转成dp
	 */
	public static int px2dip(Context context, float pxValue) {

		final float scale = getDpi(context) / 160;
		// Inverse of dip2px with the same rounding: at 480 dpi, 45 px gives (int)(15 + 0.5) = 15
		// dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static float getDpi(Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getApplicationContext().getResources()
				.getDisplayMetrics();

		// dpi为160,像素密度为:1
		// android会进行自动缩放，根据屏幕的分辨率大小，
		// 如果屏幕的分辨率较低，像素密度<1，
		// 这样UI放到低分辨率的屏幕上，就会小很多，原来100px*100px，放到低分辨率，可能变成75px*
		// 75比例是0.75
		// 如果屏幕的分辨率较高，像素密度>1，
		// 这样UI放到高分辨率的屏幕上，就会大很多，原来100px*100px，放到高分辨率，可能变成150px*150px
		// 比例是1.5
		return dm.densityDpi;
	}

	/**
	 * 取得窗口的宽
	 *
	 * @param ctx
	 * @return 窗口宽像素
	 */
	@SuppressLint("NewApi")
	public static int getDisplayWidthPX(Activity ctx) {
		Display dis = ctx.getWindowManager().getDefaultDisplay();

		Point p = new Point();
		dis.getSize(p);

		// Display.getSize reports the default display's size in pixels, which can leave out areas
		// taken by system decorations.
		return p.x;
	}

	/**
	 * 取得窗口的高
	 *
	 * @param ctx
	 * @return 窗口高像素
	 */
	@SuppressLint("NewApi")
	public static int getDisplayHeightPX(Activity ctx) {
		Display dis = ctx.getWindowManager().getDefaultDisplay();

		Point p = new Point();
		dis.getSize(p);

		return p.y;
	}

	/**
	 * 强制隐藏输入法键盘
	 *
	 * @param context
	 * @param view
	 */
	public static void hideInputMethodWindow(Context context, View view) {
		// A null view makes this a no-op; HIDE_NOT_ALWAYS leaves a keyboard open if it was shown
		// with SHOW_FORCED.
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 强制显示输入法键盘
	 *
	 * @param context
	 * @param view
	 */
	public static void showInputMethodWindow(Context context, View view) {
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// SHOW_IMPLICIT asks for the keyboard as an implicit request rather than an explicit
			// user action.
			imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
		}
	}
	
}
