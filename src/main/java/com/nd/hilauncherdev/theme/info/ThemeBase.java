package com.nd.hilauncherdev.theme.info;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.module.ThemeModuleChecker;
import com.nd.hilauncherdev.theme.module.ThemeModuleItem;
import com.nd.hilauncherdev.theme.parse.config.ThemeConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 主题: Theme表的一行, 其KeyConfig键值, 以及取主题资源的loader.
 * <p>
 * 主题有三种来源: 默认主题("0", 资源取自桌面自身), 主题目录THEME_DIR下以id为名的文件夹(类型0),
 * 以及包名为id的主题apk(类型1).
 */
public class ThemeBase {

	public static final int TYPE_DIR = 0;
	public static final int TYPE_APK = 1;

	protected Context context;

	protected SceneThemeLoader loader;

	/** 主题数据库, 用完即关 */
	protected ThemeDatabase ThemeDatabase;

	private String id;
	private String idFlag;
	private String name;
	private String enName;
	private String desc;
	private String enDesc;
	private String version;
	private String path;
	private int type;
	private long pandaFlag;
	private int versionCode;
	private float baseDensity;
	private boolean supportV6;
	private boolean guarded;
	private int guardedVersion;
	private int resType;
	private int launcherMinVersion;
	private HashMap keyConfig = new HashMap();

	/**
	 * 默认主题
	 */
	public ThemeBase(Context context) {
		this.context = context;
		this.ThemeDatabase = com.nd.hilauncherdev.theme.db.ThemeDatabase.getInstance(context);
		reset();
		loader = new SceneThemeLoader(context, this);
	}

	/**
	 * 从数据库读入id为idFlag的主题, 没有时只带这个id
	 */
	public ThemeBase(Context context, String idFlag) {
		this(context);
		setId(idFlag);
		setIdFlag(idFlag);
		setPath(idFlag);
		loadFromDatabase();
	}

	/**
	 * 从数据库读入主题; 库中没有且isParseData时解析主题目录下的panda_theme.xml.
	 *
	 * @throws IllegalArgumentException 两处都没有这个主题(默认主题"0"除外)
	 */
	public ThemeBase(Context context, String path, boolean isParseData) {
		this(context);
		if ("0".equals(path)) {
			return;
		}
		setId(path);
		setIdFlag(path);
		setPath(path);
		if (loadFromDatabase()) {
			return;
		}
		File configFile = new File(LauncherConstants.THEME_DIR + path + "/panda_theme.xml");
		if (isParseData && configFile.exists()) {
			ThemeConfig config = ThemeConfig.parse(configFile);
			if (config != null) {
				readConfig(config);
				setPath(path);
				return;
			}
		}
		throw new IllegalArgumentException("theme not found: " + path);
	}

	protected void reset() {
		id = "0";
		idFlag = "0";
		name = "";
		enName = "";
		desc = "";
		enDesc = "";
		version = "";
		path = "";
		type = TYPE_DIR;
		pandaFlag = 0;
		versionCode = 0;
		baseDensity = 1.5f;
		supportV6 = false;
		guarded = false;
		guardedVersion = 1;
		resType = 0;
		launcherMinVersion = 5998;
		keyConfig.clear();
		// 默认主题的文字颜色; 主题的配置里有时覆盖它
		keyConfig.put(ThemeResourceKeys.pandaWidgetTextColor, context.getString(com.dalneno.android.launcher91.R.string.panda_widget_text_color));
	}

