/*
 * Shows variety templates in a grid and acts on the chosen one in one of two modes set by the
 * start intent. In change-style mode a tap encodes the template's id and storage into an
 * identifier and asks through a titled dialog whether to apply it. Otherwise a tap records the
 * target screen, whether the workspace was in edit state and the tapped position, then finishes.
 * The widget is only built later in onDetachedFromWindow, which finds the largest vacant cell
 * block and adds the widget view to the launcher tagged with that identifier. Templates load in
 * the background through LoadTemplatesRunnable, and long-pressing a template stored as sdcard_c
 * offers deletion.
 */
package com.nd.hilauncherdev.widget.variety;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.widget.WidgetInfo;
import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.dialog.AppDialog;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.CellPlacementHelper;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.ResourceShortcutFactory;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.settings.preference.AppConfigAccessor;
import com.nd.hilauncherdev.launcher.model2.ResourceShortcutInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;

import java.util.List;

/**
 * 瓦片模板列表
 */
public class VarietyTemplatesActivity extends Activity implements AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener {

    /**
     * View tag key for the template identifier; VarietyWidget reads the tag under this same key
     * from itself or its parent when it is attached.
     */
    public static final int TAG_KEY = 2130903612;

    /** 传递参数：修改 Variety 模板 */
    public static final String EXTRA_CHANGE_STYLE = "extra_changeStyle";
    /** 传递参数：APP_WIDGET_ID */
    public static final String EXTRA_APP_WIDGET_ID = "extra_appWidgetId";

    /**
     * While true, addAssetTemplates also lists the "assets_s" templates after the primary asset
     * templates.
     */
    private static boolean includeSecondaryAssets = true;

    private GridView gridView;

    /**
     * Read by the click handlers, which ignore taps and long presses while it is null.
     */
    List templateList;
    TemplateAdapter adapter;

    TemplatesDialog templatesDialog;
    private AppDialog appDialog;

    /** 是否是从编辑状态界面进入 */
    private boolean fromEditView = false;

    /** 是否是从桌面的“编辑”菜单进入，进行应用新模板操作 */
    private boolean changeStyle = false;
    /** 用于应用新模板 */
    int appWidgetId = -1;

    /** 记录点击的索引，绑定 ItemClick.pos 和点击后的操作 */
    private int clickedPosition = -1;

    /**
     * targetScreen and workspaceWasOpen are captured in onItemClick and read by
     * placeWidgetOnScreen after the activity has finished.
     */
    private int targetScreen = -1;
    private boolean workspaceWasOpen = false;

