/*
 * Supplies the click, preview and list-cell behaviour that an LSItem forwards to it. A click on an
 * item whose type is 128 opens LSDetailActivity with the item carried in the intent. The preview
 * loads the item's icon URL into an ImageView, and setView prepares a WallpaperListItemView with a
 * placeholder background and hidden overlays. The editing, span and delete members here do nothing
 * or return fixed values, and LSItem answers editing and span itself.
 */
package com.dalneno.android.launcher91.themeshop.lockscreen.behavior;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dalneno.android.launcher91.personality.R;
import com.dalneno.android.launcher91.themeshop.lockscreen.activity.LSDetailActivity;
import com.dalneno.android.launcher91.themeshop.lockscreen.model.LSItem;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;

/**
 * lockscreen behavior
 */
public class LSItemBehavior implements Behavior {

    private LSItem lsItem;

    public LSItemBehavior(LSItem item){
        lsItem = item;
    }

    @Override
    public int type() {
        return 0;
    }

    @Override
    public void onClick(Context context, int position, int type, int status) {
        // Only type 128, the default LSItem type, launches anything; any other type set through
        // setType makes a click do nothing.
        switch (lsItem.type()){
            case 128:
                Intent intent = new Intent(context, LSDetailActivity.class);
                // The flag lets the start succeed when the given context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // LSItem is Serializable, so the whole item travels as the "lsItem" extra for the
                // detail screen to read back.
                intent.putExtra("lsItem",lsItem);
                ActivityUtils.startActivity(context,intent);
                break;
        }
    }

    @Override
    public void showPreview(ImageView iv) {
        // Items without an icon URL leave the ImageView with only the placeholder background that
        // setView gave it.
        if(!TextUtils.isEmpty(lsItem.urlOfIcon)){
            ImageLoader.loadImageOriginal(iv.getContext(),iv, Uri.parse(lsItem.urlOfIcon).toString());
        }
    }

    @Override
    public void setView(WallpaperListItemView view) {
        // The placeholder sits in the background, so it shows until a loaded icon covers it; the
        // info and mask overlays are hidden for lockscreen cells.
        view.getPreview().setBackgroundResource(R.drawable.theme_shop_v6_theme_no_find_small);
        view.getInfoView().setVisibility(View.GONE);
        view.getMaskView().setVisibility(View.GONE);
    }

    @Override
    public int editable() {
        return -1;
    }

    @Override
    public void setEditing(boolean mode) {

    }

    @Override
    public boolean isEditing() {
        return false;
    }

    @Override
    public float spanColumn() {
        return 0;
    }

    @Override
    public void delete(Context context) {

    }
}
