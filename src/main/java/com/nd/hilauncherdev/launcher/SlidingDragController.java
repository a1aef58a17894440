/*
 * Drives drags that start in the app drawer, folders and related views, on top of the base
 * DragController. startDrag records the dragged holders and their items, hides the source view,
 * schedules a highlight of the other dragged views and puts a DragViewWrapper in its place.
 * animateDropBack slides the hidden view back from the wrapper's position. onDragStart, onDragStop
 * and onDragEnd set and reset the delete zone, the deferred drop and the item list. dragDisabled,
 * canAnimateBack and needRelayout are reset by each startDrag and may be changed by setters during
 * the drag.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.nd.hilauncherdev.app.view.AppDrawerIconMaskTextView;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.drawer.view.DrawerMainView;
import com.nd.hilauncherdev.drawer.view.DrawerSlidingView;
import com.nd.hilauncherdev.drawer.view.WidgetPreviewView;
import com.nd.hilauncherdev.folder.anim.FolderPanelController;
import com.nd.hilauncherdev.folder.v8.FolderV8ItemPagerView;
import com.nd.hilauncherdev.folder.view.FolderBoxedViewGroup;
import com.nd.hilauncherdev.folder.view.FolderSlidingView;
import com.nd.hilauncherdev.folder.view.FolderView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.framework.view.draggersliding.DraggedItemHolder;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;
import com.nd.hilauncherdev.launcher.screens.dockbar.DockbarCellLayout;
import com.nd.hilauncherdev.launcher.screens.preview.PreviewCellView;
import com.nd.hilauncherdev.launcher.touch.DragController;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.launcher.view.MenuController;
import com.nd.hilauncherdev.launcher.view.ShortcutMenuBase;

import java.util.ArrayList;

/**
 * 抽屉、文件夹拖动操作
 */
public class SlidingDragController extends DragController {

    static final String TAG = "DragController";

    /**
     * Set through setFolderState; onDragStart and canDropIntoDrawer read it.
     */
    private FolderPanelController folderState;

    // 是否需要重新布局Drag过的ItemView
    private boolean needRelayout = true;

    // 是否禁止拖动
    private boolean dragDisabled = false;

    /**
     * Holders of the items in the current drag, package-visible so DragHighlightTask can read it;
     * it is null when startDrag gets no list.
     */
    ArrayList draggingList;

    /**
     * Items taken from draggingList in startDrag and passed to dropFromDrawer; onDragEnd empties
     * it.
     */
    private ArrayList dragItems = new ArrayList();
    /**
     * When false, animateDropBack skips the slide-back; animateDropBack also sets it false when
     * the item's page is not the one shown.
     */
    private boolean canAnimateBack = true;
    /**
     * Object whose pending removal clearSource finishes; only Workspace, MagicDockbar and
     * FolderView are handled.
     */
    private Object sourceObject;

    public SlidingDragController(Context context) {
        super(context);
    }

    public SlidingDragController(Context context, Object host) {
		super(context, host);
	}


    /**
     * Buffer for the dragged view's screen position in animateDropBack, kept apart from location
     * so the two positions don't overwrite each other.
     */
    private final int[] tmpLocation = new int[2];

    /**
     * clearSource acts only while this is true, and onDragStart resets it.
     */
    private boolean pendingRemove = false;


    @Override
    public void startDrag(View v, DragSource source, Object dragInfo, ArrayList itemList) {
		// A refused drag returns before any per-drag state is reset.
		if (!isDragAllowed())
			return;

        dragDisabled = false;
        canAnimateBack = true;
        needRelayout = true;
        draggingList = itemList;
        if (itemList != null) {
        	for (DraggedItemHolder item : (ArrayList<DraggedItemHolder>) itemList) {
        		dragItems.add(item.getItem());
        	}
        }

        prepareFolderDrag(source, dragInfo);

        // location is the inherited buffer, filled here with the view's top-left on screen.
        final int[] l = location;

        v.getLocationOnScreen(l);
        int screenX = l[0];
        int screenY = l[1];

        // Widget previews start the drag from their icon: a view at (100, 200) with icon bounds
        // left 10 and top 20 starts at (110, 220).
        if (v instanceof WidgetPreviewView) {
	        final Rect iconBounds = ((WidgetPreviewView) v).getIconBounds();
	        screenX += iconBounds.left;
	        screenY += iconBounds.top;
        }

        draggedView = v;
		// The real view stays hidden for the whole drag; animateDropBack makes it visible again.
		draggedView.setVisibility(View.GONE);

		// If the drag ends within 50 ms, onDragEnd removes the task before it runs.
		handler.postDelayed(highlightTask, 50);

        // The wrapper below is built from touchX, touchY, dragSource, offsetX and offsetY, which
        // are read after setupDrag has run.
        setupDrag(v, screenX, screenY, v.getWidth(), v.getHeight(), source, dragInfo);

        final DragViewWrapper dragView = new DragViewWrapper(context, v, (int) touchX,
        		(int) touchY, v.getWidth(), v.getHeight(), draggingList);

        // host must be a Workspace and dragSource a ViewGroup, or these casts throw.
        dragView.setWorkspace((Workspace) host);
        dragView.setDragLayer(dragLayer);
        dragView.bindSource((ViewGroup) dragSource, (int) offsetX, (int) offsetY);

        this.dragView = dragView;

		showDragView();

		// A drawer source that is in edit mode gets no drag-started
		// notification.
		if (!(source instanceof DrawerSlidingView) || !((DrawerSlidingView) source).isEditMode()) {
			notifyDragStarted();
		}

	}
    
