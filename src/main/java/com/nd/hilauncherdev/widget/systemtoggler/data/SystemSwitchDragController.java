package com.nd.hilauncherdev.widget.systemtoggler.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;

import com.nd.hilauncherdev.framework.view.commonsliding.CommonViewHolder;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.SlidingDragController;
import com.nd.hilauncherdev.launcher.touch.DragObserver;
import com.nd.hilauncherdev.launcher.touch.DragSource;
import com.nd.hilauncherdev.launcher.touch.DropTarget;
import com.nd.hilauncherdev.widget.systemtoggler.view.SystemSwitchDragView;
import com.nd.hilauncherdev.widget.systemtoggler.view.SystemSwitchMainView;

import java.util.ArrayList;

/**
 * A drag can start only after onInterceptTouchEvent has seen ACTION_DOWN. endDrag clears that
 * permission again, so each drag needs a fresh down.
 */
public class SystemSwitchDragController extends SlidingDragController {

	private static final boolean DEBUG_ENABLED = false;
	private static final String TAG2 = "Launcher.SystemSwitchDragController";

	private final Vibrator vibrator;

	// Vibration length in milliseconds when a drag starts
	private static final int VIBRATE_DURATION = 35;

	public static int STATE_IDLE = 0;
	public static int STATE_DRAGGING = 1;
	
	private IBinder windowToken;
	private View mainView;
	
	private View dragSourceView;
	/**
	 * View that sent an unhandled DragEvent.
	 */
	private View unhandledMoveTarget;
	private InputMethodManager inputMethodManager;
	/** Whether or not we're dragging. */
	private boolean dragging;

	/**
	 * X coordinate of the down event.
	 */
	private float downRawX;

	/**
	 * Y coordinate of the down event.
	 */
	private float downRawY;

	/**
	 * X offset from the upper-left corner of the cell to where we touched.
	 */
	private float dragOffsetX;

	/**
	 * Y offset from the upper-left corner of the cell to where we touched.
	 */
	private float dragOffsetY;

	/**
	 * Tracks the DragSource which originally sent the drag.
	 */
	private DragSource dragListener;

	/**
	 * Information about the cell being dragged.
	 */
	private Object dragInfo;

	/** Who can receive drop events */
	private ArrayList dropTargets = new ArrayList();

	private ArrayList dragListeners = new ArrayList();

	/**
	 * The view that actually renders the drag.
	 */
	private SystemSwitchDragView dragView;

	/**
	 * The drop target under the down touch.
	 */
	DropTarget hoverTarget;
	private VelocityTracker velocityTracker;
	
	public float touchOffsetX;

	/** Local Y of the down event. */
	public float touchOffsetY;
	
	private Rect hitRect = new Rect();
	private final int[] dragLocation = new int[2];
	private final int[] viewLocation = new int[2];
	private DisplayMetrics displayMetrics = new DisplayMetrics();
	public boolean dragEnabled = false;
	
	private DropTarget currentDropTarget;