	private boolean loadFromDatabase() {
		Cursor cursor = null;
		try {
			cursor = ThemeDatabase.query("select * from Theme where ID=?", new String[]{id});
			if (cursor == null || !cursor.moveToFirst()) {
				return false;
			}
			idFlag = StringUtils.getCursorString(cursor, "ID_FLAG");
			name = StringUtils.getCursorString(cursor, "NAME");
			enName = StringUtils.getCursorString(cursor, "EN_NAME");
			desc = StringUtils.getCursorString(cursor, "DESC");
			enDesc = StringUtils.getCursorString(cursor, "EN_DESC");
			version = StringUtils.getCursorString(cursor, "Version");
			path = StringUtils.getCursorString(cursor, "PATH");
			type = cursor.getInt(cursor.getColumnIndex("type"));
			pandaFlag = cursor.getLong(cursor.getColumnIndex("pandaflag"));
			versionCode = cursor.getInt(cursor.getColumnIndex("versioncode"));
			baseDensity = cursor.getFloat(cursor.getColumnIndex("base_density"));
			supportV6 = cursor.getInt(cursor.getColumnIndex("support_v6")) == 1;
			guarded = cursor.getInt(cursor.getColumnIndex("guarded")) == 1;
			guardedVersion = cursor.getInt(cursor.getColumnIndex("guarded_version"));
			resType = cursor.getInt(cursor.getColumnIndex("res_type"));
			launcherMinVersion = cursor.getInt(cursor.getColumnIndex("launcher_min_version"));
			loadFromCursor(cursor);
			cursor.close();
			cursor = ThemeDatabase.query("select AppID, Text from KeyConfig where ThemeID=?", new String[]{id});
			while (cursor != null && cursor.moveToNext()) {
				if (cursor.getString(1) != null) {
					keyConfig.put(cursor.getString(0), cursor.getString(1));
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			ThemeDatabase.close();
		}
	}

	/**
	 * 读入主题配置: 已知的字段放进成员, 其余的键值放进KeyConfig
	 */
	public void readConfig(ThemeConfig config) {
		Map values = config.getValues();
		for (Object key : values.keySet()) {
			keyConfig.put(key, values.get(key));
		}
		String[] fields = {"id", "name", "en_name", "desc", "en_desc", "version", "versioncode", "type", "guarded",
				"guarded_version", "res_type", "launcher_min_version", "support_v6", "scene_id"};
		for (String field : fields) {
			keyConfig.remove(field);
		}
		if (!TextUtils.isEmpty(config.getValue("id"))) {
			id = config.getValue("id");
			idFlag = id;
			path = id;
		}
		name = valueOf(config, "name", name);
		enName = valueOf(config, "en_name", name);
		desc = valueOf(config, "desc", desc);
		enDesc = valueOf(config, "en_desc", desc);
		version = valueOf(config, "version", version);
		versionCode = StringUtils.parseInt(config.getValue("versioncode"), versionCode);
		type = StringUtils.parseInt(config.getValue("type"), type);
		guarded = "1".equals(config.getValue("guarded"));
		guardedVersion = StringUtils.parseInt(config.getValue("guarded_version"), guardedVersion);
		resType = StringUtils.parseInt(config.getValue("res_type"), resType);
		launcherMinVersion = StringUtils.parseInt(config.getValue("launcher_min_version"), launcherMinVersion);
		supportV6 = "1".equals(config.getValue("support_v6"));
		loadFromConfig(config);
	}

	private static String valueOf(ThemeConfig config, String key, String defValue) {
		String value = config.getValue(key);
		return value == null ? defValue : value;
	}

	/** 子类从Theme表读入自己的列 */
	protected void loadFromCursor(Cursor cursor) {
	}

	/** 子类从主题apk的配置读入自己的键值 */
	public void loadFromMap(Map map) {
	}

	/** 子类从主题目录的配置读入自己的键值 */
	public void loadFromConfig(ThemeConfig config) {
	}

	/**
	 * 存入Theme表和KeyConfig表. 已有同id的主题时返回-2, 失败返回0, 成功返回1
	 */
	public int save() {
		Cursor cursor = null;
		try {
			cursor = ThemeDatabase.query("select ID from Theme where ID=?", new String[]{id});
			if (cursor != null && cursor.getCount() != 0) {
				return -2;
			}
			ContentValues values = new ContentValues();
			values.put("ID", id);
			values.put("NAME", name);
			values.put("EN_NAME", enName);
			values.put("DESC", desc);
			values.put("EN_DESC", enDesc);
			values.put("Version", version);
			values.put("type", type);
			values.put("pandaflag", pandaFlag);
			values.put("versioncode", versionCode);
			values.put("base_density", baseDensity);
			values.put("ID_FLAG", idFlag);
			values.put("PATH", path);
			values.put("install_time", System.currentTimeMillis());
			values.put("use_time", System.currentTimeMillis());
			values.put("use_count", 0);
			values.put("support_v6", supportV6 ? 1 : 0);
			values.put("guarded", guarded ? 1 : 0);
			values.put("guarded_version", guardedVersion);
			values.put("res_type", resType);
			values.put("launcher_min_version", launcherMinVersion);
			if (ThemeDatabase.getWritableDatabase().insert("Theme", null, values) == -1) {
				return 0;
			}
			for (Object key : keyConfig.keySet()) {
				ContentValues kv = new ContentValues();
				kv.put("ThemeID", id);
				kv.put("AppID", (String) key);
				kv.put("Text", (String) keyConfig.get(key));
				ThemeDatabase.getWritableDatabase().insert("KeyConfig", null, kv);
			}
			return 1;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			ThemeDatabase.close();
		}
	}

	/**
	 * 安装主题, 即存库
	 */
	public int load() {
		return save();
	}

	/**
	 * 把主题所带的模块都设为当前模块
	 */
	public void applyModules() {
		ThemeModuleChecker.getInstance().applyModules(new ArrayList(getModules().values()));
	}

	/**
	 * 主题所带的模块, 模块键 -> ThemeModuleItem. 主题目录下有哪个模块的文件夹就带哪个模块
	 */
	public Map getModules() {
		HashMap modules = new HashMap();
		for (String[] moduleType : com.nd.hilauncherdev.theme.module.ThemeModuleManager.MODULE_TYPES) {
			String key = moduleType[0];
			boolean contained = type == TYPE_APK
					|| new File(getThemeDir() + key.replace("@", "/")).isDirectory();
			if (!isDefault() && contained) {
				ThemeModuleItem item = new ThemeModuleItem();
				item.setKey(key);
				item.setId(id);
				item.setPgk(type == TYPE_APK ? id : "");
				item.setType(type);
				modules.put(key, item);
			}
		}
		return modules;
	}

	protected boolean isDefault() {
		return "0".equals(id);
	}

	/**
	 * 是否桌面默认主题以外的主题
	 */
	public boolean isCustomTheme() {
		return !"0".equals(id);
	}

	/**
	 * 主题资源是否都在自己的目录或包里, 而不是只带部分模块
	 */
	public boolean isSelfContained() {
		return resType == 0;
	}

	/** 加密的主题需要解码器 */
	public boolean requiresDecoder() {
		return guarded;
	}

	public int getDecoderVersion() {
		return guardedVersion;
	}

	public int getRequiredVersion() {
		return launcherMinVersion;
	}

	/**
	 * 预览图: {名称, 路径}
	 */
	public String[][] getPreviews() {
		String[] names = {"preview0", "preview1", "preview2"};
		String[][] previews = new String[names.length][2];
		for (int i = 0; i < names.length; i++) {
			previews[i][0] = names[i];
			previews[i][1] = loader.resolvePreviewPath(names[i], "");
		}
		return previews;
	}

	/**
	 * 只留下找得到文件的预览图
	 */
	public String[][] getPreviewUrls() {
		String[][] previews = getPreviews();
		List result = new ArrayList();
		for (String[] preview : previews) {
			if (!TextUtils.isEmpty(preview[1])) {
				result.add(preview);
			}
		}
		return (String[][]) result.toArray(new String[result.size()][]);
	}

	/** 主题的存放目录, 以"/"结尾 */
	public String getThemeDir() {
		return LauncherConstants.THEME_DIR + path.replace(" ", "_") + "/";
	}

	/** KeyConfig中的值, 没有时为null */
	public String getConfigValue(String key) {
		return (String) keyConfig.get(key);
	}

	public String getResourceString(String key) {
		return getConfigValue(key);
	}

	public Drawable getResourceDrawable(String key) {
		return loader.getDrawable(key, false);
	}

	public Drawable getDrawableByKey(String key) {
		return loader.getDrawable(key, true);
	}

	/** 主题里的图片, 没有时为null */
	public Drawable getDrawable(String key) {
		return loader.getDrawable(key, false);
	}

	public Drawable getDrawable(String key, boolean preview, boolean useDefault) {
		return loader.getDrawable(key, preview, useDefault);
	}

	/** 图标遮罩的文件路径, 没有时为null */
	public String getMaskPath() {
		return loader.resolvePath("panda_icon_mask");
	}

	/** 图标背景的文件路径, 没有时为空串 */
	public String getBackgroundPath() {
		String bg = loader.resolvePath("panda_icon_background_mask");
		return bg == null ? "" : bg;
	}

	/** 主题壁纸文件 */
	public File getWallpaper() {
		String wallpaper = loader.resolvePath("wallpaper");
		return new File(wallpaper == null ? "" : wallpaper);
	}

	public ThemeBase getFontInfo() {
		return this;
	}

	/** 主题字体文件的路径, 没有时为null */
	public String getFontPath() {
		File font = new File(getThemeDir() + "font/font.ttf");
		return font.exists() ? font.getAbsolutePath() : null;
	}

	public SceneThemeLoader getThemeLoader() {
		return loader;
	}

	public SceneThemeLoader getIconSet() {
		return loader;
	}

	public SceneThemeLoader getThemeResources() {
		return loader;
	}

	public SceneThemeLoader getResourceProvider() {
		return loader;
	}

	public SceneThemeLoader getIconManager() {
		return loader;
	}

	public SceneThemeLoader getDrawableLoader() {
		return loader;
	}

	/** 按当前语言取的名称 */
	public String getTitle() {
		boolean zh = Locale.CHINESE.getLanguage().equals(Locale.getDefault().getLanguage());
		return zh || TextUtils.isEmpty(enName) ? name : enName;
	}

	public String getThemeId() {
		return id;
	}

	/** 主题apk的包名即其id */
	public String getPackageName() {
		return id;
	}

	/** 主题的删除方式: 2 主题apk(要卸载包), 0 其他(删目录) */
	public int getState() {
		return type == TYPE_APK ? 2 : 0;
	}

	public int getThemeType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIdFlag() {
		return idFlag;
	}

	public void setIdFlag(String idFlag) {
		this.idFlag = idFlag;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEnName() {
		return enName;
	}

	public String getDesc() {
		return desc;
	}

	public String getEnDesc() {
		return enDesc;
	}

	public String getVersion() {
		return version;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getPandaFlag() {
		return pandaFlag;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public float getBaseDensity() {
		return baseDensity;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isSupportV6() {
		return supportV6;
	}

	public boolean isGuarded() {
		return guarded;
	}

	public int getGuardedVersion() {
		return guardedVersion;
	}

	public int getResType() {
		return resType;
	}

	public void setResType(int resType) {
		this.resType = resType;
	}

	public int getLauncherMinVersion() {
		return launcherMinVersion;
	}

	public Map getKeyConfig() {
		return keyConfig;
	}
}
