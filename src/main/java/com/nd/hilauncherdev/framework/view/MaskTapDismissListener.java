/*
 * Click handler on the mask built by showCentered: a tap calls dismiss on the owner, which may
 * keep the window while a countdown is running.
 */
package com.nd.hilauncherdev.framework.view;

import android.view.View;

class MaskTapDismissListener implements View.OnClickListener {
	
	final FloatWindowManager owner;
	
	MaskTapDismissListener(FloatWindowManager owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		owner.dismiss();
	}
}
