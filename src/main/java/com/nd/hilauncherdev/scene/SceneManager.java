package com.nd.hilauncherdev.scene;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.recommend.RecommendMeta;
import com.nd.hilauncherdev.scene.item.SceneDatabase;
import com.nd.hilauncherdev.theme.ThemeManager2;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 情景模式: 当前情景的记录, 已装情景的读写(scene.db), 以及从主题目录下的scene.xml装入情景.
 * 当前情景id存在"scene"配置的current_scene_id下, "-1"为没有情景.
 */
public class SceneManager {

	/** 情景插件apk的存放目录 */
	public static final String pluginDir = AppContext.BASE_DIR + "/scene/plugin/";

	private static final String PREFS_NAME = "scene";

	private static final String KEY_CURRENT_SCENE = "current_scene_id";

	private static SceneManager instance;

	private final Context context;

	private SceneData appliedScene;

	private SceneManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized SceneManager getInstance(Context context) {
		if (instance == null) {
			instance = new SceneManager(context);
		}
		return instance;
	}

	private SharedPreferences getPreferences() {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getCurrentSceneId() {
		return getPreferences().getString(KEY_CURRENT_SCENE, SceneConstants.INVALID_ID);
	}

	private void setCurrentSceneId(String sceneId) {
		getPreferences().edit().putString(KEY_CURRENT_SCENE, sceneId).commit();
		appliedScene = null;
	}

	/**
	 * 当前情景, 没有情景时为null
	 */
	public synchronized SceneData getAppliedScene() {
		String sceneId = getCurrentSceneId();
		if (SceneConstants.INVALID_ID.equals(sceneId)) {
			return null;
		}
		if (appliedScene == null || !sceneId.equals(appliedScene.sceneId)) {
			appliedScene = loadScene(sceneId);
		}
		return appliedScene;
	}

	/**
	 * 没有情景时桌面用普通的桌面项表
	 */
	public boolean shouldReapply() {
		return SceneConstants.INVALID_ID.equals(getCurrentSceneId());
	}

	/**
	 * 没有情景, 或当前情景的文件已不在
	 */
	public boolean isCurrentSceneInvalid() {
		SceneData scene = getAppliedScene();
		return scene == null || scene.scenePath == null
				|| !new File(LauncherConstants.THEME_DIR + scene.scenePath + "/" + SceneConstants.SCENE_FILE_NAME).exists();
	}

	/**
	 * 退出情景模式
	 */
	public void restoreDefaultScene() {
		setCurrentSceneId(SceneConstants.INVALID_ID);
		LauncherImageUtil.setOnScene(false);
	}

	/**
	 * 切换到已装的情景sceneId
	 */
	public void resetToScene(String sceneId) {
		if (loadScene(sceneId) != null) {
			setCurrentSceneId(sceneId);
			LauncherImageUtil.setOnScene(true);
		}
	}

	/**
	 * 情景能否使用: 默认情景"-1"总能用
	 */
	public SceneStateEnum checkSceneState(String sceneId) {
		if (SceneConstants.INVALID_ID.equals(sceneId)) {
			return SceneStateEnum.SUCCESS;
		}
		if (!DeviceUtils.isStorageAvailable()) {
			return SceneStateEnum.ERROR_NO_SDCARD;
		}
		SceneData scene = loadScene(sceneId);
		if (scene == null) {
			return SceneStateEnum.ERROR_SCENE_NOT_EXITS;
		}
		if (!new File(LauncherConstants.THEME_DIR + scene.scenePath + "/" + SceneConstants.SCENE_FILE_NAME).exists()) {
			return SceneStateEnum.ERROR_SCENE_INVALID;
		}
		return SceneStateEnum.SUCCESS;
	}

	/**
	 * 把情景的坑位都腾空后重新存下
	 */
	public SceneStateEnum resetScene(SceneData scene) {
		if (scene == null) {
			return SceneStateEnum.ERROR_SCENE_NOT_EXITS;
		}
		SceneStateEnum state = checkSceneState(scene.sceneId);
		if (state != SceneStateEnum.SUCCESS) {
			return state;
		}
		scene.clearHoleOccupied();
		return scene.saveHoles() ? SceneStateEnum.SUCCESS : SceneStateEnum.FAILED;
	}

	/**
	 * 删去已装的情景; 正在用的情景不能删
	 */
	public boolean deleteScene(String sceneId) {
		if (sceneId == null || sceneId.equals(getCurrentSceneId())) {
			return false;
		}
		SceneDatabase db = new SceneDatabase(context);
		try {
			return db.delete("Scene", "scene_id=?", new String[]{sceneId})
					&& db.delete("SceneHole", "scene_id=?", new String[]{sceneId})
					&& db.delete("scene_cushion", "scene_id=?", new String[]{sceneId});
		} finally {
			db.close();
		}
	}

	public List listAllScenes() {
		List scenes = new ArrayList();
		SceneDatabase db = new SceneDatabase(context);
		Cursor cursor = null;
		List ids = new ArrayList();
		try {
			cursor = db.query("select scene_id from Scene");
			while (cursor.moveToNext()) {
				ids.add(cursor.getString(0));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		for (Object id : ids) {
			SceneData scene = loadScene((String) id);
			if (scene != null) {
				scenes.add(scene);
			}
		}
		return scenes;
	}

	public List getInstalledScenes() {
		return listAllScenes();
	}

	public synchronized void reloadScenes() {
		appliedScene = null;
	}

	/**
	 * 从scene.db读入情景, 没有时为null
	 */
	private SceneData loadScene(String sceneId) {
		SceneDatabase db = new SceneDatabase(context);
		Cursor cursor = null;
		try {
			cursor = db.query("select * from Scene where scene_id=?", new String[]{sceneId});
			if (!cursor.moveToFirst()) {
				return null;
			}
			SceneData scene = new SceneData(context);
			scene.sceneId = sceneId;
			scene.sceneName = StringUtils.getCursorString(cursor, SceneConstants.COLUMN_NAME);
			scene.sceneEnName = StringUtils.getCursorString(cursor, SceneConstants.COLUMN_EN_NAME);
			scene.screenCount = cursor.getInt(cursor.getColumnIndex(SceneConstants.COLUMN_SCREEN_COUNT));
			scene.defaultScreen = cursor.getInt(cursor.getColumnIndex(SceneConstants.COLUMN_DEFAULT_SCREEN));
			scene.resolutionWidth = cursor.getInt(cursor.getColumnIndex(SceneConstants.COLUMN_RESOLUTION_WIDTH));
			scene.resolutionHeight = cursor.getInt(cursor.getColumnIndex(SceneConstants.COLUMN_RESOLUTION_HEIGHT));
			scene.scenePath = StringUtils.getCursorString(cursor, SceneConstants.COLUMN_PATH);
			scene.themeId = StringUtils.getCursorString(cursor, SceneConstants.COLUMN_THEME_ID);
			cursor.close();
			cursor = db.query("select * from SceneHole where scene_id=?", new String[]{sceneId});
			while (cursor.moveToNext()) {
				SceneHole hole = new SceneHole(cursor.getInt(cursor.getColumnIndex("cellX")),
						cursor.getInt(cursor.getColumnIndex("cellY")), cursor.getInt(cursor.getColumnIndex("screen")));
				hole.setHoleType(cursor.getInt(cursor.getColumnIndex("hole_type")));
				hole.container = cursor.getInt(cursor.getColumnIndex("container"));
				hole.anchor = cursor.getInt(cursor.getColumnIndex("anchor"));
				hole.locked = cursor.getInt(cursor.getColumnIndex("locked")) == 1;
				scene.addHole(hole);
			}
			cursor.close();
			cursor = db.query("select * from scene_cushion where scene_id=?", new String[]{sceneId});
			while (cursor.moveToNext()) {
				Cushion cushion = new Cushion();
				cushion.container = cursor.getInt(cursor.getColumnIndex("container"));
				cushion.screen = cursor.getInt(cursor.getColumnIndex("screen"));
				cushion.cellX = cursor.getInt(cursor.getColumnIndex("x"));
				cushion.cellY = cursor.getInt(cursor.getColumnIndex("y"));
				cushion.spanX = cursor.getInt(cursor.getColumnIndex("width"));
				cushion.spanY = cursor.getInt(cursor.getColumnIndex("height"));
				cushion.resourceName = cursor.getString(cursor.getColumnIndex("data"));
				scene.addCushion(cushion);
			}
			return scene;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
	}

	/**
	 * 装入主题目录path下scene.xml描述的情景并存库, 出错时为null; path为下载的apt包时先把它装成主题
	 */
	public SceneData loadSceneByThemeId(String path) {
		if (path.endsWith(".apt") && new File(path).isFile()) {
			path = ThemeManager2.getInstance().installAptTheme(path);
			if (path == null) {
				return null;
			}
		}
		File file = new File(LauncherConstants.THEME_DIR + path + "/" + SceneConstants.SCENE_FILE_NAME);
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(in, "UTF-8");
			SceneData scene = new SceneData(context);
			scene.scenePath = path;
			scene.themeId = path;
			String tag = null;
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG) {
					tag = parser.getName();
					if (SceneConstants.XML_TAG_SCENE.equals(tag)) {
						scene.sceneId = parser.getAttributeValue(null, SceneConstants.XML_ATTR_SCENE_ID);
						scene.sceneName = parser.getAttributeValue(null, SceneConstants.XML_ATTR_SCENE_NAME);
						scene.sceneEnName = parser.getAttributeValue(null, SceneConstants.XML_ATTR_SCENE_NAME_EN);
					} else if (SceneConstants.XML_TAG_DIMENSION.equals(tag)) {
						scene.resolutionWidth = intAttr(parser, SceneConstants.KEY_RESOLUTION_WIDTH);
						scene.resolutionHeight = intAttr(parser, SceneConstants.KEY_RESOLUTION_HEIGHT);
					} else if (SceneConstants.XML_TAG_PERMISSION.equals(tag)) {
						scene.putPermission(parser.getAttributeValue(null, SceneConstants.KEY_FIELD),
								parser.getAttributeValue(null, SceneConstants.VALUE_FIELD));
					} else if (SceneConstants.XML_TAG_HOLE.equals(tag)) {
						SceneHole hole = new SceneHole(intAttr(parser, SceneConstants.X_KEY), intAttr(parser, SceneConstants.Y_KEY),
								intAttr(parser, "screen"));
						hole.setHoleType(intAttr(parser, SceneConstants.HOLE_TYPE_KEY));
						hole.locked = SceneConstants.ONE_VALUE.equals(parser.getAttributeValue(null, SceneConstants.HOLE_LOCKED_KEY));
						scene.addHole(hole);
					}
				} else if (event == XmlPullParser.TEXT && tag != null && parser.getText().trim().length() > 0) {
					if (SceneConstants.XML_TAG_SCREEN_COUNT.equals(tag)) {
						scene.screenCount = StringUtils.parseInt(parser.getText().trim(), 0);
					} else if (SceneConstants.XML_TAG_DEFAULT_SCREEN.equals(tag)) {
						scene.defaultScreen = StringUtils.parseInt(parser.getText().trim(), 0);
					}
				} else if (event == XmlPullParser.END_TAG) {
					tag = null;
				}
			}
			if (scene.sceneId == null || !scene.saveScene()) {
				return null;
			}
			scene.saveHoles();
			scene.saveCushions();
			return scene;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					// ignore
				}
			}
		}
	}

	private static int intAttr(XmlPullParser parser, String name) {
		return StringUtils.parseInt(parser.getAttributeValue(null, name), 0);
	}

	/** 情景插件是apk包 */
	public static boolean isApkScene(File file) {
		return file != null && file.getName().toLowerCase().endsWith(".apk");
	}

	/**
	 * 提示情景出错的原因
	 */
	public static void showSceneStateError(Context context, SceneStateEnum state) {
		int resId;
		switch (state) {
			case ERROR_NO_SDCARD:
				resId = R.string.scene_external_storage_no_found_for_apply;
				break;
			case ERROR_SCENE_NOT_EXITS:
				resId = R.string.scene_msg_scene_not_exits;
				break;
			case ERROR_SCENE_INVALID:
				resId = R.string.scene_msg_scene_file_invalid;
				break;
			default:
				resId = R.string.scene_apply_failed;
				break;
		}
		ToastUtil.showToast(context, resId);
	}

	/**
	 * 问是否退出情景模式
	 */
	public static void showConfirmDialog(Context context) {
		new AlertDialog.Builder(context)
				.setTitle(R.string.scene_exit_scene)
				.setMessage(R.string.scene_do_you_want_to_switch_to_default_scene)
				.setPositiveButton(android.R.string.ok, new SceneResetClickListener(context))
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/**
	 * 情景推荐的应用没装时, 问是否去下载
	 */
	public static void showRecommendDialog(final Context context, final RecommendMeta meta) {
		if (meta == null || !meta.hasValidSrc()) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle(meta.appName)
				.setMessage(context.getString(R.string.scene_downloadapk_desp, meta.appName))
				.setPositiveButton(android.R.string.ok, new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(android.content.DialogInterface dialog, int which) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(meta.apkPath));
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	/**
	 * 存下用户画的坑位图(x.a)和坑位(x.xml)到坑位目录, 返回[图片路径, 坑位文件路径]; 存不下时为null
	 */
	public static String[] saveThirdPartyHole(Bitmap bitmap, List holes) {
		String dir = SceneHole.getHolesDirectory();
		if (dir.length() == 0) {
			return null;
		}
		String name = "hole_" + System.currentTimeMillis();
		File picture = new File(dir, name + ".a");
		File holeFile = new File(dir, name + ".xml");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(picture);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			StringBuilder xml = new StringBuilder("<holes>\n");
			for (Object o : holes) {
				SceneHole hole = (SceneHole) o;
				xml.append("<" + SceneConstants.XML_TAG_HOLE + " " + SceneConstants.X_KEY + "=\"" + hole.cellX + "\" "
						+ SceneConstants.Y_KEY + "=\"" + hole.cellY + "\"/>\n");
			}
			xml.append("</holes>\n");
			out = new FileOutputStream(holeFile);
			out.write(xml.toString().getBytes("UTF-8"));
			return new String[]{picture.getAbsolutePath(), holeFile.getAbsolutePath()};
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
					// ignore
				}
			}
		}
	}

	/**
	 * 读出saveThirdPartyHole存下的坑位文件; 出错时为null
	 */
	public List loadHoleList(InputStream in) {
		try {
			XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
			parser.setInput(in, "UTF-8");
			List holes = new ArrayList();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && SceneConstants.XML_TAG_HOLE.equals(parser.getName())) {
					holes.add(new SceneHole(intAttr(parser, SceneConstants.X_KEY), intAttr(parser, SceneConstants.Y_KEY), -1));
				}
			}
			return holes;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 当前桌面网格的每个格子一个坑位, 屏号为screen
	 */
	public List createGridHolesForCurrent(int screen) {
		List holes = new ArrayList();
		for (int y = 0; y < CellLayoutConfig.getCountY(); y++) {
			for (int x = 0; x < CellLayoutConfig.getCountX(); x++) {
				holes.add(new SceneHole(x, y, screen));
			}
		}
		return holes;
	}
}
