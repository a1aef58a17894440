/*
 * Exports the launcher's local theme list to an XML file and, for themes packaged as APKs, saves
 * their wallpaper and selected app icons as PNG files. writeThemeInfoXml drives the flow:
 * loadThemes reads the Theme table for the current scene plus a built-in default entry and stores
 * the Context in a field, then addThemeResources decodes resources through ThemePackageResources
 * and ThemeDrawableLoader and writes them under a per-theme folder of ASSIST_DIR. The Context
 * field is set only in loadThemes, so saveAppIcon depends on loadThemes having run first.
 * queryThemeApps reuses a SQL prefix built once in the static initializer and matches KeyConfig
 * rows against CLASS_KEYS.
 */
package com.nd.hilauncherdev.plugin;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.Log;
import android.util.TypedValue;

import com.nd.hilauncherdev.datamodel.AppContext;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.support.BitmapHolderDrawable;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;
import com.nd.hilauncherdev.theme.db.ThemeDatabase;
import com.nd.hilauncherdev.theme.info.ThemeDrawableLoader;
import com.nd.hilauncherdev.theme.info.ThemeResourceKeys;
import com.nd.hilauncherdev.theme.parse.apk.ThemePackageResources;
import com.nd.hilauncherdev.theme.series2.ThemeManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 辅助管理第三方组件
 *
 */
public final class ThemeAssitManager {

	/**
	 * Clock keys have no package|class form, so the same value sits in both key arrays and
	 * addThemeResources stores it unchanged as the app id.
	 */
	private final static String CLOCK_DIAL_KEY      = "clock_dial";
	private final static String CLOCK_HOUR_KEY      = "clock_hour";
	private final static String CLOCK_MINUTE_KEY    = "clock_minute";

	// 通讯录组件
	private final static String CONTACTS_DIAL_COMPONENT   = "com.android.contacts|com.android.contacts.DialtactsActivity";
	/**
	 * Each *_CLASS value is the part after '|' in the matching *_COMPONENT value, which is exactly
	 * what addThemeResources keeps as the app id.
	 */
	private final static String CONTACTS_DIAL_CLASS       = "com.android.contacts.DialtactsActivity";
	private final static String CONTACTS_ENTRY_COMPONENT  = "com.android.contacts|com.android.contacts.DialtactsContactsEntryActivity";
	private final static String CONTACTS_ENTRY_CLASS      = "com.android.contacts.DialtactsContactsEntryActivity";

	// 浏览器组件
	private final static String BROWSER_COMPONENT       = "com.android.browser|com.android.browser.BrowserActivity";
	private final static String BROWSER_CLASS           = "com.android.browser.BrowserActivity";

	// 地图组件
	private final static String MAPS_COMPONENT          = "com.google.android.apps.maps|com.google.android.maps.MapsActivity";
	private final static String MAPS_CLASS              = "com.google.android.maps.MapsActivity";

	// 按组件名（包名|类名）查找主题资源的键
	private final static String[] COMPONENT_KEYS        = {CLOCK_DIAL_KEY, CLOCK_HOUR_KEY, CLOCK_MINUTE_KEY,
		CONTACTS_DIAL_COMPONENT, CONTACTS_ENTRY_COMPONENT, BROWSER_COMPONENT, MAPS_COMPONENT};

	// 按类名匹配KeyConfig中AppID的键
	private final static String[] CLASS_KEYS            = {CLOCK_DIAL_KEY, CLOCK_HOUR_KEY, CLOCK_MINUTE_KEY,
		CONTACTS_DIAL_CLASS, CONTACTS_ENTRY_CLASS, BROWSER_CLASS, MAPS_CLASS};

	/**
	 * Filled once at class load; queryThemeApps copies it before appending the theme filter, so
	 * this shared prefix is not extended per call.
	 */
	private static StringBuilder sqlQueryBuilder        = null;

	private static final String LOG_TAG                 = "ThemeAssitManager";

	/**
	 * Each theme gets its own subfolder here, created or emptied by getResourceDir.
	 */
	private static final String ASSIST_DIR = AppContext.getBaseDir() + "/Assit/";

	static{
		// Runs when the class is loaded, so the prefix exists before any queryThemeApps call.
		buildQuery();
	}

