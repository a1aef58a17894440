/*
 * Lists the installed modules of one category in a grid and opens LocalModuleDetailActivity for
 * the tapped entry. loadCategory runs once: it registers a refresh broadcast receiver and starts
 * refreshModules on a ThreadUtil2 worker. refreshModules rebuilds the list, moves the current
 * module near the front, builds a new adapter and sends message 1 to ModuleManagerHandler, leaving
 * the UI update to it. onDestroyView unregisters the receiver and drops the adapter.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.dalneno.android.launcher91.themeshop.theme.view.custom.NetNoDataAndSettingView;
import com.nd.hilauncherdev.framework.view.commonview.CommonAppView;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.theme.module.ThemeModule;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地模块管理界面
 * 
 *
 */
public class LocalModuleManagerView extends CommonAppView implements AdapterView.OnItemClickListener{

	/**
	 * Position the current module is moved to in the icons and weather categories, directly after
	 * the default entry at index 0.
	 */
	private static final int DEFAULT_VALUE = 1;
	
	GridView gridView;
	
	NetNoDataAndSettingView emptyView;
	
	ModuleGridAdapter adapter;

	String category;
	
	/**
	 * Each refresh replaces this list instead of clearing it, so an adapter built from an earlier
	 * list keeps its own reference.
	 */
	List modules = new ArrayList();
	
	/**
	 * Stays -1 until a refresh finds the current module, then holds that module's index in
	 * modules.
	 */
	int selectedIndex = -1;
	
	boolean isWidgetLayout = false;
	
    private BroadcastReceiver refreshReceiver = new ModuleChangeReceiver(this);
	
	private Handler handler = new ModuleManagerHandler(this);
	
	Context context;

	private LayoutInflater inflater;
	
	public LocalModuleManagerView(Context context) {
		super(context);
		setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
		this.context = context;
		inflater = LayoutInflater.from(context);
		// The progress layout is added before initGrid so that its findViewById calls can find the
		// empty view and the grid inside it.
		View progress = inflater.inflate(2130903475, null);
		addView(progress);
		initGrid();
	}
	
	/**
	 * 初始化表格
	 */
	private void initGrid(){		
		emptyView = (NetNoDataAndSettingView)findViewById(2131166957);
		gridView = (GridView)findViewById(2131166958);
		
		adapter = new ModuleGridAdapter(this, modules, gridView);
    	gridView.setAdapter(adapter);
    	gridView.setOnItemClickListener(this);  	
	}
	
	public void loadCategory(String category){
		// firstLoad comes from CommonAppView. Later calls return early, so the receiver is
		// registered only once.
		if (!firstLoad)return;
		firstLoad = false;
		this.category = category;
		gridView.setNumColumns(2);
		emptyView.setVisibility(View.GONE);
	    context.registerReceiver(refreshReceiver, 
	    		new IntentFilter("nd.panda.module.list.refresh"));
		
        ThreadUtil2.execute(refreshRunnable);
	}
	
    private Runnable refreshRunnable = new Runnable() {
		@Override
		public void run() {
			refreshModules();
		}
	};
	
	/**
	 * synchronized so that overlapping calls rebuild the list one at a time.
	 */
	final synchronized void refreshModules(){
		modules = new ArrayList();
		// The SMS and lockscreen categories switch to three columns. setNumColumns is posted to
		// the handler because this method runs off the UI thread.
		if("widget@sms".equals(category) || "widget@lockscreen".equals(category)){
			handler.post(new Runnable() {
				@Override
				public void run() {
					gridView.setNumColumns(3);
				}
			});
			isWidgetLayout = true;
		}
		// Only the icons and weather categories get the built-in default entry, at index 0.
		if("icons".equals(category) || "weather".equals(category))
			modules.add(createDefaultModule());
		modules.addAll(ThemeModuleChecker.getInstance().getModules(ThemeModuleManager.getModuleType(category)));
		
		ThemeModuleItem item = ThemeModuleChecker.getInstance().getCurrentModule(category);
		// The current module is moved forward. For icons with [default, A, B, C] and C current, C
		// is removed and reinserted at 1, giving [default, C, A, B] with selectedIndex 1. In other
		// categories it goes to index 0. If the default entry is current, selectedIndex is 0.
		for(int i = 0; i < modules.size(); i ++){
			ThemeModule module = (ThemeModule)modules.get(i);
		    if(item != null && module.getId().equals(item.getId())){
		    	selectedIndex = i;
		    	if("icons".equals(category) || "weather".equals(category)){
		    		if(selectedIndex > DEFAULT_VALUE){
		    			modules.remove(module);
		    			modules.add(DEFAULT_VALUE, module);
		    			selectedIndex = DEFAULT_VALUE;
		    		}
		    	}else{
		    		if(selectedIndex > 0){
		    			modules.remove(module);
		    			modules.add(0, module);
		    			selectedIndex = 0;
		    		}
		    	}
		    }
		}
		
		// This runs off the UI thread, so the new adapter is not set on the grid here. Message 1
		// then notifies the handler.
		adapter = new ModuleGridAdapter(this, modules, gridView);
		handler.sendEmptyMessage(1);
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
     
    public ThemeModule getModule(int position) {
        // Returns null once onDestroyView has dropped the adapter.
        return adapter != null ? adapter.getModuleAt(position) : null;
    }
    
    private ThemeModule createDefaultModule(){
    	ThemeModule module = new ThemeModule();
		module.setId("0");
		module.setKey(category);
		module.setName(context.getResources().getString(2131297570));
		module.setTitle(context.getResources().getString(2131297570));
		return module;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// unregisterReceiver throws IllegalArgumentException when loadCategory never registered
		// the receiver, and the catch absorbs that.
		try{
			context.unregisterReceiver(refreshReceiver);
		}catch(Exception e){
			e.printStackTrace();
		}
		if(adapter != null){
			adapter.clearItems();
			adapter = null;
			System.gc();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The detail page finishes if either extra is empty. NEW_TASK is set because this view's
		// context need not be an Activity.
		ThemeModule module = adapter.getModuleAt(position);
		Intent intent = new Intent(context, LocalModuleDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("moduleId", module.getId());
		intent.putExtra("moduleKey", module.getKey());
		context.startActivity(intent);
	}

}
