/*
 * Routes theme package broadcasts. A full removal of a "com.nd.android.pandatheme." package goes
 * to ThemeManager2, and a fresh install goes to ThemeIntentHandler. Replacing removals, every
 * install and every change post an EmptyBufferTask through postThemeUpdate.
 */
package com.nd.hilauncherdev.datamodel.receiver;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.datamodel.BroadcastHandler;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.apply.ThemeIntentHandler;

/**
 * 主题包安装/删除/更新的处理
 * 
 */
public class ThemePackageReceiver implements BroadcastHandler {

	@Override
	public void handle(Context context, Intent intent) {
		String action = intent.getAction();
		String packageName = intent.getData().getSchemeSpecificPart();
		boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
		
		if( Intent.ACTION_PACKAGE_REMOVED.equals(action) ){
			//主题包删除
			if( !replacing ){
				// Removals of packages without this prefix are ignored.
				if(packageName.startsWith("com.nd.android.pandatheme.")){
					ThemeManager2.getInstance().onThemePackageRemoved(context, packageName);
				}
			}else{
				//主题包覆盖安装时
				postThemeUpdate(context, packageName);
			}
		} else if( Intent.ACTION_PACKAGE_ADDED.equals(action) ){
			//主题包安装
			if( !replacing ){
				ThemeIntentHandler.runForPackage(packageName);
			}
			postThemeUpdate(context, packageName);
		} else if( Intent.ACTION_PACKAGE_CHANGED.equals(action) ){
			//主题包更新
			postThemeUpdate(context, packageName);
		}
	}
	
	
	/**
	 * Does nothing for a null name; otherwise it queues the task and returns without waiting.
	 */
	private void postThemeUpdate(Context context,String packageName){
		if(packageName !=null ){
			packageName = packageName.replaceAll("package:", "").toLowerCase();
	        ThreadUtil2.execute(new EmptyBufferTask(this));
		}
	}
}
