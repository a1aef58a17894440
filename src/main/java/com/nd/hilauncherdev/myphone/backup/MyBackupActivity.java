/*
 * Entry screen for backup and restore. onCreate wraps the inflated home layout in a
 * MyphoneContainer and wires the back action and the app-backup button, then logs an analytics
 * event.
 */
package com.nd.hilauncherdev.myphone.backup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ActivityUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

/***
 * 备份还原主页
 */
public class MyBackupActivity extends HiActivity {
	private static final String TAG = "MyBackupActivity";

	private MyphoneContainer container;

	/***
	 * 备份还原主页
	 */
	private View homeView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		ActivityUtil.init(this);
		container = new MyphoneContainer(this);
		setContentView(container);
		initContainer();
		
		//用户行为统计
	  	HiAnalytics.submitEvent(this, 61701101, "3");
	}
	
	/***
	 * 初始化容器
	 */
	private void initContainer(){
		homeView = getLayoutInflater().inflate(R.layout.myphone_mybackup_home, null);
		container.init(getString(R.string.myphone_backup), homeView, 0);
		container.setGoBackListener(new MyBackupCloseListener(this));
		
		initButtons();
	}

	/***
	 * 初始化操作按钮
	 */
	private void initButtons(){
		// Outside Chinese locales the about text gets a 30dp top margin, converted to pixels. The
		// changed params are set back on the view so the layout applies them.
		if(!AppContext.isZh()){
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)homeView.findViewById(R.id.textViewAbout).getLayoutParams();
			lp.topMargin = ScreenUtil.dpToPx(this, 30.0F);
			homeView.findViewById(R.id.textViewAbout).setLayoutParams(lp); 
		}
		
		// Only the app backup button is wired, and it opens through OpenAppBackupListener.
		homeView.findViewById(R.id.btnBackupApp).setOnClickListener(new OpenAppBackupListener(this));
	}


}