	/**
	 * Detaches the drag info when the source is a folder sliding view with the folder controller
	 * in mode 1, or when it is a FolderV8ItemPagerView; host's context must be a Launcher.
	 */
	protected void prepareFolderDrag(DragSource source, Object dragInfo) {
        if (source instanceof FolderSlidingView && ((Launcher) host.getContext()).getFolderController().getMode() == 1) {
        	super.detachDragInfo(dragInfo);
		}
        if (source instanceof FolderV8ItemPagerView) {
        	super.detachDragInfo(dragInfo);
        }
    }

    @Override
    public boolean canDrag() {
        // Disabling drag blocks both this check and canDrop.
        return super.canDrag() && !dragDisabled;
    }

    @Override
    public boolean canDrop() {
        return !dragDisabled;
    }

    /**
     * A single shared instance, so onDragEnd can cancel it by reference.
     */
    private Runnable highlightTask = new DragHighlightTask(this);

    @Override
    public void onDragEnd(boolean launchControl) {
        super.onDragEnd(launchControl);
        handler.removeCallbacks(highlightTask);
        if (((BaseLauncher) context).getDeleteZone() != null) {
            ((BaseLauncher) context).getDeleteZone().setVisibility(View.GONE);
        }
        if (!dragItems.isEmpty()) {
            dragItems.clear();
        }
    }

