/*
 * Builds the item lists for the launcher's edit screens, each as a new list of model objects. The
 * effect, transition and style lists read parallel string arrays from resources by index and look
 * up icons by drawable name at run time. The particle and theme lists then add entries from
 * ThemeQuery. The filter and wallpaper lists place fixed action entries around images that
 * listImageFiles scans from a directory.
 */
package com.nd.hilauncherdev.launcher.edit.items;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.provider.MediaStore;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.effect.EffectConfig;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.PathUtil;
import com.nd.hilauncherdev.launcher.edit.items.model.EditItem;
import com.nd.hilauncherdev.launcher.edit.items.model.FilterItem;
import com.nd.hilauncherdev.launcher.edit.items.model.ThemeItem2;
import com.nd.hilauncherdev.scene.SceneManager;
import com.nd.hilauncherdev.theme.info.SceneThemeInfo;
import com.nd.hilauncherdev.theme.info.ThemeQuery;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class ItemLists {

    /**
     * Accepted image suffixes, handed to the PluginHost filter only for the custom image
     * directory. The wallpaper scan passes no filter, so it takes every entry.
     */
    private static final String[] IMAGE_EXTENSIONS = new String[]{".jpg", ".jpeg", ".gif", ".png", ".bmp", ".wbmp"};

    /**
     * Titles, image names and EffectConfig.effectKinds are read with the same index, so the last
     * two need at least as many entries as titles. getIdentifier gives 0 for an unknown name, and
     * getDrawable(0) then throws Resources.NotFoundException. The item type stays TYPE_NONE here.
     */
    public static List getSlideEffectItems(Context context) {
        List itemLists = new ArrayList();
        Resources res = context.getResources();
        String[] titles = res.getStringArray(R.array.fingerEffectsTypes);
        String[] imageNames = res.getStringArray(R.array.fingerEffectImgs);
        for (int i = 0; i < titles.length; i++) {
            EditItem item = new EditItem();
            item.title = titles[i];
            item.icon = res.getDrawable(res.getIdentifier(imageNames[i], "drawable", context.getPackageName()));
            item.itemKind = EffectConfig.effectKinds[i];
            itemLists.add(item);
        }
        return itemLists;
    }

    /**
     * Built-in entries come first, and each id is parsed into itemKind, so a non-numeric id throws
     * NumberFormatException. Themes from ThemeQuery.loadFingerEffectNames("-1") follow, each with
     * itemKind -1, a shared preview2 icon and its theme id kept as itemId. Both groups are
     * TYPE_SYSTEM.
     */
    public static List getParticleEffectItems(Context context) {
        List itemLists = new ArrayList();
        Resources res = context.getResources();
        String[] titles = res.getStringArray(R.array.featured_theme_array);
        String[] ids = res.getStringArray(R.array.featured_theme_id_array);
        String[] imageNames = res.getStringArray(R.array.featured_theme_img_array);
        for (int i = 0; i < titles.length; i++) {
            EditItem item = new EditItem();
            item.title = titles[i];
            item.icon = res.getDrawable(res.getIdentifier(imageNames[i], "drawable", context.getPackageName()));
            item.itemKind = Integer.parseInt(ids[i]);
            item.setItemType(EditItem.TYPE_SYSTEM);
            itemLists.add(item);
        }
        List themes = ThemeQuery.loadFingerEffectNames("-1");
        for (int i = 0; i < themes.size(); i++) {
            EditItem item = new EditItem();
            item.title = ((SceneThemeInfo) themes.get(i)).description;
            item.icon = res.getDrawable(R.drawable.preview2);
            item.itemKind = -1;
            item.setItemType(EditItem.TYPE_SYSTEM);
            item.setItemId(((SceneThemeInfo) themes.get(i)).id);
            itemLists.add(item);
        }
        return itemLists;
    }

    /**
     * Reuses the fingerEffectImgs icons of the slide list, so that array must be at least as long
     * as transitionEffectsTypes. Kinds come from EffectConfig.transitionKinds by the same index.
     */
    public static List getDrawerSlideEffectItems(Context context) {
        List itemLists = new ArrayList();
        Resources res = context.getResources();
        String[] titles = res.getStringArray(R.array.transitionEffectsTypes);
        String[] imageNames = res.getStringArray(R.array.fingerEffectImgs);
        for (int i = 0; i < titles.length; i++) {
            EditItem item = new EditItem();
            item.title = titles[i];
            item.icon = res.getDrawable(res.getIdentifier(imageNames[i], "drawable", context.getPackageName()));
            item.itemKind = EffectConfig.transitionKinds[i];
            item.setItemType(EditItem.TYPE_EFFECT);
            itemLists.add(item);
        }
        return itemLists;
    }

    /**
     * Titles, numeric ids and icon names are three parallel arrays read by index, and every item
     * is TYPE_STYLE.
     */
    public static List getDrawerInOutEffectItems(Context c) {
        List itemLists = new ArrayList();
        Resources r = c.getResources();
        String[] titles = r.getStringArray(R.array.style_items);
        String[] ids = r.getStringArray(R.array.style_item_ids);
        String[] icons = r.getStringArray(R.array.style_item_pics);
        for (int i = 0; i < titles.length; i++) {

            EditItem item = new EditItem();
            item.title = titles[i];
            item.icon = r.getDrawable(R.drawable.preview5);
            item.icon = r.getDrawable(r.getIdentifier(icons[i], "drawable", c.getPackageName()));
            item.itemKind = Integer.parseInt(ids[i]);
            item.setItemType(EditItem.TYPE_STYLE);
            itemLists.add(item);
        }
        return itemLists;
    }

    //加载场景和主题
    public static List getThemeItems(Context context) {
        // The result holds the add button, then the built-in default theme, then the local themes
        // of the current scene.
        List itemLists = new ArrayList();
        //添加"新建"按钮
        ThemeItem2 item = new ThemeItem2();
        item.itemKind = ThemeItem2.TYPE_ADD;
        item.title = context.getResources().getString(R.string.theme_new);
        item.icon = context.getResources().getDrawable(R.drawable.new_scene_drawable);
        itemLists.add(item);

        //添加默认的主题
        List<SceneThemeInfo> themes = new ArrayList<SceneThemeInfo>();
        SceneThemeInfo theme = new SceneThemeInfo();
        // Id "0" matches ThemeItem2's default themeId. The entry's title is taken from enName,
        // which holds the same localized string as name.
        theme.id = "0";
        theme.name = context.getResources().getString(R.string.theme_bottom_tab_default);
        theme.enName = context.getResources().getString(R.string.theme_bottom_tab_default);
        themes.add(theme);

        //添加场景下的本地主题
        themes.addAll(ThemeQuery.loadThemesByScene(SceneManager.getInstance(context).getCurrentSceneId()));

        //转成itemList 并返回
        for (int i = 0; i < themes.size(); i++) {
            SceneThemeInfo info = themes.get(i);
            ThemeItem2 eitem = new ThemeItem2();
            eitem.themeId = info.id;
            eitem.themeType = info.themeType;
            // The theme id doubles as a package name, so a server theme is listed only while that
            // package is installed.
            if (eitem.themeType == ThemeItem2.TYPE_SERVER
                    && !PackageUtils.isPackageInstalled(context, eitem.themeId))
                continue;
            eitem.apkPath = info.aptPath;
            eitem.icon = context.getResources().getDrawable(R.drawable.person_img);
            // A selected theme gets TYPE_SERVER_THEME and its preview image when one exists. Every
            // other theme gets TYPE_DEFAULT with the person_img placeholder.
            if (info.selected) {
                eitem.itemKind = ThemeItem2.TYPE_SERVER_THEME;
                eitem.serverThemeId = info.serverThemeId;
                if (info.preview != null) {
                    eitem.icon = info.preview;
                }
            } else {
                eitem.itemKind = ThemeItem2.TYPE_DEFAULT;
            }
            eitem.title = info.enName;
            itemLists.add(eitem);
        }
        return itemLists;
    }

    /**
     * The favourite entry comes first, then the custom-directory images as FILTER_KIND_9, then the
     * gallery entry. Without an SD card or the directory, only the two fixed entries remain.
     */
    public static List<FilterItem> getFilterItems(Context context) {
        List<FilterItem> itemLists = new ArrayList<FilterItem>();
        itemLists.add(FilterItem.createFavoriteItem(context));

        List<FilterItem> items = listImageFiles(PathUtil.getCustomImageDir(), new PluginHost(IMAGE_EXTENSIONS), FilterItem.FILTER_KIND_9);
        if (items != null) {
            itemLists.addAll(items);
        }

        itemLists.add(FilterItem.createGalleryItem(context));
        return itemLists;
    }

    /**
     * Camera and none come first. The scene entry is added only when some activity can pick
     * images, then every wallpaper-directory file follows as FILTER_KIND_1.
     */
    public static List<FilterItem> getWallpaperItems(Context context) {
        List<FilterItem> itemLists = new ArrayList<FilterItem>();
        itemLists.add(FilterItem.createCameraItem(context));
        itemLists.add(FilterItem.createNoneItem(context));
        if (isImagePickerAvailable())
            itemLists.add(FilterItem.createSceneItem(context));

        List<FilterItem> items = listImageFiles(PathUtil.getWallpaperDir(), null, FilterItem.FILTER_KIND_1);
        if (items != null) {
            itemLists.addAll(items);
        }
        return itemLists;
    }

    /**
     * Turns each accepted file into an item of the given kind, with imagePath and title both set
     * to its canonical path. It returns an empty list, never null, when the SD card is unmounted,
     * the directory is missing, or listFiles returns null for a non-directory or an I/O error.
     */
    private static List<FilterItem> listImageFiles(String dirPath, FilenameFilter filter, int kind) {
        List<FilterItem> files = new ArrayList<FilterItem>();

        boolean sdCardExist = DeviceUtils.isSdCardMounted();
        if (!sdCardExist) {
            return files;
        }

        File dir = new File(dirPath);
        if ((dir == null) || (!dir.exists())) {
            return files;
        }

        File[] listFiles = dir.listFiles(filter);

        if (listFiles == null)
            return files;

        for (int i = 0; i < listFiles.length; i++) {
            File file = listFiles[i];
            if ((file == null) || (!file.exists())) {
                continue;
            }

            FilterItem item = new FilterItem();
            // getCanonicalPath can throw IOException, and the item is added only after both calls
            // succeed. A file whose path can't be resolved is logged and skipped.
            try {
                item.itemKind = kind;
                item.imagePath = file.getCanonicalPath();
                item.title = file.getCanonicalPath();
                files.add(item);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return files;
    }

    /**
     * Uses LauncherImageUtil's application context to ask whether any activity handles ACTION_PICK
     * for external images.
     */
    private static boolean isImagePickerAvailable() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "vnd.android.cursor.dir/image");
        List<ResolveInfo> infos = LauncherImageUtil.getApplicationContext().getPackageManager().queryIntentActivities(intent, 0);
        return infos.size() != 0;
    }

}
