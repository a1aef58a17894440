/*
 * Lists the themes of the current scene in a grid, with a built-in default entry first and the
 * current theme right after it. A tap opens a detail page, and a long press offers deletion.
 * startLoading runs once: it registers for ACTION_THEME_REFRESH and rebuilds the list on a worker
 * thread through refreshThemes, which creates a fresh adapter and sends MSG_REFRESH to
 * ManagerViewHandler. When pendingTheme is set, onResumeView checks whether its package is still
 * installed and, if not, removes it from ThemeManager2 and from the adapter.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.ActionProgressDialog;
import com.nd.hilauncherdev.framework.view.commonview.CommonAppView;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.SceneThemeInfo;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.info.ThemeQuery;
import com.nd.hilauncherdev.theme.receiver.OnlineThemeOperateAssit;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地主题管理界面
 * 
 *
 */
public class LocalThemeManagerView extends CommonAppView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener{

	private static final int MSG_INIT = 1;
	
	private static final int MSG_REFRESH = 2;
	
	GridView gridView;
	
	LocalThemeGridAdapter adapter;
	
	ActionProgressDialog dialog;
	
	/**
	 * Each refresh replaces this list with a new one.
	 */
	private List themes = new ArrayList();
	
	/**
	 * A theme whose install state is rechecked on the next resume. It is cleared after that one
	 * check.
	 */
	SceneThemeInfo pendingTheme = null;
	
	/**
	 * Index of the current theme after reordering, or -1 until one is found. Long presses at this
	 * position are ignored.
	 */
	int selectedIndex = -1;
	
	private BroadcastReceiver refreshReceiver = new ThemeChangeReceiver(this);
	
	Handler handler = new ManagerViewHandler(this);
	
	Context context;

	private LayoutInflater inflater;
	
	public LocalThemeManagerView(Context context) {
		super(context);
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The progress layout is added first so that initGrid can find the grid inside it.
		View progress = inflater.inflate(2130903470, null);
		addView(progress);
		initGrid();
	}
	
	/**
	 * 初始化表格
	 */
	private void initGrid(){		
		gridView = (GridView)findViewById(2131166941);
		
		adapter = new LocalThemeGridAdapter(this, themes, gridView);
		// A transparent selector and cache color hint keep the grid from drawing its own highlight
		// and scroll background.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
    	gridView.setCacheColorHint(Color.TRANSPARENT);
    	gridView.setAdapter(adapter);
    	gridView.setOnItemClickListener(this);
    	gridView.setOnItemLongClickListener(this);
	}
	
    public void setOnGridItemClickListener(AdapterView.OnItemClickListener listener) {
        if (gridView != null) {
            gridView.setOnItemClickListener(listener);
        }
    }
    
    public void setOnGridItemLongClickListener(AdapterView.OnItemLongClickListener listener) {
        if (gridView != null) {
            gridView.setOnItemLongClickListener(listener);
        }
    }
     
    public SceneThemeInfo getTheme(int position) {
        return adapter != null ? adapter.getTheme(position) : null;
    }

	public void startLoading() {
		// firstLoad comes from CommonAppView, so the receiver registration and the first load
		// happen only once.
		if (!firstLoad) return;
		firstLoad = false;
		
	    context.registerReceiver(refreshReceiver, 
	    		new IntentFilter(ThemeActions.ACTION_THEME_REFRESH));
		
        ThreadUtil2.execute(refreshRunnable);
	}

	@Override
	public void onResumeView() {
		super.onResumeView();
		checkPendingTheme();
	}
    
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		context.unregisterReceiver(refreshReceiver);
		// Once the adapter is cleared and dropped, getTheme returns null.
		if(adapter != null){
			adapter.clear();
			adapter = null;
			System.gc();
		}
	}

	public void checkPendingTheme() {
		if(pendingTheme != null){
			try{
				// NameNotFoundException means the package is gone. The theme is then removed from
				// ThemeManager2, a delete log is sent, and the grid entry is dropped in place
				// without a full reload.
				context.createPackageContext(pendingTheme.id, 0);
			}catch (PackageManager.NameNotFoundException e) {
				
			    ThemeManager2.getInstance().removeTheme(context, pendingTheme.id);
			    
				OnlineThemeOperateAssit.sendDeleteDownlog(pendingTheme.id);
				
	    	    adapter.removeTheme(pendingTheme);
				adapter.notifyDataSetChanged();
			}
			// Cleared in both outcomes, so the package is checked only once.
			pendingTheme = null;
		}
	}

    private Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			refreshThemes();
		}
	};
	
	/**
	 * synchronized so that overlapping rebuilds run one at a time.
	 */
	final synchronized void refreshThemes(){
		themes = new ArrayList();
		themes.add(createDefaultTheme());
		themes.addAll(ThemeQuery.loadThemesByScene(SceneManager.getInstance(context).getCurrentSceneId()));
		
		// The current theme, matched by id ignoring case, is moved to index 1. For example,
		// [default, A, B, C] with C current becomes [default, C, A, B] with selectedIndex 1. If
		// the default entry is current, selectedIndex is 0.
		for(int i = 0; i < themes.size(); i ++){
			SceneThemeInfo theme = (SceneThemeInfo)themes.get(i);
		    if(ThemeManager.getInstance(context).getCurrentThemeId().equalsIgnoreCase(theme.id)){
		    	selectedIndex = i;
		    	if(selectedIndex > 1){
		    		themes.remove(theme);
		    		themes.add(1, theme);
					selectedIndex = 1;
		    	}
		    }
		}
		
		// This runs off the UI thread, so the adapter is built here but not set on the grid.
		// MSG_REFRESH then notifies the handler.
		adapter = new LocalThemeGridAdapter(this, themes, gridView);
		handler.sendEmptyMessage(MSG_REFRESH);
	}
	
	private SceneThemeInfo createDefaultTheme(){
		SceneThemeInfo theme = new SceneThemeInfo();
	    theme.id = "0";
		theme.name = context.getResources().getString(2131297570);
		theme.enName = context.getResources().getString(2131297570);
		return theme;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SceneThemeInfo theme = adapter.getTheme(position);
		
		//单独处理在线主题，进行跳转在线详情
		if(theme.selected ){
			Intent intent = new Intent();
			intent.setClass(context, ThemeDetailActivity.class);
			intent.putExtra("themeid", theme.serverThemeId);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}else{
			Intent intent = new Intent(context.getPackageName() + ".LocalThemeDetailActivity");
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("themeId", theme.id);
			context.startActivity(intent);
		}
	}
    
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,int position, long id) {
    	// The default entry at 0 and the current theme cannot be deleted. Returning false leaves
    	// the press unconsumed.
    	if(position == 0 || selectedIndex == position)return false;
    	SceneThemeInfo theme = adapter.getTheme(position);
    	// Entries flagged selected are never offered for deletion, but the press is still
    	// consumed.
    	if(!theme.selected)showDeleteDialog(theme);
    	return true;
	}
    
    public void showDeleteDialog(SceneThemeInfo theme) {
    	// ThemeDeleteDialogListener carries out the deletion of this theme once the user confirms.
    	ViewFactory.createSimpleDialog(context, context.getString(2131296502), context.getString(2131296503), new ThemeDeleteDialogListener(this, theme)).show();
    }
}
