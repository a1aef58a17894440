/*
 * Shows a panel asking the user to make this launcher the default home app. onCreate fills the
 * description with the app name, wires the set button's material effect to this activity and the
 * close icon and content panel to onClick, and records in LauncherPreferences which prompt the
 * intent extra names. When the set button's effect ends, the default-home guide is opened and the
 * panel closes; every finish plays a zoom-fade exit.
 */
package com.nd.hilauncherdev.readme.boot;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.commonview.MaterialEffectsListener;
import com.nd.hilauncherdev.kitset.commonview.MaterialTextView;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.AdListFetcher;
import com.nd.hilauncherdev.kitset.util.StringUtils;

public class BootSetDefaultLauncherActivity extends Activity implements View.OnClickListener, MaterialEffectsListener{
	
	public static final String SET_DEFAULT_FIRST = "set_default_launcher_first";
	public static final String SET_DEFAULT_BEYOND = "set_default_launcher_beyond";
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bootstrap_default_panel);
        
        TextView tv_desc = (TextView) findViewById(R.id.tv_bootstrap_default_launcher_desc);
        tv_desc.setText(String.format(getString(R.string.bootstrap_default_launcher_desc), getString(R.string.app_name)));
        
        MaterialTextView btn_set_default = (MaterialTextView) findViewById(R.id.btn_bootstrap_set_default_launcher);
        btn_set_default.setText(getString(R.string.set));
        btn_set_default.setMaterialEffectsOnClickListener(this);
        
        ImageView iv_bootstrap_default_launcher_close = (ImageView) findViewById(R.id.iv_bootstrap_default_launcher_close);
        iv_bootstrap_default_launcher_close.setOnClickListener(this);
        
        // Content panel clicks reach the default branch of onClick and do nothing.
        findViewById(R.id.default_launcher_content_panel_layout).setOnClickListener(this);
        
        String setDefultLauncher = getIntent().getStringExtra("setDefultLauncher");
        if(!StringUtils.isEmpty(new String[]{setDefultLauncher})){
        	// An extra equal to neither constant sets no flag.
        	if(SET_DEFAULT_FIRST.equals(setDefultLauncher)){
        		LauncherPreferences.getInstance().setDefaultLauncherBoot(true);
        	}else if(SET_DEFAULT_BEYOND.equals(setDefultLauncher)){
        		LauncherPreferences.getInstance().setDefaultLauncherBootBeyond(true);
        	}
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_bootstrap_default_launcher_close:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void finish() {
		super.finish();
		// Called after super.finish so the pending transition applies to this exit: no animation
		// for the screen below, zoom-fade-out for this one.
		overridePendingTransition(R.anim.no_anim, R.anim.zoom_fade_out);
	}
	
	@Override
	public void onMaterialEffectsEnd() {
		AdListFetcher.showDefaultHomeGuide(this);
		finish();
	}
	
}
