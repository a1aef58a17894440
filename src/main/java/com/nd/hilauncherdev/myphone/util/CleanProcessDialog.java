package com.nd.hilauncherdev.myphone.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.framework.view.PercentBarView;

/**
 * Values given to setInfo before the dialog is created are stored and applied in onCreate. After
 * that, setInfo writes to the views directly.
 */
public class CleanProcessDialog extends Dialog{
	
	private TextView titleView;
	private TextView percentText;
	private PercentBarView progressBar;
	private TextView processNumText;
	
	private String titleText;
	private String percentLabel;
	private int totalCount;

	public CleanProcessDialog(Context context, int theme) {
		super(context, theme);
	}

	public CleanProcessDialog(Context context) {
		super(context);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.app_running_clean_process_dialog);
		titleView = (TextView) findViewById(R.id.dialog_title);
		percentText = (TextView) findViewById(R.id.process_percent_text);
		percentText.setText("");
		progressBar = (PercentBarView) findViewById(R.id.process_percent_bar);
		processNumText = (TextView) findViewById(R.id.process_num_text);
		
		if (titleText != null) {
			titleView.setText(titleText);
		}
		if (percentLabel != null) {
			percentText.setText(percentLabel);
		}
		processNumText.setText("0/" + totalCount);
	}

	/**
	 * Does nothing until onCreate has found the views. totalCount must not be zero.
	 */
	public void updateProgress(int progress, String percentLabel, int totalCount) {
		
		if (progressBar != null && percentText != null && processNumText != null) {
			// The bar takes a percentage. For example, progress 3 of 12 gives 3 * 100 / 12 = 25.
			progressBar.setProgress(progress * 100 / totalCount);
			if (percentLabel == null) {
				percentLabel = "";
			}
			// Here the label is rendered as HTML, while setInfo and onCreate set it as plain text.
			percentText.setText(Html.fromHtml(percentLabel));
			processNumText.setText(progress + "/" + totalCount);
		}
	}
	
	public void setInfo(String title, String percentLabel, int totalCount) {
		this.titleText = title;
		this.percentLabel = percentLabel;
		this.totalCount = totalCount;
		
		if (titleView != null) {
			titleView.setText(title);
		}
		if (percentText != null) {
			percentText.setText(percentLabel);
		}
		if (processNumText != null) {
			processNumText.setText("0/" + totalCount);
		}
	}

}
