/*
 * Loads the list of movable homes and applies a chosen one, showing a blocking progress dialog
 * while the work runs on other threads. load() hands off to MoveDeskLoadTask on a pool thread, and
 * apply, reload and reloadWithSource start MoveDeskTask, MoveDeskRunnable and BackupMoveRunnable.
 * Those tasks reach context, handler, items, dataSource and callback through package-visible
 * fields and report back by posting message codes to the handler. pause() stops new dialogs from
 * appearing until resume() is called.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.settings.assit.movedesk.deskmove.WorkspaceLayout;

import java.util.ArrayList;
import java.util.List;

public class MoveDeskController {
	
	Context context;
	
	/**
	 * Built with the no-argument Handler constructor, so it uses the Looper of the thread that
	 * creates the controller; that thread must have one.
	 */
	Handler handler = new MoveDeskMessageHandler(this);
	
	int screenIndex;
	
	ProgressDialog progressDialog;
	
	DeskLayoutHost dataSource;
	
	MoveDeskCallback callback;
	
	/**
	 * Set by startLoad and cleared only when the handler gets the load-done message, so a second
	 * load() while one is running is ignored.
	 */
	boolean loading = false;
	
	/**
	 * Filled by MoveDeskLoadTask on a pool thread; read it through getItems only after onLoaded.
	 */
	List items = new ArrayList();
	
	/**
	 * The handler switches on the same literal codes rather than these fields, so a change here
	 * must also be made in MoveDeskMessageHandler.
	 */
	private final int msgLoadDone = 10000;
	
	private final int msgRefresh = 10002;
	
	private final int msgComplete = 10003;
	
	private final int msgFailed = -10000;
	
	private boolean paused = false;
	
	public MoveDeskController(Context ctx){
		this.context = ctx;
		this.screenIndex = LauncherPreferences.getInstance().getDefaultScreen();
	}
	
	public MoveDeskController(Context ctx,DeskLayoutHost callback){
		this.context = ctx;
		this.screenIndex = LauncherPreferences.getInstance().getDefaultScreen();
		this.dataSource = callback;
	}
	
	/**
	 * load current moveable homes
	 */
	public void load(){
		this.startLoad();
	}
	
	/**
	 * The loading check and the flag update happen under the same lock, so two callers cannot both
	 * start a load.
	 */
	private synchronized void startLoad(){
		if(loading){
			//in running
			return;
		}
		loading = true;
		this.showProgress(context.getResources().getString(2131297293));
		this.items = this.items == null?new ArrayList():this.items;
		// The load task appends with addAll, so without this clear a reload would list every home
		// twice.
		this.items.clear();
		ThreadUtil2.execute(new MoveDeskLoadTask(this));
	}
	
	/**
	 * apply selected home
	 * @param home
	 */
	public void apply(final AppInfo home){
		//submit selected home to data source
		if(dataSource != null){
			// The selection goes to the data source before the task starts, so the task sees the
			// chosen home.
			dataSource.setAppInfo(home);
		}
		MoveDeskTask task = new MoveDeskTask(this);
		task.execute();
	}
	
	/**
	 * reload current desk in background
	 */
	public void reload(){
		// Runs on a plain new thread and shows no progress dialog.
		new Thread(new MoveDeskRunnable(this)).start();
	}
	
	/**
	 * reload the desk
	 * @param layout
	 */
	public void reloadWithSource(WorkspaceLayout layout,boolean isDelete){
		this.showProgress(context.getResources().getString(2131297299));
		new Thread(new BackupMoveRunnable(this,isDelete,layout)).start();
	}
	
	/**
	 * release the data source
	 */
	public void notifyCallback(){
		// Releases the data source rather than calling the callback; the handler calls it after
		// both complete and failure.
		if(dataSource != null){
			dataSource.release();
		}
	}
	
	public void setScreenIndex(int screenIndex){
		this.screenIndex = screenIndex;
	}
	
	public void setDataSource(DeskLayoutHost dataSource){
		this.dataSource = dataSource;
	}
	
	/**
	 * moveable items
	 * @return loaded items
	 */
	public List getItems(){
		return items;
	}
	
	public void setCallback(MoveDeskCallback callback){
		this.callback = callback;
	}
	
	public synchronized void resume(){
		paused = false;
	}
	
	public synchronized void pause(){
		paused = true;
		if(progressDialog != null){
			progressDialog.dismiss();
		}
	}
	
	/**
	 * While paused no dialog is created and progressDialog keeps its old reference; the dialog
	 * cannot be cancelled, so only the handler or pause() dismisses it.
	 */
	private synchronized void showProgress(String message){
		if(!paused){
			progressDialog = new ProgressDialog(this.context);
			progressDialog.setMessage(message);
			progressDialog.setCancelable(false);
			progressDialog.setCanceledOnTouchOutside(false);
			progressDialog.show();
		}
	}
}
