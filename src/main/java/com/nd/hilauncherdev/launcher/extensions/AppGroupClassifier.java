/*
 * Sorts a list of launchable activities into category buckets kept in a SparseArray keyed by group
 * id. The constructor makes one bucket per id from two resource arrays, adds four fixed buckets
 * with negative ids, and records a display order in groupOrder. classifyApps is the entry point:
 * it clears earlier results, places and removes each non-null entry of the given list, moves the
 * leftovers into the pinned or other bucket, runs clearEmptyGroups and then sorts each ordered
 * bucket by label. Callers read the results through getGroups or getGroupApps after classifyApps
 * returns true.
 */
package com.nd.hilauncherdev.launcher.extensions;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.SparseArray;

import com.nd.hilauncherdev.drawer.classify.AppItemInfo;
import com.nd.hilauncherdev.drawer.classify.CategoryBucket;
import com.nd.hilauncherdev.drawer.classify.ClassifyDatabase;
import com.nd.hilauncherdev.drawer.classify.ExcludedApps;
import com.nd.hilauncherdev.drawer.classify.LabelEntry;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.PackageKeyUtil;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Apps分类器
 * 
 * 让具有相同特征的Apps集合在一起，Apps的特征通过{@link ClassifyDatabase#loadAppCategories }加载
 */
public class AppGroupClassifier {
    private Context context;
    /**
     * Names and ids come from parallel resource arrays; the constructor walks groupIds by the
     * length of groupNames, so the id array must be at least as long as the name array.
     */
    private final String[] groupNames;
    private final int[] groupIds;

    /**
     * 所有分组存储池
     */
    private SparseArray groups = new SparseArray();

    /**
     * Number of buckets built from the resource arrays, taken before the four fixed buckets are
     * added; duplicate ids in the array share one bucket and lower this count.
     */
    private final int groupCount;
    /**
     * @see #sortUngroupedApps(Context)
     */
    private List ungroupedApps = new ArrayList();

    /**
     * Fixed ids for the buckets added after the resource-defined ones; idThemes gets no bucket of
     * its own here, so adding to it only succeeds when the resource ids contain the same value.
     */
    private final int idPinned = -1;
    private final int idOther = -2;
    private final int idFavorite = -5;
    private final int idRecent = -4;
    private final int idThemes = 10;
    /**
     * Display order: favorites first, then the resource ids in array order, then pinned, recent
     * and other; sortGroups and clearEmptyGroups both walk this list.
     */
    private ArrayList groupOrder = new ArrayList();

    public AppGroupClassifier(Context context) {
        super();

        this.context = context;
        groupNames = context.getResources().getStringArray(2131361794);
        groupIds = context.getResources().getIntArray(2131361793);

        // Each name becomes a bucket under the id at the same index; a repeated id replaces the
        // bucket put earlier under that id.
        for (int i = 0; i < groupNames.length; i++) {
            groups.put(groupIds[i], new CategoryBucket(groupNames[i]));
        }

        groupCount = groups.size();

        // These puts come after groupCount is read, so groupCount covers only the resource-defined
        // buckets.
        groups.put(idPinned, new CategoryBucket(context.getResources().getString(2131296427)));
        groups.put(idOther, new CategoryBucket(context.getResources().getString(2131296425)));
        groups.put(idRecent, new CategoryBucket(context.getResources().getString(2131296426)));
        groups.put(idFavorite, new CategoryBucket(context.getResources().getString(2131296428)));
        groupOrder.add(idFavorite);
        for (int i = 0; i < groupIds.length; i++) {
            groupOrder.add(groupIds[i]);
        }
        groupOrder.add(idPinned);
        groupOrder.add(idRecent);
        groupOrder.add(idOther);
    }

    /**
     * Empties every bucket, fixed ones included, plus the ungrouped list, so a second classifyApps
     * call does not add onto the apps placed by the first.
     */
    private void resetGroups() {
        // 清除上次分类结果
        ungroupedApps.clear();
        for (int i = 0; i < groups.size(); i++) {
            CategoryBucket bucket = (CategoryBucket) groups.valueAt(i);
            bucket.clearApps();
        }
    }

    /**
     * Appends the app to the bucket under key; returns false and drops the app when there is no
     * bucket for that key or the app is null. Callers here ignore the return value.
     */
    private boolean addToGroup(int key, AppItemInfo app) {
        boolean done = false;
        CategoryBucket bucket = (CategoryBucket) groups.get(key);
        if (bucket != null && app != null) {
            List al = bucket.getApps();
            al.add(app);
            done = true;
        }
        return done;
    }

    /**
     * True only when the package and class pair equals the names the resolver gives for one of the
     * THEME_COMPONENT_KEYS, with element 0 compared to the package and element 1 to the class;
     * either name being null gives false.
     */
    private boolean isThemePackage(String packageName, String className) {
        if (packageName != null && className != null) {
            String[] emojiThemeComponents = LauncherConstants2.THEME_COMPONENT_KEYS;
            ThemeComponentResolver componentResolver = ThemeComponentResolver.getInstance();
            for (String component : emojiThemeComponents) {
                String[] emojiThemeComponent = componentResolver.getComponentNames(component);
                if (emojiThemeComponent != null && packageName.equals(emojiThemeComponent[0]) && className.equals(emojiThemeComponent[1])) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * When the category data is null or empty, this returns false, keeps the previous buckets and
     * leaves apps untouched. Otherwise every non-null entry is removed from apps as it is handled,
     * so only null entries remain afterwards. The order of rules decides placement: theme and
     * hidden components are dropped, excluded components go to favorites, then the category table,
     * then label keywords, then the listed theme packages, and the rest go to the ungrouped list.
     */
    public boolean classifyApps(List apps, List hiddenComponents) {
        boolean done = false;

        /**
         * 初始化category data
         */
        HashMap categories = ClassifyDatabase.getInstance(context).loadAppCategories(context);
        /**
         * initialize label data
         */
        ArrayList labelData = ClassifyDatabase.getInstance(context).loadLabelItems(context);

        if (categories != null && categories.size() != 0) {
            done = true;
            resetGroups();

            PackageManager pm = context.getPackageManager();

            for (Iterator i = apps.iterator(); i.hasNext();) {
                ResolveInfo info = (ResolveInfo) i.next();
                if (info == null) {
                    continue;
                }

                // 组装待分类数据
                String pkg = info.activityInfo.packageName;
                // The category table is looked up by the key from PackageKeyUtil.getKey, not by
                // the raw package name.
                String pkgKey = PackageKeyUtil.getKey(pkg);
                String cls = info.activityInfo.name;

                if (isThemePackage(pkg, cls)) {
                    i.remove();
                    continue;
                }

                // 排除隐藏组件
                if (hiddenComponents != null && hiddenComponents.contains(new ComponentName(pkg, cls))) {
                    i.remove();
                    continue;
                }

                // 加入排除列表
                if (ExcludedApps.isExcludedComponent(new ComponentName(pkg, cls))) {
                    addToGroup(idFavorite, new AppItemInfo(info));
                    i.remove();
                    continue;
                }

                //1, By Category
                Integer category = (Integer) categories.get(pkgKey);
                if (category != null) {
                    CategoryBucket bucket = (CategoryBucket) groups.get(category.intValue());
                    if (bucket != null) {
                        bucket.getApps().add(new AppItemInfo(info));
                        i.remove();
                        continue;
                    }
                }
                //2, By Label
                int labelCategory = findCategoryByLabel(pm, info, labelData);
                if (labelCategory != -1) {
                    CategoryBucket bucket = (CategoryBucket) groups.get(labelCategory);
                    if (bucket != null) {
                        bucket.getApps().add(new AppItemInfo(info));
                        i.remove();
                        continue;
                    }
                }
                //3, By Other
                if (pkg.startsWith("com.nd.android.pandatheme.")
                        || pkg.equals("com.dalneno.android.launcher91") || pkg.equals("com.dalneno.android.prime.launcher91")
                        || pkg.equalsIgnoreCase(context.getPackageName())) {
                    // 主题加入主题分组
                    addToGroup(idThemes, new AppItemInfo(info));
                    i.remove();
                    continue;
                }
                ungroupedApps.add(new AppItemInfo(info));
                i.remove();
            } // End iteration of all apks

            // Moves ungrouped items into the system or other group
            sortUngroupedApps(context);
            // 清除空的分组
            clearEmptyGroups();
            // Sorts groups by name
            sortGroups(pm);

            // Clears the lists returned by ClassifyDatabase once this pass no longer needs them.
            categories.clear();

            labelData.clear();
        }

        return done;
    }

    /**
     * Lowercases the activity label and returns the category of the first LabelEntry whose title
     * occurs in it; for example, the label "Photo Editor" becomes "photo editor" and matches a
     * title "photo". Returns -1 when label data is null or empty, the label is empty, or nothing
     * matches, and the list order decides which entry wins.
     */
    private int findCategoryByLabel(PackageManager pm, ResolveInfo info, ArrayList labelData) {
        if (labelData == null || labelData.size() <= 0) {
            return -1;
        }

        // handle label, like label filter
        CharSequence label = info.activityInfo.loadLabel(pm);
        if (TextUtils.isEmpty(label)) {
            return -1;
        }

        String labelString = label.toString().toLowerCase();
        for (Iterator iterator = labelData.iterator(); iterator.hasNext();) {
            LabelEntry item = (LabelEntry) iterator.next();
            if (labelString.contains(item.title)) {
                return item.category;
            }
        }
        return -1;
    }

    /**
     * Sorts every bucket named in groupOrder with a new LabelComparator; each id in groupOrder has
     * a bucket from the constructor, so the get here finds one.
     */
    private void sortGroups(PackageManager pm) {
        for (Object key : groupOrder) {
            Collections.sort(((CategoryBucket) groups.get(((Integer) key).intValue())).getApps(), new LabelComparator(this, pm));
        }
    }

    /**
     * Returns null for an unknown id, otherwise the bucket's own list as getApps returns it.
     */
    public List getGroupApps(int groupId) {
        CategoryBucket bucket = (CategoryBucket) groups.get(groupId);
        return bucket == null ? null : bucket.getApps();
    }

    /**
     * 把空的分类转移到其他分类 groupOrder保存分组顺序
     * 
     */
    private void clearEmptyGroups() {
        // Walks the first groupCount entries of groupOrder, which start with idFavorite, not the
        // first resource id.
        for (int i = 0; i < groupCount; i++) {
            List group = getGroupApps((Integer) groupOrder.get(i));
            if (group != null && group.size() < 1) {
                // move items to other group
                for (Object app : group) {
                    addToGroup(idOther, (AppItemInfo) app);
                }
                group.clear();
            }
        }
    }

    /**
     * 未分类apps,进行进行系统|下载分类
     * 
     */
    private void sortUngroupedApps(Context context) {
        // Each ungrouped item goes to the pinned bucket when isSystemApp says so, and to the other
        // bucket otherwise.
        for (Iterator i = ungroupedApps.iterator(); i.hasNext();) {
            AppItemInfo item = (AppItemInfo) i.next();
            if (isSystemApp(item)) {
                addToGroup(idPinned, item);
            } else {
                addToGroup(idOther, item);
            }
        }
    }

    /**
     * Returns false when the resolve info or its activity info is missing; otherwise the answer
     * comes from ActivityUtils.isSystemApp on the app's ApplicationInfo.
     */
    private boolean isSystemApp(AppItemInfo app) {
        boolean isSystem = false;
        ResolveInfo ri = app.resolveInfo;
        if (ri == null || ri.activityInfo == null) {
            return false;
        }
        isSystem = ActivityUtils.isSystemApp(ri.activityInfo.applicationInfo);
        return isSystem;
    }

    /**
     * Returns the classifier's own array, not a copy, so changes made by the caller affect later
     * reads.
     */
    public SparseArray getGroups() {
        return groups;
    }

}
