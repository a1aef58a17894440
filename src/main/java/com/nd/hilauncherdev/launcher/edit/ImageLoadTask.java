/*
 * Decodes a filter item's image from its path at a fixed icon size, stores the result on the item,
 * and posts an ImageSetTask to the sliding view's handler to display it. Items of kind 9 use 48x65
 * dp and are not put in the shared icon cache. All other kinds use 40x40 dp and are cached by
 * their image path.
 */
package com.nd.hilauncherdev.launcher.edit;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;

import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.edit.items.model.FilterItem;

class ImageLoadTask implements Runnable {
    final LauncherEditSlidingView slidingView;
    final FilterItem item;
    final ImageView imageView;

    ImageLoadTask(LauncherEditSlidingView slidingView, FilterItem item, ImageView imageView) {
        this.slidingView = slidingView;
        this.item = item;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        try {
            int iconW = 40;
            int iconH = 40;
            // These sizes are in dp and are converted to pixels below, before decoding.
            if (item.itemKind == 9) {
                iconW = 48;
                iconH = 65;
            }

            int with = ScreenUtil.dpToPx(slidingView.getContext(), iconW);
            int height = ScreenUtil.dpToPx(slidingView.getContext(), iconH);

            //读取本地手机资源
            Bitmap bitmap = BitmapUtils.decodeBitmap(Uri.parse(item.imagePath), slidingView.getContext(), with, height);
            // A null decode result leaves item.icon and the image view untouched and posts
            // nothing.
            if (bitmap != null) {
                item.icon = new BitmapDrawable(slidingView.getContext().getResources(), bitmap);

                if (item.itemKind != 9) {
                    LauncherEditSlidingView.iconCache.put(item.imagePath, item.icon);
                }

                // UI更新部分
                slidingView.handler.post(new ImageSetTask(this));
            }
        } catch (Exception e) {
            // Errors, including OutOfMemoryError, are only printed; no fallback icon is set.
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }
}
