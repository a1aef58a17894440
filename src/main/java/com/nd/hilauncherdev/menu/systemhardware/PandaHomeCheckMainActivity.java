/*
 * Diagnosis main screen that wires four buttons: hardware report, crash-log list, clear theme
 * cache and clear settings. It owns the handler and progressDialog that the clear tasks use to get
 * back to this activity. It also starts a location lookup that fills in the country code text.
 */
package com.nd.hilauncherdev.menu.systemhardware;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.weather.provider.service.LocationRefresher;

public class PandaHomeCheckMainActivity extends Activity {

    /**
     * Assigned by whichever clear listener ran last and read by the matching done task.
     */
    ProgressDialog progressDialog;

    /**
     * Created while the activity is constructed, so the tasks posted to it run on that thread.
     */
    Handler handler = new Handler();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.checkmain);
		
		HeaderView headerView = (HeaderView)findViewById(R.id.header);
		headerView.setTitle(getResources().getString(R.string.diagnosis));
		headerView.setGoBackListener(new CheckMainBackListener(this));

        LocationRefresher.create(this, false, new CountryCodeLocationListener(this, (TextView) findViewById(R.id.country_text)));

        findViewById(R.id.hardware_test_button).setOnClickListener(new HardwareTestButtonListener(this));
		findViewById(R.id.check_list_button).setOnClickListener(new CheckListButtonListener(this));

        findViewById(R.id.clear_theme_button).setOnClickListener(new ClearThemeCacheListener(this));
        findViewById(R.id.clear_theme_button2).setOnClickListener(new ClearSettingsListener(this));
	}

}
