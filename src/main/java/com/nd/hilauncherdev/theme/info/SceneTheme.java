/*
 * Models a theme that belongs to a scene mode and is identified by a scene id, where "-1" means
 * the default theme. The base class's reset clears the id to "-1", and loadFromCursor, loadFromMap
 * or loadFromConfig then fill it from a database row, a map or a parsed config. The config path
 * also copies finger-effect settings into the key config. save writes the theme row and one
 * KeyConfig row per key-config entry in a single batch. getPreviews builds preview name/path pairs
 * from files found in the theme folder and falls back to the base previews when none resolve.
 */
package com.nd.hilauncherdev.theme.info;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.module.ThemeModuleManager;
import com.nd.hilauncherdev.theme.parse.config.ThemeConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 情景模式主题
 */
public class SceneTheme extends ThemeBase {

	/**
	 *  当前情景模式ID
	 */
	private String sceneId;
	
	private boolean loaded;
	
	/**
	 * Each constructor runs the base constructor first and then sets loader to a SceneThemeLoader
	 * bound to this theme, which getPreviews later uses to resolve preview paths.
	 */
	public SceneTheme(Context context) {
		super(context);
		loader = new SceneThemeLoader(context, this);
	}
	
	public SceneTheme(Context context, String idFlag) {
		super(context, idFlag);
		loader = new SceneThemeLoader(context, this);
	}
	
	public SceneTheme(Context context, String path, boolean isParseData) {
		super(context, path, isParseData);
		loader = new SceneThemeLoader(context, this);
	}
	
	@Override
	protected void reset() {
		super.reset();
		// "-1" is the value isDefault tests for, so a reset theme counts as default until a scene
		// id is loaded.
		sceneId = "-1";
	}
	
	@Override
	protected void loadFromCursor(Cursor cursor) {
		setSceneId(StringUtils.getCursorString(cursor, "scene_id"));
	}
	
	@Override
	public void loadFromMap(Map map) {
		// A missing or empty scene_id stores "-1", which marks the theme as default; otherwise
		// underscores in the id and id flag become spaces, so an id "spring_day" gives the name
		// "spring day".
		String sceneId = (String) map.get("scene_id");
		if(!TextUtils.isEmpty(sceneId)) {
			setSceneId(sceneId);
			setName(getId().replace("_", " "));
			setIdFlag(getIdFlag().replace("_", " "));
		} else {
			setSceneId("-1");
		}
	}
	
	@Override
	public void loadFromConfig(ThemeConfig config) {
		// Every config entry is optional: an absent scene_id falls back to "-1", and absent
		// finger-effect keys are left out of the key config, so save writes no KeyConfig rows for
		// them.
		String value = config.getValue("scene_id");
		if(value != null) {
			setSceneId(value);
		} else {
			setSceneId("-1");
		}
		value = config.getValue("finger_effect_name");
		if (value != null) {
			getKeyConfig().put("finger_effect_name", value);
		}
		value = config.getValue("finger_effect_type");
		if (value != null) {
			getKeyConfig().put("finger_effect_type", value);
		}
		// Only the color names listed in ThemeResourceKeys.fingerEffectColorNames are copied, each
		// under its own name as the key.
		for (int i = 0; i < ThemeResourceKeys.fingerEffectColorNames.length; i++) {
			value = config.getValue(ThemeResourceKeys.fingerEffectColorNames[i]);
			if (value != null) {
				getKeyConfig().put(ThemeResourceKeys.fingerEffectColorNames[i], value);
			}
        }
	}
	