    /**
     * 恢复动画
     */
    @Override
    protected void animateDropBack() {
    	// The slide-back needs all of the following: canAnimateBack, a wrapper, an attached view
    	// with a holder or plain tag, and a parent that is not a dock cell layout. Otherwise the
    	// view is only shown again below.
    	ViewGroup parent = (ViewGroup) draggedView.getParent();
    	if (canAnimateBack && dragView != null && draggedView.getParent() != null && (draggedView.getTag(R.id.common_view_holder) != null || draggedView.getTag() != null)
    			&& !(parent instanceof DockbarCellLayout)) {
    		Workspace work = (Workspace) host;
    		int scrW = ScreenUtil.getShortSide(context);
    		ViewGroup grandParent;

    		int[] l = new int[2];
    		int[] d = new int[2];
    		// index starts as the item's screen number and is compared with the page being shown.
    		int index = 0;
    		if (draggedView.getTag(R.id.common_view_holder) != null && draggedView.getTag(R.id.common_view_holder) instanceof CommonViewHolder) {
    			index = ((CommonViewHolder) draggedView.getTag(R.id.common_view_holder)).screen;
    			l = location;
    			dragView.getLocationOnScreen(l);

    			d = tmpLocation;
    			draggedView.getLocationOnScreen(d);

    		} else if (draggedView.getTag() != null && draggedView.getTag() instanceof ItemInfo) {
    			// For a plain ItemInfo tag, l is a fresh array rather than location.
    			index = ((ItemInfo) draggedView.getTag()).screen;
    			dragView.getLocationOnScreen(l);

                d = tmpLocation;
    			draggedView.getLocationOnScreen(d);

    			// With center placement, the end point is the drag view centered in the drop rect:
    			// rect left 100, right 300 and width 80 give x = 100 + (200 - 80) / 2 = 160.
    			if(centerInScreen && work.getCenterDropRect() != null){
    		        Rect rect = work.getCenterDropRect();
    		        float x = rect.left + (rect.right - rect.left - dragView.getWidth()) / 2.0F;
    		        float y = rect.top + (rect.bottom - rect.top - dragView.getHeight())/ 2.0F;
    		        d[0] = (int) x;
    		        d[1] = (int) y;
    			}
    		} else if (draggedView instanceof PreviewCellView) {
    			l = location;
    			dragView.getLocationOnScreen(l);

                d = tmpLocation;
    			draggedView.getLocationOnScreen(d);
    		}

    		int currentPage = 0;
    		if (parent != null) {
    			grandParent = (ViewGroup) parent.getParent();
    			if (!(draggedView instanceof PreviewCellView)) {
    				// The page is the grandparent's scroll divided by the screen's short side,
    				// rounded: a scroll of 1440 with a short side of 720 gives page 2.
    				currentPage = Math.round((float) grandParent.getScrollX() / scrW);
    				// A negative scroll maps to the last page. For the drawer that is the end of
    				// the first data item's page range minus 1; otherwise it is the grandparent's
    				// child count minus 1.
    				if (currentPage < 0) {
    					if (grandParent instanceof DrawerSlidingView) {
    						// 滚动位置为负时取最后一页
    						DrawerSlidingView openFolder = ((DrawerSlidingView) grandParent);
    						currentPage = openFolder.getPageRange((SlidingCallback) openFolder.getDataList().get(0))[1] - 1;
    					} else {
    						currentPage = grandParent.getChildCount() - 1;
    					}
    				}
    			} else {
    				currentPage = 0;
    			}

    			// Edit mode, preview mode or an item on another page cancels the animation, which
    			// also selects the relayout handling further down.
    			if (work.isEditMode() || index != currentPage || work.isPreviewMode()) {
    				canAnimateBack = false;
    			}

    			if (canAnimateBack) {
    				if (dragSource instanceof DrawerSlidingView
    						|| dragSource instanceof FolderSlidingView) {
    					// 恢复滚动位置
    					((DragViewWrapper) dragView).restoreToPage(currentPage,
    							(ViewGroup) dragSource, true, needRelayout);
    				}
    				// The view starts offset by the drag view's position minus its own and ends at
    				// its own position: a drag view at (400, 600) and an item at (300, 500) start
    				// it 100 px right and 100 px down.
    				Animation an = new TranslateAnimation(
                            l[0] - d[0], 0, l[1] - d[1], 0);
    				Animation alpaAnim = new AlphaAnimation(0.60784316f, 1.0f);
    				AnimationSet finalAnimation = new AnimationSet(true);
    				finalAnimation.addAnimation(an);
    				finalAnimation.addAnimation(alpaAnim);
    				finalAnimation.setDuration(200);
    				// The index is read before bringToFront so ChildReorderListener can return the
    				// view to that slot when the animation ends.
    				index = parent.indexOfChild(draggedView);

    				draggedView.bringToFront();
    				finalAnimation.setAnimationListener(new ChildReorderListener(this, parent, index));
    				draggedView.startAnimation(finalAnimation);
    			}
    		}
    	}
    	draggedView.setVisibility(View.VISIBLE);
    	// If the animation was cancelled with relayout pending, a drawer source drops its pending
    	// move. With relayout off, every dragged view loses the in-drag mark set by
    	// DragHighlightTask. A running animation with relayout on changes neither.
    	if (draggingList != null && !canAnimateBack && needRelayout) {
    		if (dragSource instanceof DrawerSlidingView) {
    			((DrawerSlidingView) dragSource).cancelPendingMove();
    		}
    	} else if (draggingList != null && !needRelayout) {
    		for (DraggedItemHolder dh : (ArrayList<DraggedItemHolder>)draggingList) {
    			View v = dh.getView();
    			if (v instanceof AppDrawerIconMaskTextView) {
    				((AppDrawerIconMaskTextView) v).setInDrag(false);
    			} else if (v instanceof FolderBoxedViewGroup) {
    				((FolderBoxedViewGroup) v).setInDrag(false);
    			}
    			v.postInvalidate();
    		}
    	}
    }

    /**
     * For drawer or folder sources only: the wrapper gets the target view, is hidden and is
     * restored to the page in dropTarget, and onDragCancel runs 300 ms later through
     * DragFinishTask. Other sources only get dragDisabled cleared.
     */
    public void dragIntoGroup(int page, View targetView, final ViewGroup dropTarget) {
    	dragDisabled = false;
    	if (dragView != null && (dragSource instanceof DrawerSlidingView || dragSource instanceof FolderSlidingView)) {
        	if (dragView != null) {
        		dragView.setDragingView(targetView);
        		dragView.setVisibility(View.INVISIBLE);
        	}
        	((DragViewWrapper) dragView).restoreToPage(page, dropTarget, false, true);
        	handler.postDelayed(new DragFinishTask(this), 300);
    	}
    }


