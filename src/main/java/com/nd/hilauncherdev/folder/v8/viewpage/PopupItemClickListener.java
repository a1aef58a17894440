/*
 * Handles a click on one of the tab popup's entries. The mode code given at construction picks
 * which folder controller call to make, and afterwards the owner's popup is dismissed if it is
 * showing.
 */
package com.nd.hilauncherdev.folder.v8.viewpage;

import android.view.View;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;

/**
 * 页签PopupMenu点击事件
 */
class PopupItemClickListener implements View.OnClickListener{
	final Folder8ViewPageTab owner;
	private int itemType = 3;
	
	public PopupItemClickListener(Folder8ViewPageTab owner, int itemType) {
		this.owner = owner;
		this.itemType = itemType;
	}
	
	@Override
	public void onClick(View v) {
		// STATE_ONE and STATE_TWO are passed straight to switchMode, STATE_THREE calls
		// switchModeWithEdit(true), and any other code only dismisses the popup.
		switch (itemType) {
		case Folder8ViewPageTab.STATE_ONE:
			LauncherImageUtil.getLauncher().getFolderController().switchMode(Folder8ViewPageTab.STATE_ONE);
			break;
		case Folder8ViewPageTab.STATE_TWO:
			LauncherImageUtil.getLauncher().getFolderController().switchMode(Folder8ViewPageTab.STATE_TWO);
			break;
		case Folder8ViewPageTab.STATE_THREE:
			LauncherImageUtil.getLauncher().getFolderController().switchModeWithEdit(true);
			break;
		default:
			break;
		}			
		//隐藏页签菜单
		if(owner.popupWindow != null && owner.popupWindow.isShowing()){
			owner.popupWindow.dismiss();
		}
		
	}
}
