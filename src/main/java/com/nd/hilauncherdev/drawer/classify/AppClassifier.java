/*
 * Sorts launcher drawer apps into category buckets keyed by integer id. The constructor builds one
 * bucket for each id in the resource arrays, adds four fixed buckets (no category, hidden,
 * unmatched and blocked), and fixes their display order in sortedCategoryIds. classify empties
 * every bucket and walks the given item list. It places each app by checking, in order, an
 * excluded action or component, a theme intent, the package-to-category map and then the label
 * text; leftover apps go by whether they are enabled. Each placed item is removed from the
 * caller's list, each bucket in sortedCategoryIds is then sorted by title, and the buckets map and
 * its lists are handed out live.
 */
package com.nd.hilauncherdev.drawer.classify;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.util.Log;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.PackageNameUtils;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.theme.component.ThemeComponentResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 一个分类场景就声明一个实体来处理
 */
public class AppClassifier {

    private final String tag = AppClassifier.class.toString();
    private PackageManager packageManager;
    /**
     * Maps an Integer category id to its CategoryBucket; it holds the configured ids plus the four
     * negative fixed ids.
     */
    private HashMap buckets;
    /**
     * Display order of bucket ids; sortBuckets walks it, so every id here must have a bucket in
     * buckets.
     */
    private ArrayList sortedCategoryIds;

    /**
     * Apps that passed every rule without a category; classifyUnmatched later moves them to the
     * no-category or hidden bucket.
     */
    private List unclassifiedApps;

    private final int ID_NO_CATEGORY;
    private final int ID_HIDDEN;
    private final int ID_UNMATCHED;
    private final int ID_BLOCKED;
    private final int ID_MISC;
    private final int ID_DEFAULT;
    /**
     * Number of distinct configured ids, counted before the fixed buckets are added.
     */
    private final int categoryCount;

    private Context context;
    private final String[] categoryNames;
    private final int[] categoryIds;

    public AppClassifier() {
        buckets = new HashMap();
        sortedCategoryIds = new ArrayList();
        unclassifiedApps = new ArrayList();

        ID_NO_CATEGORY = -1;
        ID_HIDDEN = -2;
        ID_UNMATCHED = -4;
        ID_BLOCKED = -5;
        ID_MISC = 10;
        ID_DEFAULT = 1;

        // The package manager and both resource arrays are read from this context, so it must be
        // non-null when the classifier is built.
        context = LauncherImageUtil.getLauncher();
        packageManager = context.getPackageManager();
        categoryNames = context.getResources().getStringArray(R.array.app_categories_array);
        categoryIds = context.getResources().getIntArray(R.array.app_categories_index_array);

        // Create a bucket for each configured category
        for (int i = 0; i < categoryNames.length; i++) {
            // Names and ids are paired by position, so the id array must be at least as long as
            // the name array; a repeated id keeps only the last name.
            buckets.put(categoryIds[i], new CategoryBucket(categoryNames[i]));
        }
        // Taken here so the four fixed buckets added below are not counted; for example, 12 names
        // with 12 distinct ids give 12.
        categoryCount = buckets.size();

        buckets.put(ID_NO_CATEGORY, new CategoryBucket(context.getResources()
                .getString(R.string.drawer_classify_no_category)));
        buckets.put(ID_HIDDEN, new CategoryBucket(context.getResources()
                .getString(R.string.drawer_classify_hidden_category)));
        buckets.put(ID_UNMATCHED, new CategoryBucket(context.getResources()
                .getString(R.string.drawer_classify_unmatched_category)));
        buckets.put(ID_BLOCKED, new CategoryBucket(context.getResources()
                .getString(R.string.drawer_classify_blocked_category)));

        // 按优先级定义的分组id
        sortedCategoryIds.add(ID_BLOCKED);
        // The resulting order is blocked, then the configured ids in array order, then no
        // category, unmatched and hidden; ID_MISC appears here only if it is one of the configured
        // ids.
        for (int i = 0; i < categoryIds.length; i++) {
            sortedCategoryIds.add(categoryIds[i]);
        }

        sortedCategoryIds.add(ID_NO_CATEGORY);
        sortedCategoryIds.add(ID_UNMATCHED);
        sortedCategoryIds.add(ID_HIDDEN);
    }

    /**
     * 返回隐藏应用分组下的应用
     */
    public List getHiddenApps() {
        // Returns the bucket's own list, so a change made by the caller changes the classifier's
        // state.
        return ((CategoryBucket) buckets.get(ID_HIDDEN)).getApps();
    }

    /**
     * 返回无标签分组
     */
    public CategoryBucket getNoCategoryBucket() {
        return (CategoryBucket) buckets.get(ID_NO_CATEGORY);
    }

    /**
     * 按官方顺序返回排序后的分类Id
     */
    public ArrayList getSortedCategoryIds() {
        return sortedCategoryIds;
    }

    /**
     * 返回指定id的项
     */
    public CategoryBucket getBucket(int categoryId) {
        // Returns null for an id that has no bucket.
        return (CategoryBucket) buckets.get(categoryId);
    }

