/*
 * Takes a screenshot on rooted devices by reading the framebuffer through the native screencapture
 * library and writes it as a PNG under DCIM. capture first loosens file modes through root shell
 * commands. It then sizes a byte array from the native line length, bytes per pixel and height,
 * fills it, and restores the device mode. Next it builds a Bitmap whose config follows the display
 * pixel format. Files smaller than 800 bytes are deleted as failed; a kept file is announced to
 * the media scanner and opened in the preview animation. A null return means failure at any step.
 */
package com.sec.android.app.screencapture;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.WindowManager;

import com.nd.hilauncherdev.kitset.util.ActivityLauncher;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.menu.power.MenuConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenCapture {
	/**
	 * Native accessors into the framebuffer: bytes per pixel, bytes per row, row count, and a copy
	 * of the pixels into the given array whose boolean result capture treats as success.
	 */
	private native int getBytePerPixel();
	private native int getLineLength();
	private native int getHeight();
	private native boolean getFrameBuffer(byte [] data);	
	private int getPixelFormat2(Context context) {
		// 屏幕的像素格式
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int pixelFormat = wm.getDefaultDisplay().getPixelFormat();
        return pixelFormat;
	}
	
	public String capture(Context context){	
		try{
			// Makes the app's package file mode 644 and the framebuffer device mode 664 before the
			// native reads; if either command throws, capture gives up with null.
			String chmodStr = "chmod 644 " + context.getPackageCodePath();
			MenuConfig.runCommand(chmodStr);
			MenuConfig.runCommand("chmod 664 /dev/graphics/fb0");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		String filePath = null;
		int wStride = getLineLength();
		int bytePerPixel = getBytePerPixel();
		// Width comes from the row stride: for example, a 2880-byte line at 4 bytes per pixel
		// gives 720 pixels, so any row padding is counted as width.
		int width = wStride / bytePerPixel;
		int height = getHeight();
		byte [] pixels = new byte[width * height * bytePerPixel];
		// The buffer wraps the same array, so what the native call writes is exactly what the
		// Bitmap copies later.
		ByteBuffer buffer = ByteBuffer.wrap(pixels);
		boolean captured = getFrameBuffer(pixels);
		try {
			// Mode 660 is restored whether or not the read succeeded; a failure here is only
			// printed and does not stop the capture.
			MenuConfig.runCommand("chmod 660 /dev/graphics/fb0");
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!captured) {
			return filePath;
		}
		
		Bitmap bp = null;
		try {
			// Format 4 is copied straight into an RGB_565 bitmap, two bytes per pixel.
			if (getPixelFormat2(context) == 4) {
				bp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
				bp.copyPixelsFromBuffer(buffer);
			} else {
				if (getPixelFormat2(context) == 5) {
					int[] intPixels = new int[height * width];
					// For format 5 the bytes are read as big-endian ints, channel-reordered and
					// written back over the same array; clear() resets position to 0 so the write
					// starts at the first pixel before the ARGB_8888 copy.
					ByteBuffer.wrap(pixels).asIntBuffer().get(intPixels);
					intPixels = convertPixelOrder(intPixels, intPixels.length);
					buffer.clear();
					buffer.asIntBuffer().put(intPixels);
					
					bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					bp.copyPixelsFromBuffer(buffer);
				} else {
					bp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
					bp.copyPixelsFromBuffer(buffer);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		try{
			filePath = buildFilePath();
		    // Creates the parent folder if it is absent; if it cannot be made, nothing is written
		    // and null is returned.
		    File dir = new File(filePath).getParentFile();
		     // Ensure the directory exists
		     if (!dir.exists() && !dir.mkdirs()) {
		    	 return null;
		     }
			FileOutputStream fos = new FileOutputStream(filePath);
			bp.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		File file = new File(filePath);
		if(!file.exists()){
			return null;
		}
		long length = file.length();
		// A PNG under 800 bytes is treated as a failed grab and removed, so callers never see it.
		if (length < 800) {
			file.delete();
			return null;
		}
		
		showCaptureResult(context, filePath);
		return filePath;
	}
	// 交换RGB565像素中的红蓝分量
	private short[] convertRgb565(short[] rgb, int length){
		for (int i = 0; i < length; i++) {
			rgb[i] = (short)((rgb[i] & 0x001F) << 11 | ((rgb[i]&0x07E0)) | ((rgb[i]&0xF800)>>11));
		}
        return rgb;
    }
	// 保留最低字节, 交换其余三个字节中的红蓝分量
	private int[] convertPixelOrder(int[] rgb, int length){
		// Keeps the lowest byte and swaps the highest and third bytes, for example 0x11223344
		// becomes 0x33221144.
		for (int i = 0; i < length; i++) {
			int alpha = rgb[i] & 0xFF;
			int color = rgb[i] >> 8;
			rgb[i] = alpha | ((color & 0xFF0000) >> 16 | ((color & 0xFF) << 16 | 0xFF00 & color)) << 8;
		}
		return rgb;
    }

	
	/**
	 * Asks the media scanner to index the new file, then starts the preview activity from the
	 * application context with the path in the imgPath extra.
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
	
	
	private String buildFilePath(){
		Date curDate = new Date();  
		// Names the file after the current time to the second, so two captures in the same second
		// get the same path and the later write replaces the earlier file.
		String timeStr = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(curDate);
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/" + LauncherConstants.BASE_DIR_SHORT + "/" + timeStr + ".png";		
	}
	

    static{
        // Loads the native library when the class is first used, so the native methods are bound
        // before any capture runs.
        System.loadLibrary("screencapture");
    }
}
