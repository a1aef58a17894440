/*
 * Adapter that shows a theme category's modules as a grid. It reads the category, selected index,
 * context and layout choice from the LocalModuleManagerView it was built with. getView inflates
 * one of two item layouts, caches the item's views in a ModuleViewHolder and marks the item at
 * selectedIndex. It fills the thumbnail from a built-in drawable for key "0", or otherwise from an
 * image file under LauncherConstants.MODULE_DIR through ImageLoader. The list passed in is held by
 * reference, so clearItems also empties the caller's list.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.theme.module.ThemeModule;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 模块GridView的适配器
 */
class ModuleGridAdapter extends BaseAdapter {

    final LocalModuleManagerView managerView;
    /**
     * This initial empty list is replaced by the constructor argument.
     */
    private List items = new ArrayList();
    private GridView gridView;

    public ModuleGridAdapter(LocalModuleManagerView managerView, List items, GridView gridView) {
        this.managerView = managerView;
        this.gridView = gridView;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getModuleAt(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void clearItems() {
        items.clear();
    }

    /**
     * Positions at or past the end give null instead of throwing. The list must hold ThemeModule
     * objects, or the cast fails.
     */
    public ThemeModule getModuleAt(int position) {
        if (position >= items.size())
            return null;
        return (ThemeModule) items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModuleViewHolder holder;
        if (convertView == null) {
            // The item layout is fixed when the view is first inflated, from isWidgetLayout at
            // that moment; recycled views keep their layout.
            convertView = View
                    .inflate(
                            managerView.context,
                            managerView.isWidgetLayout ? R.layout.local_theme_module_widget_item
                                    : R.layout.local_theme_module_item, null);
            holder = new ModuleViewHolder(managerView);
            holder.thumbnail = (ImageView) convertView
                    .findViewById(R.id.theme_module_choose_item_thumbnail);
            holder.selectedMark = (ImageView) convertView
                    .findViewById(R.id.selected_mark);
            holder.badge = (ImageView) convertView.findViewById(R.id.badge);
            holder.title = (TextView) convertView
                    .findViewById(R.id.theme_module_choose_item_title);
            // The holder is stored as the view tag so recycled views skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ModuleViewHolder) convertView.getTag();
        }
        ThemeModule module = getModuleAt(position);
        if (module != null) {
            holder.title.setText(module.getTitle());
            // Every bind sets the mark one way or the other, because a recycled view may still
            // show the mark from an earlier position.
            if (managerView.selectedIndex == position)
                holder.selectedMark.setVisibility(View.VISIBLE);
            else
                holder.selectedMark.setVisibility(View.INVISIBLE);

            // Key "0" gets a placeholder drawable chosen by category: one for "icons", one for
            // "weather", and a shared one for every other category. No file is read in this case.
            if ("0".equals(module.getKey())) {
                if ("icons".equals(managerView.category)) {
                    holder.thumbnail
                            .setImageDrawable(managerView.context.getResources()
                                    .getDrawable(
                                            R.drawable.local_theme_none_icon));
                } else if ("weather".equals(managerView.category)) {
                    holder.thumbnail
                            .setImageDrawable(managerView.context.getResources()
                                    .getDrawable(
                                            R.drawable.local_theme_none_weather));
                } else {
                    holder.thumbnail
                            .setImageDrawable(managerView.context.getResources()
                                    .getDrawable(
                                            R.drawable.local_theme_none_module));
                }
            } else {
                String thumbnailPath;
                // SMS and lockscreen widgets use a preview image, and every other category uses a
                // thumbnail. In both cases the .b file is tried first; if it does not exist, the
                // .jpg name is used without checking that the .jpg exists.
                if ("widget@sms".equals(managerView.category)
                        || "widget@lockscreen".equals(managerView.category)) {
                    // The category appears twice with "@" turned into "/", and spaces in the key
                    // become underscores. For example, category "widget@sms" and key "Blue Sky"
                    // give MODULE_DIR + "widget/sms/Blue_Sky/widget/sms/preview.b".
                    thumbnailPath = LauncherConstants.MODULE_DIR
                            + managerView.category.replace("@", "/")
                            + "/"
                            + module.getKey().replace(" ", "_")
                            + "/"
                            + managerView.category.replace("@", "/")
                            + "/preview.b";
                    if (!new File(thumbnailPath).exists()) {
                        thumbnailPath = LauncherConstants.MODULE_DIR
                                + managerView.category.replace("@", "/")
                                + "/"
                                + module.getKey().replace(" ", "_")
                                + "/"
                                + managerView.category.replace("@", "/")
                                + "/preview.jpg";
                    }
                } else {
                    // Same path layout with thumbnail names: category "icons" and key "Blue Sky"
                    // give MODULE_DIR + "icons/Blue_Sky/icons/thumbnail.b".
                    thumbnailPath = LauncherConstants.MODULE_DIR
                            + managerView.category.replace("@", "/")
                            + "/"
                            + module.getKey().replace(" ", "_")
                            + "/"
                            + managerView.category.replace("@", "/")
                            + "/thumbnail.b";
                    if (!new File(thumbnailPath).exists()) {
                        thumbnailPath = LauncherConstants.MODULE_DIR
                                + managerView.category.replace("@", "/")
                                + "/"
                                + module.getKey().replace(" ", "_")
                                + "/"
                                + managerView.category.replace("@", "/")
                                + "/thumbnail.jpg";
                    }
                }
                // ImageLoader receives the final path whether or not that file exists.
                ImageLoader.loadImage(managerView.getContext(), holder.thumbnail,
                        thumbnailPath);
            }
        }
        return convertView;
    }
}
