package com.nd.hilauncherdev.folder.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.drawer.data.AppDrawerDataManager;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingItem;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggerSlidingView;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherModel;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

import java.util.List;

/**
 * 打开的文件夹中程序图标的分页视图，可拖动排序，也可把图标拖出文件夹.
 * <p>
 * Reordering changes the items' order and positions here, and stores a home folder's new order.
 */
public class FolderSlidingView extends DraggerSlidingView {

    private LayoutInflater inflater;

    private boolean inAnimation;

    private boolean open;

    /**
     * 图标有增减，关闭时需要重新加载
     */
    private boolean needReLoadContent;

    public FolderSlidingView(Context context) {
        super(context);
    }

    public FolderSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FolderSlidingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(SlidingCallback data, int position) {
        AppInfo appInfo = (AppInfo) data.getItems().get(position);
        AppDrawerIconMaskTextView view = (AppDrawerIconMaskTextView) inflater.inflate(2130903152, this, false);
        view.setText(appInfo.title);
        view.setTag(appInfo);
        view.setIconBitmap(appInfo.iconBitmap);
        return view;
    }

    /**
     * 拖动结束后各项按新次序编号(被拖的图标已在拖动中移到落下的位置)；桌面的文件夹(模式1)把次序存为各项的screen，
     * 载入时按它排；抽屉的文件夹(模式2)存到抽屉程序表的位置，同抽屉自己的网格
     */
    @Override
    public void bindDelegate(SlidingCallback data, CommonViewHolder holder) {
        List items = data.getItems();
        int mode = ((Launcher) getContext()).getFolderController().getMode();
        for (int i = 0; i < items.size(); i++) {
            ((SlidingItem) items.get(i)).setPosition(i);
            if (mode == 1) {
                ((AppInfo) items.get(i)).screen = i;
                LauncherModel.updateItemInDatabase(getContext(), (AppInfo) items.get(i));
            }
        }
        if (mode == 2) {
            AppDrawerDataManager.updatePositions(getContext(), items);
        }
        reLayout();
    }

    /**
     * 拖动开始时离开了文件夹(container为NONE)的图标：放到了别处由文件夹移除，没放下则回到文件夹
     */
    @Override
    public void onDropCompleted(View target, boolean success) {
        ItemInfo item = (ItemInfo) dragData;
        if (item.container == ItemInfo.NONE) {
            FolderView folderView = (FolderView) getParent();
            if (success && target != this) {
                folderView.handleDropOut((AppInfo) item);
            } else {
                item.container = folderView.getFolderInfo().itemId;
            }
        } else if (target instanceof DrawerSlidingView) {
            // 抽屉里的文件夹：放到抽屉上的图标，拖动结束时由文件夹交给抽屉(clearSource)
            ((SlidingDragController) dragController).setPendingRemove(true);
            ((SlidingDragController) dragController).setSourceObject(getParent());
        }
    }

    /**
     * 第page屏的图标容器
     */
    public ViewGroup getPage(int page) {
        return (ViewGroup) getChildAt(page);
    }

    /**
     * 重新按数据显示
     */
    public void reload() {
        reLayout();
    }

    /**
     * 取消图标的选中与拖动状态，exceptView除外
     */
    public void resetSelection(View exceptView, boolean chgCanDrag, boolean chgDragging) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewGroup page = (ViewGroup) getChildAt(i);
            for (int j = 0; j < page.getChildCount(); j++) {
                View view = page.getChildAt(j);
                if (view != exceptView && view instanceof AppDrawerIconMaskTextView) {
                    if (chgCanDrag) {
                        ((AppDrawerIconMaskTextView) view).setChoosed(false);
                    }
                    if (chgDragging) {
                        ((AppDrawerIconMaskTextView) view).setInDrag(false);
                    }
                    view.postInvalidate();
                }
            }
        }
    }


    /**
     * 设置滑动页动画中标志位
     */
    public void setInAnimation(boolean inAnimation) {
        this.inAnimation = inAnimation;
    }

    /**
     * 文件夹是否打开着
     */
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public boolean isNeedReLoadContent() {
        return needReLoadContent;
    }

    public void setNeedReLoadContent(boolean needReLoadContent) {
        this.needReLoadContent = needReLoadContent;
    }
}