	public SystemSwitchDragController(Context context) {
		super(context);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	public SystemSwitchDragController(Context context, Object container) {
		super(context, container);
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Starts a drag; the extra data is ignored.
	 * 
	 * @param v
	 *            The view that is being dragged
	 * @param source
	 *            An object representing where the drag originated
	 * @param dragInfo
	 *            The data associated with the object that is being dragged
	 */
	@Override
	public void startDrag(View v, DragSource source, Object dragInfo,
			ArrayList data) {
		startDrag(v, source, dragInfo);		
	}

	/**
	 * Starts a drag.
	 * 
	 * @param v
	 *            The view that is being dragged
	 * @param source
	 *            An object representing where the drag originated
	 * @param dragInfo
	 *            The data associated with the object that is being dragged
	 */
	public void startDrag(View v, DragSource source, Object dragInfo) {
		// Ignored unless a down event enabled dragging since the last endDrag.
		if (dragEnabled == false)
			return;
		dragSourceView = v;
		int[] loc = dragLocation;
		v.getLocationOnScreen(loc);
		int screenX = loc[0];
		int screenY = loc[1];
		
		// The source view is hidden while its floating copy is shown. endDrag makes it visible
		// again.
		v.setVisibility(View.GONE);
		v.setSelected(false);
		v.setPressed(false);

		// The view's screen position is passed as the local offset, so dragOffsetX is the touch
		// point relative to the view's left edge. A down at x=300 on a view at x=260 gives 40.
		beginDrag(v, null, screenX, screenY, 0, 0, v.getWidth(),
				v.getHeight(), source, dragInfo);

	}

	public void beginDrag(View v, Bitmap b, int localOffsetX, int localOffsetY,
			int registrationX, int registrationY, int w, int h,
			DragSource source, Object dragInfo) {		
		if (inputMethodManager == null) {
			inputMethodManager = (InputMethodManager)context.getSystemService(
	                Context.INPUT_METHOD_SERVICE);
		}
		inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
		
		
		int dragLeft = (int) downRawX - localOffsetX;
		int dragTop = (int) downRawY - localOffsetY;
		dragOffsetX =  downRawX - localOffsetX;
		dragOffsetY =  downRawY - localOffsetY;

		dragging = true;
		
		dragListener = source;
		this.dragInfo = dragInfo;
		vibrator.vibrate(VIBRATE_DURATION);

		// Create image to drag
		SystemSwitchDragView dragView = new SystemSwitchDragView(context, v, dragLeft,
				dragTop, localOffsetX, localOffsetY, w, h);
		this.dragView = dragView;
		dragView.setUseBackgroundDrawable(true);
		// The DragSource is cast to ViewGroup here, so every source passed to startDrag must be a
		// ViewGroup.
		dragView.show((ViewGroup)dragListener, windowToken, (int)downRawX, (int)downRawY);
	}
	
	@Deprecated  
	Bitmap createViewBitmap(View v) {
		v.clearFocus();
		v.setPressed(false);
		boolean willNotCache = v.willNotCacheDrawing();
		v.setWillNotCacheDrawing(false);
		int color = v.getDrawingCacheBackgroundColor();
		v.setDrawingCacheBackgroundColor(0);

		if (color != 0) {
			v.destroyDrawingCache();
		}
		v.buildDrawingCache();
		Bitmap b = v.getDrawingCache();
		if (b == null) {
			Log.e(TAG2, "failed getViewBitmap(" + v + ")", new RuntimeException());
			return null;
		} else {
			Bitmap copy = Bitmap.createBitmap(b);
			v.destroyDrawingCache();
			v.setWillNotCacheDrawing(willNotCache);
			v.setDrawingCacheBackgroundColor(color);
			return copy;
		}
	}


	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// While a drag is active, every key event is reported as handled.
		return dragging;
	}
	
	@Override  
	public void cancelDrag()  
	{  
		endDrag();
	}  
	
	/**
	 * Ends the current drag and restores the source view.
	 */
	@Override   
	protected void endDrag() {
		// Cleared even when no drag is active, so any up or cancel blocks a later startDrag until
		// the next down.
		dragEnabled = false;
		if (dragging) {
			dragging = false;

			if (dragSourceView != null) {
				// The return animation runs only when the source is still attached and its parent
				// is shown.
				if (dragView != null && dragSourceView!=null && dragSourceView.getParent()!=null && ((ViewGroup)dragSourceView.getParent()).isShown() ) {
					
					// 2131165189: view holder tag
					if (dragSourceView.getTag(2131165189) != null && dragSourceView.getTag(2131165189) instanceof CommonViewHolder) {
					
						AnimationSet animationset = new AnimationSet(true);
						
						int shortSide = ScreenUtil.getShortSide(context);
						int page = ((CommonViewHolder)dragSourceView.getTag(2131165189)).screen;
						int dragLocationOnScreen[] = dragLocation;
						dragView.getLocationOnScreen(dragLocationOnScreen);
						
						int viewLocationOnScreen[] = viewLocation;
						dragSourceView.getLocationOnScreen(viewLocationOnScreen);
						
						
						ViewGroup dragContentContainer = (ViewGroup) dragSourceView.getParent();
						if (dragContentContainer != null) {
							ViewGroup dragContentpage = (ViewGroup)dragContentContainer.getParent();
							// The page index is scrollX divided by the screen's short side,
							// rounded. scrollX 1450 with a short side of 720 gives page 2.
							int scrollPage = Math.round((float)dragContentpage.getScrollX()/(float)shortSide);
							if (page == scrollPage) {	//只处理本屏内的拖拽
								//移动动画
								TranslateAnimation ta = new TranslateAnimation(dragLocationOnScreen[0] - viewLocationOnScreen[0], 0, 
										dragLocationOnScreen[1] - viewLocationOnScreen[1], 0);				
								
								//缩放
								ScaleAnimation sa = new ScaleAnimation(dragView.scale, 1f, dragView.scale, 1f, 0, 
										dragLocationOnScreen[0] - viewLocationOnScreen[0], 0, 
										dragLocationOnScreen[1] - viewLocationOnScreen[1]);
								
								//透明
								AlphaAnimation aa = new AlphaAnimation(155f/255f, 1f);
								
								animationset.addAnimation(ta);				
								animationset.addAnimation(sa);					
								animationset.addAnimation(aa);
								animationset.setDuration(200);
								// The index is captured before bringToFront moves the view to the
								// end of its parent's child list.
								int index = dragContentContainer.indexOfChild(dragSourceView);
								dragSourceView.bringToFront();
								animationset.setAnimationListener(new DragReturnAnimationListener(this, dragContentContainer, index));
								dragSourceView.startAnimation(animationset);
							}
						}
						
					}
				}
				
				
				// Visibility is restored on every end of an active drag, whether or not the
				// animation ran.
				dragSourceView.setVisibility(View.VISIBLE);
			}
			if (dragView != null) {
				dragView.remove();
				dragView = null;
			}
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {		
		final int action = ev.getAction();
		
		if (action == MotionEvent.ACTION_DOWN) {
			// Display metrics are refreshed only on down. Later events clamp against those values.
			updateDisplayMetrics();
		}
		
		// A width of 720 keeps x within 0..719, so a raw 735 becomes 719.
		final int screenX = clampCoordinate((int)ev.getRawX(), 0, displayMetrics.widthPixels);
		final int screenY = clampCoordinate((int)ev.getRawY(), 0, displayMetrics.heightPixels);

        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			// Remember location of down touch
			downRawX = screenX;
			downRawY = screenY;
			currentDropTarget = null;
			touchOffsetX = ev.getX();
            touchOffsetY = ev.getY();
            dragEnabled = true;
           // As a side effect, this overwrites dragLocation with coordinates local to the hit
           // target.
           hoverTarget = findDropTarget(screenX, screenY, dragLocation);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {				
				drop(screenX, screenY);
			}
			endDrag();
			break;
		}
		
		return dragging;
	}
	

	/**
	 * Sets the view that should handle move events.
	 */
	@Override
	public void setMoveTarget(View v) {
		unhandledMoveTarget = v;
	}

	/**
	 * Pass the given key event to the move target.
	 */
	@Override
	public boolean dispatchUnhandledMove(View v, int keyCode) {
		return unhandledMoveTarget != null
				&& unhandledMoveTarget.dispatchUnhandledMove(v, keyCode);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragging) {
			final int action = ev.getAction();
			final int screenX = clampCoordinate((int)ev.getRawX(), 0, displayMetrics.widthPixels);
			final int screenY = clampCoordinate((int)ev.getRawY(), 0, displayMetrics.heightPixels);

			// Update the velocity tracker
	        if (velocityTracker == null) {
	            velocityTracker = VelocityTracker.obtain();
	        }
	        velocityTracker.addMovement(ev);

			// The action is masked here, so pointer-index bits do not hide the action type.
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				// Remember where the motion event started
				downRawX = screenX;
				downRawY = screenY;
				break;
			case MotionEvent.ACTION_MOVE:
				// Update the drag view with the raw coordinates.
				dragView.move((int)ev.getRawX(), (int)ev.getRawY());

				int[] coordinates = dragLocation;
				DropTarget target = findDropTarget(screenX, screenY, coordinates);
				if (target != null) {
					// Same target gets onDragOver. A new target first makes the old one exit,
					// flagged as dragged out, then gets onDragEnter. With no target, the old one
					// just exits.
					if (currentDropTarget == target) {
						target.onDragOver(dragListener, coordinates[0], coordinates[1],
								(int) dragOffsetX, (int) dragOffsetY, dragView,
								dragInfo);
					} else {
						if (currentDropTarget != null) {
							// 2131165190: dragged-out flag tag
							dragView.setTag(2131165190, new Boolean(true));
							currentDropTarget.onDragExit(dragListener, coordinates[0],
									coordinates[1], (int) dragOffsetX,
									(int) dragOffsetY, dragView, dragInfo);
						}	
						target.onDragEnter(dragListener, coordinates[0],
								coordinates[1], (int) dragOffsetX,
								(int) dragOffsetY, dragView, dragInfo);
						
					}
				} else if (currentDropTarget != null) {
					//set flag: onExit means drag out... other things mean drag in....
					dragView.setTag(2131165190, new Boolean(true));
					currentDropTarget.onDragExit(dragListener, coordinates[0],
							coordinates[1], (int) dragOffsetX, (int) dragOffsetY,
							dragView, dragInfo);
				}
				// This tracks the target under the finger, or null, for the next move.
				currentDropTarget = target;
			
				break;
			case MotionEvent.ACTION_UP:
				if (dragging) {
					drop(screenX, screenY);
				}
				endDrag();
				break;
			case MotionEvent.ACTION_CANCEL:
				cancelDrag();
			}

			return true;
		}
		return false;
	}

