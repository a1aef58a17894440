/*
 * Offers three choices for an encrypted folder: cancel, set a password, or clear the stored one.
 * onResume hides the launcher's folder views, and onPause or onStop restore them on exit while
 * restoreLauncherOnExit is true. Choosing setup clears that flag, starts
 * FolderEncriptSettingActivity through the launcher with the folder id and type, and finishes, so
 * the launcher views stay hidden across the handoff. Choosing clear opens a confirm dialog only
 * when a password is stored; its positive button goes to TypeChooseDialogListener.
 */
package com.nd.hilauncherdev.folder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.folder.anim.FolderPanelController;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.Launcher;

import java.lang.reflect.Method;

/**
 * 加密类型选择界面
 */
public class FolderEncriptTypeChooseActivity extends HiActivity implements
android.view.View.OnClickListener {

	/**
	 * Package-private, like folderType, so TypeChooseDialogListener can read them when clearing is
	 * confirmed.
	 */
	long              folderId;
	private String    folderName;
	int               folderType;
	/**
	 * Set to false only by the setup choice; while it is true, onPause and onStop may restore the
	 * launcher views.
	 */
	private boolean   restoreLauncherOnExit = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Hide the navigation bar through reflection
		if(DeviceUtils.getSdkVersion() >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			try{
				View v = this.getWindow().getDecorView();
				Method method = v.getClass().getMethod("setSystemUiVisibility", int.class);
				method.invoke(v, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_type_choose_activity);
		
		findViewById(R.id.folder_type_cancel_button).setOnClickListener(this);
		findViewById(R.id.folder_type_setting_button).setOnClickListener(this);
		findViewById(R.id.folder_type_clear_button).setOnClickListener(this);
		
		folderId = getIntent().getLongExtra("id", -1);
		// A missing type defaults to -1 here, unlike the 1 used by the entrance and setting
		// screens.
		folderType = getIntent().getIntExtra("type", -1);
		folderName = getIntent().getStringExtra("name");
	}
	
	/**
	 * Same branches as the setting screen's restore: content is shown, then in style mode 1 the
	 * launcher is shown for mode 1, or a View drawer for mode 2.
	 */
	private void restoreLauncherView() {
		// check if launcher is alive
		Launcher launcher = LauncherImageUtil.getLauncher();
		
		if (launcher != null) {
			FolderPanelController controller = launcher.getFolderController();

			if (controller != null) {
				controller.showContent();
				
				if (controller.getStyleMode() == 1) {
					
					if (controller.getMode() == 1) {
					
						launcher.showLauncher();
						
					} else if (controller.getMode() == 2) {
					
						if (launcher.getDrawer() != null
								&& launcher.getDrawer() instanceof View) {
							((View) launcher.getDrawer())
									.setVisibility(View.VISIBLE);
						}
					}
					
				}
			}
		}
	}

	private void hideLauncherView() {
		Launcher launcher = LauncherImageUtil.getLauncher();
		
		if (launcher != null) {
			FolderPanelController controller = launcher.getFolderController();
			
			if (controller != null) {
				controller.hideContent();
			
				if (controller.getStyleMode() == 1) {
					if (controller.getMode() == 1) {
						
						launcher.hideLauncher();
						
					} else if (controller.getMode() == 2) {
						
						if (launcher.getDrawer() != null
								&& launcher.getDrawer() instanceof View) {
							((View) launcher.getDrawer())
									.setVisibility(View.INVISIBLE);
						}
					}
				}
			}
		}
	}

	private boolean isLauncherFolderShown() {
		boolean shown = false;
		
		Launcher launcher = LauncherImageUtil.getLauncher();
		
		if (launcher != null) {
			FolderPanelController controller = launcher.getFolderController();
			if (controller != null) {
				shown = controller.isShowing();
			}
		}
		
		return shown;
	}	
	
	protected void onResume() {
		super.onResume();
		ActivityStyleUtils.applyStyle(this, true);
		// Hides on every resume, so returning here hides the launcher views again after onStop may
		// have restored them.
		hideLauncherView();
	}
	
	@Override
	protected void onPause() {
		super.onPause();

		if (this.restoreLauncherOnExit && this.isFinishing()) {
			this.restoreLauncherView();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		
		// The stop path restores the views whenever the controller is not showing, even without
		// finishing, unless setup has cleared the flag.
		if (this.restoreLauncherOnExit && !this.isLauncherFolderShown()) {
			this.restoreLauncherView();
		}
	}

	
	public void onClick(View view) {
		if (view.getId()==R.id.folder_type_cancel_button) {
				setResult(Activity.RESULT_CANCELED);
				finish();
		
		} else if (view.getId()==R.id.folder_type_setting_button) {
			
			view = this.findViewById(R.id.folder_type_layout);
			if (view != null) {
				view.setVisibility(View.INVISIBLE);
			}

			// Set before finish() so the finishing onPause and the later onStop leave the launcher
			// hidden for the setting screen, which is told not to hide it itself.
			restoreLauncherOnExit = false;

			Intent intent = new Intent(this, FolderEncriptSettingActivity.class);
			intent.putExtra(FolderEncriptSettingActivity.HIDE_FOLDER_EXTRA, false);
			intent.putExtra("id", this.folderId);
			intent.putExtra("type", this.folderType);
			// Started through the launcher with request code 2004, and this activity finishes
			// right after.
			ActivityUtils.startActivityForResult(LauncherImageUtil.getLauncher(), intent, 2004);
			
			this.finish();
			
		} else if (view.getId()==R.id.folder_type_clear_button) {
			
			//判断是否设置过密码
			String passwordMd5 = FolderPasswordManager.getInstance().findPassword(folderId,folderType);
			// A null from findPassword means no password is stored, so there is nothing to clear
			// and the screen cancels.
			if(passwordMd5 != null){
				//重置
				this.showClearConfirmDialog();
			}else{
				this.setResult(Activity.RESULT_CANCELED);
				this.finish();
			}
		}
		
	}

	/**
	 * The folder name fills the dialog's content string. TypeChooseDialogListener handles
	 * confirmation, and TypeChooseNegativeListener the other button.
	 */
	private void showClearConfirmDialog() {
		ViewFactory
			.createTwoButtonDialog(this, getString(R.string.encript_clear_dlg_tittle),
					   getString(R.string.encript_clear_dlg_content,folderName), 
					   new TypeChooseDialogListener(this),
					   new TypeChooseNegativeListener(this)).show();
	}

}
