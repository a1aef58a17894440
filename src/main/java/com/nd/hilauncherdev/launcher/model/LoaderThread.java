/*
 * Background thread that loads and binds the launcher's workspace for a ModelLoader. run first
 * waits for any earlier loader thread to finish, then performs the workspace step and the bind
 * step in an order chosen by the callbacks, raising its priority for the first step only when a
 * launch was requested. When both steps are done it clears the model's loaderThread under
 * callbacksLock and posts a LoaderFinishTask to the model's task queue. wakeUp marks the
 * LauncherLoadTask stopped and notifies any thread waiting on this object.
 */
package com.nd.hilauncherdev.launcher.model;

import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.nd.hilauncherdev.launcher.config.LauncherConfig;
import com.nd.hilauncherdev.launcher.model.support.AppDataSource;
import com.nd.hilauncherdev.launcher.model.support.LauncherLoadTask;

class LoaderThread extends Thread { 

	private LauncherLoadTask loaderTask;
	private Context context;
	
	private Thread waitThread;
	private boolean isLaunching;
	private boolean bindOnly;

	private boolean loadWorkspaceOnly;
	private boolean loadFinished;
	
	final ModelLoader model;
	   
	LoaderThread(ModelLoader modelLoader, Context context, Thread waitThread,   boolean isLaunching, boolean bindOnly, boolean loadWorkspaceOnly) {
		model = modelLoader;
		this.context = context;
		this.waitThread = waitThread;
		this.isLaunching = isLaunching;
		this.bindOnly = bindOnly;
		this.loadWorkspaceOnly = loadWorkspaceOnly;
		loaderTask = new LauncherLoadTask(modelLoader.model, modelLoader.model.launcher.getLoadParams(), LauncherConfig.getLauncher(), context);
	}

	boolean isLaunchingRequested() {
		return isLaunching;
	}

	/**
	 * join is retried after each interruption, so the previous thread has always finished before
	 * this one touches the model; the reference is then dropped.
	 */
	private void waitForPrevious() {
		if (waitThread != null) {
			boolean done = false;
			while (!done) {
				try {
					waitThread.join();
					done = true;
				} catch (InterruptedException e) {
				}
			}
			waitThread = null;
		}
	}

    private void loadWorkspaceStep() {
 
    	// When loadWorkspaceOnly is true nothing is loaded here: the workspace is only rebound,
    	// and only if the launcher reports it already loaded.
    	if( !loadWorkspaceOnly ) {
			Log.e("BaseLauncherModel", "start loadWorkspace and bindWorkspace");

			loaderTask.loadWorkspace(model.model.launcher);
			
    		loaderTask.bindWorkspace();
    	} else {

    		if( model.model.launcher.isWorkspaceLoaded() ) {
    			Log.e("BaseLauncherModel", "start bindWorkspace");
    			loaderTask.bindWorkspace();
    		}
    	}
    }   
    
	public void run() {
			
		waitForPrevious();

		AppDataSource launcherCallbacks = model.model.callbacks;
		// when the callbacks ask for it, the bind step runs before the workspace step
		boolean loaded = launcherCallbacks != null && launcherCallbacks.shouldBindFirst();
		
		synchronized (model.model.callbacksLock) {
			// Only a launching load runs its first step at default priority; otherwise the whole
			// run stays in the background.
			Process.setThreadPriority(
					(isLaunching ? Process.THREAD_PRIORITY_DEFAULT :
						Process.THREAD_PRIORITY_BACKGROUND));
		}
		
		if( !loaded ) {
			loadWorkspaceStep();
		} else {
			bindStep();
		}
		
		synchronized (model.model.callbacksLock) {
			// After the first step a launching load drops back to background priority for the
			// second.
			if(isLaunching) {
				Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			}
		}
		
		if (!loaded) {
			bindStep();
		} else {
			loadWorkspaceStep();
		}
		
		context = null;
		
		synchronized (model.model.callbacksLock) {
			// Cleared under the same lock the model uses for its callbacks, before
			// LoaderFinishTask is posted.
			model.loaderThread = null;
		}
		model.model.taskQueue.post(new LoaderFinishTask(this));
	}

	public void wakeUp() {
		synchronized (this) {
			loaderTask.setStopped(true);
			this.notify();
		}
	}
	
	private void bindStep() { 
		// When bindOnly is true this step does nothing; otherwise it clears model.loaded and hands
		// a bind task built from the current callbacks to the launcher together with the task
		// queue and context.
		if( !bindOnly ) {
			model.model.loaded = false;
			LauncherConfig.getLauncher().bind(loaderTask.createBindTask(model.model.callbacks), model.model.taskQueue, context);
		}
	}
	
	public void dumpState() { 
		Log.d("BaseLauncherModel", "mLoader.mLoaderThread.mContext=" + context);
		Log.d("BaseLauncherModel", "mLoader.mLoaderThread.mWaitThread=" + waitThread);
		Log.d("BaseLauncherModel", "mLoader.mLoaderThread.mIsLaunching=" + isLaunching);
		Log.d("BaseLauncherModel", "mLoader.mLoaderThread.mStopped=" + loaderTask.isStopped());
		Log.d("BaseLauncherModel", "mLoader.mLoaderThread.mLoadAndBindStepFinished=" + loadFinished);
	}
	
}
