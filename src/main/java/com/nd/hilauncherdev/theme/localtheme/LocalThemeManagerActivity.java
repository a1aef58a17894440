/*
 * Hosts LocalThemeManagerView under a header and adds an options-menu import entry that opens a
 * file browser rooted at external storage. onCreate adds the view and calls startLoading. onResume
 * forwards to onResumeView so the view can recheck a pending theme. Picking a file calls
 * onClickFile, which builds an ActionProgressDialog whose work is done by ThemeClickListener with
 * the chosen object.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.dalneno.android.launcher91.themeshop.fileselector.FileBrowserDialog;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.ActionProgressDialog;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.fileselector.OnFileClickListener;

import java.io.FileFilter;

/**
 * 本地主题管理器
 * 
 *
 */
public class LocalThemeManagerActivity extends HiActivity implements OnFileClickListener{
	
	private static final int MENU_IMPORT = 1;
	
	Context context;
	
	ActionProgressDialog dialog;
	
	private LocalThemeManagerView themeView;
	
	Handler handler = new ManagerHandler(this);
	
	/**
	 * Passed to the file browser to decide which files it lists.
	 */
	private FileFilter fileFilter = new AptFileFilter(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903469);
		context = this;
		
		HeaderView headerView = (HeaderView) findViewById(2131165440);
		headerView.setTitle(getResources().getString(2131297572));
		headerView.setGoBackListener(new CloseClickListener(this));

		LinearLayout layout = (LinearLayout)findViewById(2131166940);
		themeView = new LocalThemeManagerView(this);
		layout.addView(themeView);
		themeView.startLoading();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		themeView.onResumeView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		menu.add(Menu.NONE, MENU_IMPORT, 0, getResources().getString(2131297574));
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case MENU_IMPORT:
			// The platform builds dialog id 0 through onCreateDialog on the first request and
			// reuses it on later requests.
			showDialog(0);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
    @Override
    public Dialog onCreateDialog(int id) {
    	String title = getResources().getString(2131297575);
    	Dialog dialog;
        switch (id) {
        case 0:
            dialog = new FileBrowserDialog(this, title, 
                    Environment.getExternalStorageDirectory().toString(), fileFilter);
            break;
        default:
			// Any other id falls back to the base implementation.
			dialog = super.onCreateDialog(id, null);
        }
        return dialog;
    }

    @Override
    public Object onClickFile(View v, Object o) {
        String title = getText(2131297670).toString();
        String message = getText(2131297671).toString();
        // The dialog is kept in the field so onDestroy can dismiss it if it is still showing.
        dialog = new ActionProgressDialog(v.getContext(), title, message, new ThemeClickListener(this, o));
        return null;
    }
}
