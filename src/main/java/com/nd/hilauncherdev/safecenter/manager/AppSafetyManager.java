/*
 * Collects security-center data on Android apps that are neither system nor updated-system apps.
 * It covers apps asking for sensitive permissions; apps running as services or perceptible
 * processes, with cache, memory and run-time details; apps with boot-completed receivers; and apps
 * that posted notifications, read from dumpsys output. A whitelist cache, loaded from
 * WhiteListStore in the constructor and kept in step by the add and remove methods, decides which
 * entries are marked selected. getRunningAppList loads the cache-size and memory maps that its two
 * private collect helpers read, and it shares pidPackageList with them so memory is queried once
 * for all pids. Static helpers run shell commands to enable or disable receivers or kill a package
 * through a jar copied from assets, and keep small values in SharedPreferences.
 */
package com.nd.hilauncherdev.safecenter.manager;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Debug;
import android.os.Environment;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.widget.ImageView;

import com.dalneno.android.launcher91.myphone.R;
import com.nd.hilauncherdev.kitset.util.app.CacheSizeLoader;
import com.nd.hilauncherdev.kitset.util.app.PackagesXmlHandler;
import com.nd.hilauncherdev.kitset.util.DeviceInfo;
import com.nd.hilauncherdev.kitset.util.StringUtils;
import com.nd.hilauncherdev.safecenter.SafeCenterItem;
import com.nd.hilauncherdev.safecenter.memory.MemoryInfoLoader;
import com.nd.hilauncherdev.safecenter.memory.ProcessMemoryInfo;
import com.nd.hilauncherdev.safecenter.db.WhiteListEntry;
import com.nd.hilauncherdev.safecenter.db.WhiteListStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

/**
 * 软件安全中心管理类
 */
public class AppSafetyManager {
    /**
     * Maps a permission name to the localized text shown to the user; only the two permissions
     * added in the constructor are ever matched by getPermissionRiskApps.
     */
    private Map permissionDescriptions = new HashMap();
    /**
     * Recycle buffer handed to every DateUtils.formatElapsedTime call in this class, so all
     * run-time strings are built in this one shared builder.
     */
    private StringBuilder timeBuilder = new StringBuilder(128);

    /**
     * Package name to formatted total PSS, rebuilt by each getRunningAppList call; when a package
     * has several pids, the last one queried wins.
     */
    public Map processMemory = new HashMap();
    /**
     * Both are replaced at the start of getRunningAppList and then read by the two collect
     * helpers; package names with no entry get "0" cache and "0M" memory values.
     */
    public Map memoryInfoMap, cacheSizeMap;
    public Map appMap = new HashMap();
    private PackageManager packageManager = null;
    private ActivityManager activityManager = null;
    private static final String jarName = "nd.jar";
    /**
     * Holds Object[]{Integer pid, String packageName} pairs added by the collect helpers;
     * getRunningAppList turns them into parallel arrays for one getProcessMemoryInfo call and
     * clears the list afterwards.
     */
    private List pidPackageList = new ArrayList();
    /**
     * In-memory whitelist keyed by package name, holding WhiteListEntry values; isInWhiteList and
     * addToWhiteList add to it, and removeFromWhiteList drops from it.
     */
    public HashMap whiteList = new HashMap();

    /**
     * Needs a Context only here and for the whitelist store; the package and activity managers are
     * kept for the instance's lifetime.
     */
    public AppSafetyManager(Context context) {
        packageManager = context.getPackageManager();
        activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Snapshot of the stored whitelist; later store changes reach this map only through the
        // methods of this class.
        whiteList = WhiteListStore.getInstance(context).getAll();
        // Only READ_SMS and READ_CONTACTS are described, so an app counts as a permission risk
        // only if it requests at least one of them.
        permissionDescriptions.put("android.permission.READ_SMS",
                context.getString(R.string.safe_filter_permiss_read_sms));
        permissionDescriptions.put("android.permission.READ_CONTACTS",
                context.getString(R.string.safe_filter_permiss_read_contacts));
    }

