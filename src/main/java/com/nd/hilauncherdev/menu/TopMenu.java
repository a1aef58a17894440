/*
 * Builds and runs the launcher's top menu: a row of up to four recent apps, a shortcut row and two
 * rows of system toggles. show sets menuShowing and plays the launcher display animation. Through
 * RefreshMenuRunnable, ShowMenuRunnable, ShowViewsRunnable and ResetFlagRunnable it then rebuilds
 * the app row, animates the rows in, and after 350 ms registers the receiver, preference listener
 * and brightness observers and clears menuShowing. hide2 sets menuHiding, animates the rows out
 * and unregisters listeners; HideMenuRunnable then hides the view and clears menuHiding. While
 * either flag is set, hide2 and toggle clicks do nothing.
 */
package com.nd.hilauncherdev.menu;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.R;
import com.nd.hilauncherdev.app.AppDataFactory;
import com.nd.hilauncherdev.app.CustomIntentSwitcherController;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.systemtoggler.SystemToggler;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.kitset.util.BitmapUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.menu.LauncherBaseMenu;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.search.SearchActivity;
import com.nd.hilauncherdev.observer.ContentObserverMsg1;
import com.nd.hilauncherdev.observer.ContentObserverMsg2;
import com.nd.hilauncherdev.widget.systemtoggler.SystemSwitchToggleReceiver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Top menu showing recent apps and system toggles.
 */
