/*
 * Backs the local theme grid with a list of SceneThemeInfo objects, kept by reference from
 * LocalThemeManagerView, which also owns the selected index that the adapter reads and adjusts.
 * getView reuses row views through a ThemeViewHolder stored as the view tag. It fills in the name,
 * the selection mark, the type badge and the thumbnail, and position 0 gets the bundled default
 * icon instead of a loaded thumbnail. removeTheme and clear change the list in place, so callers
 * must call notifyDataSetChanged afterwards, as DeleteRefreshRunnable does.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.themeshop.theme.helper.ThemeHelper;
import com.nd.hilauncherdev.datamodel.ThemePathUtil;
import com.nd.hilauncherdev.theme.info.SceneThemeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * <p> 本地主题管理Adapter </p>
 */
class LocalThemeGridAdapter extends BaseAdapter {

    /**
     * This is the caller's list itself, not a copy, so edits made here also appear in the owner's
     * list and the other way round.
     */
    private List themes;
    private GridView grid;
    final LocalThemeManagerView view;

    public LocalThemeGridAdapter(LocalThemeManagerView localthememanagerview, List list,
                                 GridView gridview) {
        super();
        themes = new ArrayList();
        view = localthememanagerview;
        grid = gridview;
        themes = list;
    }

    /**
     * An index at or past the size returns null instead of throwing; getView then returns the row
     * without filling it.
     */
    public SceneThemeInfo getTheme(int i) {
        if (i >= themes.size()) {
            return null;
        } else {
            return (SceneThemeInfo) themes.get(i);
        }
    }

    public int getCount() {
        return themes.size();
    }

    public Object getItem(int i) {
        return getTheme(i);
    }

    /**
     * Every item reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int i) {
        return 0L;
    }

    public View getView(int i, View convertView, ViewGroup viewgroup) {
        ThemeViewHolder themeviewholder;
        SceneThemeInfo scenethemeinfo;
        Drawable drawable;
        // A row is inflated only when there is no recycled view; its child views are looked up
        // once and kept in the holder set as the tag.
        if (convertView == null) {
            convertView = View.inflate(view.context, R.layout.themeselectitem, null);
            themeviewholder = new ThemeViewHolder(view);
            themeviewholder.icon = (ImageView) convertView.findViewById(R.id.themethumbnali_img);
            themeviewholder.selectedMark = (ImageView) convertView.findViewById(R.id.themeselectedmark);
            themeviewholder.badge = (ImageView) convertView.findViewById(R.id.themetype_img);
            themeviewholder.stateIcon = (ImageView) convertView.findViewById(R.id.themedownstate);
            themeviewholder.nameView = (TextView) convertView.findViewById(R.id.themename);
            convertView.setTag(themeviewholder);
        } else {
            themeviewholder = (ThemeViewHolder) convertView.getTag();
        }

        scenethemeinfo = getTheme(i);
        if (scenethemeinfo != null) {// 如果主题信息不为空
            themeviewholder.nameView.setText(scenethemeinfo.enName);// themeviewholder.nameView
            // 设置主题名称

            // 如果当前主题索引和当前被选中主题索引相同
            if (view.selectedIndex == i) {
                themeviewholder.selectedMark.setVisibility(View.VISIBLE);// 显示选择
            } else {
                themeviewholder.selectedMark
                        .setVisibility(View.INVISIBLE);// 隐藏选择
            }

            // Position 0 skips the badge and the thumbnail lookup entirely and shows the bundled
            // default drawable whatever the theme's type.
            if (i == 0) { // 默认主题
                themeviewholder.icon.setImageDrawable(view.context.getResources()
                        .getDrawable(R.drawable.hilauncher_theme_default)); // 默认主题icon
                // 设置主题默认icon
            } else {
                if (scenethemeinfo.themeType == 2) { // 如果已安装主题
                    themeviewholder.badge.setVisibility(View.VISIBLE);
                } else { // 如果非安装主题
                    themeviewholder.badge.setVisibility(View.INVISIBLE);
                }

                // The thumbnail path depends on both id and type; a failed load (null drawable)
                // falls back to the placeholder background.
                String path = ThemePathUtil.getThemeThumbnailPath(scenethemeinfo.id,
                        scenethemeinfo.themeType);
                drawable = ThemeHelper.loadImageFromPath(view.getContext(), path, scenethemeinfo.id);

                if (drawable == null) {
                    themeviewholder.icon.setImageResource(R.drawable.default_thumbnail_bg);
                } else {
                    themeviewholder.icon.setImageDrawable(drawable);
                }

                // A theme that is selected and has a preview drawable gets the placeholder,
                // replacing the thumbnail set just above.
                if (scenethemeinfo.selected
                        && scenethemeinfo.preview != null) {
                    themeviewholder.icon.setImageResource(R.drawable.default_thumbnail_bg);
                }
            }
        }
        return convertView;
    }

    /**
     * 移除一个主题
     *
     * @param scenethemeinfo
     */
    public void removeTheme(SceneThemeInfo scenethemeinfo) {
        // The index is taken before removal so the selection can shift down: with selection 5 and
        // a removal at 2, selection becomes 4. Removing the selected item itself or a later one
        // leaves it unchanged, and a theme not in the list (index -1) changes nothing.
        int i = themes.indexOf(scenethemeinfo);
        themes.remove(scenethemeinfo);
        if (-1 != i && view.selectedIndex > i) {
            view.selectedIndex--;
        }
    }

    /**
     * 清空所有主题
     */
    public void clear() {
        // Each preview drawable has its callback detached before the items are dropped, so the
        // drawables no longer call back into the views they were attached to.
        for (int i = 0; i < themes.size(); i++) {
            Drawable drawable = ((SceneThemeInfo) themes.get(i)).preview; // 获取一个主题的预览
            if (drawable != null) {
                drawable.setCallback(null);
            }
        }
        // Clears the list shared with the owner, emptying the owner's list as well.
        themes.clear();
    }

}
