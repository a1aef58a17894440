/*
 * Right-button handler for FloatWindowManager.showTwoButtonDialog: closes the floating window
 * first, then forwards the click to the caller's listener.
 */
package com.nd.hilauncherdev.framework.view;

import android.view.View;

class SecondButtonClickListener implements View.OnClickListener {

	final FloatWindowManager owner;
	
	final View.OnClickListener listener;
	
	SecondButtonClickListener(FloatWindowManager owner, View.OnClickListener listener){
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
		listener.onClick(v);		
	}
}
