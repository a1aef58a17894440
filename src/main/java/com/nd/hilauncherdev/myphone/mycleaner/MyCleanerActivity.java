package com.nd.hilauncherdev.myphone.mycleaner;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.MyphoneContainer;
import com.nd.hilauncherdev.kitset.util.MemoryCleaner;

/**
 * 手机加速：显示内存占用，一键结束后台进程，并报告释放的内存(MB)。
 */
public class MyCleanerActivity extends Activity {

	MyphoneContainer container;

	TextView memoryText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		container = new MyphoneContainer(this);
		memoryText = new TextView(this);
		memoryText.setPadding(30, 30, 30, 30);
		container.initContainer(getString(R.string.mycleaner_title_name), memoryText, 0);
		setContentView(container);
		container.setGoBackListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		container.setBottomButtons(new String[] { getString(R.string.mycleaner_one_key_clean) }, null,
				new View.OnClickListener[] { new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						memoryText.setText(getString(R.string.onekey_cleaner_release_tip, clean(MyCleanerActivity.this)));
					}
				} });
		MemoryCleaner cleaner = MemoryCleaner.getInstance(this);
		memoryText.setText(getString(R.string.mycleaner_memory_clean_text, cleaner.getUsedMemory(), cleaner.getTotalMemory()));
	}

	/**
	 * Ends the background processes, services included, and returns the memory freed in MB.
	 */
	static int clean(Activity activity) {
		MemoryCleaner cleaner = MemoryCleaner.getInstance(activity);
		int before = cleaner.getUsedMemory();
		cleaner.clean(true);
		return Math.max(0, before - cleaner.getUsedMemory());
	}
}
