/*
 * Adapts one local ModuleItem to the grid-cell Behavior used by wallpaper-style list items. A
 * click opens LockerLocalPreviewActivity with the item as an extra. showPreview loads the first
 * non-empty preview source, and setView fills the title, the using flag and the editing mask, and
 * pins the title to the bottom of the cell. The editing-related methods return fixed values, and
 * delete hands the item to ThemeUtil for asynchronous removal.
 */
package com.dalneno.android.launcher91.themeshop.locker;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.font.view.PreviewUsingFlag;
import com.dalneno.android.launcher91.themeshop.framework.UsingFlag;
import com.dalneno.android.launcher91.themeshop.theme.model.ModuleItem;
import com.dalneno.android.launcher91.themeshop.util.ThemeUtil;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

/**
 * 本地模块behavior
 */
public class ModuleBehavior implements UsingFlag, Behavior {

    /**
     * Passed whole as an Intent extra, so ModuleItem must be Parcelable or Serializable for
     * putExtra to accept it.
     */
    private ModuleItem mModuleItem;

    public ModuleBehavior(
            ModuleItem moduleItem) {
        this.mModuleItem = moduleItem;
    }

    /**
     * 查看
     * @param context
     */
    @Override
    public void onClick(Context context, int id, int firstVisibleItem, int lastVisibleItem) {
        Intent intent = new Intent(context, LockerLocalPreviewActivity.class);
        // Needed because the context may not be an Activity, and starting an activity from a
        // non-Activity context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The id and the visible-range arguments are not used; the preview gets only the module.
        intent.putExtra("module", mModuleItem);
        context.startActivity(intent);
    }

    /**
     * 展示预览图
     * @param imageView
     */
    @Override
    public void showPreview(ImageView imageView) {
        String uri = getPreviewUri(mModuleItem);
        // When no source is available, the image view is left untouched and keeps whatever it
        // showed before.
        if (!TextUtils.isEmpty(uri)) {
            ImageLoader.loadImageSmartDefault(imageView.getContext(), imageView, uri);
        }
    }

    /**
     * Priority order is local preview, then small URL, then big URL. For example, with
     * localPreview empty and previewSmallUrl set, the small URL is returned; when all three are
     * empty the result is "".
     */
    public static String getPreviewUri(ModuleItem moduleItem) {
        String uri = "";
        if (!TextUtils.isEmpty(moduleItem.localPreview)) {
            uri = moduleItem.localPreview;
        } else if (!TextUtils.isEmpty(moduleItem.previewSmallUrl)) {
            uri = moduleItem.previewSmallUrl;
        } else if (!TextUtils.isEmpty(moduleItem.previewBigUrl)) {
            uri = moduleItem.previewBigUrl;
        }
        return uri;
    }

    /**
     * 设置View
     * @param wallpaperListItemView
     */
    @Override
    public void setView(WallpaperListItemView wallpaperListItemView) {
        wallpaperListItemView.getPreview();
        TextView titleView = wallpaperListItemView.getInfoView();
        View maskView = wallpaperListItemView.getMaskView();

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(mModuleItem.moduleName);

        // The flag view is looked up by id and null-checked, so a layout without it still binds.
        PreviewUsingFlag flag = (PreviewUsingFlag) wallpaperListItemView.findViewById(R.id.view_ts_font_using_flag);
        if (null != flag) {
            flag.setFlag(mModuleItem);
        }

        // The mask follows the module's own editing state, not this behavior's isEditing, which
        // always returns false.
        if (mModuleItem.isEditing()) {
            maskView.setVisibility(View.VISIBLE);
        } else {
            maskView.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) titleView.getLayoutParams();
        // The rule is added only when missing, so rebinding a recycled cell does not reset its
        // layout params each time.
        if (lp.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM] != RelativeLayout.TRUE) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            titleView.setLayoutParams(lp);
        }
    }

    /**
     * Fixed answers: -1 for editable, type 0 and span 0, and editing can never be switched on.
     */
    @Override
    public int editable() {
        return -1;
    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public void setEditing(boolean lock) {

    }

    @Override
    public boolean isUsing(Context context) {
        return false;
    }

    @Override
    public void delete(Context context) {
        // Returns before the deletion finishes.
        ThemeUtil.deleteThemeAsyn(context, mModuleItem);
    }

    @Override
    public int type() {
        return 0;
    }

    @Override
    public float spanColumn() {
        return 0;
    }
}
