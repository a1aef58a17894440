/*
 * Handles a tap on the screenshot notification by reading the image path from the launching
 * intent, opening that image in a viewer app, removing the notification and closing itself.
 */
package com.sec.android.app.screencapture;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * 通知栏消息点击Activity
 */
public class ScreenCaptureCloseNotificationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		Intent screenCaptureCloseNotificationIntent = getIntent();
		if(screenCaptureCloseNotificationIntent == null){
			finish();
		}
		String imgPath = screenCaptureCloseNotificationIntent.getStringExtra("imgPath");
		if(imgPath == null || "".equals(imgPath)){
			finish();
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);  
	    // Builds a file URI from the raw path and uses the wildcard image type so any image viewer
	    // can match.
	    intent.setDataAndType(Uri.parse("file://"+imgPath), "image/*");  
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);  
	    // Clears the notification posted under this id once the viewer has been launched.
	    nm.cancel(91);
	    finish();
	}

}