	@Override
	protected void drop(float x, float y) {
		
		int[] coordinates = dragLocation;
		DropTarget dropTarget = findDropTarget((int) x, (int) y, coordinates);
		if (dropTarget != null) {
			// The flag is false before this exit and true for exits during ACTION_MOVE. That lets
			// a target tell a drop from a drag-out.
			dragView.setTag(2131165190, new Boolean(false));
			dropTarget.onDragExit(dragListener, coordinates[0], coordinates[1],
					(int) dragOffsetX, (int) dragOffsetY, dragView, dragInfo);
			if (dropTarget.acceptDrop(dragListener, coordinates[0],
					coordinates[1], (int) dragOffsetX, (int) dragOffsetY,
					dragView, dragInfo)) {
				dropTarget.onDrop(dragListener, coordinates[0],
						coordinates[1], (int) dragOffsetX, (int) dragOffsetY,
						dragView, dragInfo);
				// Drop targets are cast to View, so each one must be a View.
				dragListener.onDropCompleted((View) dropTarget, true);
			} else {
				dragListener.onDropCompleted((View) dropTarget, false);
			}
		} else {
			// No target hit. A group-0 item released below the bottom of mainView is removed. A
			// group-1 item reports completion with the source as target. Other group-0 releases
			// report nothing. Both mainView and dragInfo must be set; dragInfo must be a
			// ToggleItem.
			int[] location = new int[2];
			mainView.getLocationOnScreen(location);
			ToggleItem toggle = (ToggleItem)dragInfo;
			if ((location[1]+mainView.getHeight()<(int)y)&&toggle.group==0) {	//删除
				((SystemSwitchMainView)mainView).removeItem(dragInfo);	
				dragListener.onDropCompleted((View) dropTarget, true);
			} else if (toggle.group==1) {
				dragListener.onDropCompleted((View) dragListener, true);
			}
		}
	}
	
