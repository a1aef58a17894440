package com.nd.hilauncherdev.launcher.touch;

import com.nd.hilauncherdev.framework.KeyDownHandler;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.HapticFeedbackConstants;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.DragLayer;
import com.nd.hilauncherdev.launcher.screens.ScreenInfo;
import com.nd.hilauncherdev.launcher.screens.ScreenViewGroup;
import com.nd.hilauncherdev.launcher.view.DragView;
import com.nd.hilauncherdev.launcher.view.MenuController;

import java.util.ArrayList;
import java.util.List;

/**
 * 拖动控制：从长按的视图生成跟随手指的图像，把移动与放下交给手指下的放置目标.
 * <p>
 * The drag layer hands its touch and key events here. Targets are searched from the last added
 * to the first. A drop that no target accepts animates the view back. Subclasses refine the
 * hooks (canDrag, onDragStart, onDragEnd, animateDropBack...).
 */
public class DragController implements KeyDownHandler {

    /** Pixels at the screen's sides where a drag turns the page. */
    private static final int SCROLL_ZONE_DP = 20;

    private static final int SCROLL_DELAY = 600;

    protected final Context context;

    /** The workspace the drags happen over. */
    protected ScreenViewGroup host;

    protected final Handler handler = new Handler();

    /** Shared buffer for screen locations. */
    protected final int[] location = new int[2];

    /** The view the drag started from, hidden while its image moves. */
    public View draggedView;

    protected DragView dragView;

    public DragSource dragSource;

    protected Object dragInfo;

    /** The drop target under the finger, or null. */
    protected DropTarget dragTarget;

    protected DragLayer dragLayer;

    /** Raw position of the last down event. */
    protected float touchX;
    protected float touchY;

    /** The touch point relative to the dragged view's top-left. */
    protected float offsetX;
    protected float offsetY;

    /** The drop-back animation aims at the workspace's centre drop rect. */
    protected boolean centerInScreen;

    private boolean dragging;

    /** Where a drag from the host began (its ScreenInfo), and whether the finger has left the press since. */
    private Object startInfo;
    private boolean moved;

    private IBinder windowToken;

    private View scrollView;

    private View mainView;

    private View moveTarget;

    private final ArrayList<DropTarget> dropTargets = new ArrayList<DropTarget>();

    private final ArrayList<DragObserver> observers = new ArrayList<DragObserver>();

    private final ArrayList dragItems = new ArrayList();

    private final Rect hitRect = new Rect();

    private final int[] coordinates = new int[2];

    private final int scrollZone;

    private final int touchSlop;

    private VelocityTracker velocityTracker;

    /** -1 or 1 while a page turn at the left or right side is pending, else 0. */
    private int scrollDirection;

    private final Runnable scrollRunnable = new Runnable() {
        public void run() {
            int direction = scrollDirection;
            scrollDirection = 0;
            if (dragging && direction != 0 && canFinishDrag(direction < 0)) {
                onScroll(direction < 0 ? 1000 : -1000);
            }
        }
    };

    public DragController(Context context) {
        this(context, null);
    }

    public DragController(Context context, Object host) {
        this.context = context;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (host instanceof ScreenViewGroup) {
            this.host = (ScreenViewGroup) host;
        }
        scrollZone = (int) (SCROLL_ZONE_DP * context.getResources().getDisplayMetrics().density);
    }

    // ------------------------------------------------------------------ 开始拖动

    /**
     * @param info where the drag began (the workspace's ScreenInfo, or null); the dragged item is the view's tag
     */
    public void startDrag(Object info, View v, DragSource source) {
        startInfo = info;
        startDrag(v, source, v.getTag(), null);
    }

    /**
     * @param itemList the other items dragged along, or null
     */
    public void startDrag(View v, DragSource source, Object dragInfo, ArrayList itemList) {
        if (!isDragAllowed()) {
            return;
        }
        if (itemList != null) {
            dragItems.addAll(itemList);
        }
        draggedView = v;
        v.getLocationOnScreen(location);
        v.setVisibility(View.GONE);
        setupDrag(v, location[0], location[1], v.getWidth(), v.getHeight(), source, dragInfo);
        dragView = new DragView(context, v, location[0], location[1], (int) offsetX, (int) offsetY, v.getWidth(),
                v.getHeight());
        showDragView();
        notifyDragStarted();
    }

