/*
 * Base Activity for the loading and search screens; onCreate adds nothing beyond the platform
 * call.
 */
package com.dalneno.android.launcher91.themeshop.activity;

import android.app.Activity;
import android.os.Bundle;

public class TSBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

}
