/*
 * Click handler on the mask built by showWithAnimation: a tap calls dismiss on the owner, which
 * may leave the window open while a countdown is running.
 */
package com.nd.hilauncherdev.framework.view;

import android.view.View;

class MaskClickDismissListener implements View.OnClickListener {

	final FloatWindowManager owner;
	
	MaskClickDismissListener(FloatWindowManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
