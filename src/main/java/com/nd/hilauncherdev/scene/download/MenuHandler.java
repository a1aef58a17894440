/*
 * Performs the menu's UI work for the message codes that the menu, its receivers and its
 * background task send. Because it is built without a looper argument, it runs on the thread that
 * created the menu, one message at a time and in send order. Codes must match the MSG_ constants
 * in TopSceneManagerMenu; an unknown code does nothing.
 */
package com.nd.hilauncherdev.scene.download;

import android.os.Handler;
import android.os.Message;

import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.scene.SceneStateEnum;

class MenuHandler extends Handler {
	
	final TopSceneManagerMenu menu;
	
	MenuHandler(TopSceneManagerMenu menu){
		this.menu = menu;
	}
	
	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		menu.launcher.getResources().getString(2131297245);
		switch (message.what) {
		case 1:
			menu.setupGrid();
			break;
		case 2:
			showLoadingMessage(menu.launcher.getResources().getString(2131297219));
			break;
		// Reloads before notifying so the grid draws the new data, then remeasures because the
		// item count may have changed.
		case 3: 
			menu.adapter.reloadScenes();
			menu.adapter.notifyDataSetChanged();
			menu.measureGrid();
			break;
		case 4:
			menu.refreshAdapter();
			break;
		case 5:
			menu.measureGrid();
			break;
		case 6:
			String applyingString = menu.launcher.getResources().getString(2131297205);
			showLoadingMessage(applyingString);
			break;
		// MSG_SHOW_ERROR shows the progress dialog with the same message as MSG_SHOW_MESSAGE.
		case 7:
			showLoadingMessage(menu.launcher.getResources().getString(2131297219));
			break;
		case 8:
			dismissDialog();
			break;
		case 9:
			menu.showToast(2131297226);
			break;
		case 16:
			if (menu.adapter != null) {
				menu.adapter.refreshLocalItems(menu.gridView);
			}
			break;
		// obj carries the scene id as a String, as sent by refreshItem; a message with no adapter,
		// no obj or a non-String obj is dropped.
		case 17:
			if ((menu.adapter == null) || (message.obj == null) || (!(message.obj instanceof String)))
				break;
			String itemId = (String) message.obj;
			menu.adapter.refreshItem(menu.gridView, itemId);
			break;
		// The apply failed: close the menu, then show a short failure toast.
		case 18:
			menu.dismissMenu();
			showShortToast(2131297203);
			break;
		case 19:
			SceneManager.showSceneStateError(menu.launcher, SceneStateEnum.ERROR_SCENE_NOT_EXITS);
			break;
		case 20:
			SceneManager.showSceneStateError(menu.launcher, SceneStateEnum.ERROR_SCENE_INVALID);
			break;
		case 21:
			menu.dismissMenu();
			break;
		}
	}
	
	private void showShortToast(int resId) {
		ToastUtil.showShortToast(menu.launcher, resId);
	}
	
	private void showLoadingMessage(String message){
		menu.showLoadingMessage(message);
	}
	
	private void dismissDialog(){
		menu.progressDialog.dismiss();
	}
	
}
