/*
 * Clears a password field's hint while it has focus and puts it back when focus leaves, keeping
 * the hint in the field's tag. The activity's shared focusCount lets the very first focus gain
 * keep its hint.
 */
package com.nd.hilauncherdev.folder.activity;

import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.widget.EditText;

class SettingFocusListener implements OnFocusChangeListener {

	final FolderEncriptSettingActivity activity;

	SettingFocusListener(FolderEncriptSettingActivity activity){
		this.activity = activity;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		EditText input = (EditText) v;
		if (hasFocus) {
			input.setTag(input.getHint().toString());
			if(this.activity.focusCount == 0){
				this.activity.focusCount += 1 ;
			}else{
				input.setHint("");
			}
		} else {
			input.setHint(input.getTag().toString());
		}
	}

}
