package com.nd.hilauncherdev.weather.app.view;

import android.content.Context;
import android.view.View;

import com.dalneno.android.launcher91.weather.R;

/**
 * Every create overload chains down to the nine-argument one. Defaults are no icon (-1), no custom
 * view, and confirm and cancel labels.
 */
public class CommonDialog extends com.nd.hilauncherdev.kitset.commonview.CommonDialog {


    public CommonDialog(Context context, int theme) {
        super(context, theme);
    }

    public CommonDialog(Context context) {
        super(context);
    }

    /**
     * 创建一个对话框的简单方法
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param rightClickListener 右按钮点击监听器
     * @param leftClickListener	 左按钮点击监听器
     * @return
     */
    public static com.nd.hilauncherdev.kitset.commonview.CommonDialog create(Context
    		context, int title, int content, android.content.DialogInterface.OnClickListener rightClickListener, android.content.DialogInterface.OnClickListener
    		leftClickListener) {
        // title and content are string resource IDs resolved here. No icon is set.
        return create(context, -1, context.getResources().getString(title), context.getResources().getString(content), rightClickListener, leftClickListener);
    }

    /**
     *  创建一个对话框的简单方法
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param rightClickListener 右按钮点击监听器
     * @param leftClickListener	 左按钮点击监听器
     * @return
     */
    public static com.nd.hilauncherdev.kitset.commonview.CommonDialog create(Context context, CharSequence title, CharSequence content, android.content.DialogInterface.OnClickListener rightClickListener, android.content.DialogInterface.OnClickListener
    		leftClickListener) {
        return create(context, -1, title, content, rightClickListener, leftClickListener);
    }

    /**
     * 创建一个对话框的简单方法
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param rightClickListener 右按钮点击监听器
     * @param leftClickListener	 左按钮点击监听器
     * @return
     */
    public static com.nd.hilauncherdev.kitset.commonview.CommonDialog create(Context context, int iconRes, CharSequence title, CharSequence content, android.content.DialogInterface.OnClickListener rightClickListener, android.content.DialogInterface.OnClickListener
    		leftClickListener) {
        // The right button gets the confirm label and the left the cancel label.
        return create(context, iconRes, title, content, context.getText(R.string.common_button_confirm), context.getText(R.string.common_button_cancel), rightClickListener, leftClickListener);
    }

    /**
     * 创建一个对话框的简单方法
     * @param context 上下文
     * @param title 标题
     * @param content 内容
     * @param rightContent 右按钮内容
     * @param leftContent 左按钮内容
     * @param rightClickListener 右按钮点击监听器
     * @param leftClickListener	 左按钮点击监听器
     * @return
     */
    public static com.nd.hilauncherdev.kitset.commonview.CommonDialog create(Context context, int iconRes, CharSequence title, CharSequence content, CharSequence rightContent, CharSequence leftContent, android.content.DialogInterface.OnClickListener rightClickListener, android.content.DialogInterface.OnClickListener
    		leftClickListener) {
        // Passes null as the custom view.
        return create(context, iconRes, title, content, null, rightContent, leftContent, rightClickListener, leftClickListener);
    }

    /**
     * 创建一个对话框的简单方法
     * @param context 上下文
     * @param iconRes 图标资源文件
     * @param title 标题
     * @param content 内容
     * @param customView 自定义视图
     * @param rightContent 右按钮内容
     * @param leftContent 左按钮内容
     * @param rightClickListener 右按钮点击监听器
     * @param leftClickListener	 左按钮点击监听器
     * @return
     */
    public static com.nd.hilauncherdev.kitset.commonview.CommonDialog create(Context context, int iconRes, CharSequence title, CharSequence content, View customView, CharSequence rightContent, CharSequence leftContent, android.content.DialogInterface.OnClickListener rightClickListener, android.content.DialogInterface.OnClickListener leftClickListener) {
        CommonDialogBuilder builder = new CommonDialogBuilder(context);
        // -1 means no icon. Any other value is passed to setIcon.
        if (iconRes != -1) builder.setIcon(iconRes);
        // customView may be null when reached through the shorter overloads.
        builder.setTitle(title)
               .setContent(content)
               .setCustomView(customView)
               .setRightButton(rightContent, rightClickListener);
        // The left button is always set. A null left listener is replaced by a NoOpClickListener.
        if (leftClickListener != null) {
            builder.setLeftButton(leftContent, leftClickListener);
        } else {
            builder.setLeftButton(leftContent, new NoOpClickListener());
        }
        return builder.createDialog();
    }
}
