/*
 * Shows the user's tool shortcuts in a 4 by 4 paged grid and lets the user add, remove and launch
 * items. onCreate loads the stored items, drops those whose package is no longer installed, and
 * builds one CommonSlider from the shared apps list. The listener classes in this package read and
 * change apps, adapterList and slidingView directly. Adding goes out through AddAppClickListener
 * to the chooser and comes back to onActivityResult, which reconciles the picks with storage
 * through ToolBoxHelper.
 */
package com.nd.hilauncherdev.notification2;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.basecontent.HiActivity;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonLightbar;
import com.nd.hilauncherdev.framework.view.commonsliding.data.CommonSlider;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.ApkUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.ArrayList;
import java.util.List;

public class NotificationToolsActivity extends HiActivity {
	
	/**
	 * Request code for the chooser; it matches the 1 that AddAppClickListener passes to
	 * startActivityForResult.
	 */
	private final int initialState = 1;
	
    RelativeLayout rootLayout = null;
    TextView hintView = null;
    NotifyToolsSlidingView slidingView = null;
    CommonLightbar lightbar = null;
    Button addButton = null;
    /**
     * Holds exactly one CommonSlider built from apps; every change clears it and adds a freshly
     * built one.
     */
    ArrayList adapterList = null;
    /**
     * Raw list of AppInfo items in display order, read and modified by the listener classes.
     */
    @SuppressWarnings("rawtypes")
	List apps = null;
    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
    
    
    /**
     * 初始化界面
     */
    private void initViews() {
        setContentView(2130903368);
        rootLayout = (RelativeLayout) findViewById(R.id.notify_tools);
        hintView = (TextView) findViewById(R.id.hint);
        slidingView = (NotifyToolsSlidingView) findViewById(R.id.raw_icon_slidingview);
        lightbar = (CommonLightbar) findViewById(R.id.lightbar);
        addButton = (Button) findViewById(R.id.addicon);
        
        View backButton = findViewById(R.id.back);
        backButton.setOnClickListener(new BackButtonClickListener(this));
        rootLayout.setOnClickListener(new BlankAreaClickListener(this));
        
        lightbar.setNormalLighter(getResources().getDrawable(2130839184));
        lightbar.setSelectedLighter(getResources().getDrawable(2130839185));
        lightbar.setGap(ScreenUtil.dpToPx(this, 3.0F));
        
        adapterList = new ArrayList();
        apps = ToolBoxHelper.loadItems(this);
        // Uninstalled apps are pruned before the first adapter is built, so they never appear.
        removeUninstalledApps(apps);
        adapterList.add(buildAdapter(apps));
        
        slidingView.setList(adapterList);
        onListChanged();
        slidingView.setCommonLightbar(lightbar);
        
        slidingView.setOnClickBlankListener(new BlankClickHandler(this));
        slidingView.setOnItemClickListener(new ItemClickListener(this));
        slidingView.setOnItemLongClickListener(new ItemLongClickListener(this));
        
        //添加app
        addButton.setOnClickListener(new AddAppClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStyleUtils.applyStyle(this, true);
    }
    
    private void onListChanged() {
    }
    
    
    @SuppressWarnings("unchecked")
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a reply under request code 1 that carries a non-null "result" list is handled;
        // resultCode is not consulted.
        if (data != null) {
            if (initialState == requestCode) {
                List<SerializableAppInfo> selected = (List<SerializableAppInfo>) data.getSerializableExtra("result");
                if (selected != null) {
                    List<AppInfo> appToAdd = new ArrayList<AppInfo>();
                    for(int m = 0; m < selected.size(); m++) {
                        if(2015 != selected.get(m).launchType) {
                            appToAdd.add(new AppInfo(selected.get(m)));
                        }
                    }
                    
                    // Keep the stored items that were picked again and drop the rest
                    List<AppInfo> appToDel = new ArrayList<AppInfo>();
                    // Example: apps is [A, B, T] with T of itemType 2015, and the picks are [A,
                    // C]. A matches pick A, which is removed so it is not saved again. B is
                    // compared with C, the last pick, and with no match it moves to appToDel. T is
                    // skipped. The result deletes B, saves C and leaves apps as [A, T, C].
                    for(int i = 0; i < apps.size(); i++) {
                        AppInfo currentApp = (AppInfo) apps.get(i);
                        if(2015 == currentApp.itemType) {
                            continue;
                        }
                                                
                        if(appToAdd.size() > 0) {
                            for(int j = 0; j < appToAdd.size(); j++) {
                                AppInfo addedApp = appToAdd.get(j);
                                // Items are matched by comparing the URI strings of their intents.
                                if(currentApp.intent.toUri(0).equals(addedApp.intent.toUri(0))) {
                                    appToAdd.remove(j);
                                    break;
                                } else if(j == appToAdd.size() - 1) {
                                    appToDel.add((AppInfo) apps.remove(i));
                                    // Stepping back keeps i on the element that slid into the
                                    // removed slot.
                                    i--;
                                }
                            }
                        } else {
                            // When no picks are left to match, each remaining item other than
                            // type 2015 is removed.
                            appToDel.add((AppInfo) apps.remove(i));
                            i--;
                        }
                    }
                    
                    if(appToDel.size() > 0) {
                        ToolBoxHelper.deleteItems(this, appToDel);
                    }
                    
                    if(appToAdd.size() > 0) {
                        ToolBoxHelper.saveItems(this, appToAdd);
                    }
                    
                    // New picks are appended after the kept items, so they show at the end.
                    if(appToAdd.size() > 0) {
                        apps.addAll(appToAdd);
                    }
                    
                    slidingView.setEditMode(false);
                    adapterList.clear();
                    adapterList.add(buildAdapter(apps));
                    slidingView.setList(adapterList);
                    slidingView.requestLayout();
                    onListChanged();
                }
            }
        }
    }
    
