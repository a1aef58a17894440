/*
 * Shows which apps have mobile or wifi network access blocked, loading that list off the main
 * thread. onCreate builds the views and starts LoadAppsThread, which runs refreshAppList to
 * rebuild the shared apps list from FireWallRules' blocked uids and the optional appUid extra. It
 * then signals ListUpdateHandler on the main thread, which sorts the list with partitionApps and
 * attaches an AppListAdapter. The apps list object is only cleared and refilled, never replaced,
 * so the adapter keeps seeing current data. Pending changes are handed to ApplyChangesThread when
 * the screen pauses.
 */
package com.nd.hilauncherdev.safecenter.firewall;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.safecenter.stats.MemoryInfoLoader;
import com.nd.hilauncherdev.safecenter.stats.ProcessMemoryInfo;
import com.nd.hilauncherdev.safecenter.manager.AppSafetyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 
 * description : 应用程序网络控制
 * 
 */
public class FireWallMainActivity extends HiActivity {

    ListView appListView;
    View loadingView;
    View loadingIndicator;
    View emptyView;
    LayoutInflater inflater;
    AppListAdapter adapter;
    /**
     * Read and written by the loader thread inside synchronized(apps) and by main-thread code.
     * partitionApps and the adapter both work on this same object.
     */
    List apps = new ArrayList();
    boolean changed = false;
    
