/*
 * Full-screen activity that plays the cleaning animation: it hands the view the "memory" extra,
 * blocks every key so the animation cannot be left early, and on exit broadcasts CLEAN_ANIM_EXIT
 * limited to its own package, hides the view and finishes.
 */
package com.nd.hilauncherdev.widget.cleaner.anim;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

public class CleanerFlashActivity extends Activity {

	ClearMasterTornado tornadoView;
	public final static String CLEAN_ANIM_EXIT = "com.dalneno.android.launcher91.CLEAN_ANIM_EXIT";

	@Override
	protected void onCreate(Bundle paramBundle) {

		super.onCreate(paramBundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.cleaneical);
		tornadoView = (ClearMasterTornado) findViewById(R.id.tornado);
		// Posting defers the start until after onCreate returns, so the memory value below is
		// already set when the queued runnable runs.
		tornadoView.post(new StartTornadoRunnable(this));
		int memory = getIntent().getIntExtra("memory", 50);
		tornadoView.setClearMemery(memory);
	}

	final void exit() {
		Intent intent = new Intent(CLEAN_ANIM_EXIT);
		intent.setPackage(getPackageName());
		intent.putExtra("packName", getPackageName());
		sendBroadcast(intent);

		tornadoView.setVisibility(View.INVISIBLE);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public void onBackPressed() {
		// 重载返回键，防止用户中途按返回键退出
	}
}
