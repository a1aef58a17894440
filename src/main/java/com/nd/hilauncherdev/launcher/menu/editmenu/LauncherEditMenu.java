/*
 * Full-screen menu shown after a long press on empty workspace space, with its items and a finger
 * ring arranged around the touch point. show marks the launcher busy, takes the touch start from
 * Workspace as the centre, and posts MenuShowTask so the opening work runs later on the UI thread.
 * hide clears busy and restores the top menu's pendulum. Menu items call back into the
 * package-private helpers for the click shine, the progress transition and the finger ring, and
 * they share touchAction to track the current press.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherAnimationHelp;
import com.nd.hilauncherdev.launcher.Workspace;
import com.nd.hilauncherdev.launcher.menu.LauncherBaseMenu;

/**
 * 长按空白弹出的menu
 */
public class LauncherEditMenu extends LauncherBaseMenu implements View.OnClickListener {
	MenuItemsLayout itemsLayout;
	View fingerContainer;
	private View fingerView;
	/**
	 * Used by onLayout as a position in this view's coordinates. It is set from the workspace
	 * touch start on every show.
	 */
	private Point centerPoint = new Point(0, 0);
	static final int NONE = -1000;
	
	/**
	 * Last touch action recorded by a menu item, or NONE when no press is in progress. MenuItem
	 * reads and writes it to decide which animation to run.
	 */
	int touchAction = NONE;
	
	public LauncherEditMenu(Context context){
		this(context, null);
	}

	public LauncherEditMenu(Context context, AttributeSet attrs){
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		bindViews();
	}
	
	private void bindViews(){
		setOnClickListener(this);
		this.itemsLayout = (MenuItemsLayout)findViewById(R.id.editmenu_items_layout);
		this.itemsLayout.setEditMenu(this);
		
		this.fingerContainer = findViewById(R.id.editmenu_finger_container);
		this.fingerView = fingerContainer.findViewById(R.id.editmenu_finger_view);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		// Centres the finger container on centerPoint using its measured size. With centre
		// (540,900) and a 200x200 container, the bounds are 440,800 to 640,1000.
		this.fingerContainer.layout(this.centerPoint.x-this.fingerContainer.getMeasuredWidth()/2,
				this.centerPoint.y-this.fingerContainer.getMeasuredHeight()/2,
				this.centerPoint.x+this.fingerContainer.getMeasuredWidth()/2,
				this.centerPoint.y+this.fingerContainer.getMeasuredHeight()/2);
	}
	
	@Override
	public void show() {
		// Calls made while the menu is already visible do nothing, so busy and the animations
		// start once per opening.
		if (getVisibility() == View.VISIBLE){
			return;
		}
		if(LauncherImageUtil.getLauncher() != null){
			LauncherImageUtil.getLauncher().setBusy(true);
		}
		
		int[] ss = ScreenUtil.getScreenSize();
		this.centerPoint.x = ss[0]/2;
		this.centerPoint.y = ss[1]/2;
        this.fingerContainer.setVisibility(View.INVISIBLE);
		setVisibility(View.VISIBLE);
		//set center point by touch position
		this.centerPoint.x = Workspace.getTouchStartX();
		this.centerPoint.y = Workspace.getTouchStartY();
		this.itemsLayout.setCenter(this.centerPoint);
		
		// Raised above its siblings so the menu draws over the workspace.
		bringToFront();
		
		scheduleAnimation();
        if(LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null){
            LauncherImageUtil.getLauncher().topMenuView.hidePendulum();
        }
	}

	@Override
	public void hide() {
		// Busy is cleared even when the menu is already gone. The blank animation and the pendulum
		// restore run only on an actual change to GONE.
		if(LauncherImageUtil.getLauncher() != null){
			LauncherImageUtil.getLauncher().setBusy(false);
		}
		
		if (getVisibility() != View.GONE){
            setVisibility(View.GONE);
			LauncherAnimationHelp.blankAnimation(LauncherImageUtil.getLauncher(), true, false);
			
			if(LauncherImageUtil.getLauncher() != null && LauncherImageUtil.getLauncher().topMenuView != null){
				LauncherImageUtil.getLauncher().topMenuView.showPendulum();
			}
		}
	}
	
	/**
	* 设置手指外环的大小
	 */
    void setFingerSize(int size){
        // size acts as a radius: the finger view becomes a size*2 square. requestLayout lets
        // onLayout re-centre the container with the new measurement.
        ViewGroup.LayoutParams lp = this.fingerView.getLayoutParams();
        lp.width = size * 2;
        lp.height = size * 2;
        requestLayout();
    }
	
	/**
	* 调度动画
	 */
    private void scheduleAnimation(){
        post(new MenuShowTask(this));
    }

	/**
	* click item
	 */
	final void playClickAnimation(){
    	// Hides the finger ring and progress, then shrinks the shine view from 1.3 to normal size
    	// about its centre over 100 ms. ClickAnimationEndListener receives this menu for the
    	// follow-up.
    	findViewById(R.id.editmenu_finger_view).setVisibility(View.INVISIBLE);
    	findViewById(R.id.editmenu_progress_view).setVisibility(View.INVISIBLE);

    	View shineView = findViewById(R.id.editmenu_shine_view);
	
    	//play click animation
        ScaleAnimation sa = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        sa.setFillAfter(false);
        sa.setDuration(100L);
        sa.setAnimationListener(new ClickAnimationEndListener(this));
        shineView.startAnimation(sa);
	}
	
    /**
    * 开始按钮释放过渡动画
     */
    final void showProgress(){
    	// The launcher display animation is skipped when no launcher exists. The progress view is
    	// shown regardless and runs for LauncherAnimationHelp.getBlueTime(), with
    	// ProgressEndListener receiving this menu.
    	Launcher launcher = LauncherImageUtil.getLauncher();
		
		if(launcher != null){
			LauncherAnimationHelp.displayAnimation(launcher, true, false);
		}
    	
    	ProgressAnimationView progress = (ProgressAnimationView)findViewById(R.id.editmenu_progress_view);
    	progress.setVisibility(View.VISIBLE);
        progress.animateProgress(LauncherAnimationHelp.getBlueTime(), new ProgressEndListener(this));
    }

	/**
	* 动画显示外环
	 */
    final void animateFingerIn(int duration){
    	// The ring fades in and grows from its centre over duration ms. Because fillAfter is
    	// false, the view simply stays visible at normal size once the animation ends.
    	this.fingerView.setVisibility(View.VISIBLE);
    	
        AlphaAnimation ra = new AlphaAnimation(0.0f, 1.0f);
        ScaleAnimation sa = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AnimationSet asi = new AnimationSet(true);
        asi.addAnimation(ra);
        asi.addAnimation(sa);
        asi.setFillAfter(false);
        asi.setDuration(duration);
        fingerView.startAnimation(asi);
    }
    
	@Override
	public void onClick(View v) {
		// Clicks on the menu view itself close it.
		hide();
	}
    
}
