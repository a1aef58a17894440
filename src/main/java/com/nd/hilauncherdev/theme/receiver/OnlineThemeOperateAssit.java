/*
 * Static broadcast receiver through which other apps drive theme operations: installing an apt,
 * applying a theme after install, applying a theme or modules, and deleting a theme.
 * onReceiveHandler dispatches on the intent action. Apt install work is passed to AptInstallTask
 * on a background thread, while the other branches call ThemeManager or ThemeManager2 directly on
 * the receiving thread. Results go back out as broadcasts, either the install response or a theme
 * refresh. sendDeleteDownlog is a static helper that broadcasts a request to clear the download
 * record for one theme id.
 */
package com.nd.hilauncherdev.theme.receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.broadcast.HiBroadcastStaticReceiver;
import com.nd.hilauncherdev.theme.ThemeManager;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 外部应用调起主题操作接口
 *
 */
public class OnlineThemeOperateAssit extends HiBroadcastStaticReceiver {

	/**
	 * 商店包名
	 */
	public final static String SHOP_PACKAGE_NAME = "com.nd.hilauncherdev.shop3";

	/**
	 * 安装apt包
	 */
	private final static String ACTION_APT_INSTALL_REQUEST = "nd.pandahome.request.theme.apt.install";
	/**
	 * This reply is sent by AptInstallTask and also by the apply branch when it resolves a theme
	 * id from a name.
	 */
	private final static String ACTION_APT_INSTALL_RESPONSE = "nd.pandahome.response.theme.apt.install"; // 安装结果回调
	
	/**
	 * 安装后应用主题：启动桌面并刷新主题
	 */
	private final static String ACTION_APK_INSTALL_APPLY = "nd.pandahome.request.theme.apk.install_apply";
	
	/**
	 * 应用商店使用主题广播
	 */
	public final static String ACTION_THEME_MANAGE = "nd.pandahome.THEME_MANAGE_ACTION"; //主题列表
	public final static String ACTION_THEME_MARKET = "nd.pandahome.THEME_MARKET_ACTION"; //主题商店

	public final static String ACTION_THEME_APPLY = "nd.pandahome.request.theme.apply"; //应用主题
	private final static String ACTION_THEME_DELETE = "nd.pandahome.request.theme.delete"; //删除主题
	
	/**
	 * 模块应用广播
	 */
	public final static String ACTION_THEME_MODULE_APPLY = "nd.pandahome.request.theme.module.apply"; //应用主题模块
	public final static String ACTION_MODULE_APPLY = "nd.pandahome.request.module.apply"; //应用模块
	
	/**
	 * 清除商店下载记录
	 */
	public final static String ACTION_DELETE_DOWNLOG = "nd.pandahome.request.theme.delete.downlog";
	
	/**
	 * AptInstallTask puts the id under the same literal "themeid", so both kinds of response use
	 * one key.
	 */
	public final static String EXTRA_THEME_ID = "themeid";
	private final static String EXTRA_THEME_NAME = "themeName"; //主题名称
	/**
	 * These keys match the literals AptInstallTask reads, so renaming one side breaks the install
	 * request.
	 */
	private final static String EXTRA_APT_PATH = "aptPath";
	private final static String EXTRA_SERVER_THEME_ID = "serverThemeID";
	
	/**
	 * 模块的数组，主题应用
	 */
	public final static String EXTRA_THEME_MODULES = "theme_modules";
	/**
	 * 模块应用所用的模块ID
	 */
	public final static String EXTRA_MODULE_ID = "moduleid";
	/**
	 * 模块的key，应用模块所用
	 */
	public final static String EXTRA_MODULE_KEY = "modulekey";

	
	
