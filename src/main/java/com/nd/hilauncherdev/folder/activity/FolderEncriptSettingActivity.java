/*
 * Lets the user choose a folder password, typed twice, and saves it through FolderPasswordManager.
 * onCreate reads the folder id and type, hides the launcher's folder views unless told not to, and
 * posts SettingShowRunnable to fade in the container. The inputs appear only in showWithAnimation.
 * Launcher views are hidden again on restart. restoreLauncherState brings them back when the
 * activity pauses while finishing or stops while the folder controller is not showing. A valid
 * pair is saved and returned as RESULT_OK with success and type extras, and cancel returns
 * RESULT_CANCELED.
 */
package com.nd.hilauncherdev.folder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.folder.anim.FolderPanelController;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.kitset.util.ActionUtil;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.Launcher;

import java.util.regex.Pattern;

/**
 * 设置密码界面
 */
public class FolderEncriptSettingActivity extends HiActivity implements
		android.view.View.OnClickListener {

	private EditText passwordInput;
	private EditText confirmPasswordInput;
	private TextView confirmButton;
	private TextView cancelButton;
	private View inputLayout;
	private long folderId;
	private int folderType;
	/**
	 * Boolean extra, default true. FolderEncriptTypeChooseActivity passes false, so this screen
	 * skips hiding the launcher in onCreate; onRestart still hides it.
	 */
	public static final String HIDE_FOLDER_EXTRA = "hide_folder";
	
	/**
	 * Shared by both inputs through SettingFocusListener. It is 0 until the first focus gain,
	 * which keeps its hint, and stays 1 afterward, so every later gain clears the hint.
	 */
	int focusCount = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_set_password_activity);
		
		confirmButton = (TextView)findViewById(R.id.encript_entrance_enter);
		confirmButton.setOnClickListener(this);
		cancelButton = (TextView)findViewById(R.id.encript_entrance_cancel);
		cancelButton.setOnClickListener(this);
		
		inputLayout = findViewById(R.id.encript_input_container);
		passwordInput = (EditText)findViewById(R.id.encript_passwod_input);
		passwordInput.setOnFocusChangeListener(focusListener);
		
		// On screens whose short side is 480 or less, the first field gets a different hint
		// string.
		if( ScreenUtil.getShortSide(this) <=  480){
			passwordInput.setHint(getResources().getString(R.string.encript_setting_warning_lowpix));
		}
		
		confirmPasswordInput = (EditText)findViewById(R.id.encript_passwod_input_confirm);
		confirmPasswordInput.setOnFocusChangeListener(focusListener);
		
		Launcher launcher = LauncherImageUtil.getLauncher();
		if(launcher != null){
			FolderPanelController contorller = launcher.getFolderController();
			// Style mode 1 shows the two divider layouts. Other modes, or a missing launcher or
			// controller, leave them as the layout defines.
			if(contorller != null && contorller.getStyleMode() == 1){
				findViewById(R.id.page_divide_layout1).setVisibility(View.VISIBLE);
				findViewById(R.id.page_divide_layout2).setVisibility(View.VISIBLE);
			}
		}
		
		folderId = getIntent().getLongExtra("id", -1);
		folderType = getIntent().getIntExtra("type", 1);
		
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);


		if (getIntent().getBooleanExtra(HIDE_FOLDER_EXTRA, true)) {
			hideLauncherState();
		}
		hideAndAnimateIn();
		
	}
	
	private void hideAndAnimateIn() {
		this.inputLayout.setVisibility(View.INVISIBLE);
		
		View container = this.findViewById(R.id.encript_layout);
		// post runs the runnable from the message queue after onCreate returns. It animates the
		// whole container while inputLayout stays invisible.
		container.post(new SettingShowRunnable(this, container));
	}

	/**
	 * Shows inputLayout, asks for the keyboard on the first field, and plays a 150 ms fade from
	 * 25% with a 10dp downward slide. It is package-private so other classes in this package can
	 * call it.
	 */
	final void showWithAnimation() {
		this.inputLayout.setVisibility(View.VISIBLE);
		InputMethodManager imm = ActionUtil.getInputMethodManager();
		if (imm != null) {
			imm.showSoftInput(passwordInput, 0);
		}

		AlphaAnimation alpha = new AlphaAnimation(0.25f, 1f);
		int translateDistance = ScreenUtil.dpToPx(this, 10) * -1;
		TranslateAnimation translate = new TranslateAnimation(0f, 0f,
				translateDistance, 0f);

		AnimationSet animationSet = new AnimationSet(true);
		animationSet.addAnimation(alpha);
		animationSet.addAnimation(translate);
		animationSet.setFillAfter(false);
		animationSet.setDuration(150);

		inputLayout.startAnimation(animationSet);
	}

	/**
	 * Mirror of hideLauncherState. The controller's content is always shown again. In style mode
	 * 1, mode 1 shows the launcher and mode 2 shows the drawer when it is a View; other modes
	 * touch only the content. Every step is skipped when the launcher or controller is null.
	 */
	private void restoreLauncherState() {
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

	/**
	 * Takes the same branches as restoreLauncherState, hiding instead of showing, so the two stay
	 * paired.
	 */
	private void hideLauncherState() {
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

	/**
	 * Returns the folder controller's isShowing state, or false when there is no launcher or
	 * controller.
	 */
	private boolean isLauncherLocked() {
		boolean locked = false;
		
		Launcher launcher = LauncherImageUtil.getLauncher();
		
		if (launcher != null) {
			FolderPanelController controller = launcher.getFolderController();
			if (controller != null) {
				locked = controller.isShowing();
			}
		}
		
		return locked;
	}
	
	protected void onResume() {
		super.onResume();

	    ActivityStyleUtils.applyStyle(this, true);
	}
	

	@Override
	protected void onRestart() {
		// onStop may have restored the launcher views while the activity was stopped, so they are
		// hidden again on return.
		super.onRestart();
		
		this.hideLauncherState();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only a finishing pause restores the launcher views; a pause that keeps the activity
		// alive leaves them hidden.
		if (this.isFinishing()) {
			restoreLauncherState();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();

		// When the controller is not showing, stopping restores the views even if the activity is
		// not finishing. This and onPause can both call restoreLauncherState on the same exit.
		if (!isLauncherLocked()) {
			restoreLauncherState();
		}
	}

	public void onClick(View view) {
		if (view.getId()==R.id.encript_entrance_enter) {
			if (this.validatePasswords()) {
				
				// Saves the first field's text; validatePasswords has already checked that it
				// equals the second.
				FolderPasswordManager
					.getInstance()
					.savePassword(folderId,folderType,passwordInput.getText().toString());

				//保存文件夹密码设置
				Intent data = new Intent();
				data.putExtra("success", true);
				data.putExtra("type", this.folderType);
				
				setResult(Activity.RESULT_OK, data);
				this.finish();
				
			}
		} else if (view.getId()==R.id.encript_entrance_cancel) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
	}

	private boolean validatePasswords() {
		boolean valid = false;
		
		String pwd = passwordInput.getText().toString();
		String confirm = confirmPasswordInput.getText().toString();

		// Checks run in order: mismatch, length under 4, then the pattern. Only the first failing
		// check shows its toast.
		if (pwd != null && confirm != null) {
		
			if (!pwd.equals(confirm)) {
				ToastUtil.showToast(this, R.string.encript_setting_warning_confirm);
			} else if (pwd.length() < 4 || confirm.length() < 4) {
				ToastUtil.showToast(this, R.string.encript_setting_warning_length);
			} else if(!Pattern.compile("\\w{4,11}$").matcher(pwd).matches()){
				ToastUtil.showToast(this, R.string.encript_setting_warning_digitals);
			} else {
				valid = true;
			}
			
		} else {
			ToastUtil.showToast(this, R.string.encript_setting_warning_empty);
		}
		
		return valid;
	}

	private void swapButtonLabels() {
		int sdk = DeviceUtils.getSdkVersion();
		
		if (sdk >= 14) {
			View cancelButton = this.confirmButton;
			View okButton = this.cancelButton;
			cancelButton.setId(R.id.hios_Cancel);
			((TextView) cancelButton)
					.setText(R.string.hidroid_action_negative_button);
			okButton.setId(R.id.hios_OK);
			((TextView) okButton)
					.setText(R.string.hidroid_action_positive_button);
		}
	}
	
	/**
	 * A field initializer runs when the instance is built, before onCreate, so the listener
	 * already exists when onCreate attaches it to both inputs.
	 */
	private OnFocusChangeListener focusListener = new SettingFocusListener(this);

}
