/*
 * A horizontal bar that inflates one layout and, when bindPager receives a page, sets the action
 * text, its left drawable and the icon from one of two resource sets, chosen by whether the page's
 * folder is a mask folder. Only the non-mask branch shows the grid container, sizes the grid
 * columns and attaches the recommendation adapter and item click listener, so appGrid, gridAdapter
 * and changeAppsContainer stay null for mask folders. showChangeApps builds the animated
 * change-apps view inside that container the first time it is needed, and clear empties the
 * adapter and resets the call counter when the page is recycled.
 */
package com.nd.hilauncherdev.folder.v8;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.folder.ChangeAppsView;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.model2.FolderInfo;

/**
 * V8文件夹底部控制栏
 */
public class FolderV8BottomControlBar extends LinearLayout {
    private GridView appGrid;
    private LinearLayout changeAppsContainer;
    private RecommendAdapter gridAdapter;
    private ChangeAppsView changeAppsView;
    private final int maxItems = 8;
    private long lastShowTime = 0;
    /**
     * Number of showChangeApps calls since the last clear, which sets it back to 0.
     */
    private int showCount = 0;
    private Handler handler = new Handler();
    private boolean pendingShow = false;

    private FolderV8ItemPagerView pagerView;

    private TextView actionText;
    ImageView iconView;
    RelativeLayout expandArea;
    private LinearLayout gridContainer;

    public FolderV8BottomControlBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        // The inflated layout is added as this bar's child, so the findViewById lookups below and
        // in bindPager search inside it; with a null root the layout's own root layout attributes
        // are not applied.
        addView(LayoutInflater.from(getContext()).inflate(2130903196, null));

        expandArea = (RelativeLayout) findViewById(R.id.expand_area);
        actionText = (TextView) findViewById(R.id.action_text);
        iconView = (ImageView) findViewById(R.id.icon);
    }

    /**
     * The page calls this from its initViews after its folder info is set, because the folder info
     * is read here to choose the branch.
     */
    public void bindPager(FolderV8ItemPagerView view) {
        pagerView = view;
        FolderInfo info = view.getFolderInfo();
        if (FolderView.isMaskFolder(info)) {
            actionText.setText(2131296635);

            Drawable drawable = getResources().getDrawable(2130838235);
            actionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            iconView.setImageResource(2130838237);

        } else {
            actionText.setText(2131297368);

            Drawable drawable = getResources().getDrawable(2130838234);
            actionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            iconView.setImageResource(2130838240);

            gridContainer = (LinearLayout) findViewById(R.id.grid_container);
            gridContainer.setVisibility(View.VISIBLE);
            appGrid = (GridView) findViewById(R.id.app_grid);
            changeAppsContainer = (LinearLayout) findViewById(R.id.change_apps_container);
            // Four columns share the screen's short side less 32 dp, e.g. a 1080 px short side
            // with 32 dp as 96 px gives (1080 - 96) / 4 = 246 px per column.
            appGrid.setColumnWidth((ScreenUtil.getShortSide(getContext()) - ScreenUtil.dpToPx(getContext(), 32.0F)) / 4);
            gridAdapter = new RecommendAdapter(FolderV8BottomControlBar.this, getContext());
            appGrid.setAdapter(gridAdapter);
            appGrid.setOnItemClickListener(new BarItemClickListener(FolderV8BottomControlBar.this));
        }
        // Both branches reach here, so the toggle and switch listeners are attached for mask and
        // non-mask folders alike.
        expandArea.setOnClickListener(new FolderToggleClickListener(this, info, view));
        actionText.setOnClickListener(new BarSwitchClickListener(FolderV8BottomControlBar.this));
    }

    final void hide() {
    }

    /**
     * The change-apps view is created, added and started only on the first call. Later calls only
     * show the container again, stamp the time and count the call. This relies on
     * changeAppsContainer, which bindPager sets only for non-mask folders; otherwise it returns.
     */
    public void showChangeApps(FolderV8ItemPagerView view) {
        if (changeAppsContainer == null) {
            return;
        }
        if (showCount == 0) {

        }
        pendingShow = true;
        // Creation depends on changeAppsView being null, not on showCount, so after clear the
        // existing view and its running animators are reused rather than rebuilt.
        if (changeAppsView == null) {
            changeAppsView = new ChangeAppsView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            changeAppsView.setLayoutParams(params);
            changeAppsView.initCircles();
            changeAppsContainer.addView(changeAppsView);
            changeAppsView.setVisibility(View.VISIBLE);
            changeAppsView.startAnimators(2500);
        }
        changeAppsContainer.setVisibility(View.VISIBLE);

        lastShowTime = System.currentTimeMillis();
        FolderInfo folderInfo = view.getFolderInfo();
        // The folder title must not be null; its text is matched against the entries of a string
        // array.
        String sourcePackage = folderInfo.title.toString();
        matchSource(sourcePackage);
        showCount++;
    }

    /**
     * Each array entry is split on underscores, and only an entry with exactly two parts whose
     * second part equals the title matches, e.g. an entry 12_Tools with title Tools parses 12; the
     * loop stops at the first match, and a non-numeric first part throws NumberFormatException.
     */
    private void matchSource(String sourcePackage) {
        String[] sources = getContext().getResources().getStringArray(2131361794);

        for (String source : sources) {
            String[] parts = source.split("_");
            if (parts.length == 2 && parts[1].equals(sourcePackage)) {
                int sourceKey = Integer.parseInt(parts[0]);
                break;
            }
        }
    }


    /**
     * The page's recycle calls this: the recommendation list is emptied in place and the grid
     * notified, showCount returns to 0, and the change-apps container, when present, is set
     * visible.
     */
    public void clear() {
        if (gridAdapter != null) {
            gridAdapter.items.clear();
            gridAdapter.notifyDataSetChanged();
        }

        showCount = 0;
        if (changeAppsContainer != null) {
            changeAppsContainer.setVisibility(View.VISIBLE);
        }
    }
}
