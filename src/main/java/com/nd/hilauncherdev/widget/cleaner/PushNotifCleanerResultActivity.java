/*
 * Result screen shown after a push-notification memory clean. onCreate inflates the layout and
 * sets the result view to non-personal output with a ResultActivityListener. It then sizes the
 * clickable bottom area and hands cleaned and total memory to the result view. finishAfter
 * schedules finishTask on the activity's handler.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.R;

/**
 * 清理结果页面
 */
public class PushNotifCleanerResultActivity extends Activity {
	
	Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_pushcleaner_result);
		
		PushNotifCleanerResultView resultView = (PushNotifCleanerResultView) findViewById(R.id.cleaner_widget_resultview);
		resultView.setShowResultPersonal(false);
		resultView.setCleanResultListener(new ResultActivityListener(this));

		/*
		 * 位置
		 */
		int cleanerWidgetWidth = ScreenUtil.getShortSide(this) - ScreenUtil.dpToPx(this, 40);
		
		int height = ScreenUtil.dpToPx(this, 125);
		// Measured at an exact width of the short side minus 40 dp, with unbounded height. For
		// example, 1080 px at density 3 gives 1080 - 120 = 960 px.
		resultView.measure(View.MeasureSpec.makeMeasureSpec(cleanerWidgetWidth, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		
		int topHeight = ScreenUtil.dpToPx(this, 75) * 4;
		float footHeight = ScreenUtil.getScreenSize()[1] * 2 / 15f;
		// The bottom area gets the height left after a 300 dp top part and a footer of 2/15 of
		// getScreenSize()[1]. For example, 1920 px at density 3 gives 1920 - 900 - 256 = 764 px.
		int bottomViewHeight = (int) (ScreenUtil.getScreenSize()[1] - topHeight - footHeight);
		
		View bottomView = findViewById(R.id.cleaner_widget_bottom_view);
		bottomView.getLayoutParams().height = bottomViewHeight;
		
		bottomView.setOnClickListener(new FinishOnClickListener(this));
		
		//思路是先计算总内存，计算出清理出来的内存结果，然后显示使用内存等
		int totalMem = MemoryCleaner.getInstance(this).getTotalMemory();
		int cleanMem = LauncherPreferences.getInstance().getCleanerCleanMemory();
		// Values below 10 become a random whole number from 20 to 49, since Math.random() lies in
		// [0, 1).
		if(cleanMem < 10){
			//小于10M时视为无效，重新随机出来
			cleanMem = (int)(Math.random() * 30 + 20);
		}
		
		resultView.show(cleanMem, totalMem);
	}
	
	final void finishAfter(int millseconds){
		if(handler != null){
			handler.postDelayed(finishTask, millseconds);
		}
	}
	
	private Runnable finishTask = new FinishActivityTask(this);
	
}