	/**
	 * 初始化拼装查询语句
	 */
	private static void buildQuery(){
		// The LIKE terms are wrapped in parentheses so that the " and ThemeID=?" added later
		// applies to the whole OR group, not just the last term.
		sqlQueryBuilder = new StringBuilder("select AppID,ICON from KeyConfig where ");

		// 这里跟queryThemeApps循环的数组CLASS_KEYS 保持一致
		sqlQueryBuilder.append("(")
		.append("AppID").append(" like '%").append(CLOCK_DIAL_KEY).append("%' ")
		.append("or AppID").append(" like '%").append(CLOCK_HOUR_KEY).append("%' ")
		.append("or AppID").append(" like '%").append(CLOCK_MINUTE_KEY).append("%' ")
		.append("or AppID").append(" like '%").append(CONTACTS_DIAL_CLASS).append("%' ")
		.append("or AppID").append(" like '%").append(CONTACTS_ENTRY_CLASS).append("%' ")
		.append("or AppID").append(" like '%").append(BROWSER_CLASS).append("%' ")
		.append("or AppID").append(" like '%").append(MAPS_CLASS).append("%') ");

	}

	/**
	 * Set by loadThemes and read by saveAppIcon when decoding drawables.
	 */
	private Context context = null;

	/**
	 * 加载当前场景下的本地主题列表（含系统默认主题）
	 */
	private ThemeListInfo loadThemes(Context context){
		ThemeDatabase db = null;
		Cursor cursor = null;

		// The default theme is always the first list entry, with id "0" and type 0, even when the
		// database query fails.
		ThemeInfo2 defaultTheme = new ThemeInfo2();
		defaultTheme.setId("0");
		defaultTheme.setName(context.getResources().getString(com.nd.hilauncherdev.kitset.R.string.launcher_theme));
		defaultTheme.setEnName(context.getResources().getString(com.nd.hilauncherdev.kitset.R.string.launcher_theme));
		defaultTheme.setVersion("1.0");
		defaultTheme.setWallpaper(PathUtil.getWallpaperDir() + "/" + "default_wallpaper.jpg");
		defaultTheme.setType(0);

		try{
			ThemeListInfo listInfo = new ThemeListInfo();
			listInfo.addTheme(defaultTheme);
			db = ThemeDatabase.getInstance(context);
			this.context = context;
			// Only themes whose scene_id equals the current scene are listed.
			cursor = db.query("select * from Theme where scene_id=?", new String[]{SceneManager.getInstance(context).getCurrentSceneId()});
			if(cursor != null){

				// moveToFirst returns false when there are no rows, so the loop body never runs
				// for an empty result.
				boolean isEmpty = !cursor.moveToFirst();

				ThemeInfo2 localThemeInfo = null;
				while (!isEmpty) {
					localThemeInfo = new ThemeInfo2();
					localThemeInfo.setId(cursor.getString(cursor.getColumnIndex("ID")));
					localThemeInfo.setName(cursor.getString(cursor.getColumnIndex("NAME")));
					localThemeInfo.setEnName(cursor.getString(cursor.getColumnIndex("EN_NAME")));
					localThemeInfo.setVersion(cursor.getString(cursor.getColumnIndex("Version")));
					localThemeInfo.setWallpaper(getWallpaperPath(cursor.getString(cursor.getColumnIndex("ID"))));
					localThemeInfo.setType(cursor.getInt(cursor.getColumnIndex("type")));
					listInfo.addTheme(localThemeInfo);
					isEmpty = !cursor.moveToNext();
				}

				// Strips the "/NOID" suffix, e.g. "abc/NOID" becomes "abc"; getWallpaperPath
				// strips the same suffix from row ids.
				final String currentThemeId = this.getCurrentThemeDir(db).replace("/NOID", "");
				listInfo.setCurrentTheme(currentThemeId);

				return listInfo;
			}

		}
		catch (Exception e) {
			// On any exception the caller gets a list holding only the default theme, with no
			// current theme set.
			e.printStackTrace();
			Log.v(LOG_TAG, "loadLocalThemes fail: Exception" + e.getMessage());
			ThemeListInfo listInfo = new ThemeListInfo();
			listInfo.addTheme(defaultTheme);
			return listInfo;
		}
		finally{
			// The database is closed after each call; getThemeType does the same.
			if(cursor != null)
				cursor.close();
			if(db != null)
				db.close();
		}
		// Reached only when the cursor is null; writeThemeInfoXml then returns without writing a
		// file.
		return null;
	}

