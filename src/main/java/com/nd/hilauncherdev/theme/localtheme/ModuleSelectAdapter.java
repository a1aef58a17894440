/*
 * Lists a theme's modules as checkbox rows on the detail page and turns the ticked rows into
 * ThemeModuleItem objects. Taps go through toggleSelection, which flips an entry's selected flag
 * and redraws the list. getSelectedModules and isOtherSelected then read those flags, treating the
 * last entry as the "other" row.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.hilauncherdev.theme.module.ThemeModuleItem;

import java.util.ArrayList;
import java.util.List;

class ModuleSelectAdapter extends BaseAdapter {
    final LocalThemeDetailActivity activity;
    /**
     * Holds the caller's list itself, so flags toggled here show in that list too.
     */
    List items = new ArrayList();
    private LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    public ModuleSelectAdapter(LocalThemeDetailActivity activity, Context context,
                               List items) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ModuleItemInfo getEntry(int position) {
        // Positions at or past the end give null.
        return position < items.size() ? (ModuleItemInfo) items
                .get(position) : null;
    }

    public void toggleSelection(int position) {
        ModuleItemInfo entry = getEntry(position);
        if (entry != null) {
            entry.selected = !entry.selected;
            // notifyDataSetChanged makes getView redraw the checkbox icons from the new flags.
            notifyDataSetChanged();
        }
    }

    public List getSelectedModules() {
        List modules = new ArrayList();
        // 过滤掉"other"类型
        for (int i = 0; i < items.size() - 1; i++) {
            if (((ModuleItemInfo) items.get(i)).selected) {
                ThemeModuleItem module = new ThemeModuleItem();
                // Each item gets the theme's package name as its id, the row's key, and type 0.
                module.setId(activity.theme.getPackageName());
                module.setKey(((ModuleItemInfo) items.get(i)).key);
                module.setType(0);
                modules.add(module);
            }
        }
        return modules;
    }

    public boolean isOtherSelected() {
        // Returns the last entry's flag only when its key is "other"; an empty list or any other
        // key gives false.
        if (getCount() > 0) {
            ModuleItemInfo info = (ModuleItemInfo) items
                    .get(getCount() - 1);
            if (info != null && "other".equals(info.key)) {
                return info.selected;
            }
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ModuleSelectHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.local_theme_detail_module_select_item, null);
            holder = new ModuleSelectHolder(activity, convertView);
            convertView.setTag(holder);
        } else {
            holder = (ModuleSelectHolder) convertView.getTag();
        }
        ModuleItemInfo moduleItem = getEntry(position);
        holder.label.setText(moduleItem.title);
        // Shows the pressed checkbox drawable for selected rows and the normal one otherwise.
        holder.checkIcon
                .setImageResource(moduleItem.selected == true ? R.drawable.locked_checkbox_btn_p
                        : R.drawable.locked_checkbox_btn_n);
        return convertView;
    }
}
