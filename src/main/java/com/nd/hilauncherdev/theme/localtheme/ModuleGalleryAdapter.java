/*
 * Feeds a Gallery in LocalModuleDetailActivity with one screen-sized image for each entry of a
 * list of image path strings. Rows are recycled through a ModuleItemViewHolder kept in the view
 * tag, and ImageLoader loads each path into the holder's image view.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

class ModuleGalleryAdapter extends BaseAdapter {

    private List items;
    private LayoutInflater inflater;
    private Gallery gallery;
    final LocalModuleDetailActivity owner;

    public ModuleGalleryAdapter(LocalModuleDetailActivity localmoduledetailactivity,
                                Context context, Gallery gallery1, List list) {
        super();
        items = new ArrayList();
        owner = localmoduledetailactivity;
        inflater = LayoutInflater.from(context);
        gallery = gallery1;
        // The caller's list is kept by reference, so clear() empties it too.
        items = list;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int i) {
        // Positions at or past the size return null instead of throwing.
        return i < items.size() ? items.get(i) : null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        ModuleItemViewHolder moduleitemviewholder;
        if (view == null) {
            view = inflater.inflate(R.layout.localmoduledetailitem, null);
            moduleitemviewholder = new ModuleItemViewHolder(owner, view);
            ViewGroup.LayoutParams layoutparams = moduleitemviewholder.imageView.getLayoutParams();
            // A new row is sized once: its width is the screen's short side, and its height is the
            // long side minus the status bar. For example, a 1080x1920 screen with a 72 px bar
            // gives 1080x1848.
            layoutparams.width = ScreenUtil.getShortSide(owner.context);
            layoutparams.height =
                    ScreenUtil.getLongSide(owner.context) - ActivityStyleUtils.getStatusBarHeight(owner);
            moduleitemviewholder.imageView.setLayoutParams(layoutparams);
            view.setTag(moduleitemviewholder);
        } else {
            moduleitemviewholder = (ModuleItemViewHolder) view.getTag();
        }

        // Entries must be Strings; the cast throws on anything else.
        String s = (String) items.get(i);
        ImageLoader.loadImage(owner.getApplicationContext(), moduleitemviewholder.imageView, s);
        return view;
    }

    /**
     * 清除数据
     */
    public void clear() {
        items.clear();
    }
}
