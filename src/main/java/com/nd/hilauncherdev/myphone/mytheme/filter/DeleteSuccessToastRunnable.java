/*
 * Runs after a delete finishes. It reaches the activity through the delete task that created it,
 * shows a short success toast, then refreshes the activity's buttons to reflect the removed file.
 */
package com.nd.hilauncherdev.myphone.mytheme.filter;

import android.widget.Toast;

import com.dalneno.android.launcher91.myphone.R;

class DeleteSuccessToastRunnable implements Runnable {
	final DeleteFileRunnable deleteTask;
	
	DeleteSuccessToastRunnable(DeleteFileRunnable deleteTaskParam){
		deleteTask = deleteTaskParam;
	}
	
	@Override
	public void run() {
		Toast.makeText(deleteTask.activity.getApplicationContext(), 
				deleteTask.activity.context.getResources().getString(R.string.myphone_delete_success), 
				Toast.LENGTH_SHORT).show();
		deleteTask.activity.updateButtonState();
	}

}
