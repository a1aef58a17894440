/*
 * Sends a theme install-and-apply request broadcast and handles incoming theme-shop broadcasts.
 * The static sender puts the theme id under the shared extra key. onReceiveHandler branches on the
 * action: it deletes a download-log record, stores the new theme id after an install, or ends the
 * process when an exit broadcast names a different package. The action checks are separate ifs,
 * but the action strings all differ, so at most one branch runs for each intent.
 */
package com.dalneno.android.launcher91.themeshop.theme.receive;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.theme.db.DowningTaskDao;

/**
 * 功能描述：处理主题商店相关的广播
 */
public class ThemeShopV3LauncherExAPI extends HiBroadcastStaticReceiver {

	/** 请求安装并应用主题APK */
	private static final String THEME_APK_INSTALL_AND_APPLY = "nd.pandahome.request.theme.apk.install_apply";
	/**
	 * 主题安装成功后，主题商店应用此广播通知主题安装Action
	 */
	public static final  String THEME_APT_INSTALL_RESULT = "nd.pandahome.response.theme.apt.install";
	/**
	 * 主题安装错误后，主题商店应用此广播通知主题安装Action
	 */
	public static final  String THEME_APT_INSTALL_RESULT_FAIL = "nd.pandahome.response.theme.apt.install.fail";
	/** 让指定的主题下载日志进行删除 */
	public static final  String THEME_DELETE_DOWN_LOG_ACTION = "nd.pandahome.request.theme.delete.downlog";
	public static final  String THEME_PARAMETER_THEME_ID = "themeid";
	public static final  String THEME_MARKET_EXIT_ACTION = "nd.pandahome.THEME_MARKET_EXIT_ACTION";
	public static final  String THEME_MARKET_EXIT_ACTION_PKGNAME_PARAM = "nd.pandahome.THEME_MARKET_EXIT_ACTION_PKGNAME_PARAM";

	/**
	 * 发送请求安装并应用APK
	 * @param context 上下文
	 * @param applyTheme 主题ID
	 */
	public static void sendImportAndApplyAPK(Context context, String applyTheme){
	     Intent intent = new Intent(THEME_APK_INSTALL_AND_APPLY);
	     intent.putExtra(THEME_PARAMETER_THEME_ID, applyTheme);
	     // Lets the broadcast reach receivers in apps that are in the stopped state, such as apps
	     // never launched or apps that were force-stopped.
	     intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
	     context.sendBroadcast(intent);
	}

	@Override
	public void onReceiveHandler(Context context, Intent intent){
		
		if(intent == null){
			return;
		}
		
        final String action = intent.getAction();
        if(action == null){
        	return ;
        }
        
		// This check is case-sensitive, unlike the two later ones. A missing theme id is passed on
		// as an empty string rather than null.
		if (THEME_DELETE_DOWN_LOG_ACTION.equals(action)) {
			String localThemeId = intent.getStringExtra(THEME_PARAMETER_THEME_ID);
			if (localThemeId == null) {
				localThemeId = "";
			}
			try {
				//通过主题ID，删除数据库中对应的主题下载日志
				DowningTaskDao.getInstance(context).deleteByNewThemeId(localThemeId);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		//在接收到主题安装完成的广播后，更新数据库的NewThemeId
		if (THEME_APT_INSTALL_RESULT.equalsIgnoreCase(action)) {
			try {
				String themeID = intent.getStringExtra("serverThemeID");
				String newThemeId = intent.getStringExtra(THEME_PARAMETER_THEME_ID);
				// Only the new id is checked here; the server id from the serverThemeID extra is
				// passed on even when it is null.
				if (!StringUtils.isEmpty(newThemeId)) {
					DowningTaskDao.getInstance(context).updateNewThemeId(themeID, newThemeId);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
        if(THEME_MARKET_EXIT_ACTION.equalsIgnoreCase(action)){//如果接收到的广播是 "THEME_MARKET_EXIT_ACTION" ，就退出
        	//接收到的应用包名
        	String recevieMes = "";
        	// String concatenation turns a missing extra into the text "null". That differs from
        	// the package name, so a missing extra also reaches System.exit.
        	recevieMes += intent.getStringExtra(THEME_MARKET_EXIT_ACTION_PKGNAME_PARAM);
        	
        	//如果接收到的包名和自己的不一致，就杀死进程
        	if(!(""+context.getPackageName()).equals(recevieMes)){
        		System.exit(0);
        	}
        }
		
	}

}