	private String getWallpaperPath(String id){
		// Example: id "My Theme/NOID" gives THEME_DIR + "My_Theme/res/drawable/wallpaper.b";
		// spaces are replaced across the whole path, including THEME_DIR.
		String wallPath = (LauncherImageUtil.THEME_DIR + id.replace("/NOID", "") + "/res/drawable/" + "wallpaper.b").replace(" ", "_");
		File wallpaper = new File(wallPath);
		if(!wallpaper.exists()){
			// The ".a" path is returned whether or not that file exists.
			wallPath = (LauncherImageUtil.THEME_DIR + id.replace("/NOID", "") + "/res/drawable/" + "wallpaper.a").replace(" ", "_");
		}
		return wallPath;
	}

	/**
	 * 加载单个主题中应用列表
	 */
	List loadAppsForTheme(ThemeInfo2 themeInfo2) {
		List appInfos = new ArrayList();

		//从组件包取图标
		String[] component;
		String icondRes;
		String iconPath;
		for (String key : ThemeResourceKeys.APP_KEYS) {
			ThemeInfo appInfo = new ThemeInfo();
			component = ThemeComponentResolver.getInstance().getComponentNames(key);
			// Keys the resolver does not know are skipped, so the list can be shorter than
			// APP_KEYS.
			if (component == null) continue;

			// Example: package "com.android.browser" and class
			// "com.android.browser.BrowserActivity" give
			// "com_android_browser_com_android_browser_BrowserActivity", and the icon path ends in
			// that name plus ".a".
			icondRes = component[0].replace(".", "_") + "_" + component[1].replace(".", "_");
			iconPath = LauncherImageUtil.THEME_DIR + themeInfo2.getId() + "/res/drawable/" + icondRes + ".a";
			// The class name goes into the themeId slot and the icon file path into the themeName
			// slot.
			appInfo.setThemeId(component[1]);
			appInfo.setThemeName(iconPath);
			appInfos.add(appInfo);
		}
		return appInfos;
	}

