/*
 * Holds one scene's settings in memory and persists them through SceneDatabase. Hole and cushion
 * entries live in nested maps keyed container, then screen, then a list. They are filled by
 * addHole/addCushion or replaced by setHoles/setCushions, read by getHolesAt and getCushionMap,
 * and written by saveHoleMap/saveCushionMap, which delete the scene's rows and re-insert generated
 * SQL. Recommendations and cell states are keyed "packageName|className" (or an intent action);
 * the lookups fall back to defaultEnabled, defaultViewState and defaultCellX/Y when nothing
 * matches. sceneId must be set before any save or remove, since every statement filters on it.
 */
package com.nd.hilauncherdev.scene;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;
import android.view.View;

import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.recommend.RecommendMeta;
import com.nd.hilauncherdev.scene.item.SceneDatabase;
import com.nd.hilauncherdev.scene.shop.SimpleScene.InstallType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 主题所对应的数据
 */
public class SceneData {

    private final String LOG_TAG = "Scene";

    /**
     * 主题id
     */
    public String sceneId;
    /**
     * 主题名称
     */
    public String sceneName;
    /**
     * 主题英文名称
     */
    public String sceneEnName;
    /**
     * 主题路径
     */
    public String scenePath;
    /**
     * theme id
     */
    public String themeId;

    /**
     * 主题CellLayout 的宽（单位为像素）
     */
    public int cellLayoutWidth;
    /**
     * 主题CellLayout 的高（单位为像素）
     */
    public int cellLayoutHeight;
    /**
     * 主题CellLayout 的起点的X坐标 （单位为像素）
     */
    public int cellLayoutX;
    /**
     * 主题CellLayout 的起点的Y坐标（单位为像素）
     */
    public int cellLayoutY;

    /**
     * bottom dockbar 宽度
     */
    public int bottomDockBarWidth;
    /**
     * bottom dockbar 高度
     */
    public int bottomDockBarHeight;
    /**
     * bottom dockbar X
     */
    public int bottomDockBarX;
    /**
     * bottom dockbar Y
     */
    public int bottomDockBarY;

    /**
     * 屏幕总数
     */
    public int screenCount;
    /**
     * 客户端默认屏幕
     */
    public int defaultScreen;
    /**
     * 分辨率 -- 宽
     */
    public int resolutionWidth;
    /**
     * 分辨率 -- 高
     */
    public int resolutionHeight;

    /**
     * 主题默认单元格横向个数
     */
    public int defaultCellX;
    /**
     * 主题默认单元格纵向个数
     */
    public int defaultCellY;

    /**
     * 主题扩展信息
     */
    public String extraInfo;
    /**
     * 默认是否启用
     */
    public boolean defaultEnabled = false;
    /**
     * 默认单元格状态
     */
    public int defaultViewState = 0;

    /**
     * 主题权限
     */
    public ScenePermissions permissions = new ScenePermissions();

    /**
     * 主题的安装方式
     */
    public InstallType installType = InstallType.APT;

    /**
     * 可显示区域的坐标集合 <Integer, Map<Integer, List<SceneHole>>> <br>
     * key:容器类型 desktop hotseat <br>
     * value:按屏幕保存的坐标集合 <br>
     * for example:<br>
     * <1,<3,List<SceneHole>()>> --> page3显示了所有合适的SceneHole
     */
    private Map holes;

    /**
     * 可填充区域的坐标集合<br>
     * <Integer, Map<Integer, List<Cushion> >><br>
     * key:容器类型 desktop hotseat <br>
     * value:按屏幕保存的坐标集合
     */
    private Map cushions;

    /**
     * 只下载，但需要用到的组件集合
     */
    private Map recommendMetas;

    /**
     * 主体组件状态集合
     */
    private Map cellStates;

    /**
     * 已配置的屏幕号集合
     */
    private Set configuredScreens;

    /**
     * 记录主题是否需要重新加载
     */
    public boolean needsReload = false;

    /**
     * Used to open a new SceneDatabase in every save and remove method.
     */
    private Context context;

    public SceneData(Context context) {
        this.context = context;
        // Screen count and default screen start from the launcher's current settings, so a scene
        // that never overwrites them is saved with those values.
        screenCount = LauncherTasks.getScreenCount(context);
        defaultScreen = LauncherPreferences.getInstance().getDefaultScreen();
    }

