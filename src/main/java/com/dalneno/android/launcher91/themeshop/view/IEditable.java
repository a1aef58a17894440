/*
 * Contract for a view with an edit mode in which items can be selected and deleted: setting it
 * active, entering, leaving or toggling edit mode, selecting or clearing all items, deleting the
 * selection and refreshing its UI.
 */
package com.dalneno.android.launcher91.themeshop.view;

/**
 * @Title: 可编辑组件需实现的接口
 */
public interface IEditable {

    public void setActived(boolean active);

    public boolean isActive();

    public boolean isEditing();

    /**
     * 刷新ui
     */
    public void refreshUI();

    /**
     * 进入编辑模式
     *
     * @return
     */
    public int enterEditMode();

    /**
     * 退出编辑模式
     */
    public void exitEditMode();

    /**
     * 切换状态，进入或退出编辑模式
     */
    public void toggleEditMode();

    /**
     * 全选
     *
     * @return
     */
    public int selectAll();

    /**
     * 全不选
     */
    public void unSelectAll();

    /**
     * 删除或批量删除
     *
     * @return
     */
    public boolean delSelectRes();

}
