/*
 * Keeps the in-memory scene lists shown by the scene screens: online scenes, local installed
 * scenes and a sorted pending list, all keyed by sceneId and reached through a lazily created
 * singleton. Download code updates the progress and state of online entries. After installation,
 * convertOnlineToLocal resets the online entry and adds a matching local one. Adding an entry with
 * an existing id replaces it. The online and pending lists are re-sorted by SceneSorter after each
 * insert, while the local list keeps insertion order.
 */
package com.nd.hilauncherdev.scene.shop;

import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.FileUtils;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneManager;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 
 * 场景管理的数据管理模型
 * 
 * 
 * </pre>
 */
public class SimpleSceneDataModel {

    public static final String TAG = "SimpleSceneDataModel";

    /* 单例变量 */
    private static SimpleSceneDataModel instance = null;

    /* 界面展示的在线场景数据 */
    private ArrayList onlineScenes = new ArrayList();

    /* 界面展示的本地场景数据 */
    private ArrayList localScenes = new ArrayList();

    /* 经过排序的临时场景列表 */
    private ArrayList pendingScenes = new ArrayList();

    private SimpleSceneDataModel() {
    }

    private void initOperator() {
        SceneOperator.getInstance().addExistedLocalScene();
    }

    /**
     * The first call creates the model and then asks SceneOperator to add existing local scenes.
     * instance is assigned before that call, so a getInstance call made during it returns this
     * same object instead of creating another.
     */
    public static SimpleSceneDataModel getInstance() {
        if (instance == null) {
            instance = new SimpleSceneDataModel();
            instance.initOperator();
        }
        return instance;
    }

    /**
     * Returns the live list rather than a copy, so changes made by the caller alter the model
     * directly; the same holds for getOnlineScenes.
     */
    public ArrayList getLocalScenes() {
        return this.localScenes;
    }

    public ArrayList getOnlineScenes() {
        return this.onlineScenes;
    }

    /********************************************** 场景数目统计 **********************************************/

    private int sizeOf(List list) {
        return list.size();
    }

    public int localSceneCount() {
        return sizeOf(this.localScenes);
    }

    public int onlineSceneCount() {
        return sizeOf(this.onlineScenes);
    }

    /********************************************** 查询场景 **********************************************/

    private SimpleScene findSceneInList(ArrayList list, String sceneId) {
        // Linear scan returning the first entry whose sceneId equals the argument, or null if
        // there is none.
        SimpleScene simpleScene;
        int i = 0;
        for (; i < list.size(); i++) {
            simpleScene = (SimpleScene) list.get(i);
            if (simpleScene.sceneId.equals(sceneId)) {
                return simpleScene;
            }
        }
        return null;
    }

    public SimpleScene findLocalScene(String sceneId) {
        return findSceneInList(this.localScenes, sceneId);
    }

    public SimpleScene findOnlineScene(String sceneId) {
        return findSceneInList(this.onlineScenes, sceneId);
    }

    /********************************************** 在线场景数据变更 **********************************************/

    public void setDownloadProgress(String sceneId, int progress) {
        // Only online entries are updated, and an unknown id is ignored. Exactly 100 marks the
        // scene COMPLETED and any other value DOWNLOADING, so 99 stays DOWNLOADING.
        SimpleScene localScene = findOnlineScene(sceneId);
        if (localScene != null) {
            localScene.downloadProgress = progress;
            if (progress == 100) {
                localScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.COMPLETED;
            } else {
                localScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.DOWNLOADING;
            }
        }
    }

    /**
     * READY also clears downloaded and zeroes progress, and COMPLETED forces progress to 100.
     * Other states, such as PAUSE, keep the current progress.
     */
    public void setDownloadState(String sceneId, OnlineSceneDownloader.SceneDownloadTaskState downloadState) {
        SimpleScene simpleScene = findOnlineScene(sceneId);
        if (simpleScene != null) {
            simpleScene.downloadState = downloadState;
            switch (downloadState) {
                case READY:
                    simpleScene.downloaded = false;
                    simpleScene.downloadProgress = 0;
                    break;
                case COMPLETED:
                    simpleScene.downloadProgress = 100;
                    break;
            }
        }
    }

    /**
     * An entry with the same id is removed and the new one appended at the end, so the list never
     * holds two entries for one id. Callers that need order must sort afterwards.
     */
    private void replaceScene(ArrayList list, SimpleScene addedScene) {
        SimpleScene originScene = findSceneInList(list, addedScene.sceneId);
        if (originScene != null) {
            list.remove(originScene);
        }
        list.add(addedScene);
    }

