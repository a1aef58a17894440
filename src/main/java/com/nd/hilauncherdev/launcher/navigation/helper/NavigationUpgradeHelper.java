/*
 * Prepares the navigation plugin and its card configuration. handleZeroPluginUpgrade installs the
 * navigation plugin when the available version is newer than the local jar.
 * handleZeroCardDefaultData writes the card lists into the multi-process navigation_card
 * preferences. New users get the defaults outright, while upgrading users keep their saved
 * selection and may get new-card notices based on the saved version code.
 */
package com.nd.hilauncherdev.launcher.navigation.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.dynamic.loader.DynamicPluginUtils;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.LauncherUtils;
import com.nd.hilauncherdev.launcher.navigation.model.NavigationCardData;
import com.nd.hilauncherdev.myphone.common.PluginUtils;
import com.nd.hilauncherdev.widget.shop.util.WidgetType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavigationUpgradeHelper {

	public static void handleZeroPluginUpgrade(Context context) {
		// 检测navigation更新
		int localVersionCode = PluginUtils.getPackageVersion(
				context, AppContext.PLUGIN_DIR
						+ "com.nd.hilauncherdev.plugin.navigation.jar");
		int checkVersionCode = DynamicPluginUtils.getPluginVersion(DynamicPluginUtils.getPluginInfo(
				context, "com.nd.hilauncherdev.plugin.navigation"));
		// Installs only when the checked version is strictly greater; an equal version leaves the
		// local jar in place.
		if (checkVersionCode > localVersionCode) {
			String pluginPackagename = "com.nd.hilauncherdev.plugin.navigation";
			String pluginFilename = pluginPackagename + ".jar";
			DynamicPluginUtils.installPlugin(context, WidgetType.MYPHONE_TYPE,
					pluginPackagename, pluginFilename, null);
		}
	}

	public static void handleZeroCardDefaultData(Context context, boolean isUpgrade) {
		// A fresh NavigationCardData supplies the default strings. Its fields may be switched to
		// the PRIME variants below when ads are hidden.
		NavigationCardData cardData = new NavigationCardData();
		if (isUpgrade) { // 更新处理
			handleZeroCardOldData(context, cardData);
		} else { // 新用户
			handleZeroCardNewData(context, cardData);
		}
	}

	/**
	 * 老用户卡片配置处理
	 */
	private static void handleZeroCardOldData(Context context, NavigationCardData cardData) {
		int savedVersionCode = LauncherPreferences.getInstance().getSavedVersionCode();
		// 所有卡片数据
		if (LauncherUtils.isAdsHidden(context)) {
			// With ads hidden, both strings come from the PRIME variants instead of the defaults.
			cardData.All_CARD_DATA = cardData.PRIME_ALL_CARD_DATA;
			cardData.CURRENT_CARD_DATA = cardData.PRIME_CURRENT_CARD_DATA;
		}
		SharedPreferences preferences = context.getSharedPreferences(
				"navigation_card",
				Context.MODE_MULTI_PROCESS
		);

		String currentCardData = preferences.getString("sp_current_cards", null);
		// An existing selection is kept as it is; defaults are written only when there is no saved
		// value.
		if (currentCardData == null) { // 没有数据才重新赋值，有缓存直接用缓存的
			// 当前选中的卡片数据
			preferences.edit().putString("sp_current_cards", cardData.CURRENT_CARD_DATA).apply();
		}

		String notifyCardData = "";
		// Users upgrading from below 6903 get card 600 flagged as new, plus 500 when their saved
		// list lacks it, giving "600,500". From 6903 on, the string stays empty and nothing is
		// written.
		if (savedVersionCode < 6903) {
			// 老用户提醒有新卡片
			notifyCardData += String.valueOf(600);
			// 已保存的卡片中没有该卡片时也提醒
			if (!isSupportZeroNewsCard(context)) {
				notifyCardData += ("," + 500);
			}
		}
		// sp_all_cards is overwritten only after this point, so the check above still reads the
		// user's saved list rather than the new defaults.
		if (!TextUtils.isEmpty(notifyCardData)) {
			preferences.edit()
					.putString("sp_notify_new_card_idl", notifyCardData)
					.apply();
		}

		// 所有卡片信息的字符串
		preferences.edit().putString("sp_all_cards", cardData.All_CARD_DATA).apply();
	}

	/**
	 * 新用户卡片配置处理
	 */
	private static void handleZeroCardNewData(Context context, NavigationCardData cardData) {
		// 所有卡片数据
		if (LauncherUtils.isAdsHidden(context)) {
			cardData.All_CARD_DATA = cardData.PRIME_ALL_CARD_DATA;
			cardData.CURRENT_CARD_DATA = cardData.PRIME_CURRENT_CARD_DATA;
		}
		// For new users, both preference values are overwritten without checking for saved data.
		SharedPreferences preferences = context.getSharedPreferences(
				"navigation_card",
				Context.MODE_MULTI_PROCESS
		);

		// 当前选中的卡片数据
		preferences.edit().putString("sp_current_cards", cardData.CURRENT_CARD_DATA).apply();

		// 所有卡片信息的字符串
		preferences.edit().putString("sp_all_cards", cardData.All_CARD_DATA).apply();
	}

	/**
	 * Reports whether the saved all-cards JSON array has an entry whose id is 500. Entries without
	 * an id read as 0 through optInt. A missing string, an empty array or a parse error all give
	 * false.
	 */
	private static boolean isSupportZeroNewsCard(Context context) {
		SharedPreferences preferences = context.getSharedPreferences(
				"navigation_card",
				Context.MODE_MULTI_PROCESS
		);
		String allCardsStr = preferences.getString("sp_all_cards", null);

		if (allCardsStr != null) {
			try {
				JSONArray jsonArray = new JSONArray(allCardsStr);
				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0, len = jsonArray.length(); i < len; i++) {
						JSONObject jsonObject = jsonArray.getJSONObject(i);
						int cardId = jsonObject.optInt("id");
						if (cardId == 500) {
							return true;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return false;
	}
}
