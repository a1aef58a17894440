/*
 * Holds the views of one download-list row and sets that row's action control. setActionTextRes
 * resolves a string resource through the application context and passes it to setActionText.
 * setActionText shows the settings icon when the text equals the common "set" button string, and
 * shows the plain text otherwise.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalneno.android.launcher91.commonlibrary.R;
import com.nd.hilauncherdev.datamodel.AppContext;

public class DownloadItemViewHolder {
	public TextView name;
	public TextView state;
	public ImageView icon;
	public ProgressBar progressBar;
	public TextView size;
	public ImageView actionIcon;
	public TextView actionText;
	
	/**
	 * An unknown id throws inside the try, so the error is printed and the row is left unchanged.
	 */
	public void setActionTextRes(int id){
		try{
			Context context = AppContext.getApplicationContext();
			String str = context.getResources().getString(id);
			setActionText(str);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	public void setActionText(String text){
		// Nothing happens unless both action views are bound and text is non-null.
		if( actionText != null && actionIcon != null && text != null ){
			Context context = AppContext.getApplicationContext();
			String str = context.getResources().getString(R.string.common_button_set);
			// Only an exact match with the localized "set" string swaps the text for the settings
			// icon. The text is also cleared, so a hidden label keeps no stale value.
			if( str != null && !str.equals("") && str.equals(text)){
				actionIcon.setVisibility(View.VISIBLE);
				actionIcon.setImageResource(R.drawable.downloadmanager_btn_setting_selector);
				actionText.setVisibility(View.GONE);
				actionText.setText("");
			}else{
				actionText.setVisibility(View.VISIBLE);
				actionText.setText(text);
				actionIcon.setVisibility(View.GONE);
			}
		}
	}

}