    /**
     * Skipped when the online entry with this id already has equal resId, name and thumbnail url.
     * Otherwise a fresh READY entry replaces any old one, dropping its progress. The thumbnail url
     * is stored in errorMessage and downloadUrl is built from resId.
     */
    public void addOnlineScene(String sceneId, String resId, String sceneName, String thumbnailUrl, SimpleScene.InstallType installType, String packageName) {
        if (!this.isSameScene(sceneId, resId, sceneName, thumbnailUrl)) {
            SimpleScene simpleScene = new SimpleScene();
            simpleScene.sceneType = SimpleScene.SceneType.ONLINE;
            simpleScene.sceneId = sceneId;
            simpleScene.resId = resId;
            simpleScene.name = sceneName;
            simpleScene.errorMessage = thumbnailUrl;
            simpleScene.downloadUrl = SceneOperator.getInstance().buildSceneResourceUrl(resId);
            simpleScene.downloaded = false;
            simpleScene.installType = installType;
            simpleScene.packageName = packageName;
            simpleScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.READY;
            insertOnlineScene(simpleScene);
        }
    }

    /**
     * Builds a fixed online APK scene whose id is its package name prefixed with apk_; it is not
     * added to any list.
     */
    public static SimpleScene createDefaultScene() {
        SimpleScene tempScene = new SimpleScene();
        tempScene.sceneType = SimpleScene.SceneType.ONLINE;
        tempScene.packageName = "com.Qunar";
        tempScene.sceneId = "apk_" + tempScene.packageName;
        tempScene.resId = "15000";
        tempScene.name = "老人桌面";
        tempScene.errorMessage = "http://image.example/upload/2013/8/23/f4c6fe9469b94582a620996fbb5cf762.jpg";
        tempScene.downloadUrl = "http://apps.example/softs.ashx?act=207&resId=4846912&resName=%e5%8e%bb%e5%93%aa%e5%84%bf%e6%97%85%e8%a1%8c-%e6%9c%ba%e7%a5%a8%e9%85%92%e5%ba%97&versionName=7.1.4&icon=http%3a%2f%2fimg.example%2fsoft%2f2013%2f8%2f2%2f705cb95bfcd442c4a54ce2337b88f2ac%2ficon_b3d7b485abcc4c9bb70a119003a1f9d3_114.png&cateName=%e7%bd%91%e7%bb%9c%e5%ba%94%e7%94%a8&size=14.41MB&fsize=15109718&identifer=com.Qunar&resType=1&versionCode=58&score=0&thunder=0&placeId=110258149&mt=4&sv=5.2.1&pid=" + LauncherConstants.PID + "&osv=4.0.3&pos=3";
        tempScene.downloaded = false;
        tempScene.installType = SimpleScene.InstallType.APK;
        tempScene.downloadState = OnlineSceneDownloader.SceneDownloadTaskState.READY;
        return tempScene;
    }

    /**
     * resId, name and thumbnail url must all match the stored online entry; a missing entry or any
     * difference means not the same.
     */
    private boolean isSameScene(String sceneId, String resId, String name, String thumbnailUrl) {
        SimpleScene localScene =  findOnlineScene(sceneId);
        if (localScene != null && localScene.resId.equals(resId) && localScene.name.equals(name)
                && localScene.errorMessage.equals(thumbnailUrl)) {
            return true;
        }
        return false;
    }

    /**
     * Replaces by id and then sorts the whole online list with the ONLINE policy, so positions and
     * indexes can change after each insert.
     */
    public void insertOnlineScene(SimpleScene onlineScene) {
        replaceScene(this.onlineScenes, onlineScene);
        SceneSorter.getInstance().sort(this.onlineScenes, SceneSorter.SortPolicy.ONLINE);
    }

    /**
     * 检查sceneId是否为"-1"或已存在于本地场景列表中
     */
    public boolean isValidOnlineSceneId(String sceneId) {
        // The marker -1 is always valid and null or empty is invalid. Any other id is valid only
        // when a local entry has it, so an id present only in the online list gives false.
        if(!"-1".equals(sceneId)){
            if(TextUtils.isEmpty(sceneId)){
                return false;
            }
            else if (findLocalScene(sceneId) == null){
                return false;
            }
        }
        return true;
    }

    /**
     * 检查sceneId对应的场景是否已安装
     */
    public boolean isSceneInstalled(String sceneId) {
        // Asks SceneManager for all installed scenes instead of using the local list. -1 counts as
        // installed, and a null listing counts as not installed.
        if("-1".equals(sceneId)){
            return true;
        }
        else if(TextUtils.isEmpty(sceneId)){
            return false;
        }else{//判断此场景有没有在本地下载
            List<SceneData> sceneDatas = SceneManager.getInstance(LauncherImageUtil.getApplicationContext()).listAllScenes();
            if(sceneDatas == null){
                return false;
            }else{
                for(int i=0;i<sceneDatas.size();i++){
                    if(sceneDatas.get(i).sceneId.equals(sceneId)){
                        return true;
                    }
                }
            }
        }
        
        return false;
    }

