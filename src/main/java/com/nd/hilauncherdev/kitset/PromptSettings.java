package com.nd.hilauncherdev.kitset;

import android.content.Context;

/**
 * 提示开关：卸载前是否提示备份
 */
public class PromptSettings {

	private static final String PREFS = "prompt_settings";

	private static final String KEY_BACKUP_PROMPT = "backup_prompt_enabled";

	public static boolean isBackupPromptEnabled(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_BACKUP_PROMPT, true);
	}

	public static void setBackupPromptEnabled(Context context, boolean enabled) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_BACKUP_PROMPT, enabled).apply();
	}
}