	/**
	 * A null intent, a null action or an unknown action is ignored. Only the apt install branch
	 * leaves this thread; every other branch runs to completion here.
	 */
	@Override
	public void onReceiveHandler(Context context, Intent intent) {

		if (intent == null) 
			return;

		String action = intent.getAction();
		if (action == null) 
			return;
		
		if (ACTION_APT_INSTALL_REQUEST.equals(action)) { //安装主题

			// The apt lookup runs on ThreadUtil2, so this method returns before the response is
			// sent; the task holds its own references to intent and context.
			ThreadUtil2.execute(new AptInstallTask(this, intent, context));
			
		} else if(ACTION_APK_INSTALL_APPLY.equals(action)){ //应用主题

			String themeId = intent.getStringExtra(EXTRA_THEME_ID);
			if (StringUtils.isEmpty(themeId)) {
				return;
			}
			
			//发送主题ID到Lanucher
			Intent launcherIntent = new Intent();
			// The Launcher is started in a new task, which Android requires when starting an
			// activity from a non-activity context. The id travels in the "from" extra with a
			// "pandatheme:" prefix, so id 123 becomes "pandatheme:123".
			launcherIntent.setClass(context, Launcher.class);
			launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			launcherIntent.putExtra("from", "pandatheme:"+themeId);
			context.startActivity(launcherIntent);
			
			context.sendBroadcast(new Intent(ThemeActions.ACTION_THEME_REFRESH));
		} else if (ACTION_THEME_APPLY.equals(action)) { //应用主题
			
			// This check comes before the extras are read, so in scene mode nothing is applied and
			// no response is sent.
			if(LauncherImageUtil.isOnScene()){ // 场景模式下不支持切换主题
				Toast.makeText(LauncherImageUtil.getApplicationContext(), LauncherImageUtil.getApplicationContext().getString(R.string.panda_space_not_support_theme_change), Toast.LENGTH_LONG).show();
				return;
			}
			String themeId = intent.getStringExtra(EXTRA_THEME_ID);
			String themeName = intent.getStringExtra(EXTRA_THEME_NAME);
			String serverThemeID = intent.getStringExtra(EXTRA_SERVER_THEME_ID);
			if (StringUtils.isEmpty(themeId)) {
				return;
			}
			// With "-1" and a name, the id is resolved by name. A failed lookup returns without
			// applying anything. A successful one is broadcast back with serverThemeID before the
			// theme is applied. A "-1" without a name falls through, and "-1" itself is passed to
			// apply.
			if ("-1".equals(themeId) && !StringUtils.isEmpty(themeName)) { //通过主题名查找主题ID
				themeId = ThemeManager2.getInstance().getThemeIdByName(LauncherImageUtil.getApplicationContext(), themeName);
				if (!StringUtils.isEmpty(themeId)) {
					Intent responseIntent = new Intent(ACTION_APT_INSTALL_RESPONSE);
					responseIntent.putExtra(EXTRA_SERVER_THEME_ID, serverThemeID);
					responseIntent.putExtra(EXTRA_THEME_ID, themeId);
					LauncherImageUtil.getApplicationContext().sendBroadcast(responseIntent);
				} else {
					return;
				}
			}
			ThemeManager.applyThemeAndRefresh(LauncherImageUtil.getApplicationContext(), themeId, true, true, true);
		} else if(ACTION_THEME_MODULE_APPLY.equals(action)){ // 应用主题模块
			// Any exception is caught and only printed, including a ClassCastException when the
			// modules extra is not a List, so it does not propagate out of the receiver.
			try {

				String themeId = intent.getStringExtra(EXTRA_THEME_ID);
				List modulesList = (List)intent.getSerializableExtra(EXTRA_THEME_MODULES);
				// A missing modules extra means nothing is applied; themeId may still be null when
				// passed on.
				if(modulesList != null){
					ThemeManager2.getInstance().applyModules(LauncherImageUtil.getApplicationContext(), modulesList, themeId, true);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		} else if (ACTION_MODULE_APPLY.equals(action)) { // 模块应用
			
			String moduleid = intent.getStringExtra(EXTRA_MODULE_ID);
			String modulekey = intent.getStringExtra(EXTRA_MODULE_KEY);
			// Both id and key are needed. The code builds a one-item list with the type fixed at
			// 1, applies it with a null theme id, and then broadcasts a refresh of the module
			// list.
			if (!TextUtils.isEmpty(moduleid) && !TextUtils.isEmpty(modulekey)) {
				ThemeModuleItem moduleItem = new ThemeModuleItem();
				moduleItem.setId(moduleid);
				moduleItem.setKey(modulekey);
				moduleItem.setType(1);
				List<ThemeModuleItem> modulesList = new ArrayList<ThemeModuleItem>();
				modulesList.add(moduleItem);
				ThemeManager2.getInstance().applyModules(LauncherImageUtil.getApplicationContext(), modulesList, null, true);
				
				// 通知刷新模块列表
				LauncherImageUtil.getApplicationContext().sendBroadcast(new Intent("nd.panda.module.list.refresh"));
			}
			
		} else if (ACTION_THEME_DELETE.equals(action)) { //删除主题
			String themeId = intent.getStringExtra(EXTRA_THEME_ID);
			if (StringUtils.isEmpty(themeId)) {
				return;
			}
			// When the theme being deleted is the current one, the code switches to theme id "0"
			// before deleteTheme runs, so the active theme is changed first.
			String currentThemeID = com.nd.hilauncherdev.theme.series2.ThemeManager.getInstance(LauncherImageUtil.getLauncher()).getCurrentThemeId();
			if (themeId.equals(currentThemeID)) {
				ThemeManager.applyThemeAndRefresh(LauncherImageUtil.getApplicationContext(), "0", true, true, false);
			}
			
			
			ThemeManager2.getInstance().deleteTheme(LauncherImageUtil.getApplicationContext(), themeId);
			context.sendBroadcast(new Intent(ThemeActions.ACTION_THEME_REFRESH));
			
		}
	}
	
	/**
	 * 
	 * @Description: 清除下载记录
	 * @param themeId 为空时不做处理
	 */
	public static void sendDeleteDownlog(String themeId){
		// A null or empty id sends nothing. FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in
		// stopped packages still get the broadcast.
		if (!StringUtils.isEmpty(themeId)) {
			Intent delIntent = new Intent(OnlineThemeOperateAssit.ACTION_DELETE_DOWNLOG);
			delIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			delIntent.putExtra(OnlineThemeOperateAssit.EXTRA_THEME_ID, themeId);
			LauncherImageUtil.getApplicationContext().sendBroadcast(delIntent);
		}
	}
	
}