    /**
     * 返回指定分类下所有app项
     */
    public List getAppsInCategory(int categoryId) {
        // Unlike getBucket, this hands out the list directly, or null when the id is unknown.
        CategoryBucket bucket = (CategoryBucket) buckets.get(categoryId);

        if (bucket == null) {
            return null;
        }

        return bucket.getApps();
    }

    /**
     * 返回分类map结果
     */
    public HashMap getBuckets() {
        return buckets;
    }

    /**
     * 执行对所有app进行动态分类操作
     *
     * @return 分类是否成功
     */
    public boolean classify(Context context, HashMap appCategories, ArrayList labelItems, List itemsList) {
        // A null or empty package map (loadAppCategories returns null when the table is empty or
        // unreadable) leaves the buckets and the item list untouched.
        if (appCategories == null || appCategories.size() == 0) {
            return false;
        }

        /* Remove all items from the bucket lists */
        clearBuckets();

        PackageManager pm = context.getPackageManager();

        CategoryBucket bucket;
        // 逐个处理抽屉中的应用
        for (Iterator iterator = itemsList.iterator(); iterator.hasNext(); ) {
            // Every element of itemsList must be an AppInfo, or this cast throws.
            AppInfo ai = (AppInfo) (SlidingItem) iterator.next();
            // Items with extraIndex 1, a non-zero sortTimestamp or itemType 1 are skipped; they
            // stay in itemsList and go into no bucket.
            if (ai.extraIndex == 1) {
                continue;
            }

            if (ai.sortTimestamp != 0) {
                continue;
            }

            if (ai.itemType == 1) {
                continue;
            }

            // Resolve activity by intent.
            final ResolveInfo resolve = PackageUtils.resolveActivity(ai.intent, pm);
            // An intent that does not resolve is never classified further: it goes to blocked if
            // its action is excluded, otherwise to unmatched, and is removed from itemsList in
            // both cases.
            if (resolve == null) {
                //如果为空，有可能是注解中拦截的抽象意图
                if (ai.intent != null && ExcludedApps.isExcludedAction(ai.intent.getAction())) {
                    addToBucket(ID_BLOCKED, new AppItemInfo(ai));
                    iterator.remove();//直接删除，不再添加到其他分组
                    continue;
                }

                addToBucket(ID_UNMATCHED, new AppItemInfo(ai));
                iterator.remove();
            }

            if (resolve != null) {
                String packageName = resolve.activityInfo.packageName;
                // The map is looked up by the normalized package name, while ComponentName below
                // uses the raw one.
                String packageNameKey = PackageNameUtils.normalize(packageName);
                String className = resolve.activityInfo.name;
                ComponentName com = new ComponentName(packageName, className);
                // Excluded components are checked before any category lookup, so they land in
                // blocked even if the map lists their package.
                if (ExcludedApps.isExcludedComponent(com)) {
                    addToBucket(ID_BLOCKED, new AppItemInfo(ai));
                    iterator.remove();
                    continue;
                }

                // 屏蔽掉桌面主题
                if (ai.intent != null && ThemeComponentResolver.isThemeIntent(ai.intent)) {
                    addToBucket(ID_NO_CATEGORY, new AppItemInfo(ai));
                    iterator.remove();
                    continue;
                }

                // The package map takes precedence over label matching; an id with no bucket falls
                // through to the label rules instead of dropping the app.
                Integer cid = (Integer) appCategories.get(packageNameKey);
                if (cid != null) {
                    bucket = (CategoryBucket) buckets.get(cid);
                    if (bucket != null) {
                        bucket.getApps().add(new AppItemInfo(ai));
                        iterator.remove();
                        continue;
                    }
                }

                // A label entry whose category is -1 cannot be told apart from no match here, so
                // such entries never place an app.
                cid = matchLabelCategory(resolve, labelItems);
                if (cid != -1) {
                    bucket = (CategoryBucket) buckets.get(cid);
                    if (bucket != null) {
                        bucket.getApps().add(new AppItemInfo(ai));
                        iterator.remove();
                        continue;
                    }
                }

                // The launcher's own package and packages with this prefix go to ID_MISC;
                // addToBucket adds nothing if no bucket has that id, but the item is still
                // removed.
                if (packageName.startsWith("com.nd.android.pandatheme.") ||
                        packageName.equalsIgnoreCase(this.context.getPackageName())) {
                    addToBucket(ID_MISC, new AppItemInfo(ai));
                    iterator.remove();
                    continue;
                }

                // Every path that reaches a bucket removes the item, so after classify itemsList
                // holds only the skipped items.
                unclassifiedApps.add(new AppItemInfo(ai));
                iterator.remove();
            }
        }

        // Classify apps maintained in unclassifiedApps list
        classifyUnmatched(context);

        // 将线上为空分组中的应用移动到隐藏组中
        moveEmptyCategoryItems();

        // Runs after classifyUnmatched so that apps added to the no-category and hidden buckets
        // are sorted as well.
        sortBuckets();

        return true;
    }

    /**
     * 清空buckets中的应用
     */
    private void clearBuckets() {
        // Clearing the pending list too means that a repeated classify call does not add apps
        // twice.
        unclassifiedApps.clear();
        for (Iterator iterator = buckets.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            ((CategoryBucket) entry.getValue()).clearApps();
        }
    }

