package com.nd.hilauncherdev.scene.download;

import android.content.DialogInterface;

/**
 * Negative button of the download confirm dialog; it only closes the dialog.
 */
class CancelClickListener implements DialogInterface.OnClickListener {

	final TopSceneManagerMenu menu;
	
	CancelClickListener(TopSceneManagerMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
