/*
 * One edit-menu entry: a ViewGroup that inflates a ring, an icon and a label, centres the ring and
 * icon, and places the label under the icon. Its label text and its normal and pressed icons come
 * from layout attributes read in the constructor. Touches on the icon pass through onTouch, which
 * uses the owning menu's touchAction so only one press animation starts at a time; the listener
 * classes then continue the sequence. handleItemClick turns an item id into a launcher action.
 * setMenu must be called before any touch or animateFromOffset, since both dereference the menu.
 */
package com.nd.hilauncherdev.launcher.menu.editmenu;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.Analytics.HiAnalytics;
import com.nd.hilauncherdev.kitset.ViewUtils;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.Workspace;

public class MenuItem extends ViewGroup implements View.OnClickListener,
		View.OnTouchListener {
	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
	private static final int DEFAULT_ID = 0;
	/**
	 * -1 means there is no label text attribute. onFinishInflate applies the label only for a
	 * positive id.
	 */
	private int textResId = -1;
	int normalIconRes = -1;
	private int pressedIconRes = -1;
	ImageView ringView;
	ImageView iconView;
	private TextView labelView;
	LauncherEditMenu menu;

	/**
	 * Intrinsic height of the normal icon, or 0 when none is set. getLabelOffset uses it.
	 */
	private int normalIconHeight = 0;
	/**
	 * Intrinsic height of a fixed app-icon drawable, exposed through getIconHeight.
	 */
	private int iconHeight = 0;

	public MenuItem(Context context) {
		this(context, null);
	}

	public MenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.component_edit_menu_item, this);

		TypedArray array = context.obtainStyledAttributes(attrs,
				R.styleable.EditMenuItem);
		// Index 0 of EditMenuItem is the normal icon and index 1 the pressed icon. Both stay -1
		// when absent or when there are no attributes, and the label text comes from the Android
		// namespace text attribute.
		if (attrs != null) {
			this.textResId = attrs.getAttributeResourceValue(ANDROID_NS, "text", -1);
			this.normalIconRes = array.getResourceId(0, -1);
			this.pressedIconRes = array.getResourceId(1, -1);
			if (this.normalIconRes != -1)
				this.normalIconHeight = getResources().getDrawable(this.normalIconRes)
						.getIntrinsicHeight();
		}

		this.iconHeight = getResources().getDrawable(R.drawable.app_35_)
				.getIntrinsicHeight();

		array.recycle();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int[] size = ScreenUtil.getScreenSize();
		for (int index = 0; index < getChildCount(); ++index) {
			View child = getChildAt(index);
			// Children are measured UNSPECIFIED so each takes its natural size; the screen size is
			// only a hint.
			child.measure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(size[1], MeasureSpec.UNSPECIFIED));
		}

		super.onMeasure(MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(size[0], MeasureSpec.EXACTLY));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int centerX = getWidth() / 2, centerY = getHeight() / 2;

		// The ring and icon are both centred on the item, so the ring surrounds the icon.
		this.ringView.layout(centerX - this.ringView.getMeasuredWidth() / 2, centerY
				- this.ringView.getMeasuredHeight() / 2, centerX
				+ this.ringView.getMeasuredWidth() / 2, centerY
				+ this.ringView.getMeasuredHeight() / 2);

		int paddingBottom = this.iconView.getPaddingBottom();
		this.iconView.layout(centerX - this.iconView.getMeasuredWidth() / 2, centerY
				- this.iconView.getMeasuredHeight() / 2, centerX
				+ this.iconView.getMeasuredWidth() / 2, centerY
				+ this.iconView.getMeasuredHeight() / 2);

		// The label starts at the icon's bottom minus its bottom padding, so it sits against the
		// drawn image. An icon bottom of 600 with 10 px of padding puts the label top at 590.
		int labelTop = this.iconView.getBottom()
				+ ScreenUtil.dpToPx(getContext(), 0) - paddingBottom;
		this.labelView.layout(centerX - this.labelView.getMeasuredWidth() / 2,
						labelTop, centerX + this.labelView.getMeasuredWidth()
								/ 2, labelTop + this.labelView.getMeasuredHeight());
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		this.ringView = (ImageView) findViewById(R.id.editmenu_item_ring);
		this.iconView = (ImageView) findViewById(R.id.editmenu_item_icon);
		this.iconView.setOnTouchListener(this);
		this.iconView.setOnClickListener(this);
		ViewUtils.applyTouchFeedback(this.iconView);
		this.labelView = (TextView) findViewById(R.id.editmenu_item_label);
		// The text is applied here because labelView is only looked up in this method.
		if(this.textResId > 0){
			this.labelView.setText(this.textResId);
		}
	}

	public int getIconHeight() {
		return this.iconHeight;
	}

	public int getLabelOffset() {
		// interval is half the difference between the ring height and the normal icon height. A
		// 120 px ring, an 80 px icon and a 30 px label give interval 20 and an offset of 10.
		int interval = (this.ringView.getMeasuredHeight() - this.normalIconHeight) / 2;
		return this.labelView.getMeasuredHeight()
				+ ScreenUtil.dpToPx(getContext(), 0) - interval;
	}

	public void animateFromOffset(final int offsetX, final int offsetY,
			final int duration) {
		// Clears any press state left by animatePressed, whose fillAfter keeps the ring shrunk,
		// and restores the normal icon before the entry animation.
		this.ringView.setVisibility(View.INVISIBLE);
		this.ringView.clearAnimation();

		if (this.normalIconRes > 0) {
			iconView.setImageResource(this.normalIconRes);
		}

		// Resetting touchAction to NONE lets the next ACTION_DOWN on any item start a press again.
		this.menu.touchAction = LauncherEditMenu.NONE;

		AlphaAnimation ra = new AlphaAnimation(0.2f, 1.0f);
		ScaleAnimation sa = new ScaleAnimation(0.2f, 1.0f, 0.2f, 1.0f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		// The icon travels from (offsetX, offsetY) back to its laid-out place while fading in from
		// 20% and growing from 20% size. The label only fades and grows from zero, over the same
		// duration.
		TranslateAnimation ta = new TranslateAnimation(offsetX, 0, offsetY, 0);
		AnimationSet asi = new AnimationSet(true);
		asi.addAnimation(ra);
		asi.addAnimation(sa);
		asi.addAnimation(ta);
		asi.setFillAfter(false);
		asi.setDuration(duration);
		this.iconView.startAnimation(asi);

		AlphaAnimation ra2 = new AlphaAnimation(0.0f, 1.0f);
		ScaleAnimation sa2 = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet asi2 = new AnimationSet(true);
		asi2.addAnimation(ra2);
		asi2.addAnimation(sa2);
		asi2.setFillAfter(false);
		asi2.setDuration(duration);
		labelView.startAnimation(asi2);
	}

	/**
	 * The ring shrinks to 86% and the icon to 89% in 100 ms, and fillAfter keeps them shrunk until
	 * another animation replaces them. The icon switches to the pressed image when one is set, and
	 * PressedAnimationListener receives this item when the icon animation ends.
	 */
	private void animatePressed() {
		this.ringView.setVisibility(View.VISIBLE);

		AlphaAnimation ra = new AlphaAnimation(0.2f, 1.0f);
		ScaleAnimation sa = new ScaleAnimation(1.0f, 0.86f, 1.0f, 0.86f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet asi = new AnimationSet(true);
		asi.addAnimation(ra);
		asi.addAnimation(sa);
		asi.setFillAfter(true);
		asi.setDuration(100L);
		this.ringView.startAnimation(asi);
		
		if (this.pressedIconRes > 0) {
			iconView.setImageResource(this.pressedIconRes);
		}

		AlphaAnimation ra2 = new AlphaAnimation(0.2f, 1.0f);
		ScaleAnimation sa2 = new ScaleAnimation(1.0f, 0.89f, 1.0f, 0.89f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet asi2 = new AnimationSet(true);
		asi2.addAnimation(ra2);
		asi2.addAnimation(sa2);
		asi2.setFillAfter(true);
		asi2.setDuration(100L);
		asi2.setAnimationListener(new PressedAnimationListener(this));
		this.iconView.startAnimation(asi2);
	}

	/**
	 * Reverses the press, scaling from the shrunk sizes back to full while fading from 85% to 20%.
	 * With fillAfter false both views draw normally at the end, and ItemAnimationListener receives
	 * this item when the icon animation finishes.
	 */
	final void animateReleased() {
		AlphaAnimation ra = new AlphaAnimation(0.85f, 0.2f);
		ScaleAnimation sa = new ScaleAnimation(0.86f, 1.0f, 0.86f, 1.0f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet asi = new AnimationSet(true);
		asi.addAnimation(ra);
		asi.addAnimation(sa);
		asi.setFillAfter(false);
		asi.setDuration(100L);
		this.ringView.startAnimation(asi);

		AlphaAnimation ra2 = new AlphaAnimation(0.85f, 0.2f);
		ScaleAnimation sa2 = new ScaleAnimation(0.89f, 1.0f, 0.89f, 1.0f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
				ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
		AnimationSet asi2 = new AnimationSet(true);
		asi2.addAnimation(ra2);
		asi2.addAnimation(sa2);
		asi2.setFillAfter(false);
		asi2.setDuration(100L);
		asi2.setAnimationListener(new ItemAnimationListener(this));
		this.iconView.startAnimation(asi2);
	}

	void setMenu(LauncherEditMenu menu) {
		this.menu = menu;
	}

	/**
	* 应用切换的效果
	 */
    private void applyEffect(final String effect){
        // Does nothing when there is no launcher or workspace.
        Launcher launcher = LauncherImageUtil.getLauncher();
        if(launcher != null){
            Workspace workspace = launcher.getWorkspace2();
            if(workspace != null){
                // The theme path sets both spring values to 1/15 and opens the editor with its
                // flag false. From Ice Cream Sandwich on this happens at once; older versions
                // defer it 200 ms through WorkspaceDelayTask.
                if("theme".equals(effect)){
                    workspace.setSpringGapAndSplit(1 / 15f, 1 / 15f);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
                        workspace.openEditMenu(false, effect);
                    }else{
                        postDelayed(new WorkspaceDelayTask(this, workspace, effect), 200);
                    }
                }else{
                    // Other effects leave the screen preview first and use a smaller gap on medium
                    // screens. The editor opens only when a navigation view exists.
                    workspace.setPreviewMode(false, 0);
                    float gap = ScreenUtil.isMediumScreen() ? 1 / 21f : 1 / 15f;
                    workspace.setSpringGapAndSplit(gap, gap);
                    if(workspace.getNavigationView() != null){
                        workspace.openEditMenu(workspace.getNavigationView().isEffectEnabled(), effect);
                    }
                }
            }
        }
    }
    
    void handleItemClick(int itemId){
		// Clears the busy flag that LauncherEditMenu.show set, before acting on the id. With no
		// launcher, or an id matching no case, nothing else happens.
		Launcher launcher = LauncherImageUtil.getLauncher();
		if(launcher != null){
			launcher.setBusy(false);
		}
    	switch(itemId){
    		// The widget and app entries open the same add panel with different string arguments.
    		// Every known id also records an analytics event.
    		case R.id.item_add_widget:{
    			if(launcher != null){
    				launcher.showAddPanelDefault("2");
    				HiAnalytics.submitEvent(launcher, 61700802, "4");
    			}
    		}
    		break;
    		case R.id.item_add_app:{
    			if(launcher != null){
    				launcher.showAddPanelDefault("1");
    				HiAnalytics.submitEvent(launcher, 61700802, "3");
    			}
    		}
    		break;
    		case R.id.theme:{
    			if(launcher != null){
    				HiAnalytics.submitEvent(launcher, 61700802, "1");
    				applyEffect("theme");
    			}
    		}
    		break;
    		case R.id.wallpaper:{
    			if(launcher != null){
    				HiAnalytics.submitEvent(launcher, 61700802, "2");
    				applyEffect("wallpaper");
    			}
    		}
    		break;
    		case R.id.effect:{
    			if(launcher != null){
    				HiAnalytics.submitEvent(launcher, 61700802, "5");
    				applyEffect("effect");
    			}
    		}          
    		break;
    	}
    }
    
	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		switch (action) {
		// A press animates only when no press is recorded. Storing the down then makes other items
		// ignore their downs until touchAction returns to NONE.
		case MotionEvent.ACTION_DOWN:
			if (this.menu.touchAction == LauncherEditMenu.NONE) {
				this.menu.touchAction = action;
				animatePressed();
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		// Release animates here only when no down was recorded. After a recorded down, the up or
		// cancel just replaces it in touchAction.
		case MotionEvent.ACTION_UP:
			if (this.menu.touchAction == LauncherEditMenu.NONE) {
				animateReleased();
			}
			this.menu.touchAction = action;
			break;
		}
		// Returning false leaves the event to the icon's click listener and touch feedback.
		return false;
	}
}