    /**
     * Attached to the templates dialog when that dialog is first created.
     */
    private DialogInterface.OnDismissListener dismissListener = new ClearOverlayDismissListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903482);

        Intent startIntent = getIntent();
        // Without a start intent the defaults stay: not from the edit view, not change-style mode,
        // widget id -1.
        if(startIntent != null) {
            fromEditView = startIntent.getBooleanExtra("fromLauncherEditView", false);
            changeStyle = startIntent.getBooleanExtra(EXTRA_CHANGE_STYLE, false);
            appWidgetId = startIntent.getIntExtra(EXTRA_APP_WIDGET_ID, -1);
        }

        gridView = (GridView) findViewById(2131166974);
        gridView.setOnItemClickListener(this);
        gridView.setOnItemLongClickListener(this);
        adapter = new TemplateAdapter();
        gridView.setAdapter(adapter);

        final HeaderView header = (HeaderView) findViewById(2131165440);
        header.setTitle(getResources().getString(2131297782));
        header.setTitleGravity(Gravity.CENTER);
        header.setGoBackVisibility(View.GONE);
        header.setMenuVisibility(View.VISIBLE);
        header.setMenuImageResource(2130839619);
        header.setMenuListener(new MenuClickListener(this));

        // Template listing runs on a background thread, so onCreate does not wait for it.
        loadTemplates();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void loadTemplates() {
        ThreadUtil2.executeInBackground(new LoadTemplatesRunnable(this));
    }


    /**
     * Appends the custom templates; a null list or a null result leaves the list as it was.
     */
    final void addCustomTemplates(List list) {
        if (null == list) {
            return;
        }

        List scTemplates = VarietyTemplateStore.listCustomTemplates();
        if (null == scTemplates) {
            return;
        }
        list.addAll(scTemplates);
    }

    /**
     * Primary asset templates are appended before the secondary ones, so they come first in the
     * grid.
     */
    final void addAssetTemplates(List list) {
        if (null != list) {
            List atTemplates = VarietyTemplateStore.listTemplates("assets");
            if (null != atTemplates) {
                list.addAll(atTemplates);
            }
        }

        if (includeSecondaryAssets) {
            List satTemplates = VarietyTemplateStore.listTemplates("assets_s");
            if (null != satTemplates) {
                list.addAll(satTemplates);
            }
        }
    }

    final void addThirdPartyTemplates(List list) {
    }

    /**
     * Positions at or beyond the list size are ignored.
     */
    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        if (templateList == null) {
            return;
        }

        if (position >= templateList.size()) {
            return;
        } else {
            // Change-style mode keeps the activity open and only shows the save dialog for the
            // encoded identifier.
            if (changeStyle) {
                VarietyTemplate vTemplate = (VarietyTemplate) templateList.get(position);
                String template = VarietyTemplateStore.encodeTemplateHeader(vTemplate.id, vTemplate.storage);
                showSaveDialog(template);
            } else {
                Launcher launcher = LauncherImageUtil.getLauncher();
                if (null == launcher) {
                    return;
                }
                Workspace workspace = launcher.getWorkspace2();
                if (null == workspace) {
                    return;
                }
                // When opened from outside the edit view while the workspace is in edit state, the
                // workspace edit flag is cleared.
                if (!fromEditView && workspace.isInEditState()) {
                    AppConfigAccessor.getInstance().setWorkspaceEditFlag(false);
                }
                // The add-main view's current cell index wins when that view is showing; otherwise
                // the workspace's current screen is used.
                targetScreen = (launcher.isAddMainShowing() && launcher.getAddMainView() != null) ? launcher.getAddMainView().getCurrentCellIndex() : workspace.getCurrentScreen();
                workspaceWasOpen = workspace.isInEditState();
                clickedPosition = position;

                // Finishing triggers the detach callback, where the recorded position is turned
                // into a widget.
                finish();
            }
        }
    }

    /**
     * Adds a variety widget on targetScreen sized to the largest free block. If there is no cell
     * layout for that screen, nothing is added.
     */
    private void placeWidgetOnScreen(Launcher launcher, Workspace workspace, String templateIden) {
        CellLayout layout = workspace.getCellLayoutAt(targetScreen);
        // These hold the span, not the position, and stay 4x4 when no vacant block is found.
        int cellX = 4;
        int cellY = 4;
        int slot[] = null;
        if (null != layout) {
            // 从 4x4 到 2x2 依次查找可放置的最大空位
            for (int wx = VarietyWidget.CELL_COLUMNS; wx >= VarietyWidget.MIN_SPAN_X; --wx) {
                for (int wy = VarietyWidget.CELL_ROWS; wy >= VarietyWidget.MIN_SPAN_Y; --wy) {
                    slot = layout.findVacantCell(wx, wy, null, true);
                    if (slot != null) {
                        cellX = wx;
                        cellY = wy;

                        // The edit state is refreshed only when the activity came from the edit
                        // view and the workspace was in edit state at tap time.
                        if (fromEditView && workspaceWasOpen) {
                            workspace.updateEditState();
                        }
                        break;
                    }
                }
                // Ends the width loop once the inner loop found a slot.
                if (null != slot) {
                    break;
                }
            }
            final WidgetInfo widgetInfo = WidgetInfo.createVarietyWidget(cellX, cellY);
            if (null == widgetInfo) {
                return;
            }
            final ResourceShortcutInfo info = ResourceShortcutFactory.createShortcutInfo(launcher, widgetInfo);
            if (null == info) {
                return;
            }

            final View containerView = workspace.createViewForItem(info);
            if (null == containerView) {
                return;
            }

            // Tagging before the view is added lets VarietyWidget bind the chosen template when it
            // is attached.
            if (null != templateIden) {
                containerView.setTag(TAG_KEY, templateIden);
            }

            // With no vacant block, CellPlacementHelper picks the cell while the default 4x4 span
            // is kept; if it finds nothing too, no widget is added.
            if (null == slot) {
                slot = CellPlacementHelper.findCellForSize(launcher, 10, 10, info);
                if (null == slot) {
                    return;
                }
            }

            // The slot first gives the item its cell coordinates, then is turned into pixels,
            // except on a scene where only the top padding is added. E.g. cell (1, 2) with cells
            // 100 by 120 and top padding 30 becomes (100, 270).
            info.cellX = slot[0];
            info.cellY = slot[1];
            if (!LauncherImageUtil.isOnScene()) {
                slot[0] *= CellLayoutConfig.getCellWidth();
                slot[1] *= CellLayoutConfig.getCellHeight();
            }
            slot[1] += CellLayoutConfig.getTopPadding();
            CellPlacementHelper.adjustPosition(slot);

            launcher.addAppWidgetView(info, containerView, targetScreen);

            // Posting defers the refresh until the current call has returned and the widget view
            // is in place.
            if (launcher.isWorkspaceOpen()) {
                new Handler().post(new RefreshLauncherRunnable(this, launcher));
            }

            if (launcher.isAddMainShowing()) {
                // The add-main view's current index is read now and handed to the delayed
                // runnable.
                final int tempScreen = launcher.getAddMainView().getCurrentCellIndex();
                new Handler().post(new LauncherDelayRunnable(this, launcher, tempScreen));
            }
        }
    }

    /**
     * Runs as the finished activity's window goes away and places the widget chosen in
     * onItemClick. clickedPosition is only set by a tap outside change-style mode, so other exits
     * do nothing here.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (clickedPosition >= 0) {
            VarietyTemplate vTemplate = (VarietyTemplate) templateList.get(clickedPosition);
            String templateIden = VarietyTemplateStore.encodeTemplateHeader(vTemplate.id, vTemplate.storage);

            Launcher launcher = LauncherImageUtil.getLauncher();
            if (null == launcher) {
                return;
            }
            Workspace workspace = launcher.getWorkspace2();
            if (null == workspace) {
                return;
            }
            placeWidgetOnScreen(launcher, workspace, templateIden);
        }
    }

    /**
     * Runs a VarietyBitmapTask for this activity on a background thread.
     */
    void runBitmapTask(Bitmap bitmap, List scenes, int cellX, int cellY) {
        ThreadUtil2.executeInBackground(new VarietyBitmapTask(this, bitmap, scenes, cellX, cellY));
    }

    /**
     * The save listener receives the encoded template identifier; the cancel listener receives
     * only the activity.
     */
    private void showSaveDialog(final String templateIden) {
        appDialog = ViewFactory.createTitledDialog(this, -1,
                getString(2131297779),
                getString(2131297778),
                new SaveTemplateClickListener(this, templateIden),
                new TemplateCancelListener(this));
        appDialog.show();
    }

    /**
     * One dialog is reused. Its dismiss listener and full-screen layout params are applied only
     * when it is first created; later calls just show it again.
     */
    final void showTemplatesDialog() {
        if (templatesDialog != null) {
            templatesDialog.show();
        } else {
            templatesDialog = new TemplatesDialog(this);
            templatesDialog.setOnDismissListener(dismissListener);
            templatesDialog.show();

            Window window = templatesDialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.FILL_PARENT;
                lp.height = WindowManager.LayoutParams.FILL_PARENT;
                lp.horizontalMargin = 0;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * Only templates stored as sdcard_c can be deleted. Returning true consumes the long press
     * only for them, and false lets other presses be handled as usual.
     */
    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int position, long id) {
        boolean result = false;
        if (templateList == null) {
            return result;
        }
        if (position < templateList.size()) {
            VarietyTemplate vTemplate = (VarietyTemplate) templateList.get(position);
            if (null != vTemplate.storage && vTemplate.storage.equals("sdcard_c")) {
                result = true;
                showDeleteDialog(position);
            }
        }

        return result;
    }

    /**
     * Items come from an array resource, and the listener gets the long-pressed position so it
     * knows which template to act on.
     */
    private void showDeleteDialog(int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setItems(2131361830, new DeleteItemClickListener(this, position));
        builder.create().show();
    }
}