    public void setPermissionMap(Map permissionMap) {
        // Recreates the holder if the public field was set to null, so the map always lands
        // somewhere.
        if (permissions == null) {
            permissions = new ScenePermissions();
        }
        permissions.setPermissionMap(permissionMap);
    }

    public void setHoles(Map holes) {
        // The old map is cleared before being replaced, so a caller still holding it sees it
        // emptied; passing the map already stored empties it before it is kept.
        if (this.holes != null) {
            this.holes.clear();
        }
        this.holes = holes;
    }

    public void setCushions(Map cushions) {
        // Same clear-then-replace rule as setHoles.
        if (this.cushions != null) {
            this.cushions.clear();
        }
        this.cushions = cushions;
    }

    public void putPermission(String key, String value) {
        // Unlike setPermissionMap, this needs the permissions field to be non-null.
        permissions.putPermission(key, value);
    }

    public void addHole(SceneHole hole) {
        // Files the hole under holes[container][screen], creating the inner map and list on first
        // use; a duplicate is appended again, not merged.
        if (hole == null) {
            return;
        }
        if (holes == null) {
            holes = new HashMap();
        }
        Map holesInContainer = (Map) holes.get(hole.container);
        if (holesInContainer == null) {
            holesInContainer = new HashMap();
            holes.put(hole.container, holesInContainer);
        }
        List holesOnScreen = (List) holesInContainer.get(hole.screen);
        if (holesOnScreen == null) {
            holesOnScreen = new ArrayList();
            holesInContainer.put(hole.screen, holesOnScreen);
        }
        holesOnScreen.add(hole);
    }

    public void addHoles(List holes) {
        if (holes == null) {
            return;
        }
        // Each element must be a SceneHole or the cast throws; null elements are skipped by
        // addHole.
        for (SceneHole hole : (List<SceneHole>) holes) {
            addHole(hole);
        }
    }

    public void removeHole(int container, int screen) {
        if (holes == null) {
            return;
        }
        // The in-memory list is dropped only after the database delete reports success, so a false
        // result or an exception leaves memory as it was. A screen absent from memory is not
        // deleted from the database either.
        Map holesInContainer = (Map) holes.get(container);
        if (holesInContainer == null) {
            return;
        }
        if (!holesInContainer.containsKey(screen)) {
            return;
        }
        SceneDatabase db = new SceneDatabase(context);
        try {
            if (db.delete("SceneHole", "scene_id=? and container=? and screen=?", new String[] { sceneId, container + "", screen + "" })) {
                holesInContainer.remove(screen);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "delete holes failed!", e);
        } finally {
            // Closed in finally so the database is released on success, on a false result and on
            // an exception.
            db.close();
            db = null;
        }
    }

    public void removeCushion(int container, int screen) {
        if (cushions == null) {
            return;
        }
        // Mirrors removeHole for the scene_cushion table, with the same order: database first,
        // then memory.
        Map cushionsInContainer = (Map) cushions.get(container);
        if (cushionsInContainer == null) {
            return;
        }
        if (!cushionsInContainer.containsKey(screen)) {
            return;
        }
        SceneDatabase db = new SceneDatabase(context);
        try {
            if (db.delete("scene_cushion", "scene_id=? and container=? and screen=?", new String[] { sceneId, container + "", screen + "" })) {
                cushionsInContainer.remove(screen);
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "delete cushion failed", e);
        } finally {
            db.close();
            db = null;
        }
    }

    public void addCushion(Cushion cushion) {
        // Files the cushion under cushions[container][screen] the same way addHole does.
        if (cushion == null) {
            return;
        }
        if (cushions == null) {
            cushions = new HashMap();
        }
        Map cushionsInContainer = (Map) cushions.get(cushion.container);
        if (cushionsInContainer == null) {
            cushionsInContainer = new HashMap();
            cushions.put(cushion.container, cushionsInContainer);
        }

        List cushionsOnScreen = (List) cushionsInContainer.get(cushion.screen);
        if (cushionsOnScreen == null) {
            cushionsOnScreen = new ArrayList();
            cushionsInContainer.put(cushion.screen, cushionsOnScreen);
        }

        cushionsOnScreen.add(cushion);
    }

    public void putRecommendMeta(String key, RecommendMeta meta) {
        // Keys are expected as packageName|className so that getRecommendMeta and findRecommend
        // can find them.
        if (recommendMetas == null) {
            recommendMetas = new HashMap();
        }
        recommendMetas.put(key, meta);
    }

