/*
 * Loads a theme's thumbnail at the size of the given layout params, stores it on the theme item,
 * caches it under the given path, and posts a ThemeImageSetTask to the sliding view's handler to
 * show it. If the thumbnail decodes to null, the supplied default drawable is used and the
 * thumbnail file is deleted. Unlike the other loaders, the cache put and the post happen on that
 * fallback path as well.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nd.hilauncherdev.datamodel.ThemePathUtil;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.launcher.edit.items.model.ThemeItem2;
import com.nd.hilauncherdev.theme.info.ImageSizeReader;

import java.io.File;

class ThemeImageLoadTask implements Runnable {
    final LauncherEditSlidingView slidingView;
    final ThemeItem2 item;
    final ViewGroup.LayoutParams params;
    /**
     * Fallback icon used when the thumbnail cannot be decoded.
     */
    final Drawable drawable;
    /**
     * Cache key, kept separate from the thumbnail path computed in run.
     */
    final String path;
    final ImageView imageView;

    ThemeImageLoadTask(LauncherEditSlidingView slidingView, ThemeItem2 item, ViewGroup.LayoutParams params,
                       Drawable drawable, String path, ImageView imageView) {
        this.slidingView = slidingView;
        this.item = item;
        this.params = params;
        this.drawable = drawable;
        this.path = path;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            String themeThumbnailPath = ThemePathUtil
                    .getThemeThumbnailPath(
                            item.themeId, item.themeType);

            ImageSizeReader.readSize(slidingView.getContext(), item.themeId);

            // The layout params' width and height are passed as the target size exactly as they
            // are, including any non-positive values.
            Bitmap bitmap = BitmapUtils.decodeBitmap(Uri.parse(themeThumbnailPath), slidingView.getContext(),
                    params.width, params.height);

            item.icon = bitmap != null
                    ? new BitmapDrawable(slidingView.getContext().getResources(), bitmap) : null;
            if (item.icon == null) {
                // 缩略图无法读取时使用默认图并删除该文件
                item.icon = drawable;
                // Only a file that exists but failed to decode is removed here; the boolean result
                // of delete is not checked.
                File f = new File(themeThumbnailPath);
                if (f.exists()) {
                    f.delete();
                }
            }

            LauncherEditSlidingView.iconCache.put(path, item.icon);

            // UI更新部分
            slidingView.handler.post(new ThemeImageSetTask(this));
        } catch (Exception e) {
            // An exception skips both the cache put and the post, so the image view keeps whatever
            // it showed before.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
