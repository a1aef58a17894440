package com.nd.hilauncherdev.myphone.mycleaner;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.dalneno.android.launcher91.R;

/**
 * 深度清理内存：打开即清理，提示释放的内存后关闭，没有界面。
 */
public class MycleanerMemoryActivity2 extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, getString(R.string.onekey_cleaner_release_tip, MyCleanerActivity.clean(this)),
				Toast.LENGTH_SHORT).show();
		finish();
	}
}