    public RecommendMeta getRecommendMeta(ComponentName cn) {
        RecommendMeta meta = null;
        try {
            // Builds the packageName|className key from the component; a null cn throws inside the
            // try, which is logged and returns null.
            return getRecommendMetaByKey(cn.getPackageName() + "|" + cn.getClassName());
        } catch (Exception e) {
            Log.i(LOG_TAG, "get Recommend Meta failed!", e);
        }
        return meta;
    }

    public RecommendMeta getRecommendMetaByKey(String key) {
        return recommendMetas == null ? null : (RecommendMeta) recommendMetas.get(key);
    }

    /**
     * The first recommendation stored for the package, whatever its class: keys are
     * "packageName|className".
     */
    public RecommendMeta findRecommend(String packageName) {
        // The pipe in the prefix keeps com.a from matching com.ab|X. When one package has several
        // classes, which entry comes first depends on HashMap order.
        if (recommendMetas == null || packageName == null) {
            return null;
        }
        for (Iterator it = recommendMetas.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((String) entry.getKey()).startsWith(packageName + "|")) {
                return (RecommendMeta) entry.getValue();
            }
        }
        return null;
    }

    /**
     * 保存信息
     * 
     * @return
     */
    public boolean saveScene() {

        // Upserts the scene row: a select by sceneId chooses between update and insert. It returns
        // true only if the update touched a row or the insert returned a row id; any exception is
        // logged and gives false.
        Cursor cursor = null;
        SceneDatabase db = new SceneDatabase(context);

        try {
            cursor = db.query("select * from Scene where scene_id=?", new String[] { sceneId });
            boolean isFind = cursor != null && cursor.getCount() > 0;

            ContentValues values = new ContentValues();
            values.put("scene_id", sceneId);
            values.put("name", sceneName);
            values.put("en_name", sceneEnName);
            values.put("screen_count", screenCount);
            values.put("default_screen", defaultScreen);
            values.put("resolution_width", resolutionWidth);
            values.put("resolution_height", resolutionHeight);
            values.put("path", scenePath);
            values.put("themeId", themeId);

            long result = -1;
            //更新
            if (isFind) {
                // The key column is dropped from the values so it serves only in the where clause
                // and the row keeps its id.
                values.remove("scene_id");
                result = db.update("Scene", values, "scene_id=?", new String[] { sceneId });
                if (result > 0) {
                    return true;
                }
            }
            // 插入数据
            else {
                result = db.insertOrThrow("Scene", null, values);
                if (result != -1) {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.w(LOG_TAG, "save scene failed!", e);
        } finally {
            // The cursor and database are closed in finally on every path, including the early
            // returns of true.
            if (cursor != null) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return false;
    }

    /**
     * 保存可显示区域的坐标集信息
     * 
     * @return
     */
    public boolean saveHoles() {
        return saveHoleMap(holes);
    }

    /**
     * 保存可显示区域的坐标集信息
     * 
     * @param holes
     * @return
     */
    public boolean saveHoleMap(Map holes) {
        // Replaces all of this scene's SceneHole rows: delete first, then run the generated
        // inserts as one batch. The holes field switches to the argument only when the batch
        // succeeds. A null or empty map yields no SQL and returns false after the old rows have
        // already been deleted.
        SceneDatabase db = new SceneDatabase(context);

        try {
            //先删除老数据
            boolean deleteOldDatas = db.delete("SceneHole", "scene_id=?", new String[] { sceneId });
            if (!deleteOldDatas) {
                return false;
            }

            //然后构造新数据并入库
            List insertSql = buildHoleSql(holes);
            if (insertSql == null || insertSql.size() <= 0) {
                return false;
            }
            String sqls[] = new String[insertSql.size()];
            insertSql.toArray(sqls);

            boolean result = db.execBatchSQL(sqls, true);
            if (result) {
                this.holes = holes;
            }
            return result;
        } catch (Exception e) {
            Log.w(LOG_TAG, "save hole map failed!", e);
        } finally {
            db.close();
            db = null;
        }
        return false;
    }

    /**
     * 保存可填充区域的坐标集信息
     * 
     * @return
     */
    public boolean saveCushions() {
        return saveCushionMap(cushions);
    }

    /**
     * 保存可填充区域的坐标集信息
     * 
     * @param cushions
     * @return
     */
    public boolean saveCushionMap(Map cushions) {
        // Same delete-then-batch-insert sequence as saveHoleMap, applied to scene_cushion and the
        // cushions field.
        SceneDatabase db = new SceneDatabase(context);

        try {
            //先删除老数据
            boolean deleteOldDatas = db.delete("scene_cushion", "scene_id=?", new String[] { sceneId });
            if (!deleteOldDatas) {
                return false;
            }

            //然后构造新数据并入库
            List cushionSql = buildCushionSql(cushions);
            if (cushionSql == null || cushionSql.size() <= 0) {
                return false;
            }
            String sqls[] = new String[cushionSql.size()];
            cushionSql.toArray(sqls);

            boolean result = db.execBatchSQL(sqls, true);
            if (result) {
                this.cushions = cushions;
            }
            return result;
        } catch (Exception e) {
            Log.w(LOG_TAG, "save cushion map failed!", e);
        } finally {
            db.close();
            db = null;
        }
        return false;
    }

    /**
     * 更新可显示区域的坐标集信息并保存
     * 
     * @param newCushions 按容器与屏幕保存的坐标集
     * @return
     */
    public boolean updateHoles(Map newCushions) {
        // Each container/screen list in the argument replaces the matching list in holes, other
        // screens are kept, and then all of holes is saved. Example: holes {1:{0:[a],2:[b]}} plus
        // argument {1:{2:[c]}} gives {1:{0:[a],2:[c]}}. If holes is null, putCushionList throws,
        // which is caught here and gives false.
        if (newCushions == null || newCushions.size() == 0) {
            return false;
        }
        try {
            for (Iterator containerIt = newCushions.keySet().iterator(); containerIt.hasNext();) {
                int container = (Integer) containerIt.next();
                Map aContainerMap = (Map) newCushions.get(container);
                for (Iterator screenIt = aContainerMap.keySet().iterator(); screenIt.hasNext();) {
                    int screen = (Integer) screenIt.next();
                    putCushionList(container, screen, (List) aContainerMap.get(screen));
                }
            }
            return saveHoleMap(holes);
        } catch (Exception e) {
            Log.w(LOG_TAG, "update hole failed!", e);
        }
        return false;
    }

    /**
     * 清理被主题Hole占用的信息
     */
    public void clearHoleOccupied() {

        // Marks every hole in every container and screen as free, so getHolesAt returns them
        // again.
        if (holes == null) {
            return;
        }
        for (Iterator containerIt = holes.values().iterator(); containerIt.hasNext();) {
            Map holeMap = (Map) containerIt.next();
            if (holeMap != null) {
                for (Iterator screenIt = holeMap.values().iterator(); screenIt.hasNext();) {
                    // This local list shadows the holes field inside the loop.
                    List holes = (List) screenIt.next();
                    if (holes != null) {
                        for (Iterator iterator = holes.iterator(); iterator.hasNext();) {
                            SceneHole hole = (SceneHole) iterator.next();
                            hole.setOccupied(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * 根据坐标类型计算坐标
     * 
     * @param cellX
     * @param cellY
     * @param type [ 0:单元格， 1：像素坐标点]
     * @param sceneData
     * @return
     */
    public static int[] computeScenePosition(int cellX, int cellY, String type, SceneData sceneData) {
        // A type of "0" (case-insensitive) maps a cell to a pixel inside the scene's cell layout
        // via computeCellCenterPosition, with defaultCellX/Y passed as the item size. Any other
        // type, null included, scales a pixel point from the scene resolution to the screen.
        // Example: scene width 480, screen width 720, x 100 gives (720/480)*100 = 150.
        return SceneConstants.ZERO_VALUE.equalsIgnoreCase(type) ? SceneLayoutUtil.computeCellCenterPosition(sceneData.cellLayoutX, sceneData.cellLayoutY, sceneData.cellLayoutWidth, sceneData.cellLayoutHeight, cellX, cellY, sceneData.defaultCellX, sceneData.defaultCellY) : SceneLayoutUtil.toScreenPosition(cellX, cellY, sceneData.resolutionWidth, sceneData.resolutionHeight);
    }

    /**
     * 根据坐标类型计算坐标
     * 
     * @param cellX
     * @param cellY
     * @param type [ 0:单元格， 1：像素坐标点]
     * @return
     */
    public static int[] computeLayoutPosition(int cellX, int cellY, String type, int resolutionWidth, int resolutionHeight) {
        // Same switch, but type "0" asks CellLayoutConfig for this device's own cell position
        // instead of using the scene's layout bounds.
        return SceneConstants.ZERO_VALUE.equalsIgnoreCase(type) ? CellLayoutConfig.getCellPosition(cellX, cellY, null) : SceneLayoutUtil.toScreenPosition(cellX, cellY, resolutionWidth, resolutionHeight);
    }

    /**
     * 获得主题可显示区域的坐标集合
     * 
     * @return
     */
    public List getHolesAt(int container, int screen, int type) {
        // Returns null when there are no holes or no entry for the container, and an empty list
        // when the screen has none. Otherwise it returns a new list of the holes that are
        // unoccupied and of the given type. Example: [A type 1 free, B type 1 occupied, C type 2
        // free] with type 1 gives [A].
        if (holes == null) {
            return null;
        }
        Map aContainerMap = (Map) holes.get(container);
        if (aContainerMap == null) {
            return null;
        }
        List screenHoles = (List) aContainerMap.get(screen);
        if (screenHoles != null) {
            List hs = new ArrayList();
            for (Iterator iterator = screenHoles.iterator(); iterator.hasNext();) {
                SceneHole hole = (SceneHole) iterator.next();
                if (!hole.isOccupied() && hole.getHoleType() == type) {
                    hs.add(hole);
                }
            }
            return hs;
        }
        return Collections.emptyList();
    }

    /**
     * 获得主题可显示区域的坐标集合
     * 
     * @return
     */
    public Map getHoles() {
        // The live map is returned, so changes made by the caller change this scene's state.
        return holes;
    }

    /**
     * 返回指定容器的Map
     * 
     * @param container
     * @return
     **/
    public Map getHoleMap(int container) {
        // Integer.valueOf gives the same boxed key that addHole's autoboxing stores, so lookups
        // match.
        return holes == null ? null : (Map) holes.get(Integer.valueOf(container));
    }

    /**
     * 获得可填充区域的坐标集合
     * 
     * @return
     */
    public Map getCushions() {
        return cushions;
    }

    /**
     * 获得容器所对应的可填充区域的坐标集合
     * 
     * @return
     */
    public Map getCushionMap(int container) {
        // Always returns a map. A missing container gets a new empty map, which is stored in
        // cushions when that map exists so later additions through it are kept. When cushions is
        // null the returned map is detached.
        Map map = null;
        if (cushions != null) {
            map = (Map) cushions.get(container);
        }
        if (map == null) {
            map = new HashMap();
            if (cushions != null) {
                cushions.put(container, map);
            }
        }
        return map;
    }

    /**
     * 添加主题组件状态
     * 
     * @param key 唯一标识
     * @param cellState 主体组件状态
     */
    public void putCellState(String key, CellState cellState) {
        // Keys follow the lookups in getCellStateOf: packageName|className, or an intent action
        // for an app without a component.
        if (cellStates == null) {
            cellStates = new HashMap();
        }
        cellStates.put(key, cellState);
    }

    /**
     * 根据主体组件的唯一键，返回CellState对象
     * 
     * @param key 主题组件的键
     * @return 如果不存在则返回null
     */
    public CellState getCellState(String key) {
        return cellStates == null ? null : (CellState) cellStates.get(key);
    }

    /**
     * 根据Tag的名字获得组件的CellState信息
     * 
     * @param tag
     * @return 如果不存在返回null
     */
    public CellState getCellStateOf(Object tag) {
        // AppInfo is tested before ItemInfo, so an AppInfo tag always uses its intent: component
        // package|class, or the action when the component is null. Tags of neither type, null
        // included, give null.
        if (cellStates == null) {
            return null;
        }
        String key = null;
        if (tag instanceof AppInfo) {
            AppInfo appInfo = (AppInfo) tag;
            Intent intent = appInfo.intent;
            ComponentName cn = intent.getComponent();
            if (cn != null) {
                key = cn.getPackageName() + "|" + cn.getClassName();
            } else {
                key = intent.getAction();
            }
        }
        // 其他
        else if (tag instanceof ItemInfo) {
            key = ((ItemInfo) tag).packageName + "|" + ((ItemInfo) tag).className;
        }

        return key == null ? null : (CellState) cellStates.get(key);
    }

    /**
     * 查询默认的ICON是否显示
     * 
     * @param tag
     * @return
     */
    public boolean isEnabled(Object tag) {
        CellState state = getCellStateOf(tag);
        // No matching state falls back to defaultEnabled.
        return state == null ? defaultEnabled : state.enabled;
    }

    public boolean isViewEnabled(View view) {
        return isEnabled(view.getTag());
    }

    /**
     * 查询View中的Interactive
     * 
     * @param view
     * @return
     */
    public boolean isViewInteractive(View view) {
        CellState state = getCellStateOf(view.getTag());
        // Interactive means viewState 1; with no state, defaultViewState decides, and any other
        // value counts as not interactive.
        return state == null ? defaultViewState == 1 : state.viewState == 1;
    }

    /**
     * 查询View的span 信息
     * 
     * @param tag
     * @return [spanX, spanY]
     */
    public int[] getCellSpan(Object tag) {
        CellState state = getCellStateOf(tag);
        // With no state the scene defaults are returned, e.g. [4, 4] when defaultCellX and
        // defaultCellY are 4; the result is a new array each call.
        return state == null ? new int[] { defaultCellX, defaultCellY } : new int[] { state.spanX, state.spanY };
    }

    /**
     * 添加已经配置过的屏幕号
     * 
     * @param screen
     */
    public void addConfiguredScreen(int screen) {
        // Screens added here are discarded by the next successful refreshConfiguredScreens, which
        // clears the set and rebuilds it from cushions.
        if (configuredScreens == null) {
            configuredScreens = new HashSet();
        }
        configuredScreens.add(Integer.valueOf(screen));
    }

    /**
     * 获得已经配置过的Screen的NO 的集合
     * 
     * @return
     */
    public Set getConfiguredScreens() {
        // Recomputed from cushions before returning; the same set object is reused across calls,
        // so a caller's reference sees later refreshes.
        refreshConfiguredScreens();
        return configuredScreens;
    }

    public boolean isScreenConfigured(int screen) {
        // Refreshes first, so the answer comes from the cushions under key -100 rather than from
        // addConfiguredScreen calls.
        refreshConfiguredScreens();
        return configuredScreens == null ? false : configuredScreens.contains(Integer.valueOf(screen));
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by sceneId alone; a null sceneId on the other object throws inside the try
        // and yields false.
        if (o instanceof SceneData) {
            try {
                return ((SceneData) o).sceneId.equals(sceneId);
            } catch (Exception e) {

            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Lists identity and layout fields, one per line; screen counts, resolution and defaults
        // are not included.
        StringBuffer sb = new StringBuffer();
        sb.append("sceneId:").append(sceneId).append("\n").append("sceneName:")
                .append(sceneName).append("\n").append("en_SceneName:")
                .append(sceneEnName).append("\n").append("path:").append(scenePath).append("\n").append("themeId:").append(themeId).append("\n").append("cellLayoutWidth:")
                .append(cellLayoutWidth).append("\n").append("cellLayoutHeight:").append(cellLayoutHeight).append("\n").append("cellLayoutX:").append(cellLayoutX).append("\n").append("cellLayoutY:").append(cellLayoutY).append("\n").append("bottomDockBarWidth:").append(bottomDockBarWidth).append("\n").append("bottomDockBarHeight:").append(bottomDockBarHeight).append("\n").append("bottomDockBarX:").append(bottomDockBarX).append("\n").append("bottomDockBarY:").append(bottomDockBarY);
        return sb.toString();
    }

    /**
     * 将列表放入可显示区域集合中指定容器与屏幕的位置
     */
    private void putCushionList(int container, int screen, List cushionList) {
        // Writes into holes, not cushions, replacing the whole list stored for that screen; holes
        // must be non-null or this throws.
        Map map = (Map) holes.get(container);
        if (map == null) {
            map = new HashMap();
            holes.put(container, map);
        }
        map.put(screen, cushionList);
    }

    private List buildCushionSql(Map cushions) {
        List insertSql = null;
        // Returns null for a null or empty map, and also if any entry fails (such as a non-Integer
        // key), so saveCushionMap returns false.
        if (cushions == null || cushions.size() == 0) {
            return insertSql;
        }

        try {
            insertSql = new ArrayList();
            for (Iterator containerIt = cushions.keySet().iterator(); containerIt.hasNext();) {
                int container = (Integer) containerIt.next();
                Map aContainerMap = (Map) cushions.get(container);
                for (Iterator screenIt = aContainerMap.keySet().iterator(); screenIt.hasNext();) {
                    int screen = (Integer) screenIt.next();
                    List cushionList = (List) aContainerMap.get(screen);
                    if (cushionList != null) {
                        for (Iterator iterator = cushionList.iterator(); iterator.hasNext();) {
                            Cushion cushion = (Cushion) iterator.next();
                            // The cushion's screen field is overwritten with the map key it is
                            // filed under, so each row matches its place in the map.
                            cushion.screen = screen;
                            // Columns in table order: sceneId, container, screen, cellX, cellY,
                            // spanX, spanY, resourceName. Text values go through escapeSql and are
                            // quoted; numbers are inserted as plain %s text.
                            String sql = String.format("insert into scene_cushion values('%s',%s,%s,%s,%s,%s,%s,'%s')", escapeSql(sceneId), cushion.container, cushion.screen, cushion.cellX, cushion.cellY, cushion.spanX, cushion.spanY, escapeSql(cushion.resourceName));
                            insertSql.add(sql);
                        }
                    }
                }
            }
        } catch (Exception e) {
            insertSql = null;
            Log.w(LOG_TAG, "generate cushion insert sqls failed!", e);
        }
        return insertSql;
    }

    private List buildHoleSql(Map holes) {
        List insertSql = null;
        // Same null-on-empty and null-on-failure contract as buildCushionSql.
        if (holes == null || holes.size() == 0) {
            return insertSql;
        }

        try {
            insertSql = new ArrayList();
            for (Iterator containerIt = holes.keySet().iterator(); containerIt.hasNext();) {
                int container = (Integer) containerIt.next();
                Map aContainerMap = (Map) holes.get(container);
                for (Iterator screenIt = aContainerMap.keySet().iterator(); screenIt.hasNext();) {
                    int screen = (Integer) screenIt.next();
                    List alreadyOccupied = (List) aContainerMap.get(screen);
                    if (alreadyOccupied != null) {
                        for (Iterator iterator = alreadyOccupied.iterator(); iterator.hasNext();) {
                            SceneHole hole = (SceneHole) iterator.next();
                            // As in buildCushionSql, the hole takes the screen of the map key it
                            // is filed under.
                            hole.screen = screen;
                            // Columns in table order: sceneId, holeType, container, screen, cellX,
                            // cellY, anchor, then locked written as 1 or 0.
                            String sql = String.format("insert into SceneHole values('%s',%s,%s,%s,%s,%s,%s,%s)", escapeSql(sceneId), hole.getHoleType(), hole.container, hole.screen, hole.cellX, hole.cellY, hole.anchor, hole.locked ? 1 : 0);
                            insertSql.add(sql);
                        }
                    }
                }
            }
        } catch (Exception e) {
            insertSql = null;
            Log.w(LOG_TAG, "generate hole insert sqls failed!", e);
        }

        return insertSql;
    }

    /**
     * 转义SQL字符串字面量中的单引号
     */
    private static String escapeSql(Object value) {
        // Doubles each single quote so the value stays one SQL string literal, e.g. it's becomes
        // it''s; null stays null.
        return value == null ? null : value.toString().replace("'", "''");
    }

    private void refreshConfiguredScreens() {
        if (configuredScreens == null) {
            configuredScreens = new HashSet();
        }
        try {
            // Only cushions under container key -100 count. If cushions is null or has no -100
            // entry, the exception is logged and the previous contents stay.
            Map cushionMap = (Map) cushions.get(-100);
            Collection values = cushionMap.values();
            Set set = new HashSet();
            for (Iterator iterator = values.iterator(); iterator.hasNext();) {
                List cushionList = (List) iterator.next();
                if (cushionList != null) {
                    for (Iterator iterator2 = cushionList.iterator(); iterator2.hasNext();) {
                        Cushion cushion = (Cushion) iterator2.next();
                        set.add(cushion.screen);
                    }
                }
            }
            // Cleared only after the new set is complete, so a failure while collecting leaves the
            // old contents.
            configuredScreens.clear();
            configuredScreens.addAll(set);
        } catch (Exception e) {
            Log.w(LOG_TAG, "refresh Configed Screen failed!", e);
        }
    }

}
