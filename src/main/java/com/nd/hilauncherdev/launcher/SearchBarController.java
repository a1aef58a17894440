/*
 * Runs the launcher search bar: one shared instance inflates the bar into the drag layer, shows a
 * greeting, then cycles hint keywords. The cycle runs through companion classes: scheduleGuide
 * posts GuideShowRunnable, which starts a Timer running KeywordRotateTask; that task posts message
 * 1 to SearchBarHandler, which shows the keyword and posts RotationTickRunnable; ticks and
 * rotateKeyword advance rotateCount until message 2 resets it and calls scheduleGuide again.
 * Flags, counters and the current keyword are package-private fields those classes read and write
 * directly. init must run first, since initViews sets every view field.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hilauncherdev.view.refresh.ViewRefreshListener;
import com.nd.hilauncherdev.view.refresh.ViewRefreshManager;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.FontUtils;
import com.nd.hilauncherdev.kitset.util.Logger2;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.search.helper.LauncherSearchBarHelper;
import com.nd.hilauncherdev.launcher.search.helper.SharePreferencesHelper;
import com.nd.hilauncherdev.launcher.search.model.PopularWordInfo;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SearchBarController implements ViewRefreshListener {

    private static SearchBarController instance;

    Launcher launcher;
    Context context;

    /**
     * KeywordRotateTask acts only while both flags are true; message 2 clears guideActive, and
     * guideShown stays set until the next scheduleGuide.
     */
    boolean guideShown = false;
    boolean guideActive = false;
    /**
     * Counts RotationTickRunnable ticks since the last reset; at 3 the timer stops and
     * rotateKeyword sends message 2.
     */
    int rotateCount = 0;

    View searchBarView;
    private ImageView searchIconView;
    TextView searchHintView;
    private ImageView searchButton;

    /**
     * Last word drawn by nextKeyword; the search button sends its key type. Showing the default
     * prompt doesn't clear it.
     */
    PopularWordInfo currentWord;
    String currentKeyword;
    private SharePreferencesHelper preferencesHelper;
    private DragLayer dragLayer;

    private Timer rotateTimer = null;
    private TimerTask rotateTask = null;
    /**
     * Set by RotationTickRunnable and cleared by scheduleNextRotation, so rotateKeyword acts at
     * most once per tick.
     */
    boolean readyToRotate;
    /**
     * Built with the default Handler constructor, so messages 1 and 2 run on the Looper of the
     * thread that creates the controller.
     */
    Handler handler = new SearchBarHandler(this);
    /**
     * Raw list of PopularWordInfo, loaded from preferences when nextKeyword finds it null or
     * empty.
     */
    private ArrayList popularWords;

    private SearchBarController() {

    }

    /**
     * Returns the one shared instance, creating it on first use; it keeps whatever init last
     * stored.
     */
    public static SearchBarController getInstance() {
        if (instance == null) {
            instance = new SearchBarController();
        }
        return instance;
    }

    /**
     * The order matters: views must exist before initSearchBar sets the hint and before
     * bindListeners attaches listeners to them.
     */
    public void init(Launcher launcher, Context context, DragLayer dragLayer) {
        this.launcher = launcher;
        this.context = context;
        this.dragLayer = dragLayer;

        initViews();
        initSearchBar();
        bindListeners();
    }

    private void initViews() {
        // Inflates directly into the drag layer, so the lookups below search the drag layer.
        View.inflate(context, R.layout.layout_searchbar, dragLayer);

        searchBarView = dragLayer.findViewById(R.id.search_bar_view);
        searchHintView = (TextView) dragLayer.findViewById(R.id.input_content);
        FontUtils.applyFont(searchHintView.getPaint());
        searchButton = (ImageView) dragLayer.findViewById(R.id.search_icon_click);
        searchIconView = (ImageView) dragLayer.findViewById(R.id.search_bar_assist_photo);
    }

    private void initSearchBar() {
        startWidgetAnimation();

        preferencesHelper = SharePreferencesHelper.getSharePreferencesHelperInstance(context);
        String hint = LauncherSearchBarHelper.showWelcomeContentByTime(context);
        searchHintView.setHint(hint);
        Logger2.info("==========xyz问候语" + hint);
        // The greeting stays up for the 4-second delay before the first guide.
        scheduleGuide();
    }

    private void resetFlags() {
        guideShown = false;
        guideActive = false;
    }

    /**
     * Clears both flags first so the timer task stays idle until a guide shows; new Handler()
     * binds to the calling thread's Looper.
     */
    final void scheduleGuide() {
        resetFlags();
        new Handler().postDelayed(new GuideShowRunnable(this), 4000L);
    }

    /**
     * While no words are cached, loads the list for the next call and returns the default prompt.
     * Otherwise picks a random entry: size 5 and Math.random() 0.73 give index 3, and the cast
     * keeps the index below size. Called from both the timer thread and rotateKeyword.
     */
    final String nextKeyword() {
        String nextKeyword = "";
        if (popularWords == null || popularWords.size() == 0) {
            popularWords = preferencesHelper.getPopularWordsList();
            nextKeyword = context.getString(R.string.input_content);
            Logger2.info("==========xyzmPopularWordsList0 ");
        } else {
            int random = (int) (Math.random() * popularWords.size());
            currentWord = (PopularWordInfo) popularWords.get(random);
            nextKeyword = currentWord.getWordsText();
        }
        return nextKeyword;
    }

    /**
     * stopRotation nulls both fields, and a cancelled TimerTask can't be scheduled again, so each
     * call builds a fresh Timer and task: first run after 4 s, then every 4 s.
     */
    final void startRotation() {
        stopRotation();
        if (this.rotateTimer == null) {
            this.rotateTimer = new Timer();
        }
        if (this.rotateTask == null) {
            this.rotateTask = new KeywordRotateTask(this);
        }
        if (this.rotateTimer != null && this.rotateTask != null) {
            this.rotateTimer.schedule(this.rotateTask, 4000L, 4000L);
        }

    }

    /**
     * Cancels and drops timer and task; does nothing when neither exists.
     */
    public void stopRotation() {
        if (rotateTimer != null) {
            rotateTimer.cancel();
            rotateTimer = null;
        }

        if (rotateTask != null) {
            rotateTask.cancel();
            rotateTask = null;
        }
    }

    private void bindListeners() {
        searchHintView.setOnLongClickListener(new SearchBarLongClickListener(this));
        searchHintView.setOnClickListener(new SearchOpenClickListener(this));
        searchButton.setOnClickListener(new SearchHotKeyClickListener(this));

        // Registers for font refreshes, handled by refreshPaintAndView.
        ViewRefreshManager.getInstance().addListener(this);
    }

    /**
     * Skips when the preference hides the bar, the view is missing, or it is already gone. The 200
     * ms fade starts and visibility switches at once.
     */
    public void hideSearchBar() {
        if (LauncherPreferences.getInstance().isHideLauncherSearchBar()
                || searchBarView == null || searchBarView.getVisibility() == View.GONE) {
            return;
        }

        AlphaAnimation alphaOut = new AlphaAnimation(1.0f, 0.0f);
        alphaOut.setDuration(200);
        searchBarView.startAnimation(alphaOut);
        searchBarView.setVisibility(View.GONE);
    }

    /**
     * INVISIBLE counts as not showing.
     */
    public boolean isShowing(){
        return  searchBarView != null && searchBarView.getVisibility() == View.VISIBLE;
    }

    public void showSearchBar() {
        if (LauncherPreferences.getInstance().isHideLauncherSearchBar()
                || searchBarView == null || searchBarView.getVisibility() == View.VISIBLE) {
            return;
        }

        AlphaAnimation alphaOut = new AlphaAnimation(0.0f, 1.0f);
        alphaOut.setDuration(200);
        searchBarView.startAnimation(alphaOut);
        searchBarView.setVisibility(View.VISIBLE);
    }

    /**
     * Moves the bar up by its own height over 300 ms; visibility isn't changed here, and the
     * attached listener gets the animation callbacks.
     */
    public void slideOut() {
        if (LauncherPreferences.getInstance().isHideLauncherSearchBar()
                || searchBarView == null || searchBarView.getVisibility() == View.GONE) {
            return;
        }

        TranslateAnimation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f);
        slideOut.setDuration(300);
        searchBarView.startAnimation(slideOut);
        slideOut.setAnimationListener(new SlideOutAnimationListener(this));
    }

    /**
     * Reverse of slideOut: starts one bar height above, settles in place and becomes visible at
     * once; also skips before init stores a launcher.
     */
    public void slideIn() {
        if (LauncherPreferences.getInstance().isHideLauncherSearchBar()
                || launcher == null || searchBarView.getVisibility() == View.VISIBLE || searchBarView == null) {
            return;
        }
        TranslateAnimation slideOut = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0);
        slideOut.setDuration(300);
        searchBarView.startAnimation(slideOut);
        searchBarView.setVisibility(View.VISIBLE);
    }

    public void startWidgetAnimation() {
        if (searchIconView == null || searchButton == null) {
            return;
        }
        LauncherSearchBarHelper.showWidgetSearchAnimation(context, searchIconView,
                searchButton);
    }

    /**
     * Acts only after a tick sets readyToRotate. At 3 ticks it sends message 2 to restart the
     * guide cycle; otherwise, if the show count is nonzero, it shows a new keyword and waits
     * another tick.
     */
    public synchronized void rotateKeyword() {
        if (!readyToRotate) {
            return;
        }

        if (rotateCount >= 3) {
            handler.sendEmptyMessage(2);
        } else if (LauncherSearchBarHelper.getRecordShowCount() != 0) {
            String nextKeyword = nextKeyword();
            searchHintView.setHint(nextKeyword);
            Logger2.info("==========xyz滑动过程显示+" + rotateCount + ": " + nextKeyword);

            scheduleNextRotation();
        }
    }

    /**
     * Blocks rotateKeyword for 4 s until RotationTickRunnable sets readyToRotate again.
     */
    final void scheduleNextRotation() {
        readyToRotate = false;
        new Handler().postDelayed(new RotationTickRunnable(this), 4000L);
    }

    @Override
    public void refreshPaintAndView() {
        if (null != searchHintView) {
            FontUtils.applyFont(searchHintView.getPaint());
            searchHintView.invalidate();

        }
    }
}
