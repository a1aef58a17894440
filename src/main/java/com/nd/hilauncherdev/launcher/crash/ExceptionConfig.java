/*
 * Keeps one shared list of crash-matching rules read from a JSON file, and refreshes that file
 * from a remote config when the launcher starts. onLauncherStart calls fetchRemoteConfig, which
 * posts the request on a background thread. If the reply contains both "version" and "items", it
 * is saved URL-encoded. loadEntries URL-decodes the file, stores its version in ExpPreferences and
 * builds one CrashAction per item. findMatch loads the list on first use and returns the first
 * rule whose message occurs in the log. Because the list is cached once it is set, a newly saved
 * file takes effect only after reload.
 */
package com.nd.hilauncherdev.launcher.crash;

import android.content.Context;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.framework.download.HttpUtil;
import com.nd.hilauncherdev.json.JsonArrayWrapper;
import com.nd.hilauncherdev.json.JsonObject;
import com.nd.hilauncherdev.json.JsonTokener;
import com.nd.hilauncherdev.kitset.config.ExpPreferences;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.support.LauncherStartListener;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ExceptionConfig implements LauncherStartListener {

	public static final String KEY_VERSION = "version";
	public static final String KEY_ITEMS = "items";

	public static final String KEY_KEY = "key";
	public static final String KEY_ACTION = "action";
	public static final String KEY_CONTENT = "content";

	private static ExceptionConfig instance;

	public final static int STATE_IDLE = 0;
	public final static int STATE_LOADING = 1;
	public final static int STATE_DONE = 2;

	public static final String CONFIG_PATH = AppContext.getBaseDir() + "/download/ecpconfig/" + "exp_classify.json";

	private List entries;

	protected ExceptionConfig() {

	}

	/**
	 * Created lazily on first call, with no synchronisation.
	 */
	public static ExceptionConfig getInstance() {
		if (instance == null) {
			instance = new ExceptionConfig();
		}
		return instance;
	}

	public CrashAction findMatch(Context context, String log) {
		if (log == null)
			return null;
		// loadEntries never returns null, so the file is read at most once until reload is called.
		if (entries == null)
			reload(context);
		if (entries != null) {
			for (int i = 0; i < entries.size(); i++) {
				CrashAction c = (CrashAction) entries.get(i);
				if (c != null && c.message != null) {
					// The first match in file order wins. If the rules "Memory" and "OutOfMemory"
					// appear in that order, an OutOfMemory log matches "Memory".
					if (log.contains(c.message)) {
						return c;
					}
				}
			}
		}
		return null;
	}

	public void reload(Context context) {
		entries = loadEntries(context);
	}

	public static void saveConfig(String content) {
		FileUtils.writeFile(CONFIG_PATH, content, false);
	}

	/**
	 * A missing or unreadable file gives an empty list. A parse error partway through keeps the
	 * items that were added before it.
	 */
	private static List loadEntries(Context context) {
		List list = new ArrayList();
		if (FileUtils.exists(CONFIG_PATH)) {
			String config = FileUtils.readFile(CONFIG_PATH);
			if (config != null) {
				config = URLDecoder.decode(config);
				try {
					JsonObject jObject = (JsonObject) new JsonTokener(config).nextValue();
					ExpPreferences expPreferences = new ExpPreferences(context);
					int version = jObject.getInt(KEY_VERSION);
					// The version is stored before the items are parsed, so it is kept even if the
					// items fail to parse.
					expPreferences.setVersion(version);
					JsonArrayWrapper items = jObject.getArray(KEY_ITEMS);
					if (items != null && items.length() != 0) {
						for (int i = 0; i < items.length(); i++) {
							JsonObject item = (JsonObject) items.get(i);
							String key = item.getString(KEY_KEY);
							int action = item.getInt(KEY_ACTION);
							String content = item.getString(KEY_CONTENT);
							CrashAction crashAction = new CrashAction();
							crashAction.message = key;
							crashAction.type = action;
							crashAction.title = content;
							list.add(crashAction);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		return list;
	}

	@Override
	public int getType() {
		return 1;
	}

	/**
	 * 请求远程配置
	 */
	public void fetchRemoteConfig(Context context) {
		final ExpPreferences expPreferences = new ExpPreferences(context);
		// Fetches only when the preferences ask for an update and a network is available. The
		// stored version is sent as a query parameter.
		if (expPreferences.isNeedUpdate() && DeviceUtils.isNetworkAvailable(context)) {
			final String url = String.format("http://config.example/commonuse/clientconfig.ashx?cname=ExceptionCfg&ver=%s", expPreferences.getVersion());
			ThreadUtil2.execute(new Runnable() {

				@Override
				public void run() {
					try {
						String configSource = HttpUtil.postString(url);
						if (configSource != null) {
							// The update flag is cleared on any non-null reply, even one that is
							// not saved, and also on an exception below.
							expPreferences.setNeedUpdate(false);
							if (configSource.contains(KEY_VERSION) && configSource.contains(KEY_ITEMS)) {
								saveConfig(URLEncoder.encode(configSource));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
						expPreferences.setNeedUpdate(false);
					}
				}
			});
		}
	}

	@Override
	public void onLauncherStart(Context context) {
		fetchRemoteConfig(context);
	}
}
