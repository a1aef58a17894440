/*
 * Builds icon and view objects for the move-desk screen and keeps the views already on the
 * launcher workspace so they can be reused. The constructor decodes a fixed set of bitmaps and
 * starts a WidgetHost listening. It then snapshots every workspace screen into three maps.
 * getCachedView looks items up with the same key scheme that cacheWorkspaceViews used to fill
 * them. The factory methods turn stored fields (icon bytes, package resources, item types) into
 * AppInfo or LauncherAppWidgetInfo objects and views. release clears the maps, stops the host,
 * recycles some bitmaps and nulls the context, so it must come after every other call.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.DrawableCache;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.invoke.ApkResourceLoader;
import com.nd.hilauncherdev.kitset.invoke.RemoteViewHelper;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.DrawableUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherApplication;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.IconTypeInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.support.WidgetHost;
import com.nd.hilauncherdev.launcher.view.icon.ui.impl.IconMaskTextView;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.widget.pandawidget.PandaWidgetPreviewImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 此类用于内容填充及缓存
 */
public class MoveDeskIconCache {
    protected Context context;
    protected LauncherApplication application;
    protected Launcher launcher;
    protected boolean showIcons = true;

    /**
     * Decoded once in the constructor. createFolderTypeView hands folderTypeIcon,
     * shortcutTypeIcon, widgetTypeIcon and liveFolderIcon straight to views without copying them,
     * so those views share these bitmaps.
     */
    protected Bitmap defaultIcon;
    protected Bitmap folderIcon;
    protected Bitmap folderIconPressed;
    protected Bitmap folderTypeIcon;
    protected Bitmap shortcutTypeIcon;
    protected Bitmap widgetTypeIcon;
    protected Bitmap liveFolderIcon;

    /**
     * Filled only by cacheWorkspaceViews. folderViews uses String keys built from itemId,
     * widgetViews uses boxed iconType, and typeViews uses boxed appWidgetId or itemType. A lookup
     * must use the same key type, since an Integer never equals a String key.
     */
    protected Map folderViews;
    protected Map widgetViews;
    protected Map typeViews;

    protected WidgetHost widgetHost;
    protected AppWidgetManager appWidgetManager;
    protected final float iconRadius = 30;

    /**
     * The field context must be set before the decodes below use it. cacheWorkspaceViews runs last
     * because it allocates the maps that release and getCachedView read. If
     * LauncherImageUtil.getLauncher() gives null, the maps stay empty.
     */
    public MoveDeskIconCache(Context context, boolean showIcons) {
        this.context = context;
        application = (LauncherApplication) context.getApplicationContext();
        launcher = LauncherImageUtil.getLauncher();
        this.showIcons = showIcons;

        defaultIcon = DrawableUtil.toBitmap(this.context.getPackageManager().getDefaultActivityIcon(), this.context);
        folderIcon = BitmapFactory.decodeResource(this.context.getResources(),
                2130837657);
        folderIconPressed = BitmapFactory.decodeResource(this.context.getResources(),
                2130837658);
        folderTypeIcon = BitmapFactory.decodeResource(this.context.getResources(),
                2130838536);
        shortcutTypeIcon = BitmapFactory.decodeResource(this.context.getResources(),
                2130838954);
        widgetTypeIcon = BitmapFactory.decodeResource(this.context.getResources(),
                2130838647);
        liveFolderIcon = BitmapUtils.bytesToBitmap(ThemeManager2.getInstance().getConfigBytes(
                "latest_install_app_live_folder"));

        appWidgetManager = AppWidgetManager.getInstance(this.context);
        widgetHost = new WidgetHost(this.context, 1024);
        widgetHost.startListening();

        cacheWorkspaceViews();
    }

    public void onDataLoaded(Map items, List appWidgets) {

    }

    /**
     * After this, context is null, so getDefaultIcon, createAppInfoByType and createMaskTextView
     * can no longer be used. The maps are never null here because the constructor always creates
     * them.
     */
    public void release() {

        context = null;
        application = null;

        folderViews.clear();
        widgetViews.clear();
        typeViews.clear();

        launcher = null;

        if (null != widgetHost) widgetHost.stopListening();

        if (null != folderIconPressed) folderIconPressed.recycle();
        if (null != folderIcon) folderIcon.recycle();
        if (null != folderTypeIcon) folderTypeIcon.recycle();
        if (null != shortcutTypeIcon) shortcutTypeIcon.recycle();
        folderIconPressed = null;
        folderIcon = null;
        folderTypeIcon = null;
        shortcutTypeIcon = null;
    }

