/*
 * Holds one lockscreen entry (its id plus preview, icon and download URLs) and acts as its own
 * list Behavior. Click, preview, view setup and delete are forwarded to an LSItemBehavior built
 * around this same object, while type, editing state, editable and column span are answered here.
 */
package com.dalneno.android.launcher91.themeshop.lockscreen.model;

import android.content.Context;
import android.widget.ImageView;

import com.dalneno.android.launcher91.themeshop.lockscreen.behavior.LSItemBehavior;
import com.dalneno.android.launcher91.themeshop.model.TSBean;
import com.dalneno.android.launcher91.themeshop.wp.behavior.Behavior;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;

import java.io.Serializable;

/**
 * lockscreen
 */
public class LSItem implements TSBean, Behavior, Serializable {

    /** 锁屏ID*/
    public int idOfLockScreen;
    /** 锁屏预览图路径*/
    public String urlOfPreview;
    /**　锁屏Icon*/
    public String urlOfIcon;
    /** 锁屏下载地址*/
    public String urlOfDownload;

    /**
     * Set by setEditing and read back by isEditing; nothing else in this class changes it.
     */
    protected boolean mEdit = false;

    /**
     * Defaults to 128, the only type LSItemBehavior.onClick acts on.
     */
    protected int type = 128;

    /**
     * Marked transient, so serializing the item, as happens when it is put into an intent, leaves
     * this field out.
     */
    private transient Behavior lsItemBehavior = new LSItemBehavior(this);

    @Override
    public int type() {
        return type;
    }

    public void setType(int type){
        this.type = type;
    }

    @Override
    public void onClick(Context context, int position, int type, int status) {
        lsItemBehavior.onClick(context, position, type, status);
    }

    @Override
    public void showPreview(ImageView iv) {
        lsItemBehavior.showPreview(iv);
    }

    @Override
    public void setView(WallpaperListItemView view) {
        lsItemBehavior.setView(view);
    }

    @Override
    public int editable() {
        return -1;
    }

    @Override
    public void setEditing(boolean mode) {
        mEdit = mode;
    }

    @Override
    public boolean isEditing() {
        return mEdit;
    }

    @Override
    public float spanColumn() {
        // One third, matching the three grid columns that LSGridRecyclerView reports from
        // getColumns.
        return 0.33333334F;
    }

    @Override
    public void delete(Context context) {
        lsItemBehavior.delete(context);
    }
}