    /**
     * Records the drag: its source, data and the touch offset inside the view at screenX, screenY.
     */
    protected void setupDrag(View v, int screenX, int screenY, int width, int height, DragSource source,
            Object dragInfo) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken != null ? windowToken : v.getWindowToken(), 0);
        }
        offsetX = touchX - screenX;
        offsetY = touchY - screenY;
        moved = false;
        dragSource = source;
        this.dragInfo = dragInfo;
        dragTarget = null;
        dragging = true;
        v.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }

    protected void showDragView() {
        dragView.dragContent = dragInfo;
        IBinder token = windowToken;
        if (token == null && dragLayer != null) {
            token = dragLayer.getWindowToken();
        }
        dragView.show(token, (int) touchX, (int) touchY);
    }

    protected void notifyDragStarted() {
        onDragStart();
    }

    protected boolean isDragAllowed() {
        return canDrag() && !isDragBusy();
    }

    /**
     * The item leaves the container it was in.
     */
    protected void detachDragInfo(Object dragInfo) {
        if (dragInfo instanceof ItemInfo) {
            ((ItemInfo) dragInfo).container = ItemInfo.NONE;
        }
    }

    // ------------------------------------------------------------------ 触摸

    public boolean dispatchKeyEvent(KeyEvent event) {
        return dragging;
    }

    /**
     * Keys go no further while a drag runs.
     */
    @Override
    public boolean onKeyDownProcess(int keyCode, KeyEvent event) {
        return dispatchKeyEvent(event);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action) {
        case MotionEvent.ACTION_DOWN:
            touchX = ev.getRawX();
            touchY = ev.getRawY();
            dragTarget = null;
            break;
        case MotionEvent.ACTION_UP:
            if (dragging) {
                drop(clampX(ev.getRawX()), clampY(ev.getRawY()));
            }
            endDrag();
            break;
        case MotionEvent.ACTION_CANCEL:
            cancelDrag();
            break;
        }
        return dragging;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        final int screenX = clampX(ev.getRawX());
        final int screenY = clampY(ev.getRawY());
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            touchX = screenX;
            touchY = screenY;
            break;
        case MotionEvent.ACTION_MOVE:
            moved |= Math.abs(screenX - touchX) > touchSlop || Math.abs(screenY - touchY) > touchSlop;
            dragView.move((int) ev.getRawX(), (int) ev.getRawY());
            DropTarget target = findDropTarget(screenX, screenY, coordinates);
            if (target != null) {
                if (dragTarget == target) {
                    target.onDragOver(dragSource, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY,
                            dragView, dragInfo);
                } else {
                    if (dragTarget != null) {
                        // the flag tells the target's onDragExit that the drag went out, not that it drops
                        dragView.setTag(R.id.drager_controller_on_drag_exit_in_action_move, Boolean.TRUE);
                        dragTarget.onDragExit(dragSource, coordinates[0], coordinates[1], (int) offsetX,
                                (int) offsetY, dragView, dragInfo);
                    }
                    target.onDragEnter(dragSource, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY,
                            dragView, dragInfo);
                }
            } else if (dragTarget != null) {
                dragView.setTag(R.id.drager_controller_on_drag_exit_in_action_move, Boolean.TRUE);
                dragTarget.onDragExit(dragSource, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY,
                        dragView, dragInfo);
            }
            dragTarget = target;
            for (DragObserver observer : observers) {
                observer.onDragMove(dragSource, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY,
                        dragView, dragInfo);
            }
            checkScroll(screenX);
            break;
        case MotionEvent.ACTION_UP:
            drop(screenX, screenY);
            endDrag();
            break;
        case MotionEvent.ACTION_CANCEL:
            cancelDrag();
            break;
        }
        return true;
    }

    /**
     * A finger held at a side turns the page after a delay.
     */
    private void checkScroll(int x) {
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int direction = x < scrollZone ? -1 : (x > width - scrollZone ? 1 : 0);
        if (direction != scrollDirection) {
            handler.removeCallbacks(scrollRunnable);
            scrollDirection = direction;
            if (direction != 0) {
                handler.postDelayed(scrollRunnable, SCROLL_DELAY);
            }
        }
    }

    /**
     * Turns the page of the scroll view: a positive velocity goes to the previous page.
     */
    public void onScroll(int velocityX) {
        if (scrollView instanceof ScreenViewGroup) {
            ScreenViewGroup screens = (ScreenViewGroup) scrollView;
            int screen = screens.getCurrentScreen() + (velocityX > 0 ? -1 : 1);
            if (screen >= 0 && screen < screens.getChildCount()) {
                screens.snapToScreen(screen);
            }
        }
    }

    // ------------------------------------------------------------------ 放下与结束

    protected void drop(float x, float y) {
        DropTarget menuTarget = moved ? null : getMenuTarget();
        MenuController menu = menuTarget == null ? null : getDragHost();
        if (menu != null) {
            // A long press released in place: the item stays and its shortcut menu shows.
            View anchor = draggedView;
            cancelDrag();
            menu.show((ScreenInfo) startInfo, anchor, menuTarget);
            return;
        }
        DropTarget dropTarget = findDropTarget((int) x, (int) y, coordinates);
        if (dropTarget != null && !canDropOnto(dragTarget, dropTarget)) {
            dropTarget = null;
        }
        if (dropTarget != null && isFolderOpen() && acceptsDrawerTarget(dropTarget) && !canDropIntoDrawer(dropTarget)) {
            dropTarget = null;
        }
        boolean success = false;
        if (dropTarget != null && canDrop()) {
            dragView.setTag(R.id.drager_controller_on_drag_exit_in_action_move, Boolean.FALSE);
            dropTarget.onDragExit(dragSource, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView,
                    dragInfo);
            if (dropTarget.acceptDrop(dragSource, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY,
                    dragView, dragInfo)) {
                dropTarget.onDrop(dragSource, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY, dragView,
                        dragInfo);
                success = true;
                // the workspace's drop handler places the whole list itself
                if (hasDragItems() && dropTarget != host) {
                    dropInDrawer();
                }
            }
        }
        if (dragSource != null) {
            dragSource.onDropCompleted(dropTarget instanceof View ? (View) dropTarget : null, success);
        }
        if (dragSource instanceof DragObserver) {
            ((DragObserver) dragSource).onDragFinished(dropTarget instanceof View ? (View) dropTarget : null, success);
        }
        if (!success) {
            animateDropBack();
        }
        RectF bounds = null;
        if (success && dragView != null) {
            int[] l = dragView.getDragLocation();
            bounds = new RectF(l[0], l[1], l[0] + dragView.getWidth(), l[1] + dragView.getHeight());
        }
        onDragStop(bounds);
    }

    public void cancelDrag() {
        if (dragging) {
            if (dragTarget != null) {
                dragTarget.onDragExit(dragSource, coordinates[0], coordinates[1], (int) offsetX, (int) offsetY,
                        dragView, dragInfo);
            }
            if (dragSource != null) {
                dragSource.onDropCompleted(null, false);
            }
            animateDropBack();
        }
        onDragCancel();
    }

    /**
     * Called by cancelDrag; ends the drag.
     */
    public void onDragCancel() {
        endDrag();
    }

    protected void endDrag() {
        handler.removeCallbacks(scrollRunnable);
        scrollDirection = 0;
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        if (dragging) {
            dragging = false;
            if (draggedView != null) {
                draggedView.setVisibility(View.VISIBLE);
            }
            if (dragView != null) {
                dragView.remove();
            }
            if (dragLayer != null) {
                dragLayer.reset();
            }
            onDragEnd(false);
            clearSource();
        }
    }

    /**
     * The view goes back where it was.
     */
    protected void animateDropBack() {
        if (draggedView != null) {
            draggedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param x screen x
     * @param y screen y
     * @param dropCoordinates receives the point relative to the found target
     */
    protected DropTarget findDropTarget(int x, int y, int[] dropCoordinates) {
        final Rect r = hitRect;
        for (int i = dropTargets.size() - 1; i >= 0; i--) {
            final DropTarget target = dropTargets.get(i);
            if (target instanceof View && !((View) target).isShown()) {
                continue;
            }
            target.getHitRect(r);
            target.getLocationOnScreen(dropCoordinates);
            r.offset(dropCoordinates[0] - target.getLeft(), dropCoordinates[1] - target.getTop());
            if (r.contains(x, y)) {
                dropCoordinates[0] = x - dropCoordinates[0];
                dropCoordinates[1] = y - dropCoordinates[1];
                return target;
            }
        }
        return null;
    }

    private int clampX(float rawX) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.max(0, Math.min((int) rawX, dm.widthPixels - 1));
    }

    private int clampY(float rawY) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return Math.max(0, Math.min((int) rawY, dm.heightPixels - 1));
    }

    // ------------------------------------------------------------------ 子类的钩子

    public boolean canDrag() {
        return true;
    }

    public boolean canDrop() {
        return true;
    }

    public boolean isDragBusy() {
        return dragging;
    }

    public void onDragStart() {
    }

    /**
     * @param launchControl true when the drag ended by launching its item
     */
    public void onDragEnd(boolean launchControl) {
        dragItems.clear();
    }

    /**
     * @param launchBounds where the dropped image was, or null when nothing took it
     */
    public void onDragStop(RectF launchBounds) {
    }

    /**
     * @param launchControl true to turn towards the previous page
     */
    protected boolean canFinishDrag(boolean launchControl) {
        return true;
    }

    public boolean canDropOnto(DropTarget target, DropTarget dropTarget) {
        return dropTarget != null;
    }

    public boolean isFolderOpen() {
        return false;
    }

    public boolean isFolderTarget(Object target) {
        return false;
    }

    public boolean acceptsDrawerTarget(Object target) {
        return false;
    }

    public boolean canDropIntoDrawer(DropTarget dropTarget) {
        return false;
    }

    public boolean hasDragItems() {
        return !dragItems.isEmpty();
    }

    public ArrayList getDragItems() {
        return dragItems;
    }

    /**
     * The other dragged items go where the first one was dropped.
     */
    public void dropInDrawer() {
    }

    /**
     * After a drop, the source finishes what it left pending.
     */
    public void clearSource() {
    }

    public MenuController getDragHost() {
        return null;
    }

    /**
     * Whose shortcut menu a long press released in place shows: the workspace's, for a drag from it.
     */
    public DropTarget getMenuTarget() {
        return dragSource == host ? host : null;
    }

    // ------------------------------------------------------------------ 设置与查询

    public boolean isDragging() {
        return dragging;
    }

    public boolean isMultiDragging() {
        return dragging && getDragItems() != null && getDragItems().size() > 1;
    }

    public ArrayList getDragItemList() {
        return getDragItems();
    }

    public DragView getDragView() {
        return dragView;
    }

    /** Raw screen position of the last touch. */
    public int[] getLastTouchPoint() {
        return new int[] { (int) touchX, (int) touchY };
    }

    public float getTouchOffsetX() {
        return offsetX;
    }

    public float getTouchOffsetY() {
        return offsetY;
    }

    public Object getDragData() {
        return dragInfo;
    }

    public DragSource getDragSource() {
        return dragSource;
    }

    public void registerSource(DragSource source) {
        dragSource = source;
    }

    public View getDragSourceView() {
        return draggedView;
    }

    public void setDragSourceView(View view) {
        draggedView = view;
    }

    /**
     * The item view the last drag or long press started from.
     */
    public View getTargetView() {
        return draggedView;
    }

    public void resetAnimations() {
        if (draggedView != null) {
            draggedView.clearAnimation();
        }
        if (dragView != null) {
            dragView.clearAnimation();
        }
    }

    public int getScrollZone() {
        return scrollZone;
    }

    public void addDropTarget(DropTarget target) {
        dropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        dropTargets.remove(target);
    }

    public List<DropTarget> getDropTargets() {
        return dropTargets;
    }

    public void addDragObserver(DragObserver observer) {
        observers.add(observer);
    }

    public void addDragListener(DragObserver observer) {
        addDragObserver(observer);
    }

    /**
     * The launcher hands its workspace here; it observes the drags when it is a DragObserver.
     */
    public void setDragObserver(Object observer) {
        if (observer instanceof DragObserver) {
            addDragObserver((DragObserver) observer);
        }
    }

    public void setWorkspace(ScreenViewGroup workspace) {
        host = workspace;
    }

    public void setScrollView(View view) {
        scrollView = view;
    }

    public void setDragLayer(DragLayer layer) {
        dragLayer = layer;
    }

    public DragLayer getDragLayer() {
        return dragLayer;
    }

    public void setWindowToken(IBinder token) {
        windowToken = token;
    }

    public void setMainView(View view) {
        mainView = view;
    }

    public View getMainView() {
        return mainView;
    }

    public void setMoveTarget(View v) {
        moveTarget = v;
    }

    public boolean dispatchUnhandledMove(View v, int keyCode) {
        return moveTarget != null && moveTarget.dispatchUnhandledMove(v, keyCode);
    }
}
