/*
 * Adapts a Font model to the Behavior contract used by the font grid adapters. showPreview loads
 * the font's icon, setView decorates a preview slot, onClick opens a detail or local preview
 * screen, and delete removes the font by id. Its own type() reports 0, so the adapters treat it as
 * a normal item rather than an ad. Decisions inside use font.type() instead, and only the value 64
 * leads to any action.
 */
package com.dalneno.android.launcher91.themeshop.font.behavior;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.font.activity.FontDetailActivity;
import com.dalneno.android.launcher91.themeshop.font.activity.FontLocalPreviewActivity;
import com.dalneno.android.launcher91.themeshop.font.model.Font;
import com.dalneno.android.launcher91.themeshop.font.util.FontUtil;
import com.dalneno.android.launcher91.themeshop.font.view.PreviewBottomView;
import com.dalneno.android.launcher91.themeshop.font.view.PreviewUsingFlag;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

public class FontBehavior implements Behavior {

    private Font font;

    public FontBehavior(Font model) {
        font = model;
    }

    @Override
    public void onClick(Context context, int view, int index, int action) {
        Intent intent;
        switch (font.type()) {
            case 64:
                // A download URL or a missing local font file routes to the detail screen; only an
                // installed font with no download URL opens local preview.
                if(!TextUtils.isEmpty(font.urlOfDownload) || !FontUtil.checkFontExist(font.idOfFont)){
                    intent = new Intent(context, FontDetailActivity.class);
                    // NEW_TASK lets the start work when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("font", font);
                    // The view argument is passed through as current_position.
                    intent.putExtra("current_position",view);
                    ActivityUtils.startActivity(context, intent);
                }else{
                    intent = new Intent(context, FontLocalPreviewActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("font", font);
                    ActivityUtils.startActivity(context, intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setEditing(boolean isEditing) {
    }

    @Override
    public void delete(Context context) {
        // Deletion goes by idOfFont alone.
        FontUtil.deleteFont(font.idOfFont);
    }

    @Override
    public float spanColumn() {
        return 0;
    }

    @Override
    public int type() {
        // 0 never matches the adapters' ad type 8, so font items always bind as preview slots.
        return 0;
    }

    @Override
    public void showPreview(ImageView view) {
        // Id 0 shows the bundled default icon and loads nothing.
        if(font.idOfFont == 0){
            view.setImageResource(R.drawable.ic_ts_font_default_font_icon);
        }else {
            Uri iconUrl = null;
            // A local icon path is preferred over the remote URL; with neither, the method returns
            // and leaves the image view as it was.
            if(!TextUtils.isEmpty(font.localPathOfIcon)){
                iconUrl = Uri.parse("file://" + font.localPathOfIcon);
            }else if(!TextUtils.isEmpty(font.urlOfIcon)){
                iconUrl = Uri.parse(font.urlOfIcon);
            }else {
                return;
            }
            ImageLoader.loadImageOriginal(view.getContext(), view, iconUrl.toString());
        }
    }


    @Override
    public int editable() {
        return -1;
    }

    @Override
    public void setView(WallpaperListItemView previewitem) {
        ImageView iv = previewitem.getPreview();
        TextView tv = previewitem.getInfoView();
        View mv = previewitem.getMaskView();
        PreviewBottomView bottomView = (PreviewBottomView) previewitem.findViewById(R.id.view_ts_font_bottom_view);
        PreviewUsingFlag usingFlag = (PreviewUsingFlag) previewitem.findViewById(R.id.view_ts_font_using_flag);
        // The mask follows the model's own editing flag, not isEditing() below, which returns
        // false.
        if(font.isEditing()){
            mv.setVisibility(View.VISIBLE);
        }else{
            mv.setVisibility(View.GONE);
        }
        switch (font.type()) {
            case 64:
                if(tv.getVisibility() == View.VISIBLE){
                    tv.setVisibility(View.GONE);
                }
                // Set as the background, the placeholder is drawn behind the icon that showPreview
                // loads into the same view.
                iv.setBackgroundResource(com.dalneno.android.launcher91.commonlibrary.R.drawable.theme_shop_v6_theme_no_find_small);
                bottomView.setFont(font);
                usingFlag.setFlag(font);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isEditing() {
        return false;
    }
}
