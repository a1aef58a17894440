/*
 * Base view holder for a scene list item: subclasses bind a SimpleScene to the public views, and
 * loadThumbnail fills the thumbnail according to the scene type. A thumbnail still held in the
 * scene's weak reference is reused. Otherwise online scenes load by url through
 * SceneAsyncImageLoader and local APT scenes load by file path. Local APK scenes load through a
 * SceneIconLoader on a background thread.
 */
package com.nd.hilauncherdev.scene.shop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ThreadUtil2;

/**
 * <pre>
 * 
 * 场景列表项对应的界面元素抽象类
 * 
 * 
 * </pre>
 */
public abstract class SceneThumbnailHolder {

    /* 场景列表项的布局根容器 */
    public ViewGroup itemRoot;

    /* 场景缩略图 */
    public ImageView thumbView;

    /* 场景缩略图背景 */
    public ImageView backgroundView;

    /* 场景标题 */
    public TextView titleView;

    /* 场景描述 */
    public TextView subtitleView;

    /* 场景状态标识 */
    public ImageView statusIcon;

    /* 场景角标 */
    public ImageView badgeView;

    /* 场景下载进度容器 */
    public ViewGroup progressContainer;

    /* 场景下载进度条 */
    public PreviewItemProgressBar progressBar;

    /* 选中状态标识 */
    public ImageView checkView;

    /**
     * Plain binding that does not force a refresh.
     */
    public void bindScene(Context context, SimpleScene simpleScene) {
        bindSceneView(context, simpleScene, false);
    }

    /**
     * What forceRefresh changes is left to each subclass.
     */
    public abstract void bindSceneView(Context context, SimpleScene simpleScene, boolean forceRefresh);

    public void loadThumbnail(Context context, Handler handler, SimpleScene simpleScene, SceneAsyncImageLoader sceneAsyncImageLoader) {
        // thumbnailRef is a weak cache of the decoded drawable; once the drawable has been
        // collected, the scene is loaded again below.
        if (simpleScene.thumbnailRef != null && simpleScene.thumbnailRef.get() != null) {//如果弱引用有对象
            thumbView.setImageDrawable((Drawable) simpleScene.thumbnailRef.get());
        } else {//如果弱引用对象为空
            SimpleScene.SceneType sceneType;
            String thumbUrl;
            // The placeholder is set first. Cases that load nothing, such as MANAGER or an APT
            // scene with an empty path, and loads still pending then show the default image rather
            // than an earlier one.
            thumbView.setImageResource(R.drawable.img_default);
            sceneType = simpleScene.sceneType;
            // errorMessage carries the thumbnail location, as SimpleSceneDataModel fills it: a url
            // for online scenes and a path ending in thumbnail.b for local APT scenes.
            thumbUrl = simpleScene.errorMessage;
            switch (sceneType) {
                case ONLINE:// 在线场景的缩略图
                    backgroundView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.themeshop_loadingbg));
                    // A non-null return is shown at once; on null the placeholder stays, and the
                    // loader holds a HolderImageCallback bound to this holder.
                    Drawable cachedDrawable = sceneAsyncImageLoader.loadImage(thumbUrl, new HolderImageCallback(this));
                    if (cachedDrawable == null) {
                        thumbView.setImageResource(R.drawable.img_default);
                    } else {
                        thumbView.setImageDrawable(cachedDrawable);
                    }
                    break;
                case LOCAL:// 本地场景的缩略图
                    backgroundView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.themeshop_loadingbg));
                    if (simpleScene.installType == SimpleScene.InstallType.APT) {
                        if (!TextUtils.isEmpty(thumbUrl)) {// 如果缩略图url不为空
                            // This marker string selects a bundled icon instead of a file load.
                            if ("scene_default_thumb_path".equals(thumbUrl)) {
                                // 缩略图路径为默认标识时，设置默认缩略图
                                thumbView.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_16));
                            } else {
                                Drawable sceneCachedDrawable = sceneAsyncImageLoader.loadImageFromPath(thumbUrl, new ThumbnailImageCallback(this));
                                if (sceneCachedDrawable == null) {
                                    thumbView.setImageResource(R.drawable.img_default);
                                } else {
                                    thumbView.setImageDrawable(sceneCachedDrawable);
                                }
                            }
                        }
                    } else if (simpleScene.installType == SimpleScene.InstallType.APK) {
                        // APK scene icons are fetched off the calling thread; the handler is
                        // passed along with this holder.
                        ThreadUtil2.execute(new SceneIconLoader(this, context, simpleScene, handler));
                    }
                    break;
                case MANAGER:// 场景管理器场景的缩略图
                    // Manager entries change only the background, so the thumbnail keeps the
                    // placeholder.
                    backgroundView.setImageDrawable(context.getResources().getDrawable(R.drawable.tab_manage_normal_back));
                    break;
            }
        }
    }

}
