/*
 * Launcher view for a variety widget that passes touches, clicks and edit-mode key handling to its
 * inner VarietyLayout and binds that layout to stored data once. On attach it reads its
 * LauncherAppWidgetInfo from its own tag or its parent's. It then registers its WidgetCallback in
 * a static list and itself as a launcher listener. It binds the layout with a SlotChangeListener
 * store and any template identifier tagged by VarietyTemplatesActivity; detaching undoes both
 * registrations. Static methods pass launcher events to each registered callback, and the static
 * pending id and index tell an activity result which widget and slot it belongs to.
 */
package com.nd.hilauncherdev.widget.variety;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.framework.KeyDownHandler;
import com.nd.hilauncherdev.kitset.util.ActivityUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Variety Widget
 */
public class VarietyWidget extends RelativeLayout implements View.OnClickListener, KeyDownHandler {

    /** Widget名字 */
    public static final String WIDGET_NAME = "widget_variety";

    public static final String KEY_APP_WIDGET_ID = "key_appWidgetId";
    public static final String KEY_CLICKED_INDEX = "key_clickedIndex";

    /** 默认列数为4列 */
    public static final int CELL_COLUMNS = 4;
    /** 默认行数为4行 */
    public static final int CELL_ROWS = 4;

    /** 默认最小水平 Cell 数量 */
    public static final int MIN_SPAN_X = 2;
    /** 默认最小垂直 Cell 数量 */
    public static final int MIN_SPAN_Y = 2;

    /**
     * Shared by all widget instances; each callback is added at most once and removed on detach.
     */
    private static List callbacks = new ArrayList();

    /**
     * Each widget has its own callback built around this view.
     */
    private WidgetCallback callback = new WidgetCallbackAdapter(this);

    /** 等待响应的 AppWidgetId */
    static int pendingAppWidgetId = -1;
    /** 等待响应的点击事件索引位置 */
    static int pendingClickedIndex = -1;

    /**
     * Makes layout.bind run only on the first attach; later attaches only register again.
     */
    private boolean dataLoaded = false;

    private SlotChangeListener dataStore;
    LauncherAppWidgetInfo widgetInfo;
    VarietyLayout layout;

    public VarietyWidget(Context context) {
        this(context, null);
    }

