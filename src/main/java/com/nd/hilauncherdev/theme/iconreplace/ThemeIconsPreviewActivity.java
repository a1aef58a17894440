/*
 * Shows a grid of icons for the theme id passed in the starting intent, and returns the tapped
 * icon as a byte array in the "icon" extra. A progress dialog is shown first. initViews then
 * creates an empty icons list, shared with ThemeIconsAdapter. Last, a ThemeIconsLoadTask is handed
 * to ThreadUtil2 for background execution. IconReplaceActivity reads this byte-array "icon" for
 * request codes 2 and 5.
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

public class ThemeIconsPreviewActivity extends Activity implements AdapterView.OnItemClickListener{
	
	/**标题*/
    private String title;
    /**主题ID*/
    String themeId;
    /**加载时显示的弹出框*/
    ProgressDialog progressDialog;
    /**图标表*/
	GridView iconGrid;
	/**图标表数据*/
	List icons;
	
    Context context;

    /**图标表适配器*/
    ThemeIconsAdapter adapter;
    Handler handler = new ThemeIconsHandler(this);
	

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.setContentView(2130903467);
		context = this;

		Intent intent = getIntent();
		if(intent != null){            
            title = intent.getStringExtra("name");
            themeId = intent.getStringExtra("themeId");
            
            // onDestroy dismisses this dialog only if it is still showing when the activity ends.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle(2131296691);
            progressDialog.setMessage(context.getResources().getString(2131296492));
            progressDialog.show();
            
        	// The views and the shared list are set up before the background load starts, so that
        	// task has a list and adapter to use.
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
		// The adapter holds this same list, so the grid shows whatever the list contains.
		icons = new ArrayList();
		adapter = new ThemeIconsAdapter(this, icons);
		iconGrid.setAdapter(adapter);
		
		HeaderView headerView = (HeaderView) findViewById(2131165440);
		headerView.setTitle(title);
		headerView.setGoBackListener(new ThemeBackClickListener(this));
	}	

	private void loadIcons(){
		ThreadUtil2.executeInBackground(new ThemeIconsLoadTask(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int positon, long id) {
		
        Intent intent = new Intent();

        // The position indexes the shared icons list, whose elements are cast to Drawable. The
        // icon is sent as bytes because that is the form IconReplaceActivity decodes.
        intent.putExtra("icon", BitmapUtils.drawableToBytes((Drawable)icons.get(positon)));

        setResult(RESULT_OK, intent);
        finish();
	}
	
}