	/**
	 * Get the drag target under the specified location.
	 * 
	 * @param x
	 *            X position of the touch on screen.
	 * @param y
	 *            Y position of the touch on screen.
	 * @param findDropTarget
	 *            An array that receives the coordinates of the point within
	 *            the found drop target.
	 * @return A DropTarget instance under the specified location.
	 */
	@Override
	protected DropTarget findDropTarget(int x, int y, int[] findDropTarget) {
		final Rect r = hitRect;
		final ArrayList<DropTarget> dropTargets = this.dropTargets;
		final int count = dropTargets.size();
		
		// Searched from last added to first, so later targets win where they overlap. Targets of
		// type 1 are skipped.
		for (int i = count - 1; i >= 0; i--) {
			final DropTarget target = dropTargets.get(i);
			if (target.getScope() != 1) {
				target.getHitRect(r);
				target.getLocationOnScreen(findDropTarget);
				// Turns the hit rect from parent coordinates into screen coordinates. On a hit,
				// the array is rewritten to the point relative to the target's top-left.
				r.offset(findDropTarget[0] - target.getLeft(), findDropTarget[1]
						- target.getTop());
				if (r.contains(x, y)) {
					findDropTarget[0] = x - findDropTarget[0];
					findDropTarget[1] = y - findDropTarget[1];
					return target;
				}
			}
		}
		
		return null;
	}
	
	private void updateDisplayMetrics() {
		Display display = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(displayMetrics);
	}

	/**
	 * max is exclusive, so results lie in min..max-1. With max 0 and a non-negative input, the
	 * result is -1.
	 */
	protected static int clampCoordinate(int coordinate, int min, int max) {
		if (coordinate < min) {
			coordinate = min;
		} else if (coordinate >= max) {
			coordinate = max - 1;
		}
		return coordinate;
	}
	
	/**
	 * Add a new DragObserver
	 */
	@Override  
	public void addDragListener(DragObserver d) {
		dragListeners.add(d);
	}

	/**
	 * Sets the window token that can be used to create a move DragView.
	 */
	@Override  
	public void setWindowToken(IBinder token) {
		windowToken = token;
	}

	/**
	 * Add a DropTarget to the list of potential places a user can drop
	 * something.
	 */
	@Override  
	public void addDropTarget(DropTarget target) {
		dropTargets.add(target);
	}

	/**
	 * Remove a DropTarget from the list of potential drop places.
	 */
	@Override  
	public void removeDropTarget(DropTarget target) {
		dropTargets.remove(target);
	}

	public View getMainView() {
		return mainView;
	}

	public void setMainView(View mainView) {
		this.mainView = mainView;
	}
	
	
}
