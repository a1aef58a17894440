/*
 * Layer that hosts an item's shortcut menu. show(View) records the anchor's screen position, makes
 * the layer visible and posts a ShortcutMenuShowTask. After any animation delay, that task adds a
 * highlighted copy of the anchor and slides the menu out. hide() clears the shown flag, plays the
 * reverse animation when one was played, and empties the layer. The package fields shown, showing,
 * shortMenu and anchorLocation are shared with that task.
 */
package com.nd.hilauncherdev.launcher.menu.shortcutmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.menu.LauncherBaseMenu;
import com.nd.hilauncherdev.launcher.model2.ItemInfo;

public class LauncherShortcutMenu extends LauncherBaseMenu {

    /**
     * Set on each show(View) and read again by hide(), so the closing animation runs only if the
     * opening one did.
     */
    private boolean animate = true;
    boolean shown = false;
    boolean showing = false;
    ShortcutMenu shortMenu;

    /**
     * Screen x and y of the anchor. It is filled by show(View) and refreshed by the show task;
     * onLayout places the highlighted copy there.
     */
    int[] anchorLocation = new int[2];

    public LauncherShortcutMenu(Context context) {
        this(context, null);
    }

    public LauncherShortcutMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            // Only the highlighted copy is repositioned, using the size from its layout params.
            // For example, an anchor at (40, 300) with 96x96 params is laid out at 40,300 to
            // 136,396.
            if (child instanceof HighlightedView) {
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                int width = lp.width;
                int height = lp.height;
                int _l = anchorLocation[0];
                int _t = anchorLocation[1];
                int _r = anchorLocation[0] + width;
                int _b = anchorLocation[1] + height;
                child.layout(_l, _t, _r, _b);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setShortMenu(ShortcutMenu shortMenu) {
        this.shortMenu = shortMenu;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(View anchorView) {
        // A show while the layer is already visible is ignored, as is a null anchor.
        if (anchorView == null || getVisibility() == View.VISIBLE) {
            return;
        }
        showing = true;
        shown = true;
        animate = true;

        Object tmp = anchorView.getTag();
        if (tmp != null && tmp instanceof ItemInfo) {
            ItemInfo ii = (ItemInfo) tmp;
            // Anchors without an ItemInfo tag keep animate true. Item anchors animate only when
            // their container is -100 or -101.
            animate = (ii.container == -100L
                    || ii.container == -101L);
        }

        if (animate) {
            LauncherAnimationHelp.displayAnimation(LauncherImageUtil.getLauncher(), true, false);
        }
        anchorView.getLocationOnScreen(anchorLocation);
        setVisibility(View.VISIBLE);
        bringToFront();
        
        // When animating, the task waits for the animation time plus 100 ms; otherwise it is
        // posted with no delay.
        postDelayed(new ShortcutMenuShowTask(LauncherShortcutMenu.this, anchorView),
                animate ? LauncherAnimationHelp.getBlueTime() + 100 : 0);
    }
    
    @Override
    public void show() {
	}


    @Override
    public void hide() {
    	// Cleared before the visibility check, so a show task still pending after an early hide
    	// sees it and stops.
    	shown = false;
        if (getVisibility() == View.GONE) {
            return;
        }
        if (animate) {
            LauncherAnimationHelp.blankAnimation(LauncherImageUtil.getLauncher(), true, false);
        }
        setVisibility(View.GONE);
		// Drops the highlighted copy, so the next show starts from an empty layer.
		removeAllViews();
    }
}