    private HeaderView headerView;
    /**
     * -1 when the intent has no appUid extra; otherwise refreshAppList lists this uid's packages
     * even if no rule blocks them.
     */
    int uid = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.safe_firewall_list);
        uid = getIntent().getIntExtra("appUid", -1);
        inflater = getLayoutInflater();
        appListView = (ListView)findViewById(R.id.firewall_app_listview);
        loadingView = findViewById(R.id.sliding_loading);
        // Both info views are built against loadingView. The empty message stays hidden until
        // ListUpdateHandler finds no uids.
        loadingIndicator = ViewFactory.createErrorInfoView(this, loadingView, 1);
        emptyView =
                ViewFactory.createInfoView(this, loadingView, 0,
                        R.string.safe_notify_firewall_forbid_nodata);
        emptyView.setVisibility(View.GONE);
        headerView = (HeaderView)findViewById(R.id.headerView);
        headerView.setTitle(this.getString(R.string.safe_notify_firewall_title));
        headerView.setGoBackListener(new BackClickListener(this));
        headerView.setMenuVisibility(View.INVISIBLE);
        
        // Started last because ListUpdateHandler touches the views found above.
        startLoadingApps();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared before the thread starts, so a later pause with no new change does not start the
        // same work twice.
        if (changed) {
            changed = false;
            (new ApplyChangesThread(this)).start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The event still reaches super afterwards, so the default back handling runs too.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithCount();
        }
        return super.onKeyDown(keyCode, event);
    }

    final void finishWithCount() {
        int c = 0;
        // Held because LoadAppsThread may be refilling the list at the same moment.
        synchronized (apps) {
            for (int i = 0; i < apps.size(); ++i) {
                FireWallApp app = (FireWallApp)apps.get(i);
                if (app.mobileBlocked || app.wifiBlocked) {
                    c++;
                }
            }
        }

        finish();
    }

    /**
     * networkType 1 sets the mobile flag, 2 sets the wifi flag, and any other value changes
     * nothing. Every entry with the uid is updated, since one uid can cover several packages: two
     * packages sharing uid 10050 both change.
     */
    final void setBlockedFlag(int uid, int networkType, boolean flag) {
        int c = 0;
        for (int i = 0; i < apps.size(); ++i) {
            FireWallApp app = (FireWallApp)apps.get(i);
            if (uid == app.uid) {
                if (networkType == 1) {
                    app.mobileBlocked = flag;
                }
                if (networkType == 2) {
                    app.wifiBlocked = flag;
                }
                c++;
            }
        }
    }

    /**
     * Puts allowed apps first and blocked ones after, each group ordered by traffic descending.
     * For example, allowed A(5) and C(7) with blocked B(9) end up as C, A, B.
     */
    final void partitionApps() {
        ArrayList blockedList = new ArrayList();
        ArrayList allowList = new ArrayList();
        FireWallApp app = null;
        for (int i = 0; i < apps.size(); ++i) {
            app = (FireWallApp)apps.get(i);
            if (app.mobileBlocked || app.wifiBlocked) {
                blockedList.add(app);
            } else {
                allowList.add(app);
            }
        }
        sortList(blockedList);
        sortList(allowList);
        // Refilled in place instead of assigning a new list, so the reference the adapter holds
        // stays valid.
        apps.clear();
        apps.addAll(allowList);
        apps.addAll(blockedList);
    }

    private void sortList(List list) {
        Collections.sort(list, new TrafficComparator());
    }

    private void startLoadingApps() {
        // Created here on the main thread, so its handleMessage runs there and may touch views.
        Handler handler = new ListUpdateHandler(this);
        Thread thread = new LoadAppsThread(this, handler);
        thread.start();
    }

    /**
     * Runs on LoadAppsThread; the view work waits for ListUpdateHandler.
     */
    public void refreshAppList() {
        try {
            HashSet mobileUids = FireWallRules.getMobileBlockedUids(this);
            HashSet wifiUids = FireWallRules.getWifiBlockedUids(this);
            
            // Rebuilt on each call as a union, so a uid blocked on both networks appears once.
            uids.clear();
            uids.addAll(mobileUids);
            uids.addAll(wifiUids);
            // Uids are compared as decimal strings, matching how the rule sets hold them and how
            // parseInt reads them below.
            if (!uids.contains("" + uid) && uid != -1) {
                uids.add("" + uid);
            }
            
            // With no uids the package lookups are skipped and apps keeps its previous contents.
            if (!uids.isEmpty()) {
                Map processesMap = MemoryInfoLoader.getInstance(this).getProcessInfoMap();
                PackageManager packageManager = this.getPackageManager();
                synchronized (apps) {
                apps.clear();

                Object[] uidObjects = uids.toArray();
                for (int j = 0; j < uidObjects.length; j++) {
                    String packages[] =
                            packageManager.getPackagesForUid(Integer
                                    .parseInt((String)uidObjects[j]));
                    if (packages != null) {
                        for (int i = 0; i < packages.length; i++) {
                            String packageName = packages[i];
                            if (AppSafetyManager.isProtectedPackage(this, packageName)) {
                                continue;
                            }
                            FireWallApp app = new FireWallApp();
                            // A package that is no longer installed throws NameNotFoundException
                            // here. The outer catch turns that into the end of the whole load,
                            // keeping only the entries added so far.
                            app.appInfo = packageManager.getApplicationInfo(packageName, 0);
                            app.label = app.appInfo.loadLabel(packageManager).toString();
                            app.uid = app.appInfo.uid;
                            // Flags come from uid membership, so every package under one uid shows
                            // the same blocked state.
                            app.mobileBlocked = mobileUids.contains(app.uid + "");
                            app.wifiBlocked = wifiUids.contains(app.uid + "");
                            // The traffic map is keyed by package name; packages without an entry
                            // keep traffic 0.
                            ProcessMemoryInfo mProcessMemoryInfo = (ProcessMemoryInfo)processesMap.get(packageName);
                            if (mProcessMemoryInfo != null) {
                                app.traffic = mProcessMemoryInfo.traffic;
                            }
                            apps.add(app);
                        }
                    }
                }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts unprotected packages, not uids: one blocked uid with two such packages adds 2. A null
     * context gives 0, and any exception returns the count reached so far.
     */
    public static int countBlockedApps(Context context) {
        int rt = 0;
        if (context == null) {
            return rt;
        }
        try {
            HashSet mobileUids = FireWallRules.getMobileBlockedUids(context);
            HashSet wifiUids = FireWallRules.getWifiBlockedUids(context);
            HashSet uids = new HashSet();
            uids.addAll(mobileUids);
            uids.addAll(wifiUids);
            if (uids.isEmpty()) {
                return rt;
            }
            PackageManager packageManager = context.getPackageManager();
            Object[] uidObjects = uids.toArray();
            for (int j = 0; j < uidObjects.length; j++) {
                String packages[] =
                        packageManager.getPackagesForUid(Integer
                                .parseInt((String)uidObjects[j]));
                if (packages != null) {
                    for (int i = 0; i < packages.length; i++) {
                        String packageName = packages[i];
                        if (AppSafetyManager.isProtectedPackage(context, packageName)) {
                            continue;
                        }
                        rt = rt + 1;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rt;
    }

    /**
     * Alternative loader that lists every launcher activity sorted by display name, with one entry
     * per activity, so a package with two launcher activities appears twice. It sets component,
     * which lets IconLoadTask use the activity icon.
     */
    public void loadLauncherApps() {
        try {
            Map processesMap = MemoryInfoLoader.getInstance(this).getProcessInfoMap();
            HashSet mobileUids = FireWallRules.getMobileBlockedUids(this);
            HashSet wifiUids = FireWallRules.getWifiBlockedUids(this);
            PackageManager packageManager = this.getPackageManager();
            Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
            mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> appList = packageManager.queryIntentActivities(mainIntent, 0);
            Collections.sort(appList,
                    new ResolveInfo.DisplayNameComparator(packageManager));
            apps.clear();
            for (ResolveInfo app : appList) {
                String className = app.activityInfo.name;
                String packageName = app.activityInfo.packageName;
                if (AppSafetyManager.isProtectedPackage(this, packageName)) {
                    continue;
                }
                String label = app.loadLabel(packageManager).toString();
                ComponentName component = new ComponentName(packageName, className);
                FireWallApp fireWallApp = new FireWallApp();
                fireWallApp.label = label;
                fireWallApp.component = component;
                try {
                    fireWallApp.appInfo =
                            getPackageManager().getApplicationInfo(component.getPackageName(), 0);
                    fireWallApp.uid = fireWallApp.appInfo.uid;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                fireWallApp.mobileBlocked = mobileUids.contains(fireWallApp.uid + "");
                fireWallApp.wifiBlocked = wifiUids.contains(fireWallApp.uid + "");
                ProcessMemoryInfo mProcessMemoryInfo = (ProcessMemoryInfo)processesMap.get(packageName);
                if (mProcessMemoryInfo != null) {
                    fireWallApp.traffic = mProcessMemoryInfo.traffic;
                }
                apps.add(fireWallApp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 已被禁止联网的uid，以及传入的appUid
     */
    HashSet uids = new HashSet();
}
