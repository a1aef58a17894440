/*
 * Has no layout of its own: on create it shows a titled dialog from ViewFactory with four strings,
 * and both button listeners receive this activity.
 */
package com.nd.hilauncherdev.myphone.battery.mybattery;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.nd.hilauncherdev.framework.ViewFactory;

public class MyBatteryFullTipActivity extends Activity {

	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;

		ViewFactory.createTitledDialogWithButtons(context, -1,
				context.getString(2131296881),
				context.getString(2131296880),
				context.getString(2131296883),
				context.getString(2131296459),
				new FullTipPositiveListener(this),
				new FullTipNegativeListener(this)).show();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
