package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 打开的文件夹底部栏，点击关闭文件夹
 */
public class FolderFooter extends LinearLayout {

    public FolderFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