    @Override
    public void dropInDrawer() {
    	// Only a drawer source, with the drawer present and not in edit mode, drops the collected
    	// items on the workspace; the sliding view's relayout-after-drop flag is then cleared.
    	Workspace host = (Workspace) this.host;
    	if(dragSource instanceof DrawerSlidingView && host.getLauncher().getDrawer() != null &&
    			!((DrawerMainView) host.getLauncher().getDrawer()).isEditMode()) {
    		final DrawerSlidingView apw = (DrawerSlidingView) dragSource;
            host.dropFromDrawer(dragTarget, dragItems);
            
            if (apw.isNeedRelayoutAfterDrop()) {
            	apw.setNeedRelayoutAfterDrop(false);
            }
    	}
    }

    @Override
    public void onScroll(int velocityX) {
    	// Scrolls are ignored while a folder is open and the drag came from a folder.
    	if (dragSource instanceof FolderSlidingView && isFolderOpen()) {
    		return;
    	}
    	Launcher control = (Launcher)context;
    	if (control.getDrawer() != null && control.getDrawer().isVisible()) {
        	DrawerMainView dmw = (DrawerMainView) control.getDrawer();
        	
        	CommonSlidingView csw = dmw.getSlidingView();
        	// Speeds above 500 snap the drawer to the previous page and speeds below -500 to the
        	// next; anything in between leaves it in place.
        	if (velocityX > 500) {
        		csw.snapToPrevious();
        	} else if (velocityX < -500) {
        		csw.snapToNext();
        	}
    	} else {
    		super.onScroll(velocityX);
    	}
    	
    }

    public void setCanAnimateBack(boolean canAnimateBack) {
        this.canAnimateBack = canAnimateBack;
    }

    public void setNeedRelayout(boolean need) {
        this.needRelayout = need;
    }

    public void setDragDisabled(boolean bool) {
        this.dragDisabled = bool;
    }
    
    public boolean isDragDisabled() {
    	return dragDisabled;
    }

    public ArrayList getDraggingList() {
        return draggingList;
    }

    /**
     * Keeps the wrapper's chosen list the same as draggingList whenever a drag view exists.
     */
    public void setDraggingList(ArrayList list) {
        this.draggingList = list;
        if (dragView != null) {
            ((DragViewWrapper) dragView).setDraggerChooseList(list);
        }
    }

    public void setSourceObject(Object sourceObject) {
        this.sourceObject = sourceObject;
    }

    public boolean isPendingRemove() {
        return pendingRemove;
    }

    public void setPendingRemove(boolean pendingRemove) {
        this.pendingRemove = pendingRemove;
    }

    @Override
    public ArrayList getDragItems() {
        return this.dragItems;
    }

    @Override
    public void clearSource() {
        // Acts only while a removal is pending and a source is set. The workspace branch skips
        // handleDropTarget in preview mode, and a source of any other type stays set while
        // pendingRemove is still reset.
        if (isPendingRemove() && sourceObject != null) {
            if (sourceObject instanceof Workspace) {
                if (!host.isPreviewMode()) {
                    ((Workspace) host).handleDropTarget();
                }
                sourceObject = null;
            } else if (sourceObject instanceof MagicDockbar) {
            	((MagicDockbar) sourceObject).showDockbarMenu();
            	sourceObject = null;
            } else if (sourceObject instanceof FolderView) {
                ((FolderView) sourceObject).handlePendingRemove();
                sourceObject = null;
            }
            setPendingRemove(false);
        }
    }

    
    @Override
    public MenuController getDragHost() {
    	return createShortcutMenu();
    }
    
    /**
     * The dock and an open folder show the menu of their own (ShortcutMenu's MagicDockbar and FolderView branches).
     */
    @Override
    public DropTarget getMenuTarget() {
    	if (dragSource instanceof MagicDockbar) {
    		return (MagicDockbar) dragSource;
    	}
    	if (dragSource instanceof FolderSlidingView) {
    		return (FolderView) ((FolderSlidingView) dragSource).getParent();
    	}
    	return super.getMenuTarget();
    }

    public ShortcutMenuBase createShortcutMenu() {
    	return new com.nd.hilauncherdev.launcher.menu.shortcutmenu.ShortcutMenu((Launcher) context);
    }
    void setFolderState(FolderPanelController folderState) {
        this.folderState = folderState;
    }
    
