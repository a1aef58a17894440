/*
 * Adapts the activities that can handle an intent into a chooser-style list, optionally topped by
 * a row recommending an uninstalled app. The constructor queries matching activities, keeps only
 * those ranked like the first result, sorts them by display name and passes each run of equal
 * labels to addGroup, which picks subtitles that tell the run's rows apart; addExtraItem may then
 * insert the recommended row at index 0. getView and bindView draw rows from items, and
 * createLaunchIntent turns a picked row into an explicit intent. updateDownloadState and
 * containsPackage look only at rows with header set, which in this class only addExtraItem
 * creates, and startDownload fetches or installs a row's APK.
 */
package com.nd.hilauncherdev.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.launcherbussinesssdk.recommend.model.RecommendAppItem;
import com.nd.hilauncherdev.app.activity.ShortcutIconHelper;
import com.nd.hilauncherdev.kitset.Analytics.BussinessAnalytics;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.kitset.util.ImageLoader;
import com.nd.hilauncherdev.kitset.util.PackageUtils;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class ResolveListAdapter extends BaseAdapter {

    /**
     * Package-visible so DownloadRunnable can use it for statistics and the download manager.
     */
    final Context context;
    private PackageManager packageManager;
    private final Intent baseIntent;
    /**
     * ResolveItem rows in display order; position i in the list view is index i here.
     */
    private List items;
    private final LayoutInflater inflater;
    private Handler handler;

    public ResolveListAdapter(Context context, Intent ihtent, Intent extraIntent) {
        items = new ArrayList();
        handler = new android.os.Handler();
        this.context = context;
        packageManager = context.getPackageManager();
        // A copy with the component cleared, so the query returns every matching handler rather
        // than one named component, and later intents built from it leave the caller's intent
        // unchanged.
        baseIntent = new Intent(ihtent);
        baseIntent.setComponent(null);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // MATCH_DEFAULT_ONLY keeps activities whose filter has CATEGORY_DEFAULT;
        // GET_RESOLVED_FILTER fills in each result's filter.
        List rList = packageManager.queryIntentActivities(baseIntent, PackageManager.MATCH_DEFAULT_ONLY | PackageManager.GET_RESOLVED_FILTER);
        if (rList != null) {
            int N = rList.size();
            if (N > 0) {
                // r0 is the reference entry; the trimming below starts at index 1, so index 0 is
                // never removed.
                ResolveInfo r0 = (ResolveInfo) rList.get(0);
                for (int i = 1; i < N; i++) {
                    ResolveInfo ri = (ResolveInfo) rList.get(i);
                    Log.v("ResolveListActivity", r0.activityInfo.name + "=" + r0.priority + "/"
                            + r0.isDefault + " vs " + ri.activityInfo.name + "="
                            + ri.priority + "/" + ri.isDefault);
                    // The first entry whose priority or isDefault differs from r0's is removed
                    // along with every entry after it, and shrinking N ends the outer loop; e.g.
                    // priorities 5, 5, 0, 5 leave N = 2.
                    if ((r0.priority != ri.priority) ||
                            (r0.isDefault != ri.isDefault)) {
                        while (i < N) {
                            rList.remove(i);
                            N--;
                        }
                    }
                }

                // DisplayNameComparator orders by loaded label, which puts equal labels next to
                // each other for the grouping loop below.
                if (N > 1) {
                    Collections.sort(rList, new ResolveInfo.DisplayNameComparator(packageManager));
                }

                items = new ArrayList();
                ResolveInfo r = (ResolveInfo) rList.get(0);
                CharSequence lastTitle = r.loadLabel(packageManager);

                // start is the first index of the current run of equal labels, r its first entry,
                // and lastTitle its label.
                int start = 0;
                for (int i = 1; i < N; i++) {
                    // A null label falls back to the package name, both for the run head here and
                    // for each later entry below, so the comparison never sees null.
                    if (lastTitle == null) {
                        lastTitle = r.activityInfo.packageName;
                    }
                    ResolveInfo ri = (ResolveInfo) rList.get(i);
                    CharSequence title = ri.loadLabel(packageManager);

                    if (title == null) {
                        title = ri.activityInfo.packageName;
                    }
                    // When the label changes, the finished run start..i-1 is flushed; e.g. sorted
                    // labels Mail, Mail, Notes flush Mail for 0..1 at i = 2, and Notes is flushed
                    // after the loop.
                    if (!title.equals(lastTitle)) {
                        addGroup(rList, start, i - 1, r, lastTitle);
                        start = i;
                        r = ri;
                        lastTitle = title;
                    }
                }
                // Flushes the last run, which also covers a single result with start = 0 and end =
                // 0.
                addGroup(rList, start, N - 1, r, lastTitle);
            }
        }

        // Runs whether or not any activity resolved, so the list can hold the recommended row
        // alone.
        addExtraItem(extraIntent);
    }

    private void addExtraItem(final Intent intent) {
        if (intent == null) {
            return;
        }

        // Looks up a recommendation by the extra intent's URI string; null adds no row and reports
        // nothing.
        RecommendAppItem dialDefautlChecker = ShortcutIconHelper.findDialItem(context, intent.toUri(0));

        if (dialDefautlChecker != null) {
            final String packageName = dialDefautlChecker.packageId;
            CharSequence label = dialDefautlChecker.name;
            CharSequence subtitle =dialDefautlChecker.url;
            CharSequence iconPath = dialDefautlChecker.extra;

            // The row is added only when the package is not installed, but the two analytics
            // events below are sent for every recommendation found.
            if (!PackageUtils.isAppInstalled(context, packageName)) {
                // Arguments are positional: the package name becomes subtitle, which
                // updateDownloadState, containsPackage and startDownload key on, while the
                // recommendation's url lands in iconPath and its extra in url.
                ResolveItem item = new ResolveItem(this, null, label, packageName, null, true, subtitle, iconPath);
                item.appInfo = dialDefautlChecker;
                // Either branch leaves the row at index 0, above every resolved activity.
                if (items.size() > 0) {
                    items.add(0, item);
                } else {
                    items.add(item);
                }
            }

            String eventTag = "zs";
            // With report_with_packagename set, the tag becomes the host package name followed by
            // "_zs".
            if (HiAnalytics.report_with_packagename) {
                eventTag = context.getPackageName() + "_" + eventTag;
            }

            HiAnalytics.submitEvent(context, 67002403, eventTag);
            BussinessAnalytics.submitShowEvent(context, 46130001, 0, dialDefautlChecker.appId, 1, 1);
        }
    }

    /**
     * Adds the rows for one run of equal labels, r[start..end], all titled with that label. A run
     * of one gets no subtitle. In a longer run each subtitle is the row's application label when
     * those labels are all non-null and distinct, otherwise its package name; e.g. two Share
     * activities from apps labelled A and B show A and B, but two from apps both labelled A show
     * their package names.
     */
    private void addGroup(List r, int start, int end,
            ResolveInfo ri, CharSequence title) {
        int num = end - start + 1;
        if (num == 1) {
            items.add(new ResolveItem(this, ri, title, null, null, false, null, null));
        } else {
            CharSequence packageLabel = ri.activityInfo.applicationInfo.loadLabel(packageManager);
            // A null label on the run head selects package names straight away.
            boolean useLabel = packageLabel == null;
            if (!useLabel) {
                HashSet set = new HashSet();
                set.add(packageLabel);
                // Starts at start + 1 because the head's label is already in the set; the first
                // null or repeated label ends the scan.
                for (int i = start + 1; i <= end; i++) {
                    ResolveInfo oir = (ResolveInfo) r.get(i);
                    packageLabel = oir.activityInfo.applicationInfo.loadLabel(packageManager);
                    if (packageLabel == null || set.contains(packageLabel)) {
                        useLabel = true;
                        break;
                    }
                    set.add(packageLabel);
                }
                set.clear();
            }

            for (int i = start; i <= end; i++) {
                ResolveInfo rii = (ResolveInfo) r.get(i);
                if (useLabel) {
                    items.add(new ResolveItem(this, rii, title,
                            rii.activityInfo.packageName,
                            null, false, null, null));
                } else {
                    items.add(new ResolveItem(this, rii, title,
                            rii.activityInfo.applicationInfo.loadLabel(packageManager),
                            null, false, null, null));
                }
            }
        }
    }

    /**
     * Returns null for header rows, which have no ResolveInfo to launch; which must be a valid
     * position, else items.get throws IndexOutOfBoundsException.
     */
    public Intent createLaunchIntent(int which) {
        if (items == null) {
            return null;
        }

        ResolveItem item = (ResolveItem) items.get(which);
        if (item.header) {
            return null;
        } else {
            // Uses the row's own intent if it has one, else baseIntent, copying either so the
            // stored intent is left unchanged.
            Intent intent = new Intent(item.intent != null ? item.intent : baseIntent);
            // FORWARD_RESULT passes any result on to whoever started the calling activity, and
            // PREVIOUS_IS_TOP treats the caller as about to finish.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);
            ActivityInfo activityInfo = item.resolveInfo.activityInfo;
            // Naming the exact package and class makes the intent explicit, so it opens the chosen
            // activity without another chooser.
            intent.setComponent(new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name));
            return intent;
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public ResolveItem getItemAt(int i) {
        return (ResolveItem) items.get(i);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }

    /**
     * Updates every header row whose subtitle matches, not just the first; notifyDataSetChanged
     * runs only when one matched, so an unknown package triggers no redraw.
     */
    public void updateDownloadState(String packageName, int status, int progress) {
        boolean refresh = false;
        for (int i = 0; i < getCount(); i++) {
            ResolveItem item = getItemAt(i);
            // String.equals matches only a String subtitle with the same text; header rows get the
            // package name as a String from addExtraItem.
            if (item.header && packageName.equals(item.subtitle)) {
                item.status = status;
                item.progress = progress;
                refresh = true;
            }
        }

        if (refresh) {
            notifyDataSetChanged();
        }
    }

    /**
     * Scans every row without stopping early; the result is true if any header row's subtitle
     * equals packageName.
     */
    public boolean containsPackage(String packageName) {
        boolean found = false;
        for (int i = 0; i < getCount(); i++) {
            ResolveItem item = getItemAt(i);
            if (item.header && packageName.equals(item.subtitle)) {
                found = true;
            }
        }

        return found;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row view is reused, and bindView sets its text, visibility and icon again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.resolve_list_item, parent, false);
        }
        try {
            bindView(convertView, (ResolveItem) items.get(position));
        } catch (Exception e) {
            // A binding error is printed and the partly bound row is still returned, so one bad
            // item does not break the list.
            e.printStackTrace();
        }
        return convertView;
    }

    private final void bindView(View view, ResolveItem item) {
        final TextView text1 = (TextView) view.findViewById(R.id.text1);
        final TextView text2 = (TextView) view.findViewById(R.id.text2);
        final ImageView icon = (ImageView) view.findViewById(R.id.icon);
        final View ll = view.findViewById(R.id.ll_download_layout);
        final TextView tv = (TextView) view.findViewById(R.id.tv_download_state);

        text1.setText(item.label);
        if (item.subtitle != null) {
            text2.setVisibility(View.VISIBLE);
            text2.setText(item.subtitle);
        } else {
            text2.setVisibility(View.GONE);
        }

        // The icon is loaded once and cached on the item; rows without a ResolveInfo, such as the
        // recommended row, get application_icon.
        if (item.icon == null) {
            if (item.resolveInfo != null) {
                item.icon = item.resolveInfo.loadIcon(packageManager);
            } else {
                item.icon = context.getResources().getDrawable(R.drawable.application_icon);
            }
        }

        if (item.icon != null) {
            icon.setImageDrawable(item.icon);
        }

        // The cached icon shows until the load below replaces it, on every bind.
        // iconPath prefixes: "http" loads the image remotely. "drawable:" names a resource,
        // e.g. "drawable:ic_x" looks up "ic_x". A path under external storage loads that file.
        // Any other value keeps the default icon.
        if (!TextUtils.isEmpty(item.iconPath)) {
            if (item.iconPath.toString().startsWith("http")) {
                ImageLoader.loadImageWithFlag(context, icon, item.iconPath.toString(), true);
            } else if (item.iconPath.toString().startsWith("drawable:")) {
                int iconId = ShortcutIconHelper.getDrawableId(context, item.iconPath.toString().substring("drawable:".length()));
                // A non-positive id skips loading and leaves the cached icon.
                if (iconId > 0) {
                    com.bumptech.glide.Glide.with(context).load(Integer.valueOf(iconId))
                    .placeholder(R.drawable.application_icon)
                    .error(R.drawable.application_icon)
                    .into(icon);
                }
            } else if (item.iconPath.toString().startsWith(Environment.getExternalStorageDirectory().getPath())) {
                com.bumptech.glide.Glide.with(context).load(new File(item.iconPath.toString()))
                .placeholder(R.drawable.application_icon)
                .error(R.drawable.application_icon)
                .into(icon);
            }
        }

        tv.setText(R.string.market_dialog_download);

        // The download layout is hidden for every row; header rows also hide text2, so their
        // package-name subtitle is not shown.
        if (!item.header) {
            ll.setVisibility(View.GONE);
        } else {
            text2.setVisibility(View.GONE);
            ll.setVisibility(View.GONE);
        }
    }

    /**
     * status decides the action: 5 does nothing, 3 with an existing valid APK installs it, and 0
     * or 4 do nothing. Any other status shows the downloading text and queues DownloadRunnable;
     * that includes the starting 6 and a 3 whose file is missing or invalid.
     */
    public void startDownload(ResolveItem item, TextView txtStatus) {
        // E.g. subtitle com.foo.bar gives com.foo.bar.apk, joined to WIFI_DOWNLOAD_PATH by plain
        // concatenation.
        String file = item.subtitle.toString() + ".apk";
        File apkFile = new File(LauncherConstants.WIFI_DOWNLOAD_PATH + file);
        if (item.status != 5) {
            if (item.status == 3 && apkFile.exists() && ApkUtils.isValidApk(context, LauncherConstants.WIFI_DOWNLOAD_PATH + file)) {
                ApkUtils.installApk(context, apkFile);
            } else if (item.status != 0 && item.status != 4) {
                // txtStatus may be null; the download is queued anyway.
                if (txtStatus != null) {
                    txtStatus.setText(R.string.market_dialog_downloading);
                }

                ThreadUtil2.execute(new DownloadRunnable(this, item, file));
            }
        }
    }
}
