/*
 * Left-button handler for FloatWindowManager.showTwoButtonDialog: closes the floating window
 * first, then forwards the click to the caller's listener with the same view.
 */
package com.nd.hilauncherdev.framework.view;

import android.view.View;

class FirstButtonClickListener implements View.OnClickListener {

	final FloatWindowManager owner;
	
	final View.OnClickListener listener;
	
	FirstButtonClickListener(FloatWindowManager owner, View.OnClickListener listener){
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
		listener.onClick(v);		
	}
}
