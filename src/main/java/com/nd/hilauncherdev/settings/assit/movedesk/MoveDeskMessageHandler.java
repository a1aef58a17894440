/*
 * Carries background results back to the controller's Looper thread. Every message first dismisses
 * a showing progress dialog. Failure (-10000) shows a toast, calls onFailed, then releases the
 * data source. Complete (10003) shows a toast and releases the data source before calling
 * onComplete. Refresh (10002) only forwards to the callback.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MoveDeskMessageHandler extends Handler{

	final MoveDeskController owner;
	
	MoveDeskMessageHandler(MoveDeskController owner){
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if(owner.progressDialog != null && owner.progressDialog.isShowing()){
			owner.progressDialog.dismiss();
		}
		switch(msg.what){
		case -10000:
			Toast.makeText(owner.context, 2131297302, Toast.LENGTH_SHORT).show();
			if(owner.callback != null){
				owner.callback.onFailed();
			}
			owner.notifyCallback();
			break;
		case 10002:
			if(owner.callback != null){
				owner.callback.onRefresh();
			}
			break;
		case 10003:
			Toast.makeText(owner.context, 2131297301, Toast.LENGTH_SHORT).show();
			owner.notifyCallback();
			if(owner.callback != null){
				owner.callback.onComplete();
			}
			break;
		case 10000:
			if(owner.callback != null){
				owner.callback.onLoaded();
			}
			// Cleared after onLoaded returns, so a load() called from inside onLoaded is still
			// ignored.
			owner.loading = false;
			break;
		}
	}
}
