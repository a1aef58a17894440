/*
 * Puts a resize frame over a widget on the current screen and manages it until it is dismissed.
 * showResizeWidget turns the widget's cell position and span into a pixel rectangle using
 * whole-cell sizes. It then adds the frame to the drag layer and passes the cell size, scroll
 * offset, screen items and widget view to listeners that receive this controller. dismiss saves
 * the widget's bounds and removes the frame, and it clears resizing, widgetInfo and resizeView.
 */
package com.nd.hilauncherdev.launcher.support;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.BaseLauncher;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.WidgetHelper;
import com.nd.hilauncherdev.launcher.config.CellLayoutConfig;
import com.nd.hilauncherdev.launcher.model.BaseLauncherModel;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.view.ResizeWidgetView;

import java.util.ArrayList;

public class ResizeWidgetController{
    
    BaseLauncher launcher;
    ResizeWidgetView resizeView;
    ItemInfo widgetInfo; 
    public boolean resizing; 

    public ResizeWidgetController(BaseLauncher launcher){
      this.launcher = launcher; 
    }
    
    public void showResizeWidget(View view) {
        ScreenViewGroup workspace = launcher.getWorkspace();
        BaseLauncherModel model = launcher.getModel();
        if(workspace == null) return;
        resizing = true;
        CellLayout currentScreen = (CellLayout) workspace.getChildAt(workspace.getCurrentScreenIndex());
        if(currentScreen == null) return; 

        int  offset = workspace.getScrollOffset();
        ArrayList<ItemInfo> items = model.getItemsByScreen2(launcher, currentScreen.getScreenId());

        widgetInfo = (ItemInfo)view.getTag(); 
        
        final String ACTION_SET_WIDGET_SIZE = "com.motorola.blur.home.ACTION_SET_WIDGET_SIZE";
        final String EXTRA_NEW_WIDGET = "com.motorola.blur.home.EXTRA_NEW_WIDGET";
            
        Intent setWidgetSize = new Intent(ACTION_SET_WIDGET_SIZE);
        setWidgetSize.putExtra(EXTRA_NEW_WIDGET, true);
        
        // Integer division, so a 720 px screen with 4 columns gives 180 px cells and any remainder
        // is dropped.
        final int cellWidth = currentScreen.getWidth() / currentScreen.getCountX();
        final int cellHeight = currentScreen.getHeight() / currentScreen.getCountY();
        resizeView = new ResizeWidgetView(launcher);
        ViewUtils.prepareView(resizeView);
        int leftOffset = CellLayout.getLeftOffset() + CellLayoutConfig.getLeftInset() ;
        int topOffset = CellLayout.getTopOffset() + CellLayoutConfig.getTopInset();
        int rightOffset = CellLayout.getSideGap() + CellLayoutConfig.getRightInset();
        Rect rectScreen = new Rect(leftOffset, (topOffset), currentScreen.getWidth() - rightOffset - leftOffset, currentScreen.getHeight()+topOffset);
        
        // The widget rectangle in screen pixels; for example, cellX 1 and spanX 2 with 180 px
        // cells give left 180 and width 360.
        int wide = widgetInfo.spanX * cellWidth;
        int height = widgetInfo.spanY * cellHeight;
        int left = widgetInfo.cellX * cellWidth;
        int top = widgetInfo.cellY * cellHeight;
        int  pinch[] = {1, 1}, step[] = {1, 1};
        
        CellLayout.LayoutParams layoutParams = (CellLayout.LayoutParams) view.getLayoutParams();
        
        // The frame is inset 5 dp on each side and 10 dp from the top, and it is shifted down by
        // the scroll offset. The bottom edge is only offset, not inset.
        RectF rect = new RectF(left +  ScreenUtil.dpToPx(launcher, 5.0F), ScreenUtil.dpToPx(launcher, 10.0F) + top + offset, left + wide - ScreenUtil.dpToPx(launcher, 5.0F), top + height+offset);
        
        resizeView.setup(null, rectScreen, rect, false, false, cellWidth-10,  cellHeight-10);
        launcher.mDragLayer.addView(resizeView);
        resizeView.setOnValidateSizingRect(new ResizeValidateListener(this, offset, cellWidth, cellHeight));
        
        Rect rectDelta = new Rect();
        long itemId = widgetInfo.itemId;
       
        resizeView.setOnSizeChangedListener(new ResizeSizeChangedListener(this, cellWidth, cellHeight, offset, rectDelta, items, itemId, step, pinch, layoutParams, currentScreen, view,
                setWidgetSize));
        resizeView.setOnClickOutsideListener(new ResizeClickOutsideListener(this));
    }

    /**
     * Tests an area in cell units against every other item on the screen, skipping the one whose
     * id equals itemIngore. Edges that only touch do not count: an item at (1,2) spanning 2x1
     * becomes (1,2,3,3), which does not intersect (3,2,4,3). When an overlap is found,
     * Rect.intersect has also replaced touchRect with the shared area.
     */
    boolean hasOverlap(ArrayList<ItemInfo> items, long itemIngore, Rect touchRect) {
        Rect cellRect = new Rect();
        for(int i=0; i<items.size(); i++) {
            ItemInfo item = items.get(i);
            if (itemIngore == item.itemId) continue;
            cellRect.set(item.cellX, item.cellY, item.cellX+item.spanX, item.cellY+item.spanY);
            if (touchRect.intersect(cellRect)) {
                return true;
            }
        }

        return false;
    }

    public void dismiss() {
        resizing = false;
        if(widgetInfo != null){
          // The container is set to -100 before the bounds are written, whatever value it had
          // before.
          widgetInfo.container = -100L;
          BaseLauncherModel.saveItemBounds(launcher, widgetInfo);
          widgetInfo = null;
        }
        if(resizeView  != null){
          launcher.mDragLayer.removeView(resizeView);
          resizeView = null;
        }
    }

    /**
     * 从桌面删除小部件：移出所在屏，删除数据库记录，释放 widget
     */
    public void removeWidgetView(View view) {
        // The view must be attached and tagged with its ItemInfo. The tag is read before the view
        // leaves its parent.
        ItemInfo info = (ItemInfo) view.getTag();
        ((ViewGroup) view.getParent()).removeView(view);
        BaseLauncherModel.deleteItem(launcher, info);
        WidgetHelper.removeWidget((Launcher) launcher, info, view);
    }
}
