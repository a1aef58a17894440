/*
 * Tracks which launcher guide steps are still pending and turns navigation event strings into a
 * current step plus show/hide calls on an overlay image. The constructor, run once under LOCK,
 * registers the desktop, drawer and drawer-edit steps in states and loads the saved config,
 * marking steps done by key. handleEvent routes events: open and enter events pick a step through
 * setCurrentState, search-screen and all-apps events only toggle the overlay, and other CLOSE or
 * OUT events fall back to a pending step in updateStateAfterEvent. Steps are static, so markDone
 * is shared by all holders of these constants.
 */
package com.nd.hilauncherdev.readme;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.launcher.screens.DragLayer;

import java.util.ArrayList;

public class ReadmeManager {
    public final static String EVENT_IN_MAIN_DESKTOP = "IN_MAIN_DESKTOP";//进入主屏 -> 状态
    public final static String EVENT_OUT_MAIN_DESKTOP = "OUT_MAIN_DESKTOP";//离开主屏 -> 状态

    public final static String EVENT_OPEN_DRAWER = "OPEN_DRAWER";// 打开应用抽屉 -> 状态
    public final static String EVENT_CLOSE_DRAWER = "CLOSE_DRAWER";//关闭应用抽屉 -> 状态

    public final static String EVENT_OPEN_FOLDER = "OPEN_FOLDER";// 打开文件夹 -> 状态
    public final static String EVENT_CLOSE_FOLDER = "CLOSE_FOLDER";// 关闭文件夹 -> 状态

    public final static String EVENT_IN_SEARCH_SCREEN = "IN_SEARCH_SCREEN";// 进入搜索页
    public final static String EVENT_OUT_SEARCH_SCREEN = "OUT_SEARCH_SCREEN";// 离开搜索页

    public final static String EVENT_IN_DRAWER_EDIT_MODE = "IN_DRAWER_EDIT_MODE";// 应用抽屉进入编辑模式
    public final static String EVENT_OUT_DRAWER_EDIT_MODE = "OUT_DRAWER_EDIT_MODE";// 应用抽屉退出编辑模式

    public final static String EVENT_IN_ALL_APP = "IN_ALL_APP";//处于全部应用
    public final static String EVENT_OUT_ALL_APP = "OUT_ALL_APP";//离开全部应用

    public final static String EVENT_IN_ONE_KEY_WALL = "IN_ONE_KEY_WALL";
    public final static String EVENT_IN_ONE_KEY_DEEP_CLEAR = "IN_ONE_KEY_DEEP_CLEAR";
    public final static ReadmeStep INITIAL_STATE = new ReadmeStep(0);
    public final static ReadmeStep MAIN_DESKTOP_STATE = new ReadmeStep(2);
    public final static ReadmeStep FOLDER_STATE = new ReadmeStep(3);
    public final static ReadmeStep DRAWER_STATE = new ReadmeStep(4);
    public final static ReadmeStep ALL_APPS_STATE = new ReadmeStep(5);
    public final static ReadmeStep DRAWER_EDIT_STATE = new ReadmeStep(6);
    public final static ReadmeStep ONE_KEY_WALL_STATE = new ReadmeStep(8);
    public final static ReadmeStep ONE_KEY_DEEP_CLEAR_STATE = new ReadmeStep(9);

    private static ReadmeManager instance;
    private static final Object LOCK = new Object();

    private DragLayer dragLayer;
    /**
     * Guide image shown over the drag layer; every show and hide call does nothing while it is
     * null.
     */
    private ImageView overlayView;
    private ReadmeStep currentState;

    private boolean configLoaded = false;
    private boolean allDisabled = false;

    /**
     * Raw list of the steps that decide allDisabled; only these three are checked by noneEnabled,
     * so the folder and one-key steps never keep the manager enabled.
     */
    private ArrayList  states = new ArrayList<>();

