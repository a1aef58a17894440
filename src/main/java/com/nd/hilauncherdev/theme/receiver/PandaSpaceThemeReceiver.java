/*
 * Validates the .apt package path carried by an install broadcast, then parses and loads the theme
 * and broadcasts a refresh, applying the theme when the type extra is "1". onReceiveHandler stores
 * the context in a field, then hands the path and flag to InstallAptTask through ThreadUtil2.
 * installApt reads that context, so onReceiveHandler must run first. A bad path is reported by
 * notification; success or any thrown error posts a Message with a "message" string to the
 * handler.
 */
package com.nd.hilauncherdev.theme.receiver;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.info.SceneTheme;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.localtheme.LocalThemeManagerActivity;
import com.nd.hilauncherdev.theme.parse.tasks.ThemeParser;

import java.io.File;

public class PandaSpaceThemeReceiver extends HiBroadcastStaticReceiver {
	
	/**
	 * Overwritten on every received broadcast and read later by installApt and
	 * showAptNotification.
	 */
	private Context context;
	// 写入Notification消息的管理器  
	private NotificationManager notificationManager = null;
	/**
	 * Receives the result Messages built in installApt, with the text under the "message" key.
	 */
	private Handler handler = new MessageHandler(this);
	
	//是否需要主题应用的标志
	private static final String THEME_APPLY_FLAG = "1";
	private static final String TAG = "PandaSpaceThemeReceiver";

	@Override
	public void onReceiveHandler(Context context, Intent intent) {
		Log.d(TAG, "PandaSpaceThemeReceiver onReceive.");
		this.context = context;
		if(notificationManager == null){
			notificationManager = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		}
		
		String action = intent.getAction();
		// Other actions are ignored; a missing "path" extra reaches installApt as null and nothing
		// happens.
		if(ThemeActions.ACTION_INSTALL_APT.equals(action)){
			String path = intent.getStringExtra("path");
			String themeIdFlag = intent.getStringExtra("type");
			
			ThreadUtil2.execute(new InstallAptTask(this, path, themeIdFlag));
		}
	}
	
	final void installApt(String aptPath, String themeIdFlag){
		if(aptPath != null) {
			File aptFile = new File(aptPath);
			// Example: "/sdcard/a.zip", or a directory named "x.apt", fails here and only a
			// notification is shown.
			if(!aptPath.endsWith(".apt") || !aptFile.exists() || aptFile.isDirectory()) {
				showAptNotification(context.getString(R.string.theme_apply_fail_toast));
				return;
			}
			
			try{
				SceneTheme theme = (SceneTheme) ThemeParser.getInstance().parseTheme(aptPath); //解析主题
				theme.load();
				
				Intent rintent = new Intent(ThemeActions.ACTION_THEME_REFRESH);
				context.sendBroadcast(rintent);
				
				// Any other value, including null, installs and refreshes without applying.
				if(THEME_APPLY_FLAG.equals(themeIdFlag)) { //当为1时，需要自动应用主题
					ThemeManager.applyThemeAndRefresh(context, theme.getId(), true, true, false);
				}
				
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putString("message", context.getString(R.string.theme_apply_success_toast));
				msg.setData(data);
				handler.sendMessage(msg);
				
			}catch (Throwable e) {
				e.printStackTrace();
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putString("message", context.getString(R.string.theme_apply_error_toast));
				msg.setData(data);
				handler.sendMessage(msg);
			}
		}
	}
	
	final void showAptNotification(String errorInfo){
		// 定义Notification的各种属性  
        Intent intent = new Intent(context, LocalThemeManagerActivity.class);
        // The ticker fills the ticker template with the theme menu label; the intent targets
        // LocalThemeManagerActivity.
        ToastUtil.showNotification(context, R.drawable.hilauncher_icon_notify, String.format(context.getString(R.string.theme_notification_ticker), context.getString(R.string.headview_topmenu_item_theme)
        		), errorInfo, intent, false); 
	}
}