    public VarietyWidget(Context context, AttributeSet attrSet) {
        super(context, attrSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        setOnClickListener(this);
        // Each inflated widget opens its own store connection, which is handed to the layout at
        // bind time.
        dataStore = new SlotChangeListener();

        layout = (VarietyLayout) findViewById(2131167486);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Without a LauncherAppWidgetInfo on itself or its parent, the layout is hidden and
        // nothing is registered or bound.
        Object tag = getTag();
        if (null == tag) {
            tag = ((View) getParent()).getTag();
        }
        if (null == tag || !(tag instanceof LauncherAppWidgetInfo)) {
            layout.setVisibility(View.GONE);
            return;
        }

        widgetInfo = (LauncherAppWidgetInfo) tag;

        registerCallback(callback);
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (null != launcher) {
            launcher.addListener(this);
        }

        // The template identifier uses the same fallback to the parent, which is the view
        // placeWidgetOnScreen tags.
        Object iden = getTag(VarietyTemplatesActivity.TAG_KEY);
        if (null == iden) {
            iden = ((View) getParent()).getTag(VarietyTemplatesActivity.TAG_KEY);
        }

        String templateIden = null;
        // A tag that is not a String is ignored, so the layout is bound with a null identifier.
        if (null != iden && iden instanceof String) {
            templateIden = (String) iden;
        }
        if (!dataLoaded) {
            dataLoaded = true;
            layout.bind(dataStore, widgetInfo, templateIden);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterCallback(callback);
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (null != launcher) {
            launcher.removeListener(this);
        }
    }

    /**
     * A null data intent returns true without notifying anyone. Otherwise each callback gets the
     * pending widget id, the request code, the "result" list extra and the pending slot index. The
     * method returns true in both cases.
     */
    public static boolean handleResult(Launcher launcher, int requestCode, Intent data) {
        if (null == data) {
            return true;
        }

        for (Iterator i = callbacks.iterator(); i.hasNext();) {
            WidgetCallback callback = (WidgetCallback) i.next();
            List result = (List) data.getSerializableExtra("result");
            callback.onHolesChanged(pendingAppWidgetId, requestCode, result, pendingClickedIndex);
        }

        return true;
    }

    /**
     * Passes the removed package name to each callback's onTemplateSelected.
     */
    public static void onPackageRemoved(String packageName) {
        for (Iterator i = callbacks.iterator(); i.hasNext();) {
            WidgetCallback callback = (WidgetCallback) i.next();
            callback.onTemplateSelected(packageName);
        }
    }

    /**
     * Only LauncherAppWidgetInfo items with item type 2032 are handled. Their widget-info row and
     * all hole rows are deleted through a short-lived store that is closed right after.
     */
    public static void clearWidgetData(ItemInfo item) {
        // 2032: Variety Widget 的 itemType
        if (item != null && item instanceof LauncherAppWidgetInfo
                && item.itemType == 2032) {
            int appWidgetId = ((LauncherAppWidgetInfo) item).appWidgetId;
            SlotChangeListener database = new SlotChangeListener();
            database.deleteWidgetInfo(appWidgetId);
            database.deleteHoles(appWidgetId);
            database.close();
        }
    }

    /**
     * Starts VarietyTemplatesActivity in change-style mode for this widget id, from the
     * application context.
     */
    public static void openTemplateEditor(ItemInfo item) {
        if (item != null && item instanceof LauncherAppWidgetInfo
                && item.itemType == 2032) {
            int appWidgetId = ((LauncherAppWidgetInfo) item).appWidgetId;
            Intent intent = new Intent(LauncherImageUtil.getApplicationContext(),
                    VarietyTemplatesActivity.class);
            intent.putExtra(VarietyTemplatesActivity.EXTRA_CHANGE_STYLE, true);
            intent.putExtra(VarietyTemplatesActivity.EXTRA_APP_WIDGET_ID, appWidgetId);
            ActivityUtils.startActivitySafely(LauncherImageUtil.getApplicationContext(), intent);
        }
    }

    /**
     * Calls onReset with the widget id on every callback, for variety items only.
     */
    public static void resetWidget(ItemInfo item) {
        if (item != null && item instanceof LauncherAppWidgetInfo
                && item.itemType == 2032) {
            int appWidgetId = ((LauncherAppWidgetInfo) item).appWidgetId;
            for (Iterator i = callbacks.iterator(); i.hasNext();) {
                WidgetCallback callback = (WidgetCallback) i.next();
                callback.onReset(appWidgetId);
            }
        }
    }

    /**
     * A key on the workspace: the widgets on its current screen leave edit mode.
     */
    public static void onKeyEvent(int keyCode) {
        // Passes the workspace's current screen number on to notifySecondaryChanged; nothing is
        // sent without a launcher or workspace.
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (null != launcher && null != launcher.getWorkspace2()) {
            notifySecondaryChanged(launcher.getWorkspace2().getCurrentScreen());
        }
    }

    public static void notifySecondaryChanged(int appWidgetId) {
        for (Iterator i = callbacks.iterator(); i.hasNext();) {
            WidgetCallback callback = (WidgetCallback) i.next();
            callback.onSecondaryChanged(appWidgetId);
        }
    }

    /**
     * A null name is dropped before any callback is called.
     */
    public static void notifyNameChanged(int appWidgetId, String name) {
        if (null == name) {
            return;
        }
        for (Iterator i = callbacks.iterator(); i.hasNext();) {
            WidgetCallback callback = (WidgetCallback) i.next();
            callback.onNameChanged(appWidgetId, name);
        }
    }

    /**
     * False for a null template or a null or empty id or storage. True as soon as one callback
     * accepts the template, and false when no callback accepts it or none is registered.
     */
    public static boolean canApplyTemplate(VarietyTemplate template) {
        if (template == null || template.id == null || template.id.equals("")
                || template.storage == null || template.storage.equals("")) {
            return false;
        }

        for (Iterator i = callbacks.iterator(); i.hasNext();) {
            WidgetCallback callback = (WidgetCallback) i.next();
            if (callback.canApplyTemplate(template)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Null and an already present callback, as judged by contains, are ignored.
     */
    private static void registerCallback(WidgetCallback callback) {
        if (null == callback) {
            return;
        }
        if (callbacks.contains(callback)) {
            return;
        }
        callbacks.add(callback);
    }

    private static void unregisterCallback(WidgetCallback callback) {
        if (null == callback) {
            return;
        }
        callbacks.remove(callback);
    }

    /**
     * Down goes to onTouchDown; up and cancel both go to onTouchUp, so the layout also sees a
     * gesture that ends by cancel. The event then still reaches the superclass, which lets the
     * click listener fire.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                layout.onTouchDown(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                layout.onTouchUp(ev);
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Ignored until an attach has found the widget info.
     */
    @Override
    public void onClick(View view) {
        if (null != widgetInfo) {
            layout.onSlotClicked(widgetInfo.appWidgetId);
        }
    }

    /**
     * Consumes the key only when the layout is in edit mode and the workspace's current screen is
     * this widget's screen, and then leaves edit mode. In every other case it returns false so the
     * key is handled elsewhere.
     */
    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        if (null == widgetInfo || !layout.isInEditMode()) {
            return false;
        }

        Launcher launcher = LauncherImageUtil.getLauncher();
        if (null == launcher) {
            return false;
        }
        Workspace workspace = launcher.getWorkspace2();
        if (null == workspace) {
            return false;
        }
        if (workspace.getCurrentScreen() == widgetInfo.screen) {
            layout.exitEditMode();
            return true;
        }

        return false;
    }
}