    private ReadmeManager() {
        states.add(MAIN_DESKTOP_STATE);
        states.add(DRAWER_STATE);
        states.add(DRAWER_EDIT_STATE);
        // Runs after the three steps are registered, since loadConfig calls noneEnabled over
        // states.
        loadConfig();
    }

    public static ReadmeManager getInstance() {
        synchronized (LOCK) {
            if (null == instance) {
                instance = new ReadmeManager();
            }

            return instance;
        }
    }

    private Context getAppContext() {
        return LauncherImageUtil.getLauncher();
    }

    private void handleEvent(String event) {
        // Once the config shows none of the registered steps pending, every event is ignored for
        // the life of the singleton.
        if (allDisabled) {
            return;
        }

        // if event is in "IN_MAIN_DESKTOP" , then set main desktop state to
        // current state
        if (EVENT_IN_MAIN_DESKTOP.equals(event)) {
            // Not followed by a return, but no later branch matches this event, so handling ends
            // here; setCurrentState ignores the request if the desktop step is already done.
            setCurrentState(MAIN_DESKTOP_STATE);
        }

        // if event is in "OPEN_DRAWER" , then set drawer state to current state
        if (EVENT_OPEN_DRAWER.equals(event)) {
            // Hides any desktop guide before switching; if the drawer step is done, currentState
            // keeps its old value and only the hide takes effect.
            if (MAIN_DESKTOP_STATE.isPending()) {

                hideOverlay();
            }
            setCurrentState(DRAWER_STATE);
        }

        // if event is in "OPEN_FOLDER" , then set folder state to current state
        if (EVENT_OPEN_FOLDER.equals(event)) {
            if (MAIN_DESKTOP_STATE.isPending()) {
                hideOverlay();
            }

            setCurrentState(FOLDER_STATE);
        }

        // if event is in "OUT_SEARCH_SCREEN"/
        // "IN_SEARCH_SCREEN",then hide/show overlayView that have guide info
        if (EVENT_IN_SEARCH_SCREEN.equals(event) || EVENT_OUT_SEARCH_SCREEN.equals(event)) {
            if (currentState != null && currentState.equals(MAIN_DESKTOP_STATE)) {// 如果当前在主屏状态&&没有处理完
                if (currentState.isPending() && overlayView != null) {
                    if (EVENT_IN_SEARCH_SCREEN.equals(event)) {
                        hideOverlay();
                    }

                    if (EVENT_OUT_SEARCH_SCREEN.equals(event)) {
                        showOverlay();
                    }
                }
            }
            // Returns so that OUT_SEARCH_SCREEN never reaches the CLOSE/OUT fallback below.
            return;
        }

        // if event is in "IN_DRAWER_EDIT_MODE", than set drawer edit state to
        // current state
        if (EVENT_IN_DRAWER_EDIT_MODE.equals(event)) {
            if (DRAWER_STATE.isPending()) {
                hideOverlay();
            }
            setCurrentState(DRAWER_EDIT_STATE);
        }

        // if event is in "IN_ALL_APP"/"OUT_ALL_APP",then show/hide overlayView
        // , which the overlayView have guide info
        if (EVENT_IN_ALL_APP.equals(event) || EVENT_OUT_ALL_APP.equals(event)) {
            // Unlike the search screen, the overlay is shown when entering all apps and hidden
            // when leaving it, and the test is on the drawer step, not on currentState.
            if (DRAWER_STATE != null && DRAWER_STATE.isPending() && overlayView != null) {

                if (EVENT_OUT_ALL_APP.equals(event)) {
                    hideOverlay();
                }

                if (EVENT_IN_ALL_APP.equals(event)) {
                    showOverlay();
                }
            }
            return;
        }

        // if current state state can upadte , then update current step
        if (event.startsWith("CLOSE") || event.startsWith("OUT")) {

            // Among the constants, only OUT_MAIN_DESKTOP, CLOSE_DRAWER, CLOSE_FOLDER and
            // OUT_DRAWER_EDIT_MODE get here; the IN_ONE_KEY events match no branch and change
            // nothing.
            updateStateAfterEvent(event);

        }

    }

