/*
 * Builds and serves the scene thumbnails shown by the TopSceneManagerMenu callback. reloadScenes
 * rebuilds the item list from the shared scene model, and getView binds each row through a view
 * holder. Clicks on rows and status icons go to the callback or to the scene operator's remove
 * dialog. The adapter is also the SceneActionListener for that dialog, so delete and cancel
 * results update the list, leave local mode and release the busy flag. Every read or change of the
 * item list happens under the lock object.
 */
package com.nd.hilauncherdev.scene.download;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ToastUtil;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.scene.shop.OnlineSceneDownloader.SceneDownloadTaskState;
import com.nd.hilauncherdev.scene.shop.PreviewItemProgressBar;
import com.nd.hilauncherdev.scene.shop.SceneActionListener;
import com.nd.hilauncherdev.scene.shop.SceneAsyncImageLoader;
import com.nd.hilauncherdev.scene.shop.SceneOperator;
import com.nd.hilauncherdev.scene.shop.SceneSorter;
import com.nd.hilauncherdev.scene.shop.SceneSorter.SortPolicy;
import com.nd.hilauncherdev.scene.shop.SceneThumbnailHolder;
import com.nd.hilauncherdev.scene.shop.SimpleScene;
import com.nd.hilauncherdev.scene.shop.SimpleScene.SceneType;
import com.nd.hilauncherdev.scene.shop.SimpleSceneDataModel;
import com.nd.hilauncherdev.scene.shop.TopMenuPreviewItemViewCarrier;

import java.util.ArrayList;
import java.util.List;

