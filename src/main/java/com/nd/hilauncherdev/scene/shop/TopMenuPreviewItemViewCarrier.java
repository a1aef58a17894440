/*
 * Binds a scene to the thumbnail views inherited from SceneThumbnailHolder. The subtitle always
 * shows the scene name and the progress bar always gets the progress value. The scene type then
 * decides which views are visible: local scenes show a check mark when selected, online scenes
 * show a download label or progress text, and manager entries hide the thumbnail, progress area,
 * check and status icon. The batch-download flag only affects the status icon of local scenes.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.view.View;

/**
 * 顶部菜单预览项视图
 */
public class TopMenuPreviewItemViewCarrier extends SceneThumbnailHolder {

    public String label;

    public static final String TAG = "TopMenuPreviewItemViewCarrier";

    @Override
    public void bindSceneView(Context context, final SimpleScene scene, boolean batchDownload) {
        SceneLog.logInfo(TAG, "dispatchViewByScene : scene : name-->" + scene.name
                + ", type-->" + scene.sceneType + ", state-->" + scene.downloadState
                + ", downloaded-->" + scene.downloaded
                + ", downloadProgress-->" + scene.downloadProgress);
        String sceneLabel = scene.name;
        int progress = scene.downloadProgress;
        OnlineSceneDownloader.SceneDownloadTaskState downloadState = scene.downloadState;
        SimpleScene.SceneType type = scene.sceneType;

        subtitleView.setText(sceneLabel);
        // Progress arrives as 0 to 100 and the bar takes a fraction, so 45 becomes 0.45.
        progressBar.setProgress(progress * 0.01f);
        // type must not be null, because switching on a null enum throws.
        switch (type) {
            case LOCAL: //本地场景
                thumbView.setVisibility(View.VISIBLE);
                progressContainer.setVisibility(View.INVISIBLE);
                checkView.setVisibility(scene.selected ? View.VISIBLE : View.INVISIBLE);
                // In batch mode the status icon marks each unselected local scene; a selected
                // scene and the scene with id "-1" never show it, and outside batch mode no scene
                // does.
                if (!batchDownload || scene.selected || "-1".equals(scene.sceneId)) {
                    statusIcon.setVisibility(View.INVISIBLE);
                } else {
                    statusIcon.setVisibility(View.VISIBLE);
                }
                break;
            case ONLINE: //在线场景
                thumbView.setVisibility(View.VISIBLE);
                checkView.setVisibility(View.INVISIBLE);
                statusIcon.setVisibility(View.INVISIBLE);
                progressContainer.setVisibility(View.VISIBLE);
                titleView.setVisibility(View.VISIBLE);
                //未下载完毕,显示下载进度
                if (scene.downloaded) {
                    switch (downloadState) {
                        case READY: //初始状态
                            progressBar.setVisibility(View.INVISIBLE);
                            titleView.setText(context.getResources().getString(R.string.scene_shop_download));
                            break;
                        case DOWNLOADING:
                            progressBar.setVisibility(View.VISIBLE);
                            // At 100 percent the text changes to the installing label, so a
                            // download still reported as DOWNLOADING reads as installing rather
                            // than "100%".
                            if (progress == 100) {
                                titleView.setText(context.getResources().getString(R.string.scene_shop_installing));
                            } else
                                titleView.setText(progress + "%");
                            break;
                        case PAUSE:
                            progressBar.setVisibility(View.VISIBLE);
                            if (progress == 100) {
                                titleView.setText(context.getResources().getString(R.string.scene_shop_installing));
                            } else
                                titleView.setText(progress + "%(" + context.getResources().getString(R.string.scene_shop_paused) + ")");
                            break;
                        // COMPLETED hides the bar and shows the installing label, whatever the
                        // progress is.
                        case COMPLETED:
                            progressBar.setVisibility(View.INVISIBLE);
                            titleView.setText(context.getResources().getString(R.string.scene_shop_installing));
                            break;
                    }
                }
                //显示下载
                else {
                    progressBar.setVisibility(View.INVISIBLE);
                    titleView.setText(context.getResources().getString(R.string.scene_shop_download));
                }
                break;
            case MANAGER: //管理项
                // titleView is left as it was for manager entries, and for local ones too.
                thumbView.setVisibility(View.INVISIBLE);
                progressContainer.setVisibility(View.INVISIBLE);
                checkView.setVisibility(View.INVISIBLE);
                statusIcon.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
    }

}
