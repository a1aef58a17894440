/*
 * Asks for an encrypted folder's password before the folder opens and reports whether it matched.
 * onCreate reads the folder id and type from the intent, hides the form and posts
 * EntranceShowRunnable, which reveals the layout after LauncherAnimationHelp.getBlueTime()
 * milliseconds. The password field stays invisible until showInputWithAnimation runs. The typed
 * text reaches confirmPassword from the enter button or from the keyboard's Done action through
 * EntranceEditorActionListener. A match returns RESULT_OK with success and type extras and
 * finishes; a mismatch shakes and clears the field and shows a red warning.
 */
package com.nd.hilauncherdev.folder.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.folder.anim.FolderPasswordManager;
import com.nd.hilauncherdev.kitset.util.ActionUtil;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;

/**
 * 加密文件夹密码界面
 */
public class FolderEncriptEntranceActivity extends Activity implements
		android.view.View.OnClickListener {

	private EditText passwordInput;
	private TextView confirmButton;
	private TextView cancelButton;
	private long folderId;
	private String folderName;
	private int folderType;
	/**
	 * Package-private so EntranceShowRunnable can make it visible and animate it.
	 */
	View passwordLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.folder_entrance_activity);
		confirmButton = (TextView)findViewById(R.id.encript_entrance_enter);
		confirmButton.setOnClickListener(this);
		cancelButton = (TextView)findViewById(R.id.encript_entrance_cancel);
		cancelButton.setOnClickListener(this);
		passwordInput = (EditText)findViewById(R.id.encript_passwod_input);
		passwordInput.setOnEditorActionListener(new EntranceEditorActionListener(this));
		passwordLayout = this.findViewById(R.id.encript_layout);
		// Missing extras fall back to id -1 and type 1. The type is passed to the password check,
		// and its comparison with 1 is passed to the launcher animation helpers.
		folderId = getIntent().getLongExtra("id", -1);
		folderType = getIntent().getIntExtra("type", 1);
		folderName = getIntent().getStringExtra("name");
		// Adjust-resize shrinks the window when the keyboard opens, so the form is laid out above
		// the keyboard rather than under it.
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		hideInputsAndAnimateIn();
		
		// The pendulum shows again in onPause. Both calls skip the menu when the launcher or
		// its topMenuView is null.
		if(LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null){
			LauncherImageUtil.getLauncher().topMenuView.hidePendulum();
		}
		
	}
	
	protected void onPause() {
		super.onPause();
		
		// The flag is true only for folder type 1, and onResume passes the same flag to
		// displayAnimation.
		LauncherAnimationHelp.blankAnimation(LauncherImageUtil.getLauncher(), folderType == 1, false);
		
		if(LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null){
			LauncherImageUtil.getLauncher().topMenuView.showPendulum();
		}
	}
	
	protected void onResume() {
	    super.onResume();
	    
	    LauncherAnimationHelp.displayAnimation(LauncherImageUtil.getLauncher(), folderType == 1, false);
	    
	    ActivityStyleUtils.applyStyle(this, true);
	}
	
	private void hideInputsAndAnimateIn() {
		// Both start invisible so nothing shows before the delayed reveal. Only the layout is
		// revealed by the runnable; the input is shown separately in showInputWithAnimation.
		this.passwordInput.setVisibility(View.INVISIBLE);
		this.passwordLayout.setVisibility(View.INVISIBLE);
		
		passwordLayout.postDelayed(new EntranceShowRunnable(this),LauncherAnimationHelp.getBlueTime());
		
	}

	/**
	 * Shows and focuses the field, asks for the keyboard, then plays a 150 ms fade from 25% with a
	 * 10dp downward slide. It is package-private so other classes in this package can call it.
	 */
	final void showInputWithAnimation() {
		this.passwordInput.setVisibility(View.VISIBLE);
		passwordInput.requestFocus();
		InputMethodManager imm = ActionUtil.getInputMethodManager();
		// The keyboard request is skipped when ActionUtil gives no InputMethodManager; the
		// animation still runs.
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

		passwordInput.startAnimation(animationSet);
	}

	private void shakeInput() {
		passwordInput
				.setBackgroundResource(R.drawable.clear_background_input_bad);

		// With CycleInterpolator(2), the interpolated value is sin(4πt), so the offset is -d +
		// 2d·sin(4πt). For d = 8dp, the field starts at -8dp, swings between +8dp and -24dp twice
		// in 300 ms, and then snaps back because fill-after is off.
		int translateDistance = ScreenUtil.dpToPx(this, 8);
		TranslateAnimation translate = new TranslateAnimation(-translateDistance,
				translateDistance, 0f, 0f);
		translate.setFillAfter(false);
		translate.setDuration(300);
		translate.setInterpolator(new CycleInterpolator(2f));

		passwordInput.startAnimation(translate);
	}

	final void confirmPassword() {
		// Checks the typed text against the password stored for this folder id and type; an empty
		// field is sent like any other text.
		boolean checkPassword = FolderPasswordManager.getInstance().checkPassword(folderId,folderType,passwordInput.getText().toString());

		if (!checkPassword) {

			shakeInput();
			TextView warning = (TextView) findViewById(R.id.encript_entrance_warning);
			warning.setTextColor(Color.RED);
			warning.setText(R.string.encript_entrance_warning_bad);
			// Clearing the text lets the next attempt start from an empty field; nothing here
			// resets the warning or the bad-input background.
			passwordInput.setText("");

		} else {
			
			Intent data = new Intent();
			// checkPassword is always true on this branch, so success is reported as true.
			data.putExtra("success", checkPassword);
			data.putExtra("type", folderType);
			setResult(Activity.RESULT_OK, data);
			finish();
		}

	}

	public void onClick(View v) {
		if (v.getId()==R.id.encript_entrance_enter) {
			confirmPassword();
		} else if (v.getId()==R.id.encript_entrance_cancel){
			// Cancel returns only RESULT_CANCELED, with no data intent.
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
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

}
