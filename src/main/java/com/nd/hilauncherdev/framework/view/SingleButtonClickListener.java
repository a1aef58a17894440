/*
 * Button handler for FloatWindowManager.showSingleButtonDialog: closes the floating window first,
 * then forwards the click to the caller's listener.
 */
package com.nd.hilauncherdev.framework.view;

import android.view.View;

class SingleButtonClickListener implements View.OnClickListener {

	final FloatWindowManager owner;
	
	final View.OnClickListener listener;
	
	SingleButtonClickListener(FloatWindowManager owner, View.OnClickListener listener){
		this.owner = owner;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
		listener.onClick(v);		
	}
}
