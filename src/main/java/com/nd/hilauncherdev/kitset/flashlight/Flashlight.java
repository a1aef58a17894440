package com.nd.hilauncherdev.kitset.flashlight;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Log;

/**
 * Turns the camera's torch on and off.
 */
public class Flashlight {

	private static final String TAG = "Flashlight";

	private final Context context;

	private boolean on;

	public Flashlight(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * Switches the torch of the first camera that has a flash; nothing happens without one.
	 */
	public void toggle() {
		CameraManager manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
		if (manager == null) {
			return;
		}
		try {
			for (String id : manager.getCameraIdList()) {
				if (Boolean.TRUE.equals(manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE))) {
					manager.setTorchMode(id, !on);
					on = !on;
					return;
				}
			}
		} catch (Exception e) {
			Log.w(TAG, e.toString());
		}
	}
}