    /********************************************** 本地场景数据变更 **********************************************/

    public void insertLocalScene(SimpleScene localScene) {
        // Local entries are not sorted: a new id is appended and a replaced id moves to the end.
        replaceScene(this.localScenes, localScene);
    }

    public void addFromInstalled(SceneData sSceneData) {
        if(sSceneData != null){
            // sceneEnName fills both name fields and extraInfo is used as the package name; a null
            // argument is ignored.
            addLocalScene(sSceneData.sceneId, sSceneData.sceneEnName, sSceneData.sceneEnName, sSceneData.themeId, sSceneData.scenePath, sSceneData.extraInfo, sSceneData.installType);
        }
        
    }

    public void addLocalScene(String sceneId, String sceneName, String sceneEnName, String themId, String scenePath, String packageName, SimpleScene.InstallType installType) {
        SimpleScene localScene = new SimpleScene();
        localScene.sceneType = SimpleScene.SceneType.LOCAL;
        localScene.sceneId = sceneId;
        localScene.themeId = themId;
        localScene.name = sceneName;
        localScene.enName = sceneEnName;
        localScene.selected = false;
        localScene.downloadProgress = 0;
        localScene.installType = installType;
        localScene.packageName = packageName;
        // Only APT scenes get thumbnail and preview paths; APK scenes keep none, and
        // SceneThumbnailHolder loads their icon separately.
        if (installType == SimpleScene.InstallType.APT) {
            // The separator is added only when missing, so scenePath /a/s and /a/s/ both give
            // /a/s/res/drawable/thumbnail.b.
            boolean flag = scenePath.endsWith("/");
            localScene.errorMessage = (flag ? scenePath + "res/drawable/thumbnail.b" : scenePath + "/res/drawable/thumbnail.b");
            if (localScene.previews == null) {
                localScene.previews = new SparseArray();
            } else {
                localScene.previews.clear();
            }

            // Each index from 0 to PREVIEW_COUNT - 1 is probed, and only existing files are added,
            // keyed by index. Keys can therefore have gaps: if only preview0 and preview2 exist,
            // the keys are 0 and 2.
            for (int i = 0; i < SimpleScene.PREVIEW_COUNT; i++) {
                String previewPath;
                if (flag) {
                    previewPath = scenePath + String.format("res/drawable/preview%s.b", new Object[] { Integer.valueOf(i) });
                } else {
                    previewPath = scenePath + "/" + String.format("res/drawable/preview%s.b", new Object[] { Integer.valueOf(i) });
                }
                if (FileUtils.fileExists(previewPath)) {
                    localScene.previews.append(i, previewPath);
                }
            }

        }

        insertLocalScene(localScene);
    }

    /**
     * Every non-null entry is set: the one matching the id becomes selected and all others
     * unselected, so a null or unknown id clears the selection.
     */
    private void updateSelection(ArrayList list, String selectedSceneId) {
        for (int i = 0; i < list.size(); i++) {
            SimpleScene userSimpleScene = (SimpleScene) list.get(i);
            if (userSimpleScene != null) {
                if (userSimpleScene.sceneId.equals(selectedSceneId)) {
                    userSimpleScene.selected = true;
                } else {
                    userSimpleScene.selected = false;
                }
            }
        }
    }

    public void selectLocalScene(String selectedSceneId) {
        updateSelection(this.localScenes, selectedSceneId);
    }

    public void refreshSelection() {
        // Selection follows the current scene id reported by SceneManager.
        selectLocalScene(SceneManager.getInstance(LauncherImageUtil.getApplicationContext()).getCurrentSceneId());
    }

    private void removeSceneFromList(ArrayList list, String sceneId) {
        // Only the first matching entry is removed; returning right after the removal keeps the
        // loop from running on shifted indexes.
        for (int i = 0; i < list.size(); i++) {
            SimpleScene unselectedSimpleScene = (SimpleScene) list.get(i);
            if (unselectedSimpleScene != null && unselectedSimpleScene.sceneId.equals(sceneId)) {
                list.remove(unselectedSimpleScene);
                return;
            }
        }
    }

    public void removeLocalScene(String sceneId) {
        removeSceneFromList(this.localScenes, sceneId);
    }

    public void removeOnlineScene(String sceneId) {
        removeSceneFromList(this.onlineScenes, sceneId);
    }

    /**
     * Acts on the online list only; an unknown id is ignored.
     */
    public void resetScene(String sceneId) {
        SimpleScene localScene = findOnlineScene(sceneId);
        if (localScene != null) {
            localScene.resetDownloadState();
        }
    }

