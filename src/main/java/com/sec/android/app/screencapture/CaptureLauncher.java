/*
 * Hands a screenshot request to a capture component already on the device instead of taking one
 * itself. startSystemCapture probes in a fixed order: a Samsung capture service, an LG capture
 * activity, an HTC capture activity, then, on API 14 and later, the SystemUI screenshot service.
 * It launches only the first one the package manager resolves. The isXxxAvailable helpers only
 * query the package manager, and the launchXxx helpers build the matching intent and fire it. A
 * true result means an intent was sent, not that an image was saved.
 */
package com.sec.android.app.screencapture;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 调用厂商或系统自带的截图组件
 */
public class CaptureLauncher {
	
	  private static final String HTC_CAPTURE_ACTION = "com.htc.action.SCREEN_CAPTURE_BG";
	  private static final String DCIM_DIR = "DCIM";
	  private static final String HTC_RECEIVER_CLASS = "com.htc.mysketcher.ScreenCaptureReceiver";
	  private static final String HTC_FLASH_ACTIVITY = "com.htc.mysketcher.FlashActivity";
	  private static final String HTC_PACKAGE = "com.htc.mysketcher";
	  private static final String CAPTURED_IMAGES_DIR = "CapturedImages";
	  private static final String SYSTEMUI_SCREENSHOT_SERVICE = "com.android.systemui.screenshot.TakeScreenshotService";
	  private static final String SYSTEMUI_PACKAGE = "com.android.systemui";
	  private static final String CAPTURED_IMAGES_DIR_ALT = "CapturedImages";
	  private static final String LG_SCREENCAPTURE_ACTIVITY = "com.lge.util.ScreencaptureActivity";
	  private static final String LG_PACKAGE = "com.lge.util";
	  private static final String SCREEN_CAPTURE_NAME = "ScreenCapture";
	  private static final String SAMSUNG_CAPTURE_SERVICE = "com.sec.android.app.screencapture.ScreenCaptureService";
	  private static final String SAMSUNG_CAPTURE_PACKAGE = "com.sec.android.app.screencapture";
	  
	  public static boolean startSystemCapture(Context paramContext)
	  {
	    // Any exception thrown while querying or launching is printed and reported as false, so
	    // callers always get a boolean and never an exception.
	    try
	    {
	      if (isServiceAvailable(paramContext, Intent.ACTION_MAIN, SAMSUNG_CAPTURE_PACKAGE, SAMSUNG_CAPTURE_SERVICE))
	      {
	        launchSamsungService(paramContext);
	        return true;
	      }
	      if (isActivityAvailable(paramContext, Intent.ACTION_MAIN, LG_PACKAGE, LG_SCREENCAPTURE_ACTIVITY))
	      {
	        launchLgActivity(paramContext);
	        return true;
	      }
	      if (isActivityAvailable(paramContext, HTC_CAPTURE_ACTION, HTC_PACKAGE, HTC_FLASH_ACTIVITY))
	      {
	        launchHtcActivity(paramContext);
	        return true;
	      }
	      // The SystemUI service is probed with a null action, so only the explicit package and
	      // class have to match.
	      if ((isIceCreamOrLater()) && (isServiceAvailable(paramContext, null, SYSTEMUI_PACKAGE, SYSTEMUI_SCREENSHOT_SERVICE)))
	      {
	        launchSystemUiScreenshot(paramContext);
	        return true;
	      }
	    }
	    catch (Exception localException)
	    {
	      localException.printStackTrace();
	    }
	    return false;
	  }

	  /**
	   * Builds an explicit intent for the action and class and reports whether at least one
	   * activity resolves with MATCH_DEFAULT_ONLY; nothing is started here.
	   */
	  public static boolean isActivityAvailable(Context paramContext, String action, String packageName, String className)
	  {
	    PackageManager localPackageManager = paramContext.getPackageManager();
	    Intent localIntent = new Intent(action);
	    localIntent.setClassName(packageName, className);
	    return localPackageManager.queryIntentActivities(localIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	  }

	  /**
	   * Same probe as isActivityAvailable but against services; it only asks the package manager
	   * and never starts the service.
	   */
	  public static boolean isServiceAvailable(Context paramContext, String action, String packageName, String className)
	  {
	    PackageManager localPackageManager = paramContext.getPackageManager();
	    Intent localIntent = new Intent(action);
	    localIntent.setClassName(packageName, className);
	    return localPackageManager.queryIntentServices(localIntent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	  }

	  /**
	   * Parses the string SDK field; a parse failure is printed and treated the same as a release
	   * older than API 14.
	   */
	  private static boolean isIceCreamOrLater()
	  {
	    try
	    {
	      if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
	        return true;
	    }
	    catch (Exception localException)
	    {
	      localException.printStackTrace();
	      return false;
	    }
	    return false;
	  }

	  private static void launchSystemUiScreenshot(Context paramContext)
	  {
	    ComponentName localComponentName = new ComponentName(SYSTEMUI_PACKAGE, SYSTEMUI_SCREENSHOT_SERVICE);
	    Intent localIntent = new Intent();
	    localIntent.setComponent(localComponentName);
	    paramContext.startService(localIntent);
	  }

	  /**
	   * Sent with ACTION_MAIN, matching the action used when probing, plus an extra "type" of
	   * image/png.
	   */
	  private static void launchSamsungService(Context paramContext)
	  {
	    Intent localIntent = new Intent(Intent.ACTION_MAIN);
	    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
	    localIntent.setClassName(SAMSUNG_CAPTURE_PACKAGE, SAMSUNG_CAPTURE_SERVICE);
	    localIntent.putExtra("type", "image/png");
	    paramContext.startService(localIntent);
	  }

	  private static void launchLgActivity(Context paramContext)
	  {
	    Intent localIntent = new Intent(Intent.ACTION_MAIN);
	    localIntent.addCategory(Intent.CATEGORY_DEFAULT);
	    localIntent.setClassName(LG_PACKAGE, LG_SCREENCAPTURE_ACTIVITY);
	    paramContext.startActivity(localIntent);
	  }

	  /**
	   * Starts the HTC activity with the capture action, then also sends a broadcast whose action
	   * string is the receiver class name.
	   */
	  private static void launchHtcActivity(Context paramContext)
	  {
	    Intent localIntent = new Intent(HTC_CAPTURE_ACTION);
	    localIntent.setClassName(HTC_PACKAGE, HTC_FLASH_ACTIVITY);
	    paramContext.startActivity(localIntent);
	    paramContext.sendBroadcast(new Intent(HTC_RECEIVER_CLASS));
	  }
}