    /**
     * 获取权限风险程序
     */
    public List getPermissionRiskApps(Context context) {
        List permissionRiskApps = new ArrayList();
        try {
            List installedPackages = this.packageManager
                    .getInstalledPackages(PackageManager.GET_PERMISSIONS);
            for (Iterator localIterator = installedPackages.iterator(); localIterator
                    .hasNext();) {
                PackageInfo packageInfo = (PackageInfo) localIterator.next();
                try {
                    // Flag 0x80 is ApplicationInfo.FLAG_UPDATED_SYSTEM_APP and 0x1 is FLAG_SYSTEM;
                    // only plain user-installed apps pass.
                    if ((packageInfo.applicationInfo.flags & 0x00000080) == 0
                            && (packageInfo.applicationInfo.flags & 0x00000001) == 0) {
                        WhiteListEntry i = (WhiteListEntry) this.whiteList
                                .get(packageInfo.packageName);
                        // Apps with no whitelist entry or a type-two entry are kept, and the
                        // type-two ones come out selected below; an entry of any other type drops
                        // the app from the list.
                        if (((i == null) || (i.isTypeTwo()))) {
                            String[] permissions = packageInfo.requestedPermissions;
                            if ((permissions != null)
                                    && (permissions.length != 0)) {
                                ProcessInfo item = new ProcessInfo();
                                ArrayList permissDes = new ArrayList();
                                // Counts the matched sensitive permissions; it is stored through
                                // setPid, so the pid field of these items holds a permission
                                // count, not a process id.
                                int count = 0;
                                int permiLength = permissions.length;
                                for (int j = 0; j < permiLength; j++) {
                                    String permission = permissions[j];
                                    if (this.permissionDescriptions
                                            .containsKey(permission)) {
                                        permissDes
                                                .add((String) this.permissionDescriptions
                                                        .get(permission));
                                        count++;
                                    }
                                }
                                String permission = "";
                                int k = 1;
                                // Builds a numbered HTML list, e.g. two matches give
                                // "<i>1、A</i><br/><i>2、B</i><br/>"; with no matches the string
                                // stays empty and the app is skipped.
                                for (int l = 0; l < permissDes.size(); l++) {
                                    permission = permission + "<i>" + k
                                            + "、" + (String) permissDes.get(l)
                                            + "</i><br/>";
                                    k++;
                                }
                                if ((permission != null)
                                        && (permission.length() != 0)) {
                                    // Drops the last character of the built HTML before it is
                                    // stored as the item's path.
                                    permission = permission.substring(0,
                                            permission.length() - 1);
                                    String name = packageInfo.applicationInfo
                                            .loadLabel(this.packageManager)
                                            .toString();
                                    item.setIcon(packageInfo.applicationInfo
                                            .loadIcon(this.packageManager));
                                    item.setName(name);
                                    item.setPath(permission);
                                    item.setPackageName(packageInfo.packageName);
                                    item.setPid(count);
                                    item.setSelected(isInWhiteList(context,
                                            packageInfo.packageName));
                                    // The APK file's last-modified time goes into the cpuTime
                                    // field, and that field is what the comparator on the final
                                    // sort reads.
                                    item.setCpuTime(getApkLastModified(packageInfo));
                                    permissionRiskApps.add(item);
                                }
                            }
                        }
                    }
                } catch (Exception localException2) {
                    // A failure on one package only skips that package; the loop goes on with the
                    // rest.
                    localException2.printStackTrace();
                }
            }
        } catch (Exception localException1) {
            localException1.printStackTrace();
        }
        // Sorting runs even if the package query failed, so an empty list is returned in that
        // case.
        Collections.sort(permissionRiskApps, new CpuTimeComparator(this));
        return permissionRiskApps;
    }

    /**
     * 获取正在运行服务和进程列表
     */
    public List getRunningAppList(Context context) {
        // These two maps must be loaded before the collect helpers run, since both read them for
        // every new item.
        cacheSizeMap = CacheSizeLoader.load(context);
        memoryInfoMap = MemoryInfoLoader.getInstance(context).getMemoryInfoMap();
        List appList = new ArrayList();
        // Pairs left over from an earlier failed run are cleared so the memory arrays below match
        // only this pass.
        pidPackageList.clear();
        // Services are collected first so collectProcessApps can skip packages already listed as
        // services; the result is the service items followed by the process items.
        Map appMapServices = collectServiceApps(context);
        Map appMapProcess = collectProcessApps(context, appMapServices);
        appList.addAll(appMapServices.values());
        appList.addAll(appMapProcess.values());
        this.processMemory.clear();
        // Parallel arrays: index i holds the pid and package of the i-th pair, so the returned
        // MemoryInfo[i] belongs to packageNames[i].
        int[] processMemory = new int[pidPackageList.size()];
        String[] packageNames = new String[pidPackageList.size()];
        for (int processMemoryInfo = 0; processMemoryInfo < this.pidPackageList
                .size(); processMemoryInfo++) {
            processMemory[processMemoryInfo] = ((Integer) ((Object[]) this.pidPackageList
                    .get(processMemoryInfo))[0]).intValue();
            packageNames[processMemoryInfo] = ((String) ((Object[]) this.pidPackageList
                    .get(processMemoryInfo))[1]);
        }
        // getProcessMemoryInfo returns one MemoryInfo per requested pid, in the same order as the
        // pid array.
        Debug.MemoryInfo[] processMemoryInfo1 = this.activityManager
                .getProcessMemoryInfo(processMemory);
        for (int i = 0; i < processMemoryInfo1.length; i++) {
            // getTotalPss is in kilobytes, so it is scaled to bytes for formatShortFileSize; e.g.
            // 20480 KB becomes 20971520 bytes, shown as about 20 MB.
            this.processMemory.put(packageNames[i], Formatter
                    .formatShortFileSize(context,
                            processMemoryInfo1[i].getTotalPss() * 1024L));
        }
        // The item objects stay in appList; only the temporary maps and the pid list are emptied.
        appMapServices.clear();
        appMapProcess.clear();
        this.pidPackageList.clear();
        return appList;
    }

