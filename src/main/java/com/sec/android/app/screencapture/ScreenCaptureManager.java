/*
 * Chooses and runs a way to take a screenshot. On a rooted device with a root shell, other than
 * model GT-S5830, it works by API level. On API 14 and later it tries the screencap command, then
 * a screencap binary copied from assets, then the native framebuffer reader, then the screenshot
 * command, stopping at the first success. Below API 14 only the framebuffer reader is tried.
 * Without root it hands off to CaptureLauncher. Each root path checks the resulting file, deletes
 * files under 800 bytes, and on success notifies the media scanner and opens the preview
 * animation.
 */
package com.sec.android.app.screencapture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.WindowManager;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.menu.power.MenuConfig;
import com.nd.hilauncherdev.menu.systemhardware.DeviceInfoReporter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 截屏管理: 依次尝试多种截图方式
 */
public class ScreenCaptureManager {

	private static ScreenCaptureManager instance = null;
	
	/**
	 * Created on first call, which also creates the DCIM capture folder; a mkdirs failure is
	 * ignored.
	 */
	public static ScreenCaptureManager getInstance(){
		if(instance == null){
			instance = new ScreenCaptureManager();
			File baseDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" 
										+ LauncherConstants.BASE_DIR_SHORT);
			if(!baseDir.exists()){
				baseDir.mkdirs();
			}
		}
		return instance;
	}
	
	private ScreenCaptureManager(){
	}
	
	/**
	 * Returns true only when one method reports success; any exception is printed and reported as
	 * false. In the non-root branch, true only means a system component was launched.
	 */
	public boolean captureScreen(Context context){
		try {
			if(DeviceInfo.isRooted() && MenuConfig.isSuperShellAvailable() && !DeviceUtils.getModel().contains("GT-S5830")){ //可执行shell命令时自行截图
				if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					if (captureWithScreencapTool(context))
						return true;
					if (captureWithAssetTool(context))
						return true;
					// The framebuffer reader is skipped when the CPU architecture string contains
					// x86.
					if (!DeviceInfoReporter.getCpuArch().contains("x86") && new ScreenCapture().capture(context) != null)
						return true;
					if (captureWithScreenshotTool(context))
						return true;
				} else {
					if (!DeviceInfoReporter.getCpuArch().contains("x86") && new ScreenCapture().capture(context) != null)
						return true;
				}
			}
			else {
				return CaptureLauncher.startSystemCapture(context);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * 使用系统自带的screencap命令截图
	 */
	private boolean captureWithScreencapTool(Context context){
		// Runs only if screencap already exists; the shell command writes the file, which is then
		// judged by its existence and size.
		if (MenuConfig.commandExists("screencap")) {
			String filePath = buildFilePath();
			try {
				MenuConfig.runCommand("screencap " + filePath);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			// 验证截图并显示
			File file = new File(filePath);
			// If the command ran but no file appeared, execution falls through to false.
			if(file.exists()){
				if(file.length() < 800){
					file.delete();
					return false;
				}
				showCaptureResult(context, filePath);
				return true;
			}			
		}
		return false;
	}
	
	/**
	 * 系统没有screencap命令时, 从assets安装后再截图
	 */
	private boolean captureWithAssetTool(Context context){
		String filePath =  buildFilePath();
		// Runs only when screencap is missing; because captureScreen tries
		// captureWithScreencapTool first, this covers exactly the case that method skipped.
		if (!MenuConfig.commandExists("screencap")) {
			InputStream is;
			try {
				is = context.getAssets().open("screencap");
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
			// 从assets安装screencap命令
			MenuConfig.copyToSystemBin(is, "screencap");

			try {
				MenuConfig.runCommand("screencap " + filePath);
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}

			// 验证截图并显示
			File file = new File(filePath);
			if(file.exists()){
				if(file.length() < 800){
					file.delete();
					return false;
				}
				showCaptureResult(context, filePath);
				return true;
			}			
		}
		return false;
	}
	
	/**
	 * 使用screenshot命令截图, 像素格式为4或5时按对应格式重新保存
	 */
	private boolean captureWithScreenshotTool(Context context){
		if (MenuConfig.commandExists("screenshot")) {
			String filePath = buildFilePath();
			try {
				MenuConfig.runCommand("screenshot " + filePath);
				// Only for display formats 4 and 5 is the saved image redrawn into an RGB_565 (4)
				// or ARGB_8888 (5) bitmap and written back over the same path; other formats keep
				// the tool's output as is.
				if(getPixelFormat3(context) == 4 || getPixelFormat3(context) == 5){
					// decodeFile returns null if nothing readable was written; the resulting
					// exception is caught below and gives false.
					Bitmap bitmap = BitmapFactory.decodeFile(filePath);//源图片
					Bitmap newBitmap;
					if(getPixelFormat3(context) == 4){
						newBitmap = Bitmap.createBitmap(bitmap.getWidth() , bitmap.getHeight() , Bitmap.Config.RGB_565);
					}else{
						newBitmap = Bitmap.createBitmap(bitmap.getWidth() , bitmap.getHeight() , Bitmap.Config.ARGB_8888);
					}
					new Canvas(newBitmap).drawBitmap(bitmap, 0, 0, null);
					FileOutputStream fos = new FileOutputStream(filePath);
					newBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
					fos.flush();
					fos.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
			File file = new File(filePath);
			if(file.exists()){
				if(file.length() < 800){
					file.delete();
					return false;
				}
				showCaptureResult(context, filePath);
				return true;
			}			
		}
		return false;
	}
	
	private int getPixelFormat3(Context context) {
		// 屏幕的像素格式
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int pixelFormat = wm.getDefaultDisplay().getPixelFormat();
        return pixelFormat;
	}
	
	private String buildFilePath() {
		Date curDate = new Date();  
		String timeStr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(curDate);
		// Writes under AppContext.getBaseDir(), unlike ScreenCapture, which builds its path from
		// DCIM; names are to the second, so captures within one second share a path.
		return AppContext.getBaseDir() + "/" + timeStr + ".png";
	}
	
	/**
	 * Same steps as ScreenCapture.showCaptureResult: media-scan the file, then open the preview
	 * activity with the imgPath extra.
	 */
	public void showCaptureResult(Context context, String imgPath){
		// 更新相册
		Uri data = Uri.parse("file://"+ imgPath);
		context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, data));
		// 启动动画
		Intent intent = new Intent();
		intent.setClass(context.getApplicationContext(), ScreenCaptureAnimationActivity.class);
		intent.putExtra("imgPath", imgPath);
		ActivityLauncher.startActivity(context.getApplicationContext(), intent);
	}
	
}