    /**
     * Returns null when the intent has no component. Otherwise the icon is decoded from iconByte.
     * When that is missing or undecodable, the support bitmap from DrawableCache is used and
     * fromSerializable marks the fallback; a decoded icon sets customIcon instead. titleName is
     * applied only if it is non-null and the title is still empty. itemType is set to 0.
     */
    protected AppInfo createAppInfo(PackageManager manager, Intent intent,
                                    Context context, byte[] iconByte, String titleName) {
        Resources resources = context.getResources();
        AppInfo info = new AppInfo();

        ComponentName componentName = intent.getComponent();
        if (componentName == null) {
            return null;
        }
        info.componentName = componentName;

        Bitmap bitmap = null;

        if (null == bitmap && iconByte != null) {

            bitmap = decodeIcon(iconByte);

        }

        if (bitmap == null) {
            bitmap = DrawableCache.getInstance().getSupportBitmap(resources);
            info.fromSerializable = true;
        } else {
            info.customIcon = true;
        }

        info.iconBitmap = bitmap;

        if (StringUtils.isEmpty(info.title) && titleName != null) {
            info.title = titleName;
        }

        info.itemType = 0;
        return info;
    }

    /**
     * Picks the icon source by type. Type 0 tries the named drawable in packageName's resources,
     * then iconByte, then the default icon. Type 1 uses only iconByte, with the default icon as
     * fallback. Any other value goes straight to the default icon. fromSerializable is set
     * whenever the default icon is used, and customIcon ends true only when type 1 decodes.
     * Example: for type 0 with an uninstalled package, NameNotFoundException is caught and
     * iconByte is tried next.
     */
    protected AppInfo createAppInfoByType(int type, String packageName, String resName, byte[] iconByte, String titleName, int nonSystemItemType) {
        Bitmap bitmap = null;
        AppInfo info = new AppInfo();
        info.itemType = nonSystemItemType;
        info.title = titleName;

        switch (type) {

            case 0:
                PackageManager manager = context.getPackageManager();
                info.customIcon = false;
                try {
                    Resources res = manager.getResourcesForApplication(packageName);
                    if (res != null) {
                        // With null type and package, getIdentifier needs a fully qualified name
                        // of the form package:type/entry. An unknown name yields 0, getDrawable(0)
                        // then throws, and the catch falls through to the byte fallback.
                        int resId = res.getIdentifier(resName, null, null);
                        Drawable drawable = res.getDrawable(resId);
                        bitmap = DrawableUtil.toBitmap(drawable, this.context);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (null == bitmap) {
                    bitmap = decodeIcon(iconByte);
                }

                if (bitmap == null) {
                    bitmap = getDefaultIcon();
                    info.fromSerializable = true;
                }
                break;

            case 1:
                bitmap = decodeIcon(iconByte);
                if (null == bitmap) {//不支持的格式。
                    bitmap = getDefaultIcon();
                    info.customIcon = false;
                    info.fromSerializable = true;
                } else {
                    info.customIcon = true;
                }
                break;

            default:
                bitmap = getDefaultIcon();
                info.fromSerializable = true;
                info.customIcon = false;
                break;
        }

        info.iconBitmap = bitmap;
        return info;
    }

    /**
     * Returns null for null input and for bytes BitmapFactory cannot decode, since decodeByteArray
     * returns null there and exceptions are caught. Callers treat null as a cue to use a fallback
     * icon.
     */
    protected Bitmap decodeIcon(byte[] iconByte) {
        Bitmap bitmap = null;
        if (null != iconByte) {
            try {
                bitmap = BitmapFactory.decodeByteArray(iconByte, 0, iconByte.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Rebuilds the cached default icon if it was never made or has been recycled. It then returns
     * Bitmap.createBitmap of it, which needs context, so this must be called before release.
     */
    protected Bitmap getDefaultIcon() {
        if(defaultIcon==null || defaultIcon.isRecycled()){
            defaultIcon = DrawableUtil.toBitmap(context.getPackageManager().getDefaultActivityIcon(), context);
        }
        return Bitmap.createBitmap(defaultIcon);
    }

    /**
     * Chooses the info class by itemType. 10000 gives a ResourceShortcutInfo with icon package,
     * resource and title. 1012 gives an IconTypeInfo that also keeps iconType. Anything else gives
     * a bare LauncherAppWidgetInfo holding only the widget id. This method does not store itemType
     * on the result.
     */
    protected LauncherAppWidgetInfo createItemInfo(int itemType, int appWidgetId, String iconPackage, String iconResource, int iconType, String title) {
        LauncherAppWidgetInfo appWidgetInfo;
        if (itemType == 10000) {
            appWidgetInfo = new ResourceShortcutInfo();
            ((ResourceShortcutInfo) appWidgetInfo).appWidgetId = appWidgetId;
            ((ResourceShortcutInfo) appWidgetInfo).iconResource = iconResource;
            ((ResourceShortcutInfo) appWidgetInfo).title = title;
            ((ResourceShortcutInfo) appWidgetInfo).iconPackage = iconPackage;
        } else if (itemType == 1012) {
            appWidgetInfo = new IconTypeInfo();
            ((IconTypeInfo) appWidgetInfo).appWidgetId = appWidgetId;
            ((IconTypeInfo) appWidgetInfo).iconType = iconType;
            ((IconTypeInfo) appWidgetInfo).title = title;
            ((IconTypeInfo) appWidgetInfo).iconResource = iconResource;
            ((IconTypeInfo) appWidgetInfo).iconPackage = iconPackage;
        } else {
            appWidgetInfo = new LauncherAppWidgetInfo(appWidgetId);
        }
        return appWidgetInfo;
    }

    /**
     * Wraps the AppInfo in an IconMaskTextView tagged with it and shows its iconBitmap as is;
     * createAppViewCopy builds the same view.
     */
    protected View createAppView(AppInfo info) {
        IconMaskTextView favorite = createMaskTextView(info.title, info, null);

        Bitmap bitmap = info.iconBitmap;
        favorite.setIconBitmap(bitmap);

        return favorite;
    }

    protected View createAppViewCopy(AppInfo info) {

        IconMaskTextView favorite = createMaskTextView(info.title, info, null);

        Bitmap bitmap = info.iconBitmap;

        favorite.setIconBitmap(bitmap);

        return favorite;
    }

    /**
     * The tag lets click handlers recover the item. The horizontal padding is 2dp converted to
     * pixels for the current screen density.
     */
    protected IconMaskTextView createMaskTextView(CharSequence title, ItemInfo data, ViewGroup holder) {
        IconMaskTextView favorite = new IconMaskTextView(context);
        favorite.setPadding(ScreenUtil.dpToPx(context, 2), 0, ScreenUtil.dpToPx(context, 2), 0);
        favorite.setText(title);
        favorite.setTag(data);
        return favorite;
    }

    /**
     * Only itemType 5 produces a view; every other type returns null, so callers must handle null.
     */
    protected View createShortcutView(Context context, ItemInfo data) {
        View view = null;

        switch (data.itemType) {
            case 5:
                view = createFolderTypeView(context, data);
                break;
        }

        return view;
    }

    /**
     * 创建指定类型的 FolderView
     *
     * @return folder view
     */
    private View createFolderTypeView(Context context, ItemInfo data) {
        IconMaskTextView view = null;

        // Anything but an IconTypeInfo, or an iconType outside the four handled below, returns
        // null.
        if (data instanceof IconTypeInfo) {
            IconTypeInfo myInfo = (IconTypeInfo) data;
            if (myInfo.iconType == ItemInfo.LATEST_INSTALL_FOLDER) {
                view = createNamedTextView(context, context.getText(2131296630), data);
                view.setFolderAvailable(false);
                // These are the cache's own bitmaps. release recycles folderTypeIcon and
                // shortcutTypeIcon, so views built here must not be drawn after it.
                view.setIconBitmap(folderTypeIcon);
            } else if (myInfo.iconType == ItemInfo.OFTEN_USED_FOLDER) {
                view = createNamedTextView(context, context.getText(2131296631), data);
                view.setFolderAvailable(false);
                view.setIconBitmap(shortcutTypeIcon);
            } else if (myInfo.iconType == ItemInfo.RECOMMEND_FOLDER) {
                view = createNamedTextView(context, context.getText(2131296633), data);
                view.setFolderAvailable(false);
                view.setIconBitmap(widgetTypeIcon);
            } else if (myInfo.iconType == ItemInfo.LATEST_INSTALL_FOLDER_ALT) {
                view = createNamedTextView(context, context.getText(2131296629), data);
                view.setFolderAvailable(false);
                view.setIconBitmap(liveFolderIcon);
            }
        }
        return view;
    }

    /**
     * 创建只带标题和标签的图标文本视图
     *
     * @return view
     */
    private IconMaskTextView createNamedTextView(Context context, CharSequence title, ItemInfo data) {
        // Unlike createMaskTextView, this adds no padding and no icon; callers set the icon
        // afterwards.
        IconMaskTextView view = new IconMaskTextView(context);
        view.setText(title);
        view.setTag(data);
        return view;
    }

    /**
     * Dispatches on itemType. 10000 goes to createLiveFolderView, which needs a
     * ResourceShortcutInfo; everything else goes to createWidgetView, which needs an IconTypeInfo.
     * Data of the wrong class yields null.
     */
    public View createItemView(Context context, LauncherAppWidgetInfo data) {


        if (data.itemType == 10000) {
            return createLiveFolderView(context, data);
        } else {
            return createWidgetView(context, data);
        }

    }

    private View createWidgetView(Context context, LauncherAppWidgetInfo data) {
        View view = null;
        if (data instanceof IconTypeInfo) {
            IconTypeInfo myInfo = (IconTypeInfo) data;
            view = (PandaWidgetPreviewImageView) LayoutInflater.from(context).inflate(2130903606, null);
            view.setTag(data);
            ((PandaWidgetPreviewImageView) view).setImageResource(myInfo.iconType);
        }
        return view;
    }

    /**
     * Inflates the layout named by iconResource out of the package iconPackage and binds myInfo
     * onto it. The result is null if either name is empty, if inflation returns null, or if
     * loading throws; the exception is printed and swallowed.
     */
    private View createLiveFolderView(Context context, LauncherAppWidgetInfo data) {
        View view = null;
        if (data instanceof ResourceShortcutInfo) {
            ResourceShortcutInfo myInfo = (ResourceShortcutInfo) data;
            if (StringUtils.isEmpty(myInfo.iconResource) || StringUtils.isEmpty(myInfo.iconPackage)) {
                return view;
            }
            try {
                ApkResourceLoader apk = new ApkResourceLoader(context, myInfo.iconPackage, true);

                View loadedView = apk.inflateView(myInfo.iconResource);

                if (loadedView == null) {
                    return null;
                }

                RemoteViewHelper.bindItemInfo(loadedView, myInfo);
                view = loadedView;

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        return view;
    }

    /**
     * Walks every child of every workspace screen and files views tagged with a
     * LauncherAppWidgetInfo by subclass. ResourceShortcutInfo and itemType 2032 go into
     * folderViews by itemId, and IconTypeInfo with positive iconType into widgetViews. itemType 4
     * with a positive appWidgetId goes into typeViews by that id, and all other types into
     * typeViews by itemType. A later view with the same key replaces an earlier one; for example,
     * two views tagged itemType 7 on different screens leave only the later one.
     */
    private void cacheWorkspaceViews() {
        folderViews = new HashMap();
        widgetViews = new HashMap();
        typeViews = new HashMap();
        if (null != launcher) {
            Workspace mWorkspace = launcher.getWorkspace2();
            final int screenCount = mWorkspace.getChildCount();
            for (int screenIndex = 0; screenIndex < screenCount; screenIndex++) {
                CellLayout screen = mWorkspace.getCellLayout(screenIndex);
                final int count = screen.getChildCount();
                for (int tempIndex = 0; tempIndex < count; tempIndex++) {
                    View view = screen.getChildAt(tempIndex);
                    if (view != null && view.getTag() != null && view.getTag() instanceof LauncherAppWidgetInfo) {
                        if (view.getTag() instanceof ResourceShortcutInfo) {
                            ResourceShortcutInfo info = (ResourceShortcutInfo) view.getTag();
                            folderViews.put("" + info.itemId, view);
                        } else if (view.getTag() instanceof IconTypeInfo) {
                            IconTypeInfo info = (IconTypeInfo) view.getTag();
                            if (info.iconType > 0) {
                                widgetViews.put(info.iconType, view);
                            }
                        } else {
                            LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) view.getTag();
                            if (info.itemType == 4) {
                                if (info.appWidgetId > 0) {
                                    typeViews.put(info.appWidgetId, view);
                                }
                            } else if (info.itemType == 2032) {
                                folderViews.put("" + info.itemId, view);
                            } else {
                                typeViews.put(info.itemType, view);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Mirrors the key choice of cacheWorkspaceViews, so an item finds the workspace view captured
     * at construction. Non-widget items and unknown keys give null. Views added to the workspace
     * after construction are never found.
     */
    protected View getCachedView(ItemInfo item) {
        View view = null;
        if (!(item instanceof LauncherAppWidgetInfo)) {
            view = null;
        } else if (item instanceof ResourceShortcutInfo) {
            ResourceShortcutInfo info = (ResourceShortcutInfo) item;
            view = (View) folderViews.get("" + info.itemId);
        } else if (item instanceof IconTypeInfo) {
            IconTypeInfo info = (IconTypeInfo) item;
            view = (View) widgetViews.get(info.iconType);
        } else {
            LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) item;
            if (info.itemType == 4) {
                view = (View) typeViews.get(info.appWidgetId);
            } else if (info.itemType == 2032) {
                view = (View) folderViews.get("" + info.itemId);
            } else {
                view = (View) typeViews.get(info.itemType);
            }
        }
        return view;
    }
}
