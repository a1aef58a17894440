/*
 * Shows a name-editing screen that opens with the "name" extra (or a string resource when absent)
 * fully selected, and on confirm returns the edited text together with the incoming "id" extra as
 * the activity result. onCreate hides an open folder panel, and possibly the launcher, or runs a
 * launcher animation. onDestroy undoes whichever branch ran, using the folderOpened flag, so those
 * two blocks must stay paired. The edit field's selection listener and text watcher work through
 * the package-visible underlineView and updateUnderlineWidth to show and size the underline. A
 * highlight view is sized to match the icon or folder anchor the user came from.
 */
package com.nd.hilauncherdev.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.folder.anim.FolderPanelController;
import com.nd.hilauncherdev.folder.view.FolderRenameEditText;
import com.nd.hilauncherdev.kitset.util.ActivityStyleUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.menu.shortcutmenu.HighlightedView;
import com.nd.hilauncherdev.launcher.view.icon.ui.LauncherIconView;

/**
 * 应用重命名页面
 */
public class AppRenameActivity extends Activity implements View.OnClickListener {

    /**
     * Returned unchanged in the result; -1 when the launching intent has no "id" extra.
     */
    private long appId;
    private FolderRenameEditText renameEditText;
    /**
     * Initial text for the edit field; replaced by a string resource when the "name" extra is
     * missing.
     */
    private String originalName;
    /**
     * Set in onCreate only when a folder panel was showing; onDestroy reads it to choose between
     * restoring the folder and playing the blank animation.
     */
    private boolean folderOpened = false;
    /**
     * Pixel cap for the underline width, read from a dimension resource in initViews before any
     * text is set.
     */
    private int maxTextWidth;

    /**
     * Package-visible so SelectionVisibilityListener can change its visibility; it is assigned in
     * initViews before the text is set, so listeners fired by setText find it non-null.
     */
    View underlineView;
    private TextWatcher textWatcher = new RenameTextWatcher(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initViews looks views up by id, so it has to run after the layout is set.
        setContentView(2130903105);
        initViews();

        // 文件夹打开的状态处理
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (launcher != null) {
            FolderPanelController folderController = launcher.getFolderController();
            if (folderController != null) {
                // An open folder is hidden while this screen is on top, and the flag records that
                // it must be shown again on destroy.
                if (folderController.isShowing()) {
                    folderOpened = true;
                    folderController.hideContent();
                    // In style mode 1 the whole launcher is hidden too, and onDestroy shows it
                    // again under the same check.
                    if (folderController.getStyleMode() == 1) {
                        launcher.hideLauncher();
                    }
                }
                else {
                    // With no folder showing, an entry animation runs instead; onDestroy calls
                    // blankAnimation as its counterpart.
                    LauncherAnimationHelp.displayAnimation(launcher, true, false);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStyleUtils.applyStyle(this, true);
    }

    @Override
    protected void onDestroy() {
        // Mirrors onCreate: restores the folder (and launcher in style mode 1) if it was hidden,
        // otherwise plays the blank animation.
        super.onDestroy();
        Launcher launcher = LauncherImageUtil.getLauncher();
        if (launcher != null) {
            FolderPanelController folderController = launcher.getFolderController();
            if (folderController != null) {
                if (folderOpened) {
                    folderController.showContent();
                    if (folderController.getStyleMode() == 1) {
                        launcher.showLauncher();
                    }
                }
                else {
                    LauncherAnimationHelp.blankAnimation(launcher, true, false);
                }
            }
        }
    }

    private void initViews() {
        renameEditText = (FolderRenameEditText) findViewById(2131165588);
        // The underline is shown only while a range of text is selected.
        renameEditText.setOnSelectionChangedListener(new SelectionVisibilityListener(this));
        maxTextWidth = renameEditText.getResources()
                .getDimensionPixelSize(2131427646);
        // The watcher is registered before setText below, so the initial name also passes through
        // it.
        renameEditText.addTextChangedListener(textWatcher);
        underlineView = findViewById(2131165587);
        findViewById(2131165590).setOnClickListener(this);
        findViewById(2131165589).setOnClickListener(this);

        originalName = getIntent().getStringExtra("name");

        if (originalName == null) {
            originalName = getResources().getString(2131296627);
        }

        appId = getIntent().getLongExtra("id", -1);
        renameEditText.setText(originalName);
        Editable bufEditable = renameEditText.getText();
        // Selecting everything lets the first keystroke replace the old name, and the non-empty
        // selection also makes the underline visible at start.
        Selection.setSelection(bufEditable, 0, bufEditable.length()); // 全选
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        renameEditText.requestFocus();

        Launcher launcher = LauncherImageUtil.getLauncher();
        if (launcher != null) {
            HighlightedView animView = (HighlightedView) findViewById(2131165585);
            View selectView = null;
            FolderPanelController folderController = launcher.getFolderController();
            // When a folder is open, the folder's anchor view is used as the source; otherwise the
            // launcher's last clicked view is used.
            if (folderController != null && folderController.isShowing()
                    && folderController.getFolderView() != null) {
                selectView = folderController.getFolderView().getAnchorView();
            } else {
                selectView = launcher.getClickView();
            }
            if (animView != null && selectView != null) {
                ViewGroup.LayoutParams layoutParams = animView.getLayoutParams();
                // The highlight copies the source view's width so it lines up with the icon being
                // renamed.
                layoutParams.width = selectView.getWidth();

                if (selectView instanceof LauncherIconView) {
                    // For launcher icons only the height up to the icon rect's bottom is used, so
                    // the highlight leaves out whatever lies below the icon inside the view.
                    layoutParams.height = ((LauncherIconView) selectView).getIconRect().bottom;
                }
                else {
                    layoutParams.height = selectView.getHeight();
                }
                animView.setDragingView(selectView);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Views carrying a String tag act as suggestions: their text replaces the field and the
        // cursor moves to its end.
        Object tag = v.getTag();
        if (tag != null && tag instanceof String) {
            renameEditText.setText((String) tag);
            renameEditText.setSelection(((String) tag).length());
        } else {
            switch (v.getId()) {
                case 2131165590:
                    confirmRename();
                    break;
                case 2131165589:
                    // Cancel returns RESULT_CANCELED with no data.
                    setResult(RESULT_CANCELED);
                    finish();
                default:
                    break;
            }
        }
    }

    /**
     * The width is the measured text width capped at maxTextWidth, plus 12dp of padding unless it
     * is zero. For example, text measuring 300px with a 200px cap gives 200px + 12dp, while empty
     * text gives 0 and stays 0.
     */
    final void updateUnderlineWidth() {
        Paint paint = renameEditText.getPaint();
        float underlineWidth = paint.measureText(renameEditText.getText().toString());
        ViewGroup.LayoutParams layoutParams = underlineView.getLayoutParams();
        layoutParams.width = Math.min((int) underlineWidth, maxTextWidth);
        if (layoutParams.width != 0) {
            layoutParams.width += ScreenUtil.dpToPx(renameEditText.getContext(), 12.0F);
        }
        underlineView.invalidate();
    }

    private void confirmRename() {
        String name = renameEditText.getText().toString();
        // An empty field is returned as an empty name, not replaced by originalName.
        if (TextUtils.isEmpty(name))
            name = ""; // 默认名称为空
        Intent intent = new Intent();
        // The result uses the same "name" and "id" keys that the activity read from its launching
        // intent.
        intent.putExtra("name", name);
        intent.putExtra("id", appId);
        setResult(RESULT_OK, intent);
        finish();
    }
}