public class TopMenu extends LauncherBaseMenu implements SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Item id of the settings cell; ToggleClickListener tests for the same value written as -88.
     */
    private static final int SETTINGS_TAG = -88;

    /**
     * Number of app slots in appRow. getRecentApps stops at this count, and refreshApps pads the
     * row up to it with empty cells.
     */
    private static final int MAX_APP_COUNT = 4;

    /**
     * 状态切换的ID数组
     */
    private static final int[] TOGGLE_IDS = {
            2,
            8,
            1,
            7,
            4,
            5,
            6,
            997,
            SETTINGS_TAG,
            999};

    /**
     * Set from the constructor's context, which must be a Launcher or the cast throws
     * ClassCastException.
     */
    Launcher launcher;

    /**
     * Cell sizes in pixels, converted from dp once per instance. Field initializers run after the
     * superclass constructor, so getContext already returns the context here.
     */
    final int appWidth = ScreenUtil.dpToPx(getContext(), 70.0F);

    final int appHeight = ScreenUtil.dpToPx(getContext(), 85.0F);

    final int cellMargin = ScreenUtil.dpToPx(getContext(), 0.7F);

    final int appMargin = ScreenUtil.dpToPx(getContext(), 8.0F);

    /**
     * Height of each toggle cell, taken from a drawable's intrinsic height in initViews.
     */
    int itemHeight;

    CustomIntentSwitcherController appManager;

    private View.OnClickListener clickListener;

    private View.OnLongClickListener longClickListener;

    /**
     * Sets animateMenu's timing and decides whether HideMenuRunnable plays the launcher's blank
     * animation. show resets it to true.
     */
    boolean needBlankAnimation = true;

    /**
     * True from show until ResetFlagRunnable runs; while set, hide2 and toggle clicks do nothing.
     */
    boolean menuShowing = false;

    /**
     * True from hide2 until HideMenuRunnable runs, so a second hide cannot start in between.
     */
    boolean menuHiding = false;

    LinearLayout appRow;

    LinearLayout shortcutRow;

    private LinearLayout toggleRowOne;

    private LinearLayout toggleRowTwo;

    RelativeLayout bottomLayout;

    private ContentObserverMsg1 brightnessObserver;

    private ContentObserverMsg2 brightnessModeObserver;

    /**
     * Records whether the workspace was visible when show began; the same value goes to both the
     * display animation and the blank animation.
     */
    boolean sceneWasVisible = false;

    /**
     * Every show and hide step is posted to this handler, and both brightness observers are built
     * with it, so all of that work runs on its thread.
     */
    Handler handler = new MenuHandler(this);

    /**
     * Registered only from ResetFlagRunnable until the next hide or close.
     */
    private SystemSwitchToggleReceiver toggleReceiver = new ScreenStateReceiver(this);

    private com.nd.hilauncherdev.widget.systemtoggler.data.ToggleConfig toggleManager;    //toggle view management

    /**
     * Base timing in ms for the in-animations. The flag reset comes 150 ms after it, and the
     * out-animation timing is offset from it.
     */
    public static final int ANIMATION_DURATION = 200;

    public TopMenu(Context context) {
        this(context, null);
        this.launcher = (Launcher) context;
    }

    public TopMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.launcher = (Launcher) context;
    }

    /**
     * Runs from onFinishInflate, so the child views looked up here already exist. The listeners
     * are created before refreshToggles because createToggleView attaches them to each new cell.
     */
    public void initViews() {
        Resources r = launcher.getResources();
        Drawable d = r.getDrawable(R.drawable.appsearch_normal_button_focus);
        itemHeight = d.getIntrinsicHeight();

        appManager = CustomIntentSwitcherController.getInstance();

        toggleManager = new com.nd.hilauncherdev.widget.systemtoggler.data.ToggleConfig();
        brightnessObserver = new ContentObserverMsg1(handler);
        brightnessModeObserver = new ContentObserverMsg2(handler);

        appRow = (LinearLayout) this
                .findViewById(com.nd.hilauncherdev.R.id.top_menu_row);
        shortcutRow = (LinearLayout) this
                .findViewById(com.nd.hilauncherdev.R.id.row_two);
        toggleRowOne = (LinearLayout) this
                .findViewById(com.nd.hilauncherdev.R.id.row_three);
        toggleRowTwo = (LinearLayout) this
                .findViewById(com.nd.hilauncherdev.R.id.bottom_layout);
        bottomLayout = (RelativeLayout) this
                .findViewById(com.nd.hilauncherdev.R.id.system_setting_bottom_layout);
        View backBtn = this
                .findViewById(com.nd.hilauncherdev.R.id.top_menu_focus_layout);
        backBtn.setOnClickListener(new TopMenuOpenListener(this));
        bottomLayout.setOnClickListener(new TopMenuAnalyticsListener(this));

        clickListener = new ToggleClickListener(this);
        longClickListener = new ToggleLongClickListener(this);

        refreshToggles();
        ViewUtils.initLayout(shortcutRow);

        // swallow clicks on the menu background
        setOnClickListener(new EmptyClickListener(this));
    }

    final void refreshToggles() {
        // Returns early when initViews has not yet found the rows, for example if the receiver or
        // a preference change calls it first.
        if (toggleRowOne == null || toggleRowTwo == null)
            return;
        // empty old rows
        toggleRowOne.removeAllViews();
        toggleRowTwo.removeAllViews();
        // fill in new rows
        for (int i = 0; i < TOGGLE_IDS.length / 2; i++) {
            View v = createToggleView(TOGGLE_IDS[i]);
            v.setOnLongClickListener(longClickListener);
            toggleRowOne.addView(v);
        }
        for (int i = TOGGLE_IDS.length / 2; i < TOGGLE_IDS.length; i++) {
            toggleRowTwo.addView(createToggleView(TOGGLE_IDS[i]));
        }
    }

    final void refreshApps() {
        // Skipped until initViews has found appRow.
        if (appRow != null) {
            appRow.removeAllViews();
            appRow.addView(createHeaderView());
            List appList = getRecentApps();
            for (int i = 0; i < appList.size(); i++) {
                appRow.addView(createAppView((AppInfo) appList.get(i)));
            }
            // Pads the row to MAX_APP_COUNT. With two recent apps, the row holds the header, two
            // app views and two invisible cells; with four apps, no cells are added.
            for (int i = 0; i < MAX_APP_COUNT - appList.size(); i++) {
                appRow.addView(createEmptyCell());
            }
        }
    }

    /**
     * Called by ResetFlagRunnable; unregisterListeners undoes each of these registrations.
     */
    final void registerListeners() {
        // Register intent broadcast receivers for system events
        launcher.registerReceiver(toggleReceiver, toggleReceiver.getIntentFilter());
        SharedPreferences p = SystemToggler.getPreferences(launcher);
        p.registerOnSharedPreferenceChangeListener(this);
        registerBrightnessObservers(launcher);
    }

    private void unregisterListeners() {
        // Exceptions from any step are caught and printed. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not currently registered.
        try {
            launcher.unregisterReceiver(toggleReceiver);
            SharedPreferences p = SystemToggler.getPreferences(launcher);
            p.unregisterOnSharedPreferenceChangeListener(this);
            unregisterBrightnessObservers(launcher);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the "brightness" key rebuilds the toggles; other keys in the toggler preferences
        // are ignored.
        if (key.equals("brightness")) {
            this.refreshToggles();
        }
    }

    /**
     * Watches the brightness-mode and brightness settings URIs without descendants, using the
     * observers built with handler in initViews.
     */
    private void registerBrightnessObservers(Context c) {
        Uri uri = Settings.System.getUriFor("screen_brightness_mode");
        c.getContentResolver().registerContentObserver(uri, false, brightnessModeObserver);
        Uri uriBrightness = Settings.System.getUriFor("screen_brightness");
        c.getContentResolver().registerContentObserver(uriBrightness, false, brightnessObserver);
    }

    private void unregisterBrightnessObservers(Context c) {
        c.getContentResolver().unregisterContentObserver(brightnessModeObserver);
        c.getContentResolver().unregisterContentObserver(brightnessObserver);
    }

    @SuppressWarnings("unused")
    private void launchSearch() {
        // Closes the menu with the blank animation before starting SearchActivity for a result
        // with request code 11005.
        this.needBlankAnimation = true;
        hide();
        // launch search application
        Intent intent = new Intent(launcher, SearchActivity.class);
        ActivityUtils.startActivityForResult(launcher, intent, 11005);
    }

    @SuppressWarnings("unchecked")
    private List getRecentApps() {
        // Asks for 10 recent tasks; the loop below keeps at most MAX_APP_COUNT of them.
        List localList = AppDataFactory.getInstance().loadRecentTasks(launcher, 10);
        List li = new ArrayList();
        if (localList != null && localList.size() > 0) {
            Iterator localIterator = localList.iterator();
            while (localIterator.hasNext()) {
                AppInfo app = (AppInfo) localIterator.next();
                // Skips entries with no component or package name, entries from the launcher's own
                // package, and five fixed package names.
                if (app.componentName != null && app.componentName.getPackageName() != null &&
                        !launcher.getPackageName().equals(
                                app.componentName.getPackageName())
                        && !"com.nd.android.smarthome".equals(app.componentName
                        .getPackageName())
                        && !"com.nd.android.ilauncher".equals(app.componentName
                        .getPackageName())
                        && !"com.nd.android.widget.pandahome.flashlight"
                        .equals(app.componentName.getPackageName())
                        && !"com.nd.shortcut.shortcutslot".equals(app.componentName
                        .getPackageName())
                        && !"com.nd.android.anyshare".equals(app.componentName
                        .getPackageName())) {
                    // Deduplicates by package name: several activities of one package produce a
                    // single cell, for the first one met.
                    boolean isAdding = false;
                    for (int i = 0; i < li.size(); i++) {
                        AppInfo item = (AppInfo) li.get(i);
                        if (item.componentName.getPackageName().equals(
                                app.componentName.getPackageName())) {
                            isAdding = true;
                            break;
                        }
                    }
                    if (!isAdding) {
                        li.add(app);
                    }
                    // Checked after each accepted entry, so scanning stops once four distinct apps
                    // are found. Fewer are returned when the tasks run out.
                    if (li.size() == MAX_APP_COUNT) {
                        break;
                    }
                }
            }
        }
        return li;
    }

    /**
     * Creates an empty cell to be used for padding in a row.
     */
    private View createEmptyCell() {
        // Uses INVISIBLE rather than GONE so the cell still takes its weight-1 share of the row.
        View v = new View(launcher);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        params.weight = 1;
        params.width = appWidth;
        params.height = appHeight;
        v.setLayoutParams(params);
        v.setVisibility(View.INVISIBLE);
        return v;
    }

    private View createHeaderView() {
        View v = View.inflate(launcher, com.nd.hilauncherdev.R.layout.dock_menu_app_item,
                null);

        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Weight 0.5, half that of an app or empty cell, so the header gets a smaller share of the
        // row's leftover width.
        params.weight = 0.5f;
        params.width = appWidth;
        params.height = appHeight;
        params.topMargin = appMargin;
        params.bottomMargin = appMargin;

        v.setLayoutParams(params);
        return v;
    }

    private View createAppView(AppInfo appItem) {
        View container;
        if (appItem == null) {
            container = createEmptyCell();
        } else {
            TopMenuAppView topView = new TopMenuAppView(launcher);
            container = topView;
            topView.setText(appItem.title);
            topView.setTag(appItem);
            topView.setIconBitmap(appItem.iconBitmap);
            // The launch happens on ACTION_UP through AppTouchListener, and long clicks are turned
            // off, so even a long hold launches the app on release.
            topView.setOnTouchListener(new AppTouchListener(this,
                    appItem));
            topView.setLongClickable(false);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            params.weight = 1f;
            params.width = appWidth;
            params.height = appHeight;
            params.topMargin = appMargin;
            params.bottomMargin = appMargin;

            topView.setLayoutParams(params);
        }
        return container;
    }

    private View createToggleView(int id) {
        View v;
        // The settings cell is built here and tagged with a ToggleItem carrying SETTINGS_TAG so
        // ToggleClickListener can recognise it. Every other id is built by SystemToggleViews.
        if (SETTINGS_TAG == id) {
            v = createBrightnessView();
            v.setBackgroundResource(R.drawable.appsearch_system_item_selector);
            v.setTag(R.id.toggle_view_tag, new com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem(SETTINGS_TAG));
        } else {
            com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem item = new com.nd.hilauncherdev.widget.systemtoggler.data.ToggleItem(id);
            v = com.nd.hilauncherdev.widget.systemtoggler.data.SystemToggleViews.createView(toggleManager, launcher, appManager, item, false, false, false);
        }
        // The background and the click listener are applied to every cell, whichever branch built
        // it.
        v.setBackgroundResource(R.drawable.appsearch_system_item_selector);
        v.setOnClickListener(clickListener);

        // Equal weight 1 spreads each row's five cells evenly. The height is fixed to itemHeight,
        // and every side gets cellMargin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        params.height = itemHeight;
        params.leftMargin = cellMargin;
        params.rightMargin = cellMargin;
        params.topMargin = cellMargin;
        params.bottomMargin = cellMargin;
        v.setLayoutParams(params);

        return v;
    }

    private View createBrightnessView() {
        // Inflates with the application context from LauncherImageUtil, while the label and icon
        // resources come from the launcher.
        LayoutInflater inflater = LayoutInflater.from(LauncherImageUtil.getApplicationContext());
        View v = inflater.inflate(R.layout.switch_btn_item, null);
        TextView tv = (TextView) v.findViewById(com.nd.hilauncherdev.R.id.toggle_label);
        Resources rs = launcher.getResources();
        tv.setText(rs.getString(R.string.system_settings_name));
        Bitmap b = BitmapFactory.decodeResource(launcher.getResources(),
                R.drawable.status_shortcut_general_settings);
        // The settings icon is tinted with SystemToggleViews.ON_COLOR.
        b = BitmapUtils.tintBitmap(b, com.nd.hilauncherdev.widget.systemtoggler.data.SystemToggleViews.ON_COLOR);
        ImageView iv = (ImageView) v.findViewById(com.nd.hilauncherdev.R.id.toggle_icon);
        iv.setImageBitmap(b);
        return v;
    }

    /**
     * Hides before launching, so the out-animation and the app start overlap. Failures in
     * analytics or in the launch are printed and do not reach the caller.
     */
    void onAppSelected(AppInfo pack) {
        setNeedBlankAnimation(true);
        hide();
        try {
            HiAnalytics.submitEvent(launcher, 61700302, "1");
            Intent intent = pack.intent;
            ActivityUtils.startActivitySafely(launcher, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showAppsDelayed() {
        // Posted rather than run directly, so the in-animations start on a later pass of the
        // handler, after refreshApps has rebuilt the row.
        handler.post(new ShowMenuRunnable(this));
    }

    final void startInAnimation(ViewGroup viewGroup, int duration) {
        Animation a = AnimationUtils.loadAnimation(launcher, R.anim.power_panel_show_animation);
        a.setDuration(duration);
        viewGroup.startAnimation(a);
    }

    /**
     * Timing: with the blank animation the offset is 100, giving 300 ms; without it the offset is
     * -150, giving 50 ms. The same value sets the three out-animations and the delay for
     * HideMenuRunnable, so the menu is hidden as the animations end.
     */
    private void animateMenu(boolean showAnimation) {
        int offset = -150;
        if (showAnimation) {
            offset = 100;
        }
        startOutAnimation(appRow, offset + ANIMATION_DURATION);
        startOutAnimation(shortcutRow, offset + ANIMATION_DURATION);
        startOutAnimation(bottomLayout, offset + ANIMATION_DURATION);
        handler.postDelayed(new HideMenuRunnable(this, showAnimation), offset + ANIMATION_DURATION);

    }

    void startOutAnimation(ViewGroup viewGroup, int duration) {
        Animation a = AnimationUtils.loadAnimation(launcher, R.anim.power_panel_hide_animation);
        a.setDuration(duration);
        viewGroup.startAnimation(a);
    }

    private void showAnimation() {
        this.sceneWasVisible = false;
        // Samples the workspace's visibility before the display animation runs, so the later blank
        // animation can use the same state.
        if (LauncherImageUtil.getLauncher().getWorkspace2().getVisibility() == View.VISIBLE) {
            this.sceneWasVisible = true;
        }
        LauncherAnimationHelp.displayAnimation(LauncherImageUtil.getLauncher(), sceneWasVisible, false);
    }

    final void hideAnimation() {
        LauncherAnimationHelp.blankAnimation(LauncherImageUtil.getLauncher(), sceneWasVisible, false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void show() {
        // Set first, so hide2 and toggle clicks are ignored for the whole show sequence.
        this.menuShowing = true;
        // prepare everything
        this.needBlankAnimation = true;
        this.setVisibility(View.VISIBLE);
        this.bringToFront();
        // The rows stay invisible until ShowViewsRunnable runs; their in-animations run in the
        // meantime.
        appRow.setVisibility(View.INVISIBLE);
        shortcutRow.setVisibility(View.INVISIBLE);
        bottomLayout.setVisibility(View.INVISIBLE);
        showAnimation();
        // The refresh waits for the launcher's display animation: getBlueTime plus 100 ms.
        handler.postDelayed(new RefreshMenuRunnable(this), LauncherAnimationHelp.getBlueTime() + 100);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void hide() {
        this.hide2();
    }

    /**
     * Closes at once with no out-animations. Unlike hide2, it neither checks nor changes
     * menuShowing and menuHiding.
     */
    public void close() {
        this.setNeedBlankAnimation(true);
        this.setVisibility(View.GONE);
        hideAnimation();
        unregisterListeners();
    }

    public void hide2() {
        // Ignored while the menu is showing or already hiding. Listeners are unregistered right
        // away, while the rows are still animating out.
        if (!menuShowing && !menuHiding) {
            menuHiding = true;
            animateMenu(needBlankAnimation);
            unregisterListeners();
        }
    }

    public void setNeedBlankAnimation(boolean flag) {
        this.needBlankAnimation = flag;
    }
}