    /**
     * 场景下载安装完毕后，重置在线场景并将其加入到本地场景数据集
     * 
     * @param sceenId 场景ID
     * @param themeId 主题ID
     * @param scenePath 场景路径
     */
    public void convertOnlineToLocal(String sceenId, String themeId, String scenePath) {
        // Empty ids and the -1 marker are rejected before any change, and an id missing from the
        // online list changes nothing.
        if ((TextUtils.isEmpty(sceenId)) || (TextUtils.isEmpty(themeId)) || ("-1".equals(sceenId))) {
            return;
        }
        SimpleScene simpleScene = findOnlineScene(sceenId);
        if (simpleScene != null) {
            String sceneName = simpleScene.name;
            String sceneEnName = simpleScene.enName;
            // The online entry stays in its list with its download state reset. The new local
            // entry takes its name, English name, package name and install type.
            resetScene(sceenId);
            addLocalScene(sceenId, sceneName, sceneEnName, themeId, scenePath, simpleScene.packageName, simpleScene.installType);
            SceneLog.logInfo(TAG,"converSceneFromOnlineToLocal sceneId-->" + sceenId + ", sceneName-->" + sceneName + ", scenePath-->" + scenePath);
        }

    }

    /********************************************** 在线/本地场景列表项位置分布状态 **********************************************/

    public enum ScenePositionState {
        FIRST, MEDIUM, END, SINGLE;
        private ScenePositionState() {
        }
    }

    /**
     * Index 0 gives FIRST, the last index END, and any other found index MEDIUM, so in a
     * three-entry list indexes 0, 1 and 2 give FIRST, MEDIUM and END. A one-entry list gives FIRST
     * because index 0 is checked first, and an id absent from a non-empty list stays SINGLE.
     */
    private ScenePositionState positionOf(List list, String sceneId) {
        ScenePositionState scenePositionState = ScenePositionState.SINGLE;
        int index = indexOf(list, sceneId);
        if (index == 0) {
            scenePositionState = ScenePositionState.FIRST;
        } else if (index == list.size() - 1) {
            scenePositionState = ScenePositionState.END;
        } else if (index == -1) {
            // 不在列表中时保持SINGLE
        } else {
            scenePositionState = ScenePositionState.MEDIUM;
        }
        return scenePositionState;
    }

    public ScenePositionState getOnlinePosition(String sceneId) {
        return positionOf(this.onlineScenes, sceneId);
    }

    public ScenePositionState getLocalPosition(String sceneId) {
        return positionOf(this.localScenes, sceneId);
    }

    /********************************************** 在线/本地场景列表索引 **********************************************/

    private int indexOf(List list, String sceneId) {
        // Returns the first matching index, or -1.
        for (int i = 0; i < list.size(); i++) {
            SimpleScene simpleScene = (SimpleScene) list.get(i);
            if (simpleScene.sceneId.equals(sceneId)) {
                return i;
            }
        }
        return -1;
    }

    public int onlineIndexOf(String sceneId) {
        return indexOf(this.onlineScenes, sceneId);
    }

    public int localIndexOf(String sceneId) {
        return indexOf(this.localScenes, sceneId);
    }

    private SimpleScene sceneAt(List list, int index) {
        // Out-of-range indexes, including any index on an empty list, return null instead of
        // throwing.
        if (index < 0 || index > list.size() - 1) {
            return null;
        }
        return (SimpleScene) list.get(index);
    }

    public SimpleScene onlineSceneAt(int index) {
        return sceneAt(this.onlineScenes, index);
    }

    public SimpleScene localSceneAt(int index) {
        return sceneAt(this.localScenes, index);
    }

    /********************************************** 临时场景列表 **********************************************/

    public void clearPendingScenes() {
        // Pending entries are only added one by one or cleared all at once; there is no per-entry
        // removal.
        this.pendingScenes.clear();
    }

    /**
     * The pending list is sorted after every add, so pendingIndexOf and pendingSceneAt follow
     * sorted order, not insertion order.
     */
    public void addPendingScene(SimpleScene pendingScene) {
        this.pendingScenes.add(pendingScene);
        SceneSorter.getInstance().sort(this.pendingScenes, SceneSorter.SortPolicy.ONLINE);
    }

    public ScenePositionState getPendingPosition(String sceneId) {
        return positionOf(this.pendingScenes, sceneId);
    }

    public int pendingIndexOf(String sceneId) {
        return indexOf(this.pendingScenes, sceneId);
    }

    public SimpleScene pendingSceneAt(int index) {
        return sceneAt(this.pendingScenes, index);
    }

    /********************************************** 清空场景数据 **********************************************/
    public void clearLocalScenes() {
        // Clears the list in place, so lists that callers got through the getters become empty
        // too.
        this.localScenes.clear();
    }

    public void clearOnlineScenes() {
        this.onlineScenes.clear();
    }

}