    @Override
	public boolean isDragBusy() {
		// A drag also counts as busy while disabled or while drag end is being skipped.
		return super.isDragBusy() || isDragDisabled() || skipDragEnd;
	}
	
	@Override
	public boolean canDropOnto(DropTarget target, DropTarget dropTarget) {
		// A missing drop target is refused, as is dropping a folder sliding view onto a FolderView
		// target.
		if (dropTarget == null) {
			return false;
		}
		if (dropTarget instanceof FolderSlidingView && target instanceof FolderView) {
			return false;
		}
		return true;
	}

	@Override
	protected boolean canFinishDrag(boolean launchControl) {
		// In drawer edit mode, launchControl true needs a previous page to snap to and false needs
		// a next one; a launcher transition also blocks finishing.
		if (((Launcher)context).getDrawer() != null) {
			DrawerMainView dmw = (DrawerMainView) ((Launcher)context).getDrawer();
			if (dmw.isEditMode()) {
				if (launchControl && !dmw.getSlidingView().canSnapPrevious()) {
					return false;
				} else if (!launchControl && !dmw.getSlidingView().canSnapNext()) {
					return false;
				}
			}
			
		}
		if (((Launcher)context).isInTransition()){
			return false;
		}
		return super.canFinishDrag(launchControl);
	}
	
	@Override
	public boolean isFolderTarget(Object target) {
		return target instanceof FolderSlidingView;
	}
	
	@Override
	public boolean hasDragItems() {
		return dragItems != null && dragItems.size() > 0;
	}
	
	@Override
	public boolean acceptsDrawerTarget(Object target) {
		// Drawer sliding views and FolderV8ItemPagerView always qualify; folder sliding views
		// qualify only while the folder controller is in mode 2.
		if (target instanceof DrawerSlidingView) {
			return true;
		}
		if (target instanceof FolderSlidingView) {
			FolderPanelController bd = ((Launcher)context).getFolderController();
			if (bd != null && bd.getMode() == 2) {
				return true;
			}
		}
		return (target instanceof FolderV8ItemPagerView);
	}

	@Override
	public boolean canDropIntoDrawer(DropTarget dropTarget) {
		// Uses the same mode 2 as acceptsDrawerTarget; folderState comes from setFolderState.
		return isFolderOpen() && folderState.getMode() == 2 && dropTarget instanceof DrawerSlidingView;
	}
	
	@Override
	public void onDragStart() {
		((BaseLauncher) context).cancelWidgetLoading();
		setPendingRemove(false);
		// An item dragged from the workspace can be dropped on the delete zone.
		if (dragSource == host) {
			((BaseLauncher) context).showDeleteZone();
		}
		// Because && binds tighter than ||, deferredDrop is cleared when folderState is set and
		// the open-folder-from-drawer preference holds, or whenever the open-or-close-drawer
		// preference holds; otherwise it is set.
		if (folderState != null && LauncherPreferences.getInstance().isOpenFolderFromDrawer() || LauncherPreferences.getInstance().isOpenOrCloseDrawer()) {
			deferredDrop = false;
		} else {
			deferredDrop = true;
		}
	}
	
	@Override
	public void onDragCancel() {
		// While skipDragEnd is set, cancelling is ignored, including the DragFinishTask posted by
		// dragIntoGroup.
		if (skipDragEnd) {
			return;
		}
		super.onDragCancel();
	}
	
	private boolean skipDragEnd;
	
	public void setSkipDragEnd(boolean skip) {
		skipDragEnd = skip;
	}
	
	private boolean deferredDrop;
	
	@Override
	public void onDragStop(RectF launchBounds) {
		super.onDragStop(launchBounds);
		// With no launch bounds, the top menu's pendulum is hidden if that menu exists.
		if(launchBounds==null){
			if(LauncherImageUtil.getLauncher()!=null && LauncherImageUtil.getLauncher().topMenuView!=null){
				LauncherImageUtil.getLauncher().topMenuView.hidePendulum();
			}
		}
		boolean loading = LauncherImageUtil.getLauncher().getFolderController().isLoading();
		// A deferred drop is applied only when the folder controller is not loading; otherwise the
		// plain drag end runs. Either way deferredDrop is cleared, so onDragStart decides it again
		// for the next drag.
		if (deferredDrop && !loading) {
			LauncherImageUtil.getLauncher().applyDeferredDragEnd();
			deferredDrop = false;
		} else {
			deferredDrop = false;
			LauncherImageUtil.getLauncher().applyDragEnd();
		}
	}

}