    /**
     * Sorts each bucket listed in sortedCategoryIds by app title; buckets whose id is not in that
     * list keep their insertion order.
     */
    private void sortBuckets() {
        for (Iterator iterator = sortedCategoryIds.iterator(); iterator.hasNext(); ) {
            Integer cid = (Integer) iterator.next();
            CategoryBucket bucket = (CategoryBucket) buckets.get(cid);
            List apps = bucket.getApps();
            Collections.sort(apps, new AppTitleComparator(this));
        }
    }

    /**
     * 添加到分组
     *
     * @param cid  分组
     * @param info
     */
    private boolean addToBucket(int cid, AppItemInfo info) {
        // Returns false and adds nothing when the id has no bucket or info is null.
        CategoryBucket bucket = (CategoryBucket) buckets.get(cid);
        if (bucket == null || info == null) {
            return false;
        }
        bucket.getApps().add(info);
        return true;
    }

    /**
     * 将线上为空分组中的应用移动到隐藏组中
     */
    private void moveEmptyCategoryItems() {

        for (int i = 0; i < categoryCount; i++) {
            int cid = ((Integer) sortedCategoryIds.get(i)).intValue();

            List apps = getAppsInCategory(cid);
            if (apps != null && apps.size() < 1) {
                Iterator iterator = apps.iterator();
                do {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    AppItemInfo info = (AppItemInfo) iterator.next();
                    addToBucket(ID_HIDDEN, info);
                } while (true);
                apps.clear();
            }
        }
    }

    /**
     * Places each unclassified app in the no-category bucket when
     * isAppEnabled returns true, otherwise in the hidden bucket.
     */
    private void classifyUnmatched(Context context) {

        // Enabled apps go to the no-category bucket and all others, including apps whose intent no
        // longer resolves, go to hidden; the list itself is emptied only by the next clear.
        Iterator iterator = unclassifiedApps.iterator();
        AppItemInfo info;
        do {
            if (!iterator.hasNext()) {
                break;
            }

            info = (AppItemInfo) iterator.next();
            if (isAppEnabled(context, info)) {
                addToBucket(ID_NO_CATEGORY, info);
            } else {
                addToBucket(ID_HIDDEN, info);
            }
        } while (true);
    }

    /**
     * Checks if an app is enabled.
     */
    private boolean isAppEnabled(Context context, AppItemInfo aai) {
        // Resolving again here means that an app whose intent cannot be resolved counts as not
        // enabled.
        ResolveInfo resolve = PackageUtils.resolveActivity(aai.item.intent, context.getPackageManager());
        if (resolve != null && resolve.activityInfo != null) {
            return ActivityUtils.isAppEnabled(resolve.activityInfo.applicationInfo);
        } else return false;
    }


    /**
     * 按标签库进行分类
     *
     * @return Category id if found, or -1 if the label was not matched
     */
    private int matchLabelCategory(ResolveInfo resolve, ArrayList labelItems) {
        // Matching is a case-insensitive substring test: labels are lowercased here and titles
        // when loadLabelItems reads them. For example, the label "Photo Editor" becomes "photo
        // editor", which contains the title "photo", so that entry's category is returned; the
        // first matching entry in list order wins.
        if(labelItems == null || labelItems.size() <= 0) {
            return -1;
        }

        // The label is loaded with the package manager held by the classifier, not the one from
        // the context passed to classify.
        String label = resolve.activityInfo.loadLabel(packageManager).toString();
        // Does the app label contain the title of any label item?
        if(TextUtils.isEmpty(label)) {
            return -1;
        }

        String title = label.toLowerCase();
        for (Iterator labels = labelItems.iterator(); labels.hasNext();) {
            LabelEntry item = (LabelEntry) labels.next();
            if (title.contains(item.title)) {
                return item.category;
            }
        }
        return -1;
    }

    /**
     * Wipe everything in our category buckets so we can start the
     * classification process over.
     */
    public void clearAllBuckets() {
        // Has the same effect as the private clearBuckets, with a check for null buckets; it also
        // resets the pending unclassified list.
        CategoryBucket bucket;
        unclassifiedApps.clear();
        Iterator iterate = buckets.keySet().iterator();

        while (iterate.hasNext()) {
            Object key = iterate.next();
            bucket = (CategoryBucket) buckets.get(key);
            if (bucket != null) {
                bucket.clearApps();
            }
        }
    }

    /**
     * Logs each bucket's name, app count and titles under the tag "test", in HashMap order rather
     * than display order.
     */
    public void dumpBuckets() {
        for (Iterator iterator = buckets.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry entry = (Map.Entry) iterator.next();
            CategoryBucket b = (CategoryBucket) entry.getValue();
            Log.i("test", b.getName() + " 分类下有以下应用 个数：" + b.getApps().size());
            for (int i = 0; i < b.getApps().size(); i++) {
                AppItemInfo info = (AppItemInfo) b.getApps().get(i);
                if (info.item != null) Log.i("test", info.item.title + "");
            }
            Log.i("test", "==============================================");
        }
    }
}