	@Override
	public int save() {
		Cursor cursor = null;
		try {
			// check exist 
			String sql = "select * from Theme where ID='" + StringUtils.escapeSql(getId()) + "'";
			cursor = ThemeDatabase.query(sql);
			// An existing row stops the save before anything is inserted, so saving the same id
			// twice never duplicates its KeyConfig rows.
			if (cursor != null && cursor.getCount() != 0) {
				cursor.deactivate();
				cursor.close();
				ThemeDatabase.close();
				return -2;
			}
			if (cursor != null) {
				cursor.deactivate();
				cursor.close();
			}
			// Slot 0 holds the Theme insert and slots 1..n hold one KeyConfig insert per key; with
			// 3 keys the array has 4 statements, and the pre-increment in the loop fills exactly
			// slots 1 to 3.
			String[] sqls = new String[this.getKeyConfig().size() + 1];
			int i = 0;
			sqls[i] = String.format("INSERT INTO 'Theme'('ID','NAME','EN_NAME','DESC','EN_DESC','Version','type'," +
					"'pandaflag','versioncode','base_density','ID_FLAG','PATH','install_time','use_time','use_count'," +
					" 'scene_id','support_v6','guarded','guarded_version','res_type','launcher_min_version') " +
					"VALUES('%s','%s','%s','%s','%s','%s','%s',%s,%s,%s,'%s','%s',%s,%s,%s,'%s',%s,%s,%s,%s,%s)",
					StringUtils.escapeSql(getId()), StringUtils.escapeSql(getName()), StringUtils.escapeSql(getEnName()), StringUtils.escapeSql(getDesc()),
					StringUtils.escapeSql(getEnDesc()), StringUtils.escapeSql(getVersion()), getType(), getPandaFlag(), getVersionCode(), getBaseDensity(), 
					StringUtils.escapeSql(getIdFlag()), StringUtils.escapeSql(getPath()), System.currentTimeMillis(), System.currentTimeMillis(), 0,
					StringUtils.escapeSql(sceneId), isSupportV6() ? "1" : "0", isGuarded() ? "1" : "0", getGuardedVersion(),
					getResType(), getLauncherMinVersion());
			
			for (String key : (Iterable<String>) this.getKeyConfig().keySet()) {
				sqls[++i] = String.format("INSERT INTO 'KeyConfig'('ThemeID','AppID','Text') VALUES('%s','%s','%s')",
						StringUtils.escapeSql(getId()), StringUtils.escapeSql(key), StringUtils.escapeSql((String) this.getKeyConfig().get(key)));
			}
			
			// The whole array is handed to execBatchSQL in one call, so the Theme row and its
			// KeyConfig rows are passed together rather than one by one.
			boolean insertSuccess = ThemeDatabase.execBatchSQL(sqls, true);
			if (!insertSuccess) {
				return 0;
			}
			return 1;
		} finally {
			ThemeDatabase.close();
		}
	}

	public String getSceneId() {
		return sceneId;
	}

	public void setSceneId(String sceneId) {
		this.sceneId = sceneId;
	}

	public boolean isLoaded() {
		return loaded;
	}

	@Override
	protected boolean isDefault() {
		return "-1".equals(sceneId);
	}
	
	@Override
	public String[][] getPreviews() {
		// Preview files found in the theme folder replace the fixed list of seven default names;
		// for example, two files found give two name/path rows instead of seven.
		List previewList = listPreviews(LauncherConstants.THEME_DIR + getPath());
		String[] previews = (String[]) previewList.toArray(new String[previewList.size()]);
		String[] previewNames = new String[]{
				"91launcher_preview0",
				"91launcher_preview1",
				"91launcher_preview2",
				"91launcher_preview3",
				"91launcher_preview4",
				"91launcher_preview5",
				"91launcher_preview6"
		};
		if(previews != null && previews.length > 0) {
			previewNames = previews;
		}
		// The table has extra rows for the module preview keys, but only the first
		// previewNames.length rows are filled, so the remaining rows keep null entries.
		String[][] tempCurrent = new String[previewNames.length + ThemeModuleManager.MODULE_PREVIEW_KEYS.length][2];
		for(int i = 0; i < previewNames.length; i ++ ) {
			tempCurrent[i][0] = previewNames[i];
			tempCurrent[i][1] = loader.resolvePreviewPath(previewNames[i], "");
		}
		boolean hasPreview = false;
		// The check covers every row, including the unfilled module rows, which count as empty;
		// one non-empty resolved path is enough to keep the built table.
		for (int i = 0; i < tempCurrent.length; i++) {
			if (!TextUtils.isEmpty(tempCurrent[i][1])) {
				hasPreview = true;
			}
		}
		if (!hasPreview) {
			return getDefaultPreviews();
		} else {
			return tempCurrent;
		}
	}
	
    public List listPreviews(String dir) {
    	// Only regular files whose names start with "91launcher_preview" and end in "a" or "b" are
    	// kept, with their extension removed, so "91launcher_preview0.a" becomes
    	// "91launcher_preview0".
    	List ret = new ArrayList();
    	
    	try {
    		File file = new File (dir);
    		// A missing folder gives an empty list, and any exception returns whatever was
    		// collected up to that point.
    		if (!file.exists()) {
                return ret;
            }
            File[] listFiles = file.listFiles();
            if (listFiles.length == 0) {
            	return ret;
            }
            
            for (int i = 0; i < listFiles.length; i++) {
            	File f = listFiles[i];
            	if(f.isDirectory()) {
            		continue;
            	} else {
            		String fileName = f.getName();
                	if (fileName.startsWith("91launcher_preview")
                			&& (fileName.endsWith("a") || fileName.endsWith("b"))) {
                		ret.add(stripExtension(fileName));
                	}
            	}
			}
            // The names are sorted as plain strings, so "91launcher_preview10" comes before
            // "91launcher_preview2".
            Collections.sort(ret);
    	} catch (Exception e) {
    		return ret;
    	}
    	
        return ret;
    }
    
    public String stripExtension(String pathname) {

        int index = -1;

        // Everything from the last dot onward is cut off, so "preview0.a" gives "preview0".
        index = pathname.lastIndexOf(".");

        return pathname.substring(0, index);
    }
    
    public String[][] getDefaultPreviews() {
    	return super.getPreviews();
    }
}