    @SuppressWarnings("rawtypes")
	private void removeUninstalledApps(List appList) {
        if(appList == null || appList.size() == 0) {
            return;
        }
        List<AppInfo> appToDel = new ArrayList<AppInfo>();
        for(int i = 0; i < appList.size(); i++) {
            AppInfo currentApp = (AppInfo) appList.get(i);
            if(2015 == currentApp.itemType) {
                continue;
            }
            
            String pacakgeName = null;
            if(currentApp.intent.getComponent() != null) {
                pacakgeName = currentApp.intent.getComponent().getPackageName();
            }
            
            if(pacakgeName != null) {
                if(!ApkUtils.isAppInstalled(this,
                        currentApp.intent.getComponent().getPackageName())) {
                    appToDel.add((AppInfo) appList.remove(i));
                    // Step back so the next element, now at index i, is not skipped.
                    i--;
                }
            }
        }
        if(appToDel.size() > 0) {
            ToolBoxHelper.deleteItems(this, appToDel);
        }
    }
    
    @SuppressWarnings("unchecked")
	final CommonSlider buildAdapter(List appList) {
        ArrayList result = new ArrayList();
        result.addAll(appList);
        final int defaultNotificationIconHeight = getResources().getDimensionPixelSize(2131427340);
        int columns = 4;
        int rows = 4;
        return new CommonSlider((int)(defaultNotificationIconHeight * 1.68F), defaultNotificationIconHeight * 2, columns, rows, result);
    }

    /**
     * Closes this activity when pacakgeName is not installed: getPackageInfo throws
     * NameNotFoundException for an unknown package, which is printed and leaves packageInfo null.
     * A null name does nothing, and the lookup uses the given context while the finish applies to
     * this activity.
     */
    public void finishIfPackageMissing(Context context, String pacakgeName) {
        if (pacakgeName != null) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(pacakgeName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            if (packageInfo == null) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only a press outside edit mode closes the screen.
        if(slidingView.cancelPendingMove()) {
            slidingView.setEditMode(false);
        } else {
            finish();
        }
    }

}
