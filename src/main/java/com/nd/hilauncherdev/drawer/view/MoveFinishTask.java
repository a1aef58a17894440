/*
 * Runnable posted by DrawerItemMoveTask to the sliding view. It dismisses that view's progress
 * dialog if it is showing, then applies the order recorded before the move to the same slot.
 */
package com.nd.hilauncherdev.drawer.view;

/**
 * The Class MoveFinishTask.
 */
class MoveFinishTask implements Runnable {
    final DrawerItemMoveTask moveTask;
    final int[] itemOrder;
    
    MoveFinishTask(DrawerItemMoveTask moveTask, int[] itemOrder) {
        this.moveTask = moveTask;
        this.itemOrder = itemOrder;
    }

    @Override
    public void run() {
        if (moveTask.slidingView.progressDialog != null && moveTask.slidingView.progressDialog.isShowing()) {
            moveTask.slidingView.progressDialog.dismiss();
        }
        moveTask.slidingView.applyItemOrder(moveTask.slot, itemOrder);
    }
}