    /**
     * 设置当前状态
     */
    private void setCurrentState(ReadmeStep state) {
        // A null or finished step is ignored, leaving currentState and the overlay unchanged.
        if (null != state && state.isPending()) {
            currentState = state;
            onStateChanged();
        }
    }

    /**
     * Sets currentState directly without onStateChanged. OUT_DRAWER_EDIT_MODE returns to the
     * drawer step if pending; every other event returns to the desktop step if pending, e.g.
     * CLOSE_FOLDER with the desktop guide unfinished shows the overlay again. If the chosen step
     * is done, currentState stays and the overlay is hidden.
     */
    private void updateStateAfterEvent(String event) {
        boolean needShowOvarlay = false;
        if (EVENT_OUT_DRAWER_EDIT_MODE.equals(event)) {
            if (DRAWER_STATE.isPending()) {
                needShowOvarlay = true;
                currentState = DRAWER_STATE;
            }
        } else {

            if (MAIN_DESKTOP_STATE.isPending()) {
                currentState = MAIN_DESKTOP_STATE;
                needShowOvarlay = true;
            }
        }

        if (needShowOvarlay) {
            showOverlay();
        } else {
            hideOverlay();
        }

    }

    private void loadConfig() {
        // Guarded so the config is read once; later calls do nothing even if the stored config
        // changes.
        if (!configLoaded) {
            String[] sv = LauncherTasks.getReadmeConfig(getAppContext());
            // A null or empty array marks nothing done, so all steps stay pending and allDisabled
            // stays false.
            if (null != sv && sv.length > 0) {
                for (int i = 0; i < sv.length; i++) {
                    // Each key is tested on its own; unknown keys are ignored and a repeated key
                    // just marks the same step again.
                    if (sv[i].equals("readme_bottom_menu"))
                        MAIN_DESKTOP_STATE.markDone();
                    if (sv[i].equals("readme_folder"))
                        FOLDER_STATE.markDone();
                    if (sv[i].equals("readme_drawer"))
                        DRAWER_STATE.markDone();
                    if (sv[i].equals("readme_drawer_edit_mode"))
                        DRAWER_EDIT_STATE.markDone();
                    if (sv[i].equals("readme_one_key_wall"))
                        ONE_KEY_WALL_STATE.markDone();
                    if (sv[i].equals("readme_one_key_deep_clear"))
                        ONE_KEY_DEEP_CLEAR_STATE.markDone();
                }
            }

            if (noneEnabled()) {
                allDisabled = true;
            }

            configLoaded = true;
        }
    }

    private void onStateChanged() {

    }

    /**
     * 移除OverLay的View对象
     */
    private void removeOverlayView() {
        // overlayView is cleared only after removeView returns; if it throws, the reference is
        // kept and the trace printed.
        if (null != dragLayer && null != overlayView) {
            try {
                dragLayer.removeView(overlayView);
                overlayView = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断是否已经没有开启任何阅读器
     *
     * @return true：已经没有开启任何阅读
     */
    private boolean noneEnabled() {
        for (int i = 0; i < states.size(); i++) {
            if (((ReadmeStep) states.get(i)).isPending())
                return false;
        }
        return true;
    }

    private void showOverlay() {
        // Only an INVISIBLE view is shown; a GONE view stays GONE.
        if (null != overlayView && overlayView.getVisibility() == View.INVISIBLE) {
            overlayView.setVisibility(View.VISIBLE);
        }
    }

    private void hideOverlay() {
        // Uses INVISIBLE rather than GONE, so showOverlay can restore it.
        if (null != overlayView && overlayView.getVisibility() == View.VISIBLE) {
            overlayView.setVisibility(View.INVISIBLE);
        }
    }
}
