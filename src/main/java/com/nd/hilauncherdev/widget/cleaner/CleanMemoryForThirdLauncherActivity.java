package com.nd.hilauncherdev.widget.cleaner;

import android.app.Activity;
import android.os.Bundle;

import com.nd.hilauncherdev.R;

/**
 * 一键清理快捷方式在其他桌面上打开的界面
 */
public class CleanMemoryForThirdLauncherActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clean_memory_for_third_launcher);
		findViewById(R.id.cleaner_third_close).setOnClickListener(new CloseClickListener(this));
	}
}