	/**
	 * 表格KeyConfig取图标
	 *
	 * @return 单个主题中的应用列表
	 */
	List queryThemeApps(ThemeDatabase db, ThemeInfo2 themeInfo2) {

		Cursor cursor = null;
		List appInfos = new ArrayList();
		try {
			// Works on a copy so the shared static prefix stays unchanged between calls.
			StringBuilder sqlQueryBuilderWithTheme = new StringBuilder(sqlQueryBuilder);
			sqlQueryBuilderWithTheme.append(" and ThemeID=?");
			cursor = db.query(sqlQueryBuilderWithTheme.toString(), new String[]{themeInfo2.getId()});
			if (cursor == null) {
				return appInfos;
			}
			boolean isNotEmpty = cursor.moveToFirst();
			String appId;
			while (isNotEmpty) {
				ThemeInfo appInfo = new ThemeInfo();
				appId = cursor.getString(cursor.getColumnIndex("AppID"));
				// The first key found case-insensitively inside AppID wins, so the clock keys are
				// tested before the class names.
				for (String key : CLASS_KEYS) {
					if (appId.toLowerCase().indexOf(key.toLowerCase()) != -1) {
						appInfo.setThemeId(key);
						break;
					}
				}
				// A row that matches no key is still added, with no id set.
				appInfos.add(appInfo);
				isNotEmpty = cursor.moveToNext();
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.v(LOG_TAG, "loadLocalThemes fail: Exception" + e.getMessage());
		} finally {
			if (cursor != null)
				cursor.close();
		}
		return appInfos;
	}

	private String getCurrentThemeDir(ThemeDatabase db) {
		return ThemeManager2.getInstance().getCurrentTheme().getId();
	}

	/**
	 * 根据主题主键获取主题类型
	 */
	public static int getThemeType(Context context,String id){
		ThemeDatabase db = null;
		Cursor cursor = null;
		try {
			db = ThemeDatabase.getInstance(context);
			cursor = db.query("select type from theme " +
					"where id=?", new String[]{id});

			// Returns the first column of the first matching row; no row or any exception leads to
			// -1.
			if(cursor != null && cursor.moveToFirst()){
				return cursor.getInt(0);
			}

		}catch (Exception e) {
			e.printStackTrace();
			Log.v(LOG_TAG, "loadLocalThemes fail: Exception" + e);
		}finally{
			if(cursor != null)
				cursor.close();
			if(db != null)
				db.close();
		}
		return -1;
	}

	/**
	 * 以xml格式序列化主题信息并写入文件，失败时抛出RuntimeException
	 *@param filePath：序列化文件的全路径名
	 *@param mode:序列化模式，
	 *              当为0时，序列化所有主题信息；
	 *              当为1时，只序列化所有主题id；
	 *              当为2时，只序列化startThemeId对应的主题信息；
	 *              当为3时，序列化所有主题信息，不含预览壁纸和类型；
	 *@param startThemeId：模式2时要序列化的主题id
	 */
	public void writeThemeInfoXml(Context context, String filePath, int mode, String startThemeId){
		OutputStream out = null;
		try{
			// Besides the list, this sets this.context, which the image-saving steps below need.
			ThemeListInfo tlInfo = loadThemes(context);
			if (tlInfo == null) return;
			StringBuilder xmlSb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
			xmlSb.append("<themeinfo>\n");
			List<ThemeInfo2> listInfo;
			int themeType;
			boolean isNonId;
			switch(mode){
				case 0: //序列化所有主题信息
					xmlSb.append("<currenttheme>").append(tlInfo.getCurrentTheme()).append("</currenttheme>\n");
					listInfo = tlInfo.getThemes();
					for (ThemeInfo2 tlInfoItem : listInfo) {
						themeType = tlInfoItem.getType();
						// Only type 2 (APK) themes get their resources extracted; the version is
						// then forced to "APK".
						isNonId = isApkTheme(themeType);
						if (isNonId) { //即内嵌在APK里的主题版本号默认处理为APK
							tlInfoItem.setVersion("APK");
							addThemeResources(tlInfoItem, tlInfoItem.getId(), themeType);
						}
						// Mode 0 writes each theme element with no newline after "</theme>" and no
						// count or themelist wrapper.
						xmlSb.append("<theme id=\"").append( URLEncoder.encode(tlInfoItem.getId(), "utf-8") ).append("\">\n")
								.append("<en_name>").append(tlInfoItem.getEnName()).append("</en_name>\n")
								.append("<name>").append(tlInfoItem.getName()).append("</name>\n")
								.append("<version>").append(tlInfoItem.getVersion()).append("</version>\n")
								.append("<wallpaper>").append(tlInfoItem.getWallpaper()).append("</wallpaper>\n")
								.append("<pwallpaper>").append(tlInfoItem.getPreviewWallpaper()).append("</pwallpaper>\n")
								.append("<type>").append(tlInfoItem.getType()).append("</type>\n")
								.append("</theme>");
					}
					break;
				case 1: //只序列化所有主题id
					xmlSb.append("<currenttheme>").append(tlInfo.getCurrentTheme()).append("</currenttheme>\n");
					listInfo = tlInfo.getThemes();
					xmlSb.append("<count>").append(listInfo.size()).append("</count>\n");
					xmlSb.append("<themelist>\n");
					for (ThemeInfo2 tlInfoItem : listInfo) {
						xmlSb.append("<id>").append(tlInfoItem.getId()).append("</id>\n");
					}
					xmlSb.append("</themelist>\n");
					break;
				case 2: //只序列化startThemeId对应的主题信息
					listInfo = tlInfo.getThemes();
					ThemeInfo2 currThemeInfo = null;
					for (ThemeInfo2 tlInfoItem : listInfo) {
						// A null startThemeId throws here; the exception is wrapped in a
						// RuntimeException below.
						if (startThemeId.equals(tlInfoItem.getId())) {
							currThemeInfo = tlInfoItem;
							break;
						}
					}
					// If no theme has startThemeId, currThemeInfo is still null, so this throws
					// and is rethrown as a RuntimeException.
					themeType = currThemeInfo.getType();
					isNonId = isApkTheme(themeType);
					if (isNonId) { //即内嵌在APK里的主题版本号默认处理为APK
						currThemeInfo.setVersion("APK");
						addThemeResources(currThemeInfo, currThemeInfo.getId(), themeType);
					}
					xmlSb.append("<theme id=\"").append(URLEncoder.encode(currThemeInfo.getId(), "utf-8")).append("\">\n")
								.append("<name>").append(currThemeInfo.getName()).append("</name>\n")
							  .append("<en_name>").append(currThemeInfo.getEnName()).append("</en_name>\n")
								.append("<version>").append(currThemeInfo.getVersion()).append("</version>\n")
								.append("<wallpaper>").append(currThemeInfo.getWallpaper()).append("</wallpaper>\n")
								.append("<pwallpaper>").append(currThemeInfo.getPreviewWallpaper()).append("</pwallpaper>\n")
								.append("</theme>\n");
					break;
				case 3: //序列化所有主题信息，当前主题取自主题管理器
					// Mode 3 takes the current theme from the series2 ThemeManager and URL-encodes
					// it, while modes 0 and 1 use the unencoded id from loadThemes.
					xmlSb.append("<currenttheme>").append( URLEncoder.encode( ThemeManager.getInstance(context).getCurrentThemeId() , "utf-8")).append("</currenttheme>\n");
					listInfo = tlInfo.getThemes();
					xmlSb.append("<count>").append(listInfo.size()).append("</count>\n");
					xmlSb.append("<themelist>\n");
					for (ThemeInfo2 tlInfoItem : listInfo) {
						themeType = tlInfoItem.getType();
						isNonId = isApkTheme(themeType);
						if (isNonId) { //即内嵌在APK里的主题版本号默认处理为APK
							tlInfoItem.setVersion("APK");
							addThemeResources(tlInfoItem, tlInfoItem.getId(), themeType);
						}
						xmlSb.append("<theme id=\"").append( URLEncoder.encode(tlInfoItem.getId(), "utf-8") ).append("\">\n")
								.append("<name>").append(tlInfoItem.getName()).append("</name>\n")
								.append("<en_name>").append(tlInfoItem.getEnName()).append("</en_name>\n")
								.append("<version>").append(tlInfoItem.getVersion()).append("</version>\n")
								.append("<wallpaper>").append(tlInfoItem.getWallpaper()).append("</wallpaper>\n")
								.append("</theme>\n");
					}
					xmlSb.append("</themelist>\n");
					break;
				// Any other mode writes only the empty themeinfo root element.
				default: break;
			}
			xmlSb.append("</themeinfo>");

			final File themeInfoFile = new File(filePath);
			File themeInfoFileParentFile = themeInfoFile.getParentFile();
			// Creates missing parent folders so the FileOutputStream can open the file.
			if (!themeInfoFileParentFile.exists()) {
				themeInfoFileParentFile.mkdirs();
			}
			out = new FileOutputStream(themeInfoFile);
			out.write(xmlSb.toString().getBytes());
			out.flush();
		} catch(Exception e) {
			Log.v(LOG_TAG, "persisToXml fail: Exception");
			// Every failure, including one in addThemeResources, reaches the caller as an
			// unchecked RuntimeException.
			throw new RuntimeException(e);
		} finally {
			try {
				if (out != null) out.close();
			} catch (Exception e) {
				e.printStackTrace();
				Log.v(LOG_TAG, "persisToXml close fail: Exception");
			}
		}
	}

	final String toHex(String str)
	{
		StringBuffer buf = null;
		try {
			byte[] b = str.getBytes("US-ASCII");
			buf = new StringBuffer(b.length*2);
			for ( int i=0; i < b.length; i++){

				// Each byte becomes its unpadded hex text, e.g. 'A' (65) gives "41".
				String hex =Integer.toHexString((int)b[i]);
				// toHexString sign-extends a negative byte to eight digits, so substring(6, 8)
				// keeps the low byte: -23 gives "ffffffe9", then "e9".
				if (hex.length() > 2){
					hex = hex.substring(6, 8);
				}
				buf.append(hex);
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return buf.toString() ;

	}

	public void clearAssist(Context context, String startThemeId) {
	}

	// 是否为APK主题
	private boolean isApkTheme (int type) {
		return type == 2;
	}

	/**
	 * 将解析出来的所有主题资源转化为Bitmap后进行保存
	 * @param themeInfo2 主题对象
	 * @param themeId 主题Id
	 * @param themeType 主题类型
	 */
	private void addThemeResources(ThemeInfo2 themeInfo2, String themeId, int themeType) {
		try {
			// A NameNotFoundException raised while resolving the theme package is logged and
			// rethrown unchecked, which aborts the XML export.
			ThemePackageResources pkgResource = new ThemePackageResources(themeId, themeType);
			// Clears any earlier output for this theme before new PNGs are written.
			String saveDir = getResourceDir(themeId);
			// This is the theme's live app list, so entries added below change themeInfo2 itself.
			List list = themeInfo2.getApps();

			// 壁纸
			String wallpaper = saveAppIcon(pkgResource, saveDir, themeId, pkgResource.getWallpaperId());
			if (wallpaper != null) {
				themeInfo2.setWallpaper(wallpaper);
			}

			int drawableRes;
			for (String componentKey : COMPONENT_KEYS) {
				// Keys are looked up in lower case, and an id of 0 means the package has no such
				// drawable.
				drawableRes = pkgResource.getDrawableId(componentKey.toLowerCase());
				if (drawableRes == 0) {
					continue;
				}
				String saveFullPath = saveAppIcon(pkgResource, saveDir, themeId, drawableRes);
				if (saveFullPath != null) {
					ThemeInfo appInfo = new ThemeInfo();
					// Example: "com.android.browser|com.android.browser.BrowserActivity" stores
					// "com.android.browser.BrowserActivity", while "clock_dial" has no '|' and is
					// stored unchanged.
					int classTokenIndex = componentKey.indexOf("|");
					if (classTokenIndex == -1) {
						appInfo.setThemeId(componentKey);
					}
					else {
						appInfo.setThemeId(componentKey.substring(classTokenIndex + 1));
					}
					appInfo.setThemeName(saveFullPath);
					list.add(appInfo);
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.w("TAG", "Error ThemeId=" + themeId);
			throw new RuntimeException(e);
		}
	}

	private String saveAppIcon( ThemePackageResources pkgResource, String saveDir, String themeId, int resrouceId){
		// Example: themeId "t" and resource 5 give the key "t@5" and the file saveDir + "5.png".
		String keyForRes = themeId + "@" + resrouceId;
		if (!StringUtils.isEmpty(keyForRes)) {
			// Uses the context field set by loadThemes.
			return saveBitmapToFile(drawableToBitmap(ThemeDrawableLoader.decodeDrawable(context, null, keyForRes, 0.0F, false), pkgResource, resrouceId),
									saveDir + resrouceId + ".png");
		}
		return null;
	}

	private String saveBitmapToFile(Bitmap bitmap, String fullPath) {
		OutputStream out = null;
		try {
			out = new FileOutputStream(fullPath);
			// A null bitmap from drawableToBitmap throws here and is rethrown as a
			// RuntimeException.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
		} catch (Exception e) {
			Log.v(LOG_TAG, "createResouceFileFromBitmap fail:", e);
			throw new RuntimeException(e);
		} finally{
			if(out != null) {
				try {
					out.close();
				} catch(Exception e){
					Log.v(LOG_TAG, "createResouceFileFromBitmap outputstream close fail:", e);
					throw new RuntimeException(e);
				}
			}
		}
		return fullPath;
	}

	/**
	 * Resource保存目录
	 * @param themeId
	 * @return
	 */
	private String getResourceDir(String themeId) {
		// Example: themeId "t" gives ASSIST_DIR + "t/".
		String dirName = ASSIST_DIR + themeId + "/";
		File dirFile = new File(dirName);
		if(dirFile.exists()) {
			if(dirFile.isFile()){
				dirFile.mkdirs();
			}else{
				deleteRecursively(dirFile);
			}
		}
		dirFile.mkdirs();
		return dirName;
	}

	/**
	 * 递归删除所有文件
	 * @param fileOrDirectory
	 */
	private void deleteRecursively(File fileOrDirectory) {
		// An empty folder is deleted; otherwise its files are deleted and each subfolder is
		// handled by a recursive call.
		File[] childrenFile = fileOrDirectory.listFiles();
		if(childrenFile.length == 0) {
			fileOrDirectory.delete();
		} else {
			for(File _file : childrenFile) {
				if(_file.isFile()) {
					_file.delete();
				} else {
					deleteRecursively(_file);
				}
			}
		}
	}

	/**
	 * 将Drawable转为Bitmap，NinePatch图从主题包原始资源解码
	 */
	private Bitmap drawableToBitmap(Drawable drawable, ThemePackageResources pkgResource, int drawableId) {
		Bitmap bitmap = null;
		// BitmapHolderDrawable is tested before BitmapDrawable, and each path takes the drawable's
		// own bitmap.
		if (drawable instanceof BitmapHolderDrawable) {
			BitmapHolderDrawable bd = (BitmapHolderDrawable)drawable;
			bitmap = bd.getBitmap();
		}
		else if (drawable instanceof BitmapDrawable) {
			BitmapDrawable bd = (BitmapDrawable)drawable;
			bitmap = bd.getBitmap();
		}
		else if (drawable instanceof NinePatchDrawable) {
			// NinePatchDrawable has no getBitmap here, so the image is decoded from the theme
			// package's raw resource through its package context.
			TypedValue value = new TypedValue();
			InputStream inputStream = pkgResource.getPackageContext().getResources().openRawResource(drawableId, value);
			bitmap = BitmapFactory.decodeStream(inputStream);
		}
		// Any other drawable type, or null, yields null.
		return bitmap;
	}

}
