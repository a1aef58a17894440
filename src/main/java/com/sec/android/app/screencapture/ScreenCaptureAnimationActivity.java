/*
 * Shows the just-saved screenshot, animates it shrinking toward the top-left until it vanishes,
 * and posts a notification that opens the image. onCreate reads the imgPath extra, decodes it as
 * the image view's background, starts the animation and posts the notification. When the translate
 * part of the animation ends, AnimationEndListener closes this activity and brings back the
 * floating capture button.
 */
package com.sec.android.app.screencapture;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.kitset.util.ScreenUtil;

public class ScreenCaptureAnimationActivity extends Activity {
	
	private ImageView imageView;
	private LinearLayout animationLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.screencapture_activity);
		imageView = (ImageView)findViewById(R.id.imageview);
		animationLayout = (LinearLayout)findViewById(R.id.animationlayout);
		
		Intent screenCaptureActIntent = getIntent();
		if(screenCaptureActIntent == null){
			finish();
		}
		String imgPath = screenCaptureActIntent.getStringExtra("imgPath");
		if(imgPath == null || "".equals(imgPath)){
			finish();
		}
		Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
		if(bitmap == null){
			finish();
		}
		Drawable drawable = new BitmapDrawable(bitmap);
		imageView.setBackgroundDrawable(drawable);
		playAnimation();
		showNotification(imgPath);
	}
	
	private void playAnimation(){
		
		// A shared-interpolator set with three parts: a 300 ms shrink to 80% pivoting on the
		// bottom-right, then, from 700 ms, a 300 ms move up and left together with a scale from
		// 0.8 to 0 pivoting on the top-left.
		AnimationSet as = new AnimationSet( true );

		ScaleAnimation amImag = new ScaleAnimation(1 , 0.8f , 1 , 0.8f , Animation.RELATIVE_TO_SELF , 1.0f ,
				Animation.RELATIVE_TO_SELF , 1.0f);
		amImag.setDuration( 300 );
		// Fill-after keeps the 80% size during the 400 ms pause before the later parts start.
		amImag.setFillEnabled(true);
		amImag.setFillAfter(true);
		
		ScaleAnimation disappearAnim = new ScaleAnimation(0.8f , 0 , 0.8f , 0 , Animation.RELATIVE_TO_SELF , 0.0f ,
				Animation.RELATIVE_TO_SELF , 0.0f);
		disappearAnim.setDuration( 300 );
		disappearAnim.setStartOffset(700);
		
		// Example: if getShortSide and getLongSide return 720 and 1280, the layout moves 144 px
		// left and 256 px up.
		TranslateAnimation amTran = new TranslateAnimation(0 , -ScreenUtil.getShortSide(this)*0.2f , 0 , -ScreenUtil.getLongSide(this)*0.2f);
		amTran.setDuration( 300 );
		amTran.setStartOffset(700);
		// Only the translate carries the end listener; it ends at 1000 ms, the same moment the
		// vanish finishes.
		amTran.setAnimationListener(new AnimationEndListener(this));

		as.addAnimation(amImag);
		as.addAnimation(amTran);
		as.addAnimation(disappearAnim);
		
		animationLayout.startAnimation( as );
	}
	
	@SuppressWarnings("deprecation")
	private void showNotification(String imgPath){
		NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
		Intent myIntent = new Intent();
		myIntent.setClass(this , ScreenCaptureCloseNotificationActivity.class );
		myIntent.putExtra("imgPath", imgPath);
		// Request code 0 with FLAG_UPDATE_CURRENT means a newer capture updates the imgPath extra
		// of the existing pending intent instead of adding another one.
		PendingIntent pendingIntent = PendingIntent.getActivity( this, 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT );
		Notification.Builder builder = new Notification.Builder(this);
		builder.setContentTitle(getResources().getString(R.string.see_capture));
		builder.setContentText(getResources().getString(R.string.notification_start_capture_image));
		builder.setSmallIcon( R.drawable.icon_camera_smail );
		builder.setTicker(getResources().getString(R.string.notification_top_picture_catch));
		builder.setContentIntent(pendingIntent);
		// Id 91 is also the id ScreenCaptureCloseNotificationActivity cancels, and each new
		// capture replaces the previous notification.
		notificationManager.notify(91,builder.getNotification());
	}
}
