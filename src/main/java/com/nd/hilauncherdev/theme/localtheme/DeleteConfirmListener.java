/*
 * Confirm handler for the delete dialog. It removes the detail page's theme through ThemeManager2,
 * reports the deletion by package name, broadcasts ACTION_LOCAL_THEME_CHANGED and then closes the
 * page, in that order.
 */
package com.nd.hilauncherdev.theme.localtheme;

import android.content.Intent;
import android.view.View;

import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.info.ThemeActions;
import com.nd.hilauncherdev.theme.receiver.OnlineThemeOperateAssit;

/**
 * 主题详情页面 确定删除主题点击事件
 *
 */
class DeleteConfirmListener implements View.OnClickListener {

    /**
     * Used to reach the detail activity, its context and the theme being deleted.
     */
    final DeleteDialogListener parent;

    DeleteConfirmListener(DeleteDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        ThemeManager2.getInstance().removeTheme(
                parent.activity.context, parent.activity.theme.getPackageName());
        OnlineThemeOperateAssit.sendDeleteDownlog(parent.activity.theme
                .getPackageName());
        parent.activity.sendBroadcast(new Intent(
                ThemeActions.ACTION_LOCAL_THEME_CHANGED));
        parent.activity.finish();
    }

}
