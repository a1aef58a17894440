/*
 * Loads the searchable settings catalogue once from a JSON asset, keeps it in a shared cache, and
 * matches queries against it. searchTokens cleans the query, then runs search on the whole string
 * and on each single character. It merges the hits without duplicates, so matches for the whole
 * query come first. search tests each cached name, falling back to its pinyin form when the name
 * contains Chinese, and returns copies that carry the matched positions for highlighting.
 * resolveText and getIconDrawable turn '@…/name' references from the asset into this app's string
 * or drawable resources.
 */
package com.nd.hilauncherdev.settings.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.PinyinConverter;
import com.nd.hilauncherdev.launcher.search.provider.KeywordMatcher;
import com.nd.hilauncherdev.launcher.search.provider.MatchResult2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingSearchManager {
	private List cachedItems = null;
	private static SettingSearchManager instance = null;

	/**
	 * Creates the shared instance lazily on the first call; the item cache lives inside it, so
	 * every caller shares one catalogue load.
	 */
	public static SettingSearchManager getInstance() {
		if (instance == null)
			instance = new SettingSearchManager();
		return instance;
	}

	/**
	 * 根据字符串搜索列表条目
	 * 
	 * @param searchString
	 *            需要搜索的字符串
	 * @return 搜索结果
	 */
	public List search(Context context, String searchString) {
		List results = new ArrayList();
		KeywordMatcher keywordMatch = new KeywordMatcher(searchString);

		List items = loadSettings(context);
		Iterator it = items.iterator();
		while (it.hasNext()) {
			SettingItem o = (SettingItem) it.next();
			MatchResult2 result = matchText(keywordMatch, o.name, o.phoneticizeName);
			// Items whose name equals the launcher settings title (formatted with the app name) or
			// the launcher settings label are left out whatever they matched.
			if (o.name != null
					&& (o.name.equals(String
							.format(context
									.getString(R.string.hilauncher_setting_title),
									context.getString(R.string.app_name))) || o.name
							.equals(context
									.getString(R.string.hilauncher_setting)))) {
				result.matched = false;
			}
			if (result.matched) {
				// A new item is returned instead of the cached one, so the per-query highlight
				// indexes are never written into the cached catalogue.
				SettingItem item = new SettingItem(this);
				item.id = o.id;
				item.name = o.name;
				item.phoneticizeName = o.phoneticizeName;
				item.iconSrc = o.iconSrc;
				item.className = o.className;
				item.summary = o.summary;
				item.parentsName = o.parentsName;
				item.leaf = o.leaf;

				// Boxes the int positions into Integer objects, which the adapter iterates when
				// coloring characters.
				Integer[] highLightIndexes = new Integer[result.matchedIndexes.length];
				for (int i = 0; i < result.matchedIndexes.length; i++) {
					highLightIndexes[i] = result.matchedIndexes[i];
				}
				item.highlightIndexes = highLightIndexes;

				results.add(item);
			}
		}

		return results;
	}

	/**
	 * 匹配字符串，汉字为优先，然后才是拼音
	 * @param keywordMatch 匹配对象
	 * @param srcText 待匹配字符串
	 * @param phoneticizeText 拼音字符串
	 * @return 匹配结果
	 */
	private MatchResult2 matchText(KeywordMatcher keywordMatch, String srcText, String phoneticizeText) {
		// When LauncherImageUtil.isZh() is false, spaces in both the name and its phonetic form
		// are replaced with '/' before matching.
		if(!LauncherImageUtil.isZh()){
			srcText = srcText.replace(" ", "/");
			phoneticizeText = phoneticizeText.replace(" ", "/");
		}
		// The matcher lowercases the query, so the name is lowercased too, as SearchProvider does.
		MatchResult2 result = keywordMatch.matchChars(srcText.toLowerCase());
		// The pinyin prefix match runs only when the direct match fails and the name contains
		// Chinese, so a hit on the characters wins over one on the pinyin; the pinyin text is not
		// lowercased here.
		if(!result.matched && PinyinConverter.containsChinese(srcText)){
			result = keywordMatch.matchPrefix(phoneticizeText);
		}
		return result;
	}

	/**
	 * 把关键字拆分成单个字符，逐字搜索
	 */
	public List searchTokens(Context context, String searchString) {
		// Regex metacharacters $ ^ * ( ) - + { } | . ? [ ] & and backslash become spaces, e.g.
		// "wi-fi" becomes "wi fi".
		String replaceString = searchString.replaceAll(
				"\\$|\\^|\\*|\\(|\\)|\\-|\\+|\\{|\\}|\\||\\.|\\?|\\[|\\]|\\&|\\\\", " ");

		List result = new ArrayList();

		addUnique(result, search(context, replaceString));

		// Each character, including spaces left by the cleanup, is also searched alone, so a
		// three-character query scans the whole catalogue four times.
		for (int i = 0; i < replaceString.length(); i++) {
			String s = replaceString.substring(i, i + 1);
			addUnique(result, search(context, s));
		}

		return result;
	}

	private void addUnique(List baseList, List newList) {
		Iterator it = newList.iterator();
		while (it.hasNext()) {
			SettingItem item = (SettingItem) it.next();
			// Duplicates are detected with List.contains, which relies on SettingItem's equals;
			// the first occurrence keeps its place in the order.
			if (baseList.contains(item)) {
				continue;
			}

			baseList.add(item);
		}
	}

	/**
	 * 加载资源文件列表到缓存中
	 */
	private List loadSettings(Context context) {
		// Once set, the cache is never reloaded; a failed read yields an empty list, which is
		// cached as well and not retried.
		if (this.cachedItems == null) {
			this.cachedItems = loadSettingsFromAssets(context);
		}
		return this.cachedItems;
	}

	private List loadSettingsFromAssets(Context context) {
		List items = new ArrayList();

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = null;
		try {
			in = context.getAssets().open("SettingSearch.db");
			byte[] buffer = new byte[1024];
			int len = -1;
			// Copies the asset in 1024-byte chunks until read returns -1.
			while ((len = in.read(buffer, 0, buffer.length)) != -1) {
				bytes.write(buffer, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		try {
			// ByteArrayOutputStream.toString decodes the bytes with the platform default charset.
			JSONObject jsonObject = new JSONObject(bytes.toString());
			JSONArray jsonArray = jsonObject.getJSONArray("settings");
			for (int i = 0; i < jsonArray.length(); i++) {
				// Every entry needs all eight keys; a missing key or wrong type throws
				// JSONException, which ends the loop and keeps only the entries already added.
				JSONObject o = (JSONObject) jsonArray.opt(i);
				SettingItem item = new SettingItem(this);
				item.id = o.getInt("id");
				item.name = resolveText(context, o.getString("name"));
				item.phoneticizeName = o.getString("phoneticize_name");
				item.iconSrc = o.getString("icon_src");
				item.className = o.getString("class_name");
				item.summary = resolveText(context, o.getString("summary"));
				item.parentsName = resolveText(context,
						o.getString("parents_name"));
				item.leaf = o.getBoolean("isleaf");
				items.add(item);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return items;
	}

	private String resolveText(Context context, String text) {
		// A null or empty text, or a null context, yields an empty string.
		if (text == null || text.equals("") || context == null) {
			return "";
		}

		String result = "";
		Resources resources = context.getResources();
		// Text not starting with '@' is used as a format pattern and filled with the string
		// resource whose id is hard-coded in the call.
		if (text.charAt(0) != '@') {
			result = String.format(text,
					context.getString(2131297904));
		} else {
			// For a reference like "@string/foo", only the part after the last '/' is kept and
			// looked up as a string in this app's package.
			String key = text.substring(text.lastIndexOf("/") + 1, text.length());
			int resourceId = resources.getIdentifier(context.getPackageName()
					+ ":string/" + key, null, null);
			// getIdentifier returns 0 when no such resource exists; the raw reference text is then
			// formatted in its place.
			if (resourceId > 0) {
				result = String.format(resources.getString(resourceId),
						context.getString(2131297904));
			} else {
				result = String.format(text,
						context.getString(2131297904));
			}
		}

		return result;
	}

	/**
	 * 根据配置的drawable id名称返回drawable对象
	 */
	public Drawable getIconDrawable(Context context, String iconId) {
		if (iconId == null || iconId.equals("") || context == null) {
			return null;
		}

		Drawable result = null;
		Resources resources = context.getResources();
		// Only '@…/name' values resolve; any other value, or a name with no drawable resource,
		// returns null, which the adapter shows as no icon.
		if(iconId.charAt(0)=='@'){
			String key = iconId.substring(iconId.lastIndexOf("/") + 1, iconId.length());
			int resourceId = resources.getIdentifier(context.getPackageName()
					+ ":drawable/" + key, null, null);
			if (resourceId > 0) {
				result = resources.getDrawable(resourceId);
			}
		}

		return result;
	}

	/**
	 * 获取缓存中的列表条目，可能为空
	 */
	public List getCachedItems() {
		// Stays null until the first search calls loadSettings.
		return cachedItems;
	}

}
