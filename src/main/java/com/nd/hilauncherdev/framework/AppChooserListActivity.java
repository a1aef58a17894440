/*
 * Lists installed apps for the user to pick, optionally capped by a selection limit and excluding
 * apps passed in as a filter. onCreate loads the app table and drops filtered entries. It then
 * wraps each remaining app in an AppChooseItem and starts a background icon task whose idle
 * handler is an AppListIdleHandler. buildSectionIndex and findSectionPosition together map a
 * fast-scroll letter to the first list position whose item name starts with it. buildSectionIndex
 * has to run before findSectionPosition, because the index list stays empty until then.
 */
package com.nd.hilauncherdev.framework;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.app.SerializableAppInfo;
import com.nd.hilauncherdev.framework.appchooser.AppChooseAdapter;
import com.nd.hilauncherdev.framework.appchooser.AppChooseItem;
import com.nd.hilauncherdev.framework.view.appchooser.AppSectionAdapter;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.model2.AppInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AppChooserListActivity extends ListActivity {

    public static final String EXTRA_RESULT = "result";

    /**
     * Intent extra holding the maximum number of apps to choose; when it is absent, -1 is used and
     * the title shows no count.
     */
    public static final String EXTRA_LIMIT = "limit";

    /**
     * Intent extra holding a serializable List of SerializableAppInfo entries to leave out of the
     * list.
     */
    public static final String EXTRA_FILTER = "filter";

    List<AppChooseItem> items;

    AppChooseAdapter adapter;

    ListView listView;

    TextView emptyView;

    private int limit;

    private List apps;

    private List filterApps;

    private TextView titleView;

    private TextView confirmButton;

    /**
     * First list position per section, one slot per AppSectionAdapter.SECTIONS entry, with -1
     * meaning no item; slot 0 collects names not starting with a to z.
     */
    private ArrayList sectionIndexes = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND,
                WindowManager.LayoutParams.FLAG_BLUR_BEHIND);

        apps = AppDataFactory.getInstance().queryAppTable(this, false);

        // With no apps, an error view replaces the layout and setup stops, so the list fields stay
        // null.
        if (apps == null || apps.size() == 0) {
            setContentView(ViewFactory.createDataErrorView(R.string.no_app_hint, this));
            return;
        }

        setContentView(R.layout.applist);
        titleView = (TextView) findViewById(R.id.title_bar_label);
        listView = (ListView) findViewById(R.id.app_market_listview);
        emptyView = (TextView) findViewById(R.id.app_market_listview_empty);
        confirmButton = (TextView) findViewById(R.id.folder_bar_label);

        listView.setAdapter(new AppSectionAdapter(this));
        listView.setOnTouchListener(new AppListTouchListener(this));

        // Must come after titleView is found, because it sets the title, and before the adapter is
        // built, because AppChooseAdapter receives the limit.
        initLimitAndFilter();

        // create data
        List list = new ArrayList();

        // Each app is compared with every filter entry converted to an AppInfo, using
        // AppInfo.equals; matched apps are dropped, and the loop's update clause resets the flag
        // before the next app.
        if (filterApps != null && filterApps.size() != 0) {
            boolean filter = false;
            AppInfo appInfo;
            for (Iterator iterator = apps.iterator(); iterator.hasNext(); filter = false) {
                appInfo = (AppInfo) iterator.next();

                for (Iterator searchIterator = filterApps.iterator(); searchIterator.hasNext();) {
                    SerializableAppInfo serializableComponentName = (SerializableAppInfo) searchIterator
                            .next();
                    AppInfo stepApp = new AppInfo(serializableComponentName);
                    if (appInfo.equals(stepApp)) {
                        filter = true;
                        break;
                    }
                }
                if (!filter) {
                    list.add(appInfo);
                }
            }
            apps = list;
        }

        items = new ArrayList();
        adapter = new AppChooseAdapter(limit, this, items);

        confirmButton.setOnClickListener(new SelectedAppsConfirmListener(this));

        populateList(apps);

    }

    private void initLimitAndFilter() {

        limit = getIntent().getIntExtra(EXTRA_LIMIT, -1);
        if (limit == -1) {
            titleView.setText(R.string.app_market_list_title);
        }
        else {
            // With a limit, the title starts at zero selected; for example, a limit of 5 appends
            // "(0/5)".
            CharSequence c = buildTitle(0);
            titleView.setText(c);
        }

        // getExtras() is used directly, so the launching intent is expected to carry an extras
        // bundle.
        filterApps = (List) getIntent().getExtras().getSerializable(EXTRA_FILTER);
    }

    /**
     * Appends the selected count and the limit in parentheses to the list title; count 2 with
     * limit 5 gives the suffix "(2/5)".
     */
    private CharSequence buildTitle(int count) {

        StringBuilder sb = new StringBuilder(getString(R.string.app_market_list_title));
        sb.append("(").append(count).append("/").append(limit).append(")");
        return sb;
    }

    private void populateList(List apps) {

        for (Iterator iterator = apps.iterator(); iterator.hasNext();) {
            AppInfo appInfo = (AppInfo) iterator.next();
            AppChooseItem appChooseItem = new AppChooseItem();
            appChooseItem.appInfo = appInfo;
            items.add(appChooseItem);
        }

        // The adapter holds this same items list, so it sees the entries added just above.
        setListAdapter(adapter);

        // A batch size of -1 makes the loader add the idle handler to this thread's queue only
        // once, after every icon is loaded.
        final Runnable iconTask = UIHandlerFactory.createBatchIconTask(-1, this, Looper
                .myQueue(), apps, new AppListIdleHandler(this));
        ThreadUtil2.execute(iconTask);
    }

    /**
     * 
     * build fast scroll index
     */
    final void buildSectionIndex() {

        final int N = AppSectionAdapter.SECTIONS.length;
        for (int i = 0; i < N; i++) {
            sectionIndexes.add(Integer.valueOf(-1));
        }

        String prevSection = null;
        for (int i = 0; i < items.size(); i++) {
            AppChooseItem item = (AppChooseItem) items.get(i);
            // Empty names fall into the "#" section; names starting with anything else keep their
            // first character.
            String s = item.name.length() == 0 ? "" : item.name.substring(0, 1);
            s = s.length() == 0 ? "#" : s;
            if (!s.equals(prevSection)) {
                prevSection = s;
                // The subtraction is case-sensitive, so only lowercase a to z map to slots 1 to
                // 26; for example, "maps" gives index 12 and slot 13, while anything else goes to
                // slot 0.
                int index = s.charAt(0) - 'a';

                if (index >= 0 && index < 26) {
                    // A slot keeps the first position recorded for it, so a letter whose items are
                    // split into several runs points to its earliest run.
                    if (((Integer) sectionIndexes.get(index + 1)).intValue() == -1) {
                        sectionIndexes.set(index + 1, new Integer(i));
                    }
                }
                else {
                    if (((Integer) sectionIndexes.get(0)).intValue() == -1) {
                        sectionIndexes.set(0, new Integer(i));
                    }
                }
            }
        }

    }

    /**
     * Returns the stored first position for the matching entry of SECTIONS, or -1 when no item
     * starts with it; the letter has to be one of SECTIONS.
     */
    int findSectionPosition(String indexLetter) {

        int k = 0;
        for (; k < AppSectionAdapter.SECTIONS.length; k++) {
            if (AppSectionAdapter.SECTIONS[k].equals(indexLetter)) {
                break;
            }
        }
        return ((Integer) sectionIndexes.get(k)).intValue();
    }

}
