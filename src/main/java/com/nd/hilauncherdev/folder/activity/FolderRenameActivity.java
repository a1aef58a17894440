/*
 * Lets the user rename a folder by typing or by tapping one of the suggested names from a string
 * array. initViews fills the field with the intent's name or a default, selects it all, and builds
 * rows of suggestion chips under buttonContainer. Every click reaches onClick. A view tagged with
 * a String is a chip and copies its name into the field; any other view is handled by id as
 * cancel, OK or clear. OK returns RESULT_OK with the typed name and the folder id.
 */
package com.nd.hilauncherdev.folder.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.DeviceUtils;

/**
 * 文件夹重命名界面
 */
public class FolderRenameActivity extends Activity implements OnClickListener {

	/**
	 * Each chip fills its row slot. With weight 1 set in onCreate, the chips in a row split the
	 * width equally.
	 */
	private LayoutParams chipParams = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	private LayoutParams rowParams = new LayoutParams(
			LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	private EditText nameInput;
	private LinearLayout buttonContainer;
	private String originalName;
	private ColorStateList tagTextColor;
	private int itemsPerRow = 4;
	private String[] suggestedNames;
	private long folderId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.folder_rename_activity);

		suggestedNames = this.getResources().getStringArray(
				R.array.folder_default_names);

		chipParams.gravity = Gravity.CENTER_VERTICAL;
		chipParams.weight = 1;

		// A raw pixel margin, not converted from dp.
		rowParams.topMargin = 15;

		tagTextColor = getResources().getColorStateList(
				R.color.folder_rename_item_text_color);

		initViews();
	}

	private void initViews() {

		nameInput = (EditText) findViewById(R.id.hios_FolderName);
		buttonContainer = (LinearLayout) findViewById(R.id.hios_Container);

		findViewById(R.id.hios_OK).setOnClickListener(this);
		findViewById(R.id.hios_Cancel).setOnClickListener(this);
		findViewById(R.id.hiod_Clear).setOnClickListener(this);

		// Runs after the listeners are attached. onClick dispatches by id, so once the ids are
		// swapped, each button acts on its new label.
		swapButtonLabels();

		originalName = getIntent().getStringExtra("name");

		if (originalName == null) {
			originalName = this.getResources().getString(
					R.string.rename_default_folder);
		}

		folderId = getIntent().getLongExtra("id", -1);

		nameInput.setText(originalName);
		this.addSuggestionRows();
		Editable txt = nameInput.getText();
		// Selecting the whole name lets the first keystroke replace it.
		Selection.setSelection(txt, 0, txt.length());
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		nameInput.requestFocus();
	}

	/**
	 * On SDK 14 and above, the view laid out as OK gets the Cancel id and negative label, and the
	 * Cancel view gets the OK id and positive label. This swaps the two buttons' positions.
	 */
	private void swapButtonLabels() {
		int sdk = DeviceUtils.getSdkVersion();
		if (sdk >= 14) {
			View cancelButton = this.findViewById(R.id.hios_OK);
			View okButton = this.findViewById(R.id.hios_Cancel);
			cancelButton.setId(R.id.hios_Cancel);
			((TextView) cancelButton)
					.setText(R.string.hidroid_action_negative_button);
			okButton.setId(R.id.hios_OK);
			((TextView) okButton)
					.setText(R.string.hidroid_action_positive_button);
		}
	}

	private void addSuggestionRows() {
		// Ceiling division: 10 names give (9/4)+1 = 3 rows holding 4, 4 and 2. With no names, Java
		// truncates -1/4 to 0, so one empty row is still added.
		int numRows = ((this.suggestedNames.length - 1) / itemsPerRow) + 1;
		LinearLayout row;

		for (int i = 0; i < numRows; i++) {
			row = new LinearLayout(this);
			row.setLayoutParams(this.rowParams);

			for (int n = 0; n < itemsPerRow; n++) {
				// Ends the last row early once the flat index n + 4·i passes the end of the array.
				if ((n + (itemsPerRow * i)) >= this.suggestedNames.length) {
					break;
				}

				row.addView(createSuggestionView(n + (itemsPerRow * i)));
			}

			this.buttonContainer.addView(row);
		}
	}

	private View createSuggestionView(int i) {

		String tag = this.suggestedNames[i];
		TextView button = new TextView(this);

		button.setLayoutParams(chipParams);

		button.setText(tag);

		button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		button.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		button.setTextColor(tagTextColor);

		// onClick uses the String tag to tell a chip from the fixed buttons.
		button.setTag(tag);

		button.setOnClickListener(this);

		return button;
	}

	public void onClick(View view) {
		Object tag = view.getTag();

		if (tag != null && tag instanceof String) {
			nameInput.setText((String) tag);
			// Puts the cursor at the end of the chosen name; returning here keeps a chip click
			// from reaching the id switch.
			nameInput.setSelection(((String) tag).length());
			return;
		}

		switch (view.getId()) {
		case R.id.hios_Cancel:
			suggestedNames = null;
			setResult(Activity.RESULT_CANCELED);
			this.finish();
			break;
		case R.id.hios_OK:
			submitName();
			break;
		case R.id.hiod_Clear:
			nameInput.setText("");
			break;
		}

	}

	private void submitName() {
		String name = nameInput.getText().toString();

		// TextUtils.isEmpty also covers null; an empty name is still returned with RESULT_OK.
		if (TextUtils.isEmpty(name)) {
			name = "";
		}

		Intent data = new Intent();
		data.putExtra("name", name);
		data.putExtra("id", folderId);

		setResult(Activity.RESULT_OK, data);
		finish();
	}

}
