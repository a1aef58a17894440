/*
 * Shows a grid of icons for the module id passed in the starting intent, and returns the tapped
 * icon as a byte array in the "icon" extra. onCreate shows a progress dialog, then initViews
 * creates an empty icons list shared with ModuleIconsAdapter. Only after that does loadIcons hand
 * a ModuleIconsLoadTask to ThreadUtil2 to run in the background. IconReplaceActivity reads this
 * byte-array form of "icon" for request codes 2 and 5.
 */
package com.nd.hilauncherdev.theme.iconreplace;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

import java.util.ArrayList;
import java.util.List;

public class ModuleIconsPreviewActivity extends Activity implements AdapterView.OnItemClickListener{
	
	/**标题*/
    private String title;
    /**模块ID*/
    String moduleId;
    /**加载时显示的弹出框*/
    ProgressDialog progressDialog;
    /**图标表*/
	GridView iconGrid;
	/**图标表数据*/
	List icons;
	
    Context context;

    /**图标表适配器*/
    ModuleIconsAdapter adapter;
    Handler handler = new ModuleIconsHandler(this);
	

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(2130903467);
		context = this;

		Intent intent = getIntent();
		if(intent != null){            
            title = intent.getStringExtra("name");
            moduleId = intent.getStringExtra("moduleId");
            
            // The dialog is shown before the views are built. onDestroy dismisses it if it is
            // still showing.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(2131296690);
            progressDialog.setMessage(context.getResources().getString(2131296492));
            progressDialog.show();
            
        	// initViews must come before loadIcons, so the list and adapter exist before the
        	// background task is started.
        	initViews();  
            loadIcons();   
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		
		adapter.release();
	}

	private void initViews(){

		iconGrid = (GridView) findViewById(2131166934);
		iconGrid.setOnItemClickListener(this);
		// The same list object is given to the adapter, so its contents are what the grid
		// displays.
		icons = new ArrayList();
		adapter = new ModuleIconsAdapter(this, icons);
		iconGrid.setAdapter(adapter);
		
		HeaderView headerView = (HeaderView) findViewById(2131165440);
		headerView.setTitle(title);
		headerView.setGoBackListener(new ModuleBackClickListener(this));
	}	

	private void loadIcons(){
		ThreadUtil2.executeInBackground(new ModuleIconsLoadTask(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
		
        Intent intent = new Intent();
        // The tapped position indexes the shared icons list. Each element is cast to Drawable
        // before it is converted to bytes.
        intent.putExtra("icon", BitmapUtils.drawableToBytes((Drawable)icons.get(positon)));
        setResult(RESULT_OK, intent);
        finish();
	}
	
}
