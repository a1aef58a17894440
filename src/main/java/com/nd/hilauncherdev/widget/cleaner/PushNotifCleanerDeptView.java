/*
 * Shows fixed content for the dept step of the notification cleaner. Once bindClick is called, a
 * tap opens MyCleanerActivity in a new task. It then tells the result view, if one was set, that
 * the result is done.
 */
package com.nd.hilauncherdev.widget.cleaner;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.myphone.mycleaner.MyCleanerActivity;

/**
 * 部门优化动画
 */
public class PushNotifCleanerDeptView extends RelativeLayout implements View.OnClickListener{
	private PushNotifCleanerResultView resultView;
	
	public PushNotifCleanerDeptView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		ImageView iconView = (ImageView) this.findViewById(R.id.cleaner_widget_1x1_notif_dept_logo);
		iconView.setImageResource(2130838517);

		// Slogan and tips come from string resources and are set once at inflation.
		TextView sloganView = (TextView) this.findViewById(R.id.cleaner_widget_1x1_notif_dept_slogan);
		sloganView.setText(getContext().getString(R.string.cleanerwidget_rubbish));

		TextView tipsView = (TextView) this.findViewById(R.id.cleaner_widget_1x1_notif_dept_more_info);
		String tips = getContext().getString(R.string.cleanerwidget_morecleanup);
		tipsView.setText(tips);
	}
	
	public void setCleanerWidget1x1ResultView(PushNotifCleanerResultView resultView){
		this.resultView = resultView;
	}
	
	public void bindClick(){
		// Taps do nothing until this is called; PushNotifCleanerAdvancedView calls it each time it
		// shows this view.
		this.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClassName(getContext(), MyCleanerActivity.class.getName());
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityUtils.startActivitySafely(getContext(), intent);
		
		// Without a result view the activity still opens, but no done notice is sent.
		if(this.resultView != null){
			this.resultView.notifyResultDone();
		}
	}
}