public class SceneMenuAdapter extends BaseAdapter
        implements View.OnClickListener, View.OnLongClickListener, SceneActionListener {


    public static final String TAG = "SceneOnMenuAdapter";
    /**
     * Loops below run while i <= MAX_ITEM_COUNT, so up to ten scenes (indexes 0 to 9) are taken
     * from each of the local and online lists.
     */
    public static final int MAX_ITEM_COUNT = 9;

    /**
     * Raw list of SimpleScene objects, guarded by lock: sorted local scenes, then online scenes,
     * then the manager entry last; list indexes are the adapter positions.
     */
    private List items = new ArrayList();
    private Context context;
    private TopSceneManagerMenu callback;
    private SceneAsyncImageLoader iconLoader;
    /**
     * While true, clicks on LOCAL rows do not apply the scene and rows are bound with this flag;
     * setLocalMode only turns it on while a non-built-in local scene is listed.
     */
    private boolean localMode = false;
    /**
     * Bound to the looper of the thread that constructs the adapter; getView hands it to
     * loadThumbnail.
     */
    private Handler handler = new Handler();
    private Object lock = new Object();


    public SceneMenuAdapter(TopSceneManagerMenu callback) {
        this.callback = callback;
        this.context = callback.getLauncher();
        this.iconLoader = new SceneAsyncImageLoader();
    }

    /**
     * The method-level monitor keeps two reloads from overlapping, while lock is held only around
     * each list change, so other threads can read the list between steps.
     */
    public synchronized void reloadScenes() {
        synchronized (lock) {
            items.clear();
        }

        SimpleSceneDataModel sceneModel = SimpleSceneDataModel.getInstance();

        // load local scenes
        List localScenes = sceneModel.getLocalScenes();
        synchronized (lock) {
            for (int i = 0; i < localScenes.size() && i <= MAX_ITEM_COUNT; i++) {
                SimpleScene scene = (SimpleScene) localScenes.get(i);
                items.add(scene);
            }
        }

        sceneModel.refreshSelection();

        // sort it
        synchronized (lock) {
            // Only local scenes are in the list here, so SortPolicy.LOCAL orders them alone;
            // online scenes and the manager entry appended later keep insertion order.
            SceneSorter.getInstance().sort(items, SortPolicy.LOCAL);
        }

        // load online scenes
        if (SceneOperator.getInstance().isSdCardAvailable()) {
            List onlineScenes = sceneModel.getOnlineScenes();
            synchronized (lock) {
                for (int i = 0; i < onlineScenes.size() && i <= MAX_ITEM_COUNT; i++) {
                    SimpleScene scene = (SimpleScene) onlineScenes.get(i);
                    if (!sceneModel.isValidOnlineSceneId(scene.sceneId)) {
                        items.add(scene);
                    }
                }
            }
        }

        // add the manager entry
        SimpleScene managerScene = SceneOperator.getInstance().createManagerScene();
        // Appended after sorting, so the manager entry always takes the final position.
        synchronized (lock) {
            items.add(managerScene);
        }
    }

    public void clearScenes() {
        synchronized (lock) {
            items.clear();
        }
    }

    @Override
    public int getCount() {
        synchronized (lock) {
            return items.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return getScene(position);
    }

    /**
     * List.get throws IndexOutOfBoundsException for a position outside the current list, such as
     * one read before clearScenes.
     */
    public SimpleScene getScene(int i) {
        synchronized (lock) {
            return (SimpleScene) this.items.get(i);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Skips entries whose sceneId is "-1" and built-in entries; returns true at the first
     * remaining entry of the given type.
     */
    public boolean hasSceneOfType(SceneType type) {
        synchronized (lock) {
            for (int i = 0; i < items.size(); i++) {
                SimpleScene scene = (SimpleScene) items.get(i);
                if (!"-1".equals(scene.sceneId) && !scene.isBuiltIn) {
                    if (scene.sceneType == type)
                        return true;
                }
            }
            return false;
        }
    }

    /**
     * Set whether the adapter is in local mode.
     * <p/>
     * If there is no local scene, the adapter is forced not to enter local mode.
     *
     * @return Whether the operation resulted in any change.
     */
    public boolean setLocalMode(boolean enter) {
        // Reports a change by comparing with the prior value: from false, setLocalMode(true) with
        // no qualifying local scene stays false and returns false; from true, setLocalMode(false)
        // returns true.
        boolean current = localMode;
        if (enter) {
            if (hasSceneOfType(SceneType.LOCAL)) {
                localMode = true;
            }
        } else {
            localMode = false;
        }
        return current != localMode;
    }

    /**
     * Rebinds only visible rows whose scene is LOCAL, so a change of localMode shows without
     * rebuilding the list; rows are matched through the holder label that getView sets to the
     * sceneId.
     */
    public void refreshLocalItems(AbsListView listView) {
        if (listView == null) {
            return;
        }
        for (int i = 0; i < listView.getCount(); i++) {
            View v = listView.getChildAt(i);
            Object tag = v.getTag();
            if (tag instanceof SceneThumbnailHolder) {
                TopMenuPreviewItemViewCarrier holder = (TopMenuPreviewItemViewCarrier) tag;
                SimpleScene scene = this.findSceneById(holder.label);
                if (scene != null && scene.sceneType == SceneType.LOCAL) {
                    holder.bindSceneView(context, scene, localMode);
                }
            }
        }
    }

    /**
     * Rebinds only the visible row whose holder label equals sceneId, fetching the scene again so
     * the row reflects its current state; an id not in the list changes nothing.
     */
    public void refreshItem(AbsListView listView, String sceneId) {
        if (listView == null) {
            return;
        }

        for (int i = 0; i < listView.getCount(); i++) {
            View v = listView.getChildAt(i);
            Object tag = v.getTag();
            if (tag instanceof SceneThumbnailHolder) {
                TopMenuPreviewItemViewCarrier holder = (TopMenuPreviewItemViewCarrier) tag;
                if (holder.label.equals(sceneId)) {
                    SimpleScene scene = this.findSceneById(holder.label);
                    if (scene != null) {
                        holder.bindSceneView(context, scene, localMode);
                    }
                }
            }
        }
    }

    /**
     * Get whether the adapter is in local mode.
     */
    public boolean isLocalMode() {
        return localMode;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = null;
        TopMenuPreviewItemViewCarrier holder = null;

        // A new row inflates scene_preview_item and stores a fresh holder as its tag; a recycled
        // row reuses the holder in its tag.
        if (convertView == null) {
            holder = new TopMenuPreviewItemViewCarrier();
            LayoutInflater inflater = LayoutInflater.from(this.context);
            v = inflater.inflate(R.layout.scene_preview_item, null);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (TopMenuPreviewItemViewCarrier) convertView.getTag();
        }

        // Child views are looked up on every call, even for recycled rows, so the holder's fields
        // always match the row being bound.
        holder.itemRoot = (ViewGroup) v.findViewById(R.id.element_root);
        holder.backgroundView = (ImageView) v.findViewById(R.id.element_icon_bkg);
        holder.thumbView = (ImageView) v.findViewById(R.id.element_icon);
        holder.checkView = (ImageView) v.findViewById(R.id.element_icon_checkbox);
        holder.badgeView = (ImageView) v.findViewById(R.id.element_icon_badge);
        holder.progressContainer = (ViewGroup) v.findViewById(R.id.element_progressbar_container);
        holder.titleView = (TextView) v.findViewById(R.id.element_text);
        holder.progressBar = (PreviewItemProgressBar) v.findViewById(R.id.element_progressbar);
        holder.subtitleView = (TextView) v.findViewById(R.id.element_desc);
        holder.statusIcon = (ImageView) v.findViewById(R.id.element_status_icon);

        // Row and status icon share this adapter as listener; onClick tells them apart by view
        // class and id.
        holder.statusIcon.setOnClickListener(this);

        v.setOnClickListener(this);
        v.setOnLongClickListener(this);

        // Reading and binding under lock keeps a concurrent reload or delete from changing the
        // entry in between; label and the icon tag both carry sceneId for lookups in onClick and
        // onIconClicked.
        synchronized (lock) {
            SimpleScene scene = (SimpleScene) this.items.get(position);
            holder.label = scene.sceneId;
            holder.statusIcon.setTag(scene.sceneId);
            holder.bindSceneView(context, scene, localMode);
            holder.thumbView.setTag(scene.errorMessage);
            holder.loadThumbnail(context, handler, scene, this.iconLoader);
        }
        return v;
    }

    @Override
    public void onClick(View v) {
        // A LinearLayout is treated as a row whose tag is its holder; any other view is handled
        // only if its id is the status icon.
        if (v instanceof LinearLayout) {
            TopMenuPreviewItemViewCarrier holder = (TopMenuPreviewItemViewCarrier) v.getTag();
            if (holder == null) {
                return;
            }
            SimpleScene scene = findSceneById(holder.label);
            if (scene == null) {
                return;
            }
            switch (scene.sceneType) {
                case LOCAL:
                    // only handled outside local mode
                    if (!isLocalMode()) {
                        callback.applyScene(scene);
                    }
                    break;
                case ONLINE:
                    // Asks for download confirmation when the scene is paused or not yet
                    // downloaded; a downloaded scene that is not paused ignores the click.
                    if (scene.downloadState == SceneDownloadTaskState.PAUSE ||
                            !scene.downloaded) {
                        callback.showDownloadConfirm(scene);

                    }
                    break;
                case MANAGER:
                    callback.openShop();
                    callback.dismissMenu();
                    break;
                default:
            }
        } else {
            if (v.getId() == R.id.element_status_icon) {
                this.onIconClicked(v.getTag());
            }
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Long-pressing a row puts the callback into edit mode; returning false leaves the event
        // unconsumed.
        if (v instanceof LinearLayout) {
            callback.setEditMode(true);
        }
        return false;
    }

    private void onIconClicked(Object tag) {
        // Busy is set here and cleared when the remove dialog goes (onSceneCancelled), or at once
        // when the scene is gone or the SD card is missing, so one icon operation runs at a time.
        if (callback.isApplying()) {
            // an operation is already running, ignore the click
            return;
        }

        callback.setApplying(true);

        if (tag != null) {
            String sceneId = (String) tag;
            SimpleScene scene = this.findSceneById(sceneId);
            if (scene == null) {
                callback.setApplying(false);
                return;
            }

            // Runs only after the scene is found; it shows the sd_card_error toast and then clears
            // the busy flag.
            if (!DeviceUtils.isSdCardAvailable()) {
                ToastUtil.show(this.context, R.string.sd_card_error);
                callback.setApplying(false);
            } else if (!"".equals(sceneId)) {
                // Passes this adapter as the dialog's SceneActionListener; the callback methods
                // below are its handlers.
                SceneOperator.getInstance().showRemoveDialog(context, scene, this);
            }
        }
    }

    @Override
    public void onSceneDeleteStart(SimpleScene scene) {
        SceneOperator.getInstance().sendDeleteBroadcast();
    }

    @Override
    public void onSceneDeleted(SimpleScene scene) {
        // List.remove locates the entry through SimpleScene.equals, so the scene passed in must
        // match an entry in items.
        synchronized (lock) {
            items.remove(scene);
        }

        // exit local mode if no scene is local
        if (!hasSceneOfType(SceneType.LOCAL)) {
            setLocalMode(false);
        }

        // refresh the menu
        SceneOperator.getInstance().sendRefreshBroadcast();
    }

    @Override
    public void onSceneDeleteFailed(SimpleScene scene) {
        // refresh the menu so the selected scene item is redrawn
        SceneOperator.getInstance().sendRefreshBroadcast();
    }

    /**
     * Clears the busy flag set in onIconClicked, so the next status-icon click can start a new
     * operation.
     */
    @Override
    public void onSceneCancelled(SimpleScene scene) {
        if (callback != null) {
            callback.setApplying(false);
        }
    }


    /**
     * Linear search by sceneId; returns null for an unknown id, and a null id matches nothing
     * because equals is called on each scene's id.
     */
    public SimpleScene findSceneById(String id) {
        synchronized (lock) {
            for (int i = 0; i < items.size(); i++) {
                SimpleScene scene = (SimpleScene) items.get(i);
                if (scene.sceneId.equals(id)) {
                    return scene;
                }
            }
            return null;
        }
    }

    /**
     * Returns the scene to not downloaded, READY and zero progress for the next bind; an unknown
     * id is ignored.
     */
    public void resetDownloadState(String sceneId) {
        SimpleScene scene = findSceneById(sceneId);
        if (scene != null) {
            scene.downloaded = false;
            scene.downloadState = SceneDownloadTaskState.READY;
            scene.downloadProgress = 0;
        }
    }

}