    /**
     * 获取服务列表
     */
    private Map collectServiceApps(Context context) {
        Map appMapServices = new HashMap();
        // Asks for at most 100 running services.
        List runningServices = this.activityManager.getRunningServices(100);
        List serviceApps = new ArrayList();
        Iterator servicei = runningServices.iterator();
        ActivityManager.RunningServiceInfo item;
        while (servicei.hasNext()) {
            item = (ActivityManager.RunningServiceInfo) servicei.next();
            // Keeps services that were started or have a client label, that are not in a
            // persistent process (flag 0x8 is RunningServiceInfo.FLAG_PERSISTENT_PROCESS), and
            // that are not waiting to restart.
            if ((item != null)
                    && (item.service != null)
                    && ((item.started) || (item.clientLabel != 0))
                    && ((item.flags & 0x8) == 0)
                    && (item.restarting == 0)) {
                serviceApps.add(item);
            }
        }
        servicei = serviceApps.iterator();
        while (servicei.hasNext()) {
            item = (ActivityManager.RunningServiceInfo) servicei.next();
            try {
                // Throws NameNotFoundException if the package has gone since the service query;
                // the outer catch then skips this service.
                ApplicationInfo i = this.packageManager.getApplicationInfo(
                        item.service.getPackageName(), 0);
                try {
                    // Same system and updated-system filter as in getPermissionRiskApps; continue
                    // moves on to the next service.
                    if (((i.flags & 0x00000080) != 0)
                            || ((i.flags & 0x00000001) != 0)) {
                        continue;
                    }
                    // The pid is autoboxed into an Integer, which getRunningAppList unboxes when
                    // it builds the pid array.
                    Object[] appItem = { item.pid, item.service.getPackageName() };
                    if (!this.pidPackageList.contains(appItem)) {
                        this.pidPackageList.add(appItem);
                    }
                    WhiteListEntry entry = (WhiteListEntry) this.whiteList
                            .get(item.service.getPackageName());
                    // A package is recorded for the memory query even when its whitelist entry
                    // keeps it out of the returned map.
                    if ((entry == null) || (entry.isTypeTwo())) {
                        // Services of one package merge into one item keyed by package name;
                        // remove and put put the item back under the same key.
                        if (appMapServices.containsKey(item.service
                                .getPackageName())) {
                            ProcessInfo che = (ProcessInfo) appMapServices
                                    .remove(item.service.getPackageName());
                            // Only services in the same process as the first one seen raise the
                            // count and run time; others leave the item as it was.
                            if (che.getUser().equals(item.process)) {
                                che.setServiceCount(che.getServiceCount() + 1);
                                // activeSince is in elapsedRealtime milliseconds, so the
                                // difference divided by 1000 is seconds; e.g. now 500000 and
                                // activeSince 380000 give 120 s, shown as "02:00".
                                String time = DateUtils.formatElapsedTime(
                                        this.timeBuilder,
                                        (SystemClock.elapsedRealtime() - item.activeSince) / 1000L);
                                // The run-time strings are compared as text, and the greater
                                // string is kept.
                                if (che.getRunTime().compareTo(time) < 0) {
                                    che.setRunTime(time);
                                }
                            }
                            appMapServices.put(item.service.getPackageName(),
                                    che);
                        } else {
                            ProcessInfo che = new ProcessInfo();
                            // The first service's pid is stored as the priority, and its process
                            // name as the user that later services are matched against.
                            che.setPriority(item.pid);
                            che.setPackageName(item.service.getPackageName());
                            che.setUser(item.process);
                            che.setSelected(this.isInWhiteList(context, item.service.getPackageName()));
                            che.setName(i.loadLabel(this.packageManager).toString());
                            che.setIcon(i.loadIcon(this.packageManager));
                            che.setRunTime(DateUtils
                                    .formatElapsedTime(
                                            this.timeBuilder,
                                            (SystemClock.elapsedRealtime() - item.activeSince) / 1000L));
                            che.setServiceCount(1);
                            // The cache size is a ready-made string from CacheSizeLoader, with "0"
                            // when the package is missing.
                            if (this.cacheSizeMap.containsKey(item.service
                                    .getPackageName())) {
                                che.setCacheSize((String) this.cacheSizeMap.get(item.service
                                        .getPackageName()));
                            } else {
                                che.setCacheSize("0");
                            }
                            // Memory figures come from the MemoryInfoLoader snapshot taken at the
                            // start of getRunningAppList.
                            if (this.memoryInfoMap.containsKey(item.service
                                    .getPackageName())) {
                                ProcessMemoryInfo pm = (ProcessMemoryInfo) this.memoryInfoMap
                                        .get(item.service.getPackageName());
                                che.setUsedMemory(pm.getUsedMemory());
                                che.setMaxMemory(pm.getMaxMemory());
                                che.setUsageRatio(pm.getUsageRatio());
                            } else {
                                che.setUsedMemory("0M");
                                che.setMaxMemory("0M");
                                che.setUsageRatio(0.0f);
                            }
                            appMapServices.put(item.service.getPackageName(),
                                    che);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        serviceApps.clear();
        runningServices.clear();
        return appMapServices;
    }

    /**
     * 获取进程列表（已在服务列表中的应用除外）
     */
    private Map collectProcessApps(Context context, Map appMapServices) {
        // Walks every running process and each package it hosts, since one process can carry
        // several packages.
        List processs = this.activityManager.getRunningAppProcesses();
        Map appProcess = new HashMap();
        Iterator processi = processs.iterator();
        while (processi.hasNext()) {
            ActivityManager.RunningAppProcessInfo pitem = (ActivityManager.RunningAppProcessInfo) processi
                    .next();
            // The launcher's own process, matched case-insensitively by name against this app's
            // package name, is never listed.
            if (!pitem.processName.equalsIgnoreCase(context.getPackageName())) {
                for (int i = 0; i < pitem.pkgList.length; i++)
                    try {
                        // Packages already in the service map are left out, so an app shows up at
                        // most once across the two maps.
                        if (!appMapServices.containsKey(pitem.pkgList[i])) {
                            ApplicationInfo appi = this.packageManager
                                    .getApplicationInfo(pitem.pkgList[i], 0);
                            try {
                                // continue moves on to the next package of this process; the
                                // system filter matches the service path.
                                if (((appi.flags & 0x00000080) != 0)
                                        || ((appi.flags & 0x00000001) != 0)) {
                                    continue;
                                }
                                Object[] appItem = { pitem.pid,
                                        pitem.pkgList[i] };
                                if (!this.pidPackageList.contains(appItem)) {
                                    this.pidPackageList.add(appItem);
                                }
                                WhiteListEntry entry = (WhiteListEntry) this.whiteList
                                        .get(pitem.pkgList[i]);
                                if (((entry == null) || (entry.isTypeTwo()))) {
                                    // 130 is RunningAppProcessInfo.IMPORTANCE_PERCEPTIBLE;
                                    // processes at any other importance are left out of the list,
                                    // but they are still queued for the memory query.
                                    if (pitem.importance == 130) {
                                        String name = appi.loadLabel(
                                                this.packageManager).toString();
                                        // Items are keyed by label, so when two packages have the
                                        // same label only the first one seen is kept.
                                        if (!appProcess.containsKey(name)) {
                                            ProcessInfo che = new ProcessInfo();
                                            che.setPriority(pitem.pid);
                                            che.setPackageName(pitem.pkgList[i]);
                                            che.setUser(pitem.processName);
                                            che.setName(name);
                                            che.setIcon(appi
                                                    .loadIcon(this.packageManager));
                                            // Run time comes from the process's CPU ticks in
                                            // /proc, times ten, not from wall-clock time as for
                                            // services.
                                            che.setRunTime(DateUtils
                                                    .formatElapsedTime(
                                                            this.timeBuilder,
                                                            getCpuTicks(pitem.pid) * 10));
                                            che.setSelected(this.isInWhiteList(context, pitem.pkgList[i]));
                                            if (this.cacheSizeMap
                                                    .containsKey(pitem.pkgList[i])) {
                                                che.setCacheSize((String) this.cacheSizeMap
                                                        .get(pitem.pkgList[i]));
                                            } else {
                                                che.setCacheSize("0");
                                            }
                                            if (this.memoryInfoMap
                                                    .containsKey(pitem.pkgList[i])) {
                                                ProcessMemoryInfo pm = (ProcessMemoryInfo) this.memoryInfoMap
                                                        .get(pitem.pkgList[i]);
                                                che.setUsedMemory(pm.getUsedMemory());
                                                che.setMaxMemory(pm.getMaxMemory());
                                                che.setUsageRatio(pm.getUsageRatio());
                                            } else {
                                                che.setUsedMemory("0M");
                                                che.setMaxMemory("0M");
                                                che.setUsageRatio(0.0f);
                                            }
                                            appProcess.put(name, che);
                                        }

                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
            }
        }
        return appProcess;
    }

    /**
     * 获取所有安装软件包名
     */
    public List getUserPackageNames(Context context) {
        // Flag 0 asks for no extra package data, since only names and application flags are read.
        List apps = this.packageManager
                .getInstalledPackages(0);
        List packageNameList = new ArrayList();
        Iterator i = apps.iterator();
        PackageInfo packageInfo;
        while (i.hasNext()) {
            packageInfo = (PackageInfo) i.next();
            // Leaves out system and updated-system apps, as the other listings do.
            if ((((packageInfo.applicationInfo.flags & 0x00000080) != 0) || ((packageInfo.applicationInfo.flags & 0x00000001) != 0))) {
                continue;
            }
            packageNameList.add(packageInfo.packageName);
        }
        apps.clear();
        return packageNameList;
    }

    /**
     * 从/proc/[pid]/stat读取进程的cpu时间计数
     */
    private int getCpuTicks(int pid) {
        // The whole stat file is read as one string; a missing file gives "".
        String statInfo = readFileContent("/proc/" + pid + "/stat");
        if ((statInfo == null) || (statInfo.equals("")))
            return 0;
        // Splits on single spaces, so the index positions assume the usual stat layout with no
        // spaces inside the process name.
        String s[] = statInfo.split(" ");
        int cpuTicks = 0;
        if ((s == null) || (s.length < 15))
            return cpuTicks;
        // Uses split fields 13 and 14 (zero-based) of the single-space-separated stat line; fewer
        // than 15 fields, or a missing or empty file, gives 0. A non-numeric field throws
        // NumberFormatException, which the caller's per-package catch absorbs, dropping that
        // entry.
        cpuTicks = Math.abs(Integer.valueOf(s[13]).intValue()
                + Integer.valueOf(s[14]).intValue());
        return cpuTicks;
    }

    /**
     * 读取特殊文件的内容
     */
    private String readFileContent(String path) {
        // Returns "" when the file is missing or cannot be read; lines are joined with no
        // separator.
        String result = "";
        File f = new File(path);
        if (f.exists()) {
            BufferedReader br = null;
            try {
                br = new BufferedReader(new FileReader(f));
                String temp;
                while ((temp = br.readLine()) != null) {
                    result += temp;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

        return result;
    }

    /**
     * 获取打开启动项集合 android.intent.action.BOOT_COMPLETED
     */
    public Map getBootReceivers(Context context) {
        // The result has exactly two keys, "allow" and "forbid", each holding a list of
        // ProcessInfo, one per package.
        Map bootReceiversMap = new HashMap();
        List bootApps = new ArrayList();
        List unBootApps = new ArrayList();
        Map PackageNamesMap = new HashMap();
        Map pkgProduct2Enabled = new HashMap();
        PackageManager pm = context.getPackageManager();
        Intent bootCompleteIntent = new Intent(
                Intent.ACTION_BOOT_COMPLETED);
        // 512 is PackageManager.GET_DISABLED_COMPONENTS, so receivers the user already disabled
        // are returned as well and can fill the forbid list.
        List localReceivers = pm.queryBroadcastReceivers(
                bootCompleteIntent, 512);
        for (int i = 0, l = localReceivers.size(); i < l; i++) {
            ResolveInfo resolveInfo = (ResolveInfo) localReceivers.get(i);
            // Only the FLAG_SYSTEM bit is checked here, so updated system apps can appear, unlike
            // in the other listings.
            if ((resolveInfo.activityInfo.applicationInfo.flags & 0x00000001) != 0) {
                continue;
            }
            ComponentName cn = new ComponentName(
                    resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name);
            String prodName = resolveInfo.activityInfo.packageName;
            // Protected packages, including this launcher itself, are never offered for boot
            // control.
            if (!isProtectedPackage(context, prodName)) {
                pkgProduct2Enabled
                        .put(prodName,
                                pm.getComponentEnabledSetting(cn) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
                // Later receivers of the same package are appended to its components string with
                // "#", e.g. "{a/.R1}#{a/.R2}", which setComponentsEnabled splits back apart.
                if (PackageNamesMap.containsKey(prodName)) {
                    ProcessInfo item = (ProcessInfo) PackageNamesMap
                            .get(prodName);
                    // The list a package sits in is fixed by its first receiver's state; later
                    // receivers only extend the string, and the remove and add move the item to
                    // the end of that list.
                    if (item.isBootEnabled()) {
                        bootApps.remove(item);
                        item.setComponents((item.getComponents() + "#" + cn.toShortString()));
                        PackageNamesMap.put(prodName, item);
                        bootApps.add(item);
                        continue;
                    }
                    unBootApps.remove(item);
                    item.setComponents((item.getComponents() + "#" + cn.toShortString()));
                    PackageNamesMap.put(prodName, item);
                    unBootApps.add(item);
                } else {
                    ProcessInfo item = new ProcessInfo();
                    item.setIcon(resolveInfo.activityInfo.applicationInfo
                            .loadIcon(pm));
                    item.setName(resolveInfo.activityInfo.applicationInfo
                            .loadLabel(pm).toString());
                    item.setPackageName(prodName);
                    item.setBootEnabled((pm.getComponentEnabledSetting(cn) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED));
                    // toShortString wraps the name in braces, e.g. "{com.x/com.x.BootReceiver}";
                    // setComponentsEnabled strips them.
                    item.setComponents(cn.toShortString());
                    PackageNamesMap.put(prodName, item);
                    // A receiver in the default or enabled state counts as allowed; only the
                    // explicit disabled state puts the package under "forbid".
                    if (pm.getComponentEnabledSetting(cn) != PackageManager.COMPONENT_ENABLED_STATE_DISABLED)
                        bootApps.add(item);
                    else
                        unBootApps.add(item);
                }
            }
        }
        bootReceiversMap.put("allow", bootApps);
        bootReceiversMap.put("forbid", unBootApps);
        return bootReceiversMap;
    }

    /**
     * 是否是受保护的软件包
     */
    public static boolean isProtectedPackage(Context context, String pkgName) {
        // True for this app's own package and for four fixed package names; everything else is
        // false.
        if (context.getPackageName().equals(pkgName)
                || "com.hiapk.marketpho".equals(pkgName)
                || "com.nd.assistance".equals(pkgName)
                || "com.dragon.android.pandaspace".equals(pkgName)
                || "com.nd.android.smarthome".equals(pkgName)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 判断是否有root权限(原理：判断是否有二进制/system/bin/su或/system/xbin/su)
     * 
     * @return true有root权限，false没有root权限
     */
    public static boolean isRooted() {
        // Any exception from the file checks leaves the result false.
        boolean root = false;
        try {
            // Rooted means either su binary exists; whether it can actually be run is not checked.
            if (!(new File("/system/bin/su").exists())
                    && !(new File("/system/xbin/su").exists())) {
                root = false;
            } else {
                root = true;
            }
        } catch (Exception e) {
        }
        return root;
    }

    /**
     * 设置禁用启动项是否有权限（用pm命令）BroadcastReceiver的componentName
     * 
     * @return true禁用成功 false禁用失败
     */
    public static boolean setComponentsEnabled(Context context,
            boolean isComponentsEnabled, String componentStr) {
        // Returns false for a null or empty string without running anything; otherwise the result
        // is whatever runShellCommands returns.
        boolean disableReceivers = false;
        if (componentStr != null && !"".equals(componentStr)) {
            // Takes the "#"-joined toShortString form from getBootReceivers, e.g.
            // "{a/.R1}#{a/.R2}" becomes "a/.R1#a/.R2".
            componentStr = componentStr.replace("{", "").replace("}", "");
            if (componentStr.indexOf("#") != -1) {
                // Each "#" piece gets its own pm command, and all of them run in one shell
                // session.
                String[] names = componentStr.split("#");
                String[] commands = new String[names.length];
                for (int i = 0; i < names.length; i++) {
                    if (!"".equals(commands[i])) {
                        if (isComponentsEnabled) {
                            // A true flag produces "pm disable" and a false flag produces "pm
                            // enable"; the name is single-quoted so the shell passes it as one
                            // argument.
                            commands[i] = "pm disable " + shellQuote(names[i]);
                        } else {
                            commands[i] = "pm enable " + shellQuote(names[i]);
                        }
                    }
                }
                if (runShellCommands(context, commands)) {
                    disableReceivers = true;
                } else {
                    disableReceivers = false;
                }
            } else {
                // A single component with no "#" goes through the same path as a one-element
                // command array.
                String[] commands = new String[1];
                if (isComponentsEnabled) {
                    commands[0] = "pm disable " + shellQuote(componentStr);
                } else {
                    commands[0] = "pm enable " + shellQuote(componentStr);
                }
                if (runShellCommands(context, commands)) {
                    disableReceivers = true;
                } else {
                    disableReceivers = false;
                }
            }
        }
        return disableReceivers;
    }

    /**
     * 将参数包在单引号内作为shell的单个参数
     */
    private static String shellQuote(String arg) {
        // Closes the quote, adds an escaped quote and reopens it; e.g. a'b becomes 'a'\''b'.
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    /**
     * 执行shell命令，执行完成返回true
     */
    public static boolean runShellCommands(Context context, String[] commands) {
        Process process = null;
        try {
            // Two extra slots: an LD_LIBRARY_PATH export first and an exit at the end, each
            // command ending in a newline.
            String[] procCommands = new String[commands.length + 2];
            procCommands[0] = "export LD_LIBRARY_PATH=/vendor/lib:/system/lib \n";
            for (int i = 1; i <= commands.length; i++) {
                procCommands[i] = commands[i - 1] + "\n";
            }
            procCommands[commands.length + 1] = "exit\n";
            // DeviceInfo.exec starts the process with these lines; waitFor blocks until the shell
            // exits.
            process = DeviceInfo
                    .exec(procCommands);
            process.waitFor();
            // True only means no exception was thrown up to the process's end; the exit status and
            // output are not checked.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // The process is destroyed on both success and failure so it does not linger.
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 获取packages.xml内的数据
     */
    public static Map loadInstalledPackagesXml() {
        // Returns null if the parser cannot be made or the file cannot be opened or parsed;
        // otherwise it returns the handler's entries.
        Map data = null;
        SAXParserFactory parserFactory = SAXParserFactory.newInstance();
        // 不解析外部实体
        try {
            parserFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parserFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (Exception e) {
            // 解析器不支持这些特性时忽略
        }
        PackagesXmlHandler handler = new PackagesXmlHandler();
        SAXParser saxParser = null;
        try {
            // Parser creation failure returns null at once.
            saxParser = parserFactory.newSAXParser();
        } catch (Exception e1) {
            e1.printStackTrace();
            return data;
        }
        InputStream inStream = null;
        try {
            // Reads the platform's package registry directly, so the call fails and returns null
            // wherever that file cannot be read.
            inStream = new FileInputStream(new File(
                    "/data/system/packages.xml"));
            saxParser.parse(inStream, handler);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
        data = handler.getEntries();
        return data;
    }
    
    /**
     * 根据包名获取某白名单对象
     */
    public static WhiteListEntry getWhiteListEntry(Context context,
            String pkgName) {
        // Any store failure is logged and gives null, the same as a package with no entry.
        WhiteListEntry entry = null;
        try {
            entry = WhiteListStore.getInstance(context).getEntry(pkgName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return entry;
    }

    /**
     * 判断是否在白名单
     */
    public boolean isInWhiteList(Context context, String pkgName) {
        // The cache is checked first; an entry of another type there does not stop the store
        // lookup below.
        WhiteListEntry entry = (WhiteListEntry) this.whiteList.get(pkgName);
        if (entry != null && (entry.isTypeTwo())) {
            return true;
        }

        // A type-two entry found only in the store is copied into the cache so the next check for
        // it is answered from memory.
        entry = WhiteListStore.getInstance(context).getEntry(pkgName);
        if (entry != null && (entry.isTypeTwo())) {
            this.whiteList.put(pkgName, entry);
            return true;
        }

        return false;
    }

    /**
     * 添加到白名单
     */
    public boolean addToWhiteList(Context context, String pkgName) {
        // True only if the store save did not throw; the cache is updated before the save, so it
        // can hold the package even when false is returned.
        boolean result = false;
        WhiteListEntry entry = new WhiteListEntry();
        entry.packageName = pkgName;
        entry.packageType = 2;
        // An existing cache entry for the package is left in place, whatever its type.
        if (!this.whiteList.containsKey(pkgName)) {
            this.whiteList.put(pkgName, entry);
        }
        try {
            WhiteListStore.getInstance(context).save(entry);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 从白名单移除
     */
    public boolean removeFromWhiteList(Context context, String pkgName) {
        // If the store delete throws, the cache is left untouched and false is returned.
        try {
            WhiteListStore.getInstance(context).delete(pkgName);
        } catch (Exception e) {
            return false;
        }
        this.whiteList.remove(pkgName);
        return true;
    }

    /**
     * 获得白名单数据更新时间
     */
    public long getWhiteUpdateTime(Context context) {
        // Stored as a long in the "SafeCenter" preferences file; 0 means no time has been saved
        // yet.
        SharedPreferences setting = context.getSharedPreferences("SafeCenter", Context.MODE_PRIVATE);
        long update_time = setting.getLong("white_update_time", 0);
        return update_time;
    }

    /**
     * 设置白名单数据更新时间
     */
    public void setWhiteUpdateTime(Context context, long time) {
        SharedPreferences setting = context.getSharedPreferences("SafeCenter", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putLong("white_update_time", time);
        // commit writes synchronously; its boolean result is ignored here.
        editor.commit();
    }

    /**
     * 获得安全中心版本号
     */
    public static int getSafeCenterVersion(Context context) {
        // Kept in the "settings" preferences file, not "SafeCenter"; 0 means never set.
        SharedPreferences setting = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        int value = setting.getInt("safecenter_version", 0);
        return value;
    }

    /**
     * 设置安全中心版本号
     */
    public static void setSafeCenterVersion(Context context, int version) {
        SharedPreferences setting = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt("safecenter_version", version);
        editor.commit();
    }

    /**
     * 启动、停止加载动画
     */
    public static void setAnimationRunning(ImageView imageView, boolean running) {
        // The view's background must be an AnimationDrawable or this cast throws; start and stop
        // are posted to the view's message queue.
        AnimationDrawable ad = (AnimationDrawable) imageView.getBackground();
        if (running) {
            if (!ad.isRunning())
                imageView.post(new AnimationStarter(ad));
        } else {
            if (ad.isRunning())
                imageView.post(new AnimationStopper(ad));
        }
    }

    /**
     * Only "android" and "com.android.systemui" count; notifications from these two are dropped by
     * parseNotificationRecords.
     */
    public static boolean isSystemPackage(String pkgName) {
        if ("com.android.systemui".equals(pkgName) || "android".equals(pkgName))
            return true;
        return false;
    }

    /**
     * 计算Hash值
     */
    public static int hashNotificationRecord(Context context, SafeCenterItem item) {
        // Standard 31-multiplier hash over context, title, package, ticker text and id;
        // context.hashCode is mixed in, so the same record hashes differently under a different
        // Context object.
        int prime = 31;
        int result = prime + context.hashCode();
        result = prime * result + ((item.title == null) ? 0 : item.title.hashCode());
        result = prime * result + ((item.packageName == null) ? 0 : item.packageName.hashCode());
        result = prime * result + ((item.tickerText == null) ? 0 : item.tickerText.hashCode());
        // The long id is cast to int, keeping only its low 32 bits.
        result = prime * result
                + (int) ((item.id != 0) ? item.id : 0);
        return result;
    }

    /**
     * 复制Assets下的jar包到指定目录
     */
    public static void copyJarIfNeeded(Context context) {
        // The jar lives at <data dir>/data/<package>/files/nd.jar, the place forceKillProcess puts
        // on the CLASSPATH.
        File existingJar = new File(getPackageDataDir(context)
                + "/files/" + jarName);

        // A missing jar is copied after making the files directory; an existing one is copied
        // again only if its size differs from the asset.
        if (!existingJar.exists()) {
            File jarDir = new File(getPackageDataDir(context) + "/files");
            if (!jarDir.exists())
                jarDir.mkdir();
            copyAssetFile(context, jarName);
        } else {
            if (!isJarUpToDate(context, existingJar, jarName)) {
                copyAssetFile(context, jarName);
            }
        }
    }

    /**
     * 从Assets复制文件到包目录
     */
    public static void copyAssetFile(Context context, String fileName) {
        try {
            // Copies in 1 KB chunks and overwrites any existing file; errors are only logged, so a
            // partial file can be left behind.
            InputStream is = context.getAssets().open(fileName);
            OutputStream os = new FileOutputStream(getPackageDataDir(context)
                    + "/files/" + fileName);
            byte[] buffer = new byte[1024];
            int count;
            while ((count = is.read(buffer)) > 0) {
                os.write(buffer, 0, count);
            }
            os.flush();
            os.close();
            is.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 结束指定包名的进程
     */
    public static boolean forceKillProcess(Context context, String pkgName) {
        Process process = null;
        try {
            // The jar must be in place before the shell sets CLASSPATH to it.
            copyJarIfNeeded(context);
            // app_process runs the jar's class with the arguments "kill" and the quoted package
            // name in one shell session.
            process = DeviceInfo.exec(
                    "export LD_LIBRARY_PATH=/vendor/lib:/system/lib\n",
                    "export CLASSPATH=" + getPackageDataDir(context)
                            + "/files/" + jarName + "\n",
                    "exec /system/bin/app_process /system/bin com.nd.jar.Nd kill "
                            + shellQuote(pkgName) + "\n", "exit\n");
            process.waitFor();
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String line;
            // Success depends only on the helper printing a line "kill_suc" (case-insensitive,
            // trimmed); any other output, or an exception, gives false.
            while ((line = bufferedReader.readLine()) != null) {
                if ("kill_suc".equalsIgnoreCase(line.trim()))
                    return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Assets目录下的jar包和包目录下的jar是否一致（按大小比较）
     */
    public static boolean isJarUpToDate(Context context, File existingJar,
            String jarName) {
        try {
            // available() on a file stream gives the bytes left, here the whole file size;
            // matching sizes count as up to date even if the contents differ.
            InputStream is = new FileInputStream(existingJar);
            int sdFileSize = is.available();
            int assertFileSize = context.getAssets().open(jarName).available();
            if (sdFileSize == assertFileSize)
                return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取包目录
     */
    public static String getPackageDataDir(Context context) {
        // A null context gives "", so the paths built from it become relative.
        if (context == null)
            return "";
        // Environment.getDataDirectory is normally /data, giving /data/data/<package>.
        return Environment.getDataDirectory() + "/data/"
                + context.getPackageName();
    }

    /**
     * 获取安装日期
     */
    private long getApkLastModified(PackageInfo info) {
        // Returns 0 when the source path is empty or the lookup throws.
        long lastModified = 0;
        try {
            String sourceDir = info.applicationInfo.sourceDir;
            if (!StringUtils.isEmpty(sourceDir))
                lastModified = new File(sourceDir).lastModified();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return lastModified;
    }

    /**
     * 获取NOTIFICATION信息
     */
    public ArrayList getNotificationRecords(Context context) {
        // Protected apps are kept and flagged instead of skipped.
        return parseNotificationRecords(context, false);
    }

    /**
     * With ignoreProtected true, notifications from protected packages are left out; otherwise
     * they are returned with protectedApp set.
     */
    public ArrayList parseNotificationRecords(Context context,
            boolean ignoreProtected) {
        ArrayList notificationRecords = new ArrayList();
        Process process = null;
        // 获取"dumpsys notification"
        try {
            copyJarIfNeeded(context);
            // dumpsys output is read line by line from the process's stdout until the stream ends.
            process = DeviceInfo.exec(
                    "dumpsys notification\n", "exit\n");
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            // Each pattern grabs the text after "pkg=" or "id=" up to the next whitespace.
            Pattern pPkg = Pattern.compile("pkg=[^\\s]+");
            Pattern pId = Pattern.compile("id=[^\\s]+");
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                // Only lines beginning with NotificationRecord start a record; other lines are
                // skipped until the next one.
                if (line != null && line.trim().startsWith("NotificationRecord")) {
                    SafeCenterItem item = new SafeCenterItem();
                    Matcher mPkg = pPkg.matcher(line);
                    if (mPkg.find()) {
                        item.packageName = mPkg.group().replace("pkg=", "");
                        // System packages are dropped before any other field is read.
                        if (isSystemPackage(item.packageName)) {
                            continue;
                        }
                        if (isProtectedPackage(context, item.packageName)) {
                            if (ignoreProtected) {
                                continue;
                            } else {
                                item.protectedApp = true;
                            }
                        }
                        Matcher mId = pId.matcher(line);
                        if (mId.find()) {
                            // The id is parsed in base 16, e.g. "id=1a" gives 26; a value that is
                            // not hex throws, which ends the whole parse and returns the records
                            // gathered so far.
                            item.id = Long.parseLong(mId
                                    .group().replace("id=", ""), 16);
                        }
                        // Reads ahead within this record until a contentIntent line decides its
                        // fate; these lines are used up and are not looked at as new records.
                        while ((line = bufferedReader.readLine()) != null) {
                            line = line.trim();
                            if (line.startsWith("contentIntent=")) {
                                // A record whose contentIntent is null is dropped; otherwise one
                                // line is skipped and the next is expected to hold tickerText.
                                if (!"contentIntent=null".equalsIgnoreCase(line)) {
                                    line = bufferedReader.readLine();
                                    line = bufferedReader.readLine();
                                    if (line != null) {
                                        line = line.trim();
                                        // A record is added only when tickerText sits two lines
                                        // after contentIntent; if not, the scan goes on with later
                                        // lines.
                                        if (line.startsWith("tickerText=")) {
                                            if ("tickerText=null"
                                                    .equalsIgnoreCase(line)) {
                                                item.tickerText = context
                                                        .getString(R.string.safe_notify_no_info);
                                            } else {
                                                item.tickerText = line.replace(
                                                        "tickerText=", "");
                                            }
                                            // The hash is computed after tickerText is set, so it
                                            // covers the final text, including the placeholder for
                                            // a null ticker.
                                            item.hash = hashNotificationRecord(context, item);
                                            notificationRecords.add(item);
                                            break;
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                        }
                    }
                }
            }
            // The process is waited on only after its output is drained, and the finally block
            // destroys it in every case.
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                try {
                    process.destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return notificationRecords;
    }
    
}
