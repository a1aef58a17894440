/*
 * Sliding grid for the tools screen that builds one AppDrawerIconMaskTextView per AppInfo and
 * keeps an edit-mode flag. The flag is applied in two places: setEditMode pushes it to icons
 * already laid out, and createItemView applies it to icons created later, so both paths must stay
 * in step.
 */
package com.nd.hilauncherdev.notification2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerLayout;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerSlidingView;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.view.icon.ui.folder.EditableIconView;

public class NotifyToolsSlidingView extends DraggerSlidingView {
    
    /**
     * Edit-mode flag; cancelPendingMove returns it unchanged, which is how the listeners and back
     * handling test for edit mode.
     */
    private boolean editMode = false;

    public NotifyToolsSlidingView(Context context) {
        super(context);
    }
    
    public NotifyToolsSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NotifyToolsSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public View getItemView(SlidingCallback slidingAdapterDelegate,
            int index) {
        return createItemView(slidingAdapterDelegate, index);
    }
    
    private View createItemView(SlidingCallback slidingAdapterDelegate,
            int index) {
        AppDrawerIconMaskTextView view = new AppDrawerIconMaskTextView(getContext());
        AppInfo app = (AppInfo) slidingAdapterDelegate.getDataList().get(index);
        view.setText(app.title);
        // The AppInfo is stored as the tag; ItemClickListener reads it back from the view for
        // launching and deletion.
        view.setTag(app);
        view.setIconBitmap(app.iconBitmap);
        // Lazy loading is switched on for items whose fromSerializable flag is set.
        view.setLazy(app.fromSerializable);
        view.getTextPaint().setColor(Color.parseColor("#707070"));
        // A shadow radius of 0 removes the text's shadow layer.
        view.getTextPaint().setShadowLayer(0, 0, 0, 0xFF000000);
        if(editMode) {
            view.setEditMode(true);
        } else {
            view.setEditMode(false);
            // Leaving edit mode also clears any running animation on the icon.
            view.clearAnimation();
        }
        return view;
    }
    
    @Override
    public void refresh() {
        super.refresh();
    }
    
    @Override
    public int getPageOffset() {
        return 0;
    }
    
    @Override
    protected void init(Context context) {
        
    }
    
    @Override
    public void bindDelegate(SlidingCallback slidingDelegate,
            CommonViewHolder viewHolder) {
        
    }
    
    public boolean cancelPendingMove() {
        return editMode;
    }
    
    public void setEditMode(boolean mode) {
        editMode = mode;
        // Walks two levels: each direct child is cast to DraggerLayout, and only its
        // EditableIconView children are updated, while other children are left as they are.
        for(int i = 0; i < this.getChildCount(); i++) {
            DraggerLayout childView = (DraggerLayout) this.getChildAt(i);
            for(int j = 0; j < childView.getChildCount(); j++) {
                if(childView.getChildAt(j) instanceof EditableIconView) {
                    EditableIconView currentView = (EditableIconView) childView.getChildAt(j);
                    if(editMode) {
                        currentView.setEditMode(true);
                    } else {
                        currentView.setEditMode(false);
                        currentView.clearAnimation();
                    }
                }
            }
        }
    }

}
