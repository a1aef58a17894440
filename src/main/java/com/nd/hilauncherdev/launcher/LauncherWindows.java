/*
 * Hosts the launcher's extra full-screen windows and lets at most one LauncherStateCallback child
 * be shown at a time through showWindow. showWindow finds the first visible callback child and
 * compares its getMode value with the incoming window's. It then either rejects the newcomer
 * through setFlag(false), or retires the current window and shows the new one. Windows whose
 * getCount is 1 are treated as modal: they stay as children and are toggled by visibility, while
 * the others are added and removed outright. hideWindow detaches a window and reports the outcome
 * through setMode.
 */
package com.nd.hilauncherdev.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Title: Launcher附加窗口容器,它用于作为Launcher中主屏幕外其他FrameView的容器<br>
 * Description:容器中的各视图会根据自身类型以及所处状态和优先级处理好与主屏幕和窗口间的交互
 */
public class LauncherWindows extends FrameLayout {

	public LauncherWindows(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LauncherWindows(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LauncherWindows(Context context) {
		super(context);
	}

	@Override
	/**
	 * Should NOT call this method.
	 * @see LauncherWindows#addView(View, ViewGroup.LayoutParams)
	 */
	@Deprecated
	public void addView(View child) {
		super.addView(child);
	}

	@Override
	/**
	 * Should NOT call this method.
	 * @see #addView(View, ViewGroup.LayoutParams)
	 */
	@Deprecated
	public void addView(View child, ViewGroup.LayoutParams params) {
		super.addView(child, params);
	}
	
	/**
	 * 增加一个窗口视图。<br>
	 * 
	 * 通过参数设置确定窗口的{@code LayoutParams}，通常当视图的位置和尺寸无需在此确定时才调用该方法，
	 * 并且应调用视图自身的{@code setLayoutParams}方法设置完善的参数。<br>
	 * 
	 * 如果同一时间有多个满足添加条件的窗口，则该容器仅会处理优先级最高的。<br>
	 * 
	 * @param window 将要添加的子视图
	 * @param params 窗口的{@code LayoutParams}
	 */
	public void addWindow(View window, LayoutParams params){
		showWindow(window, params);
	}

	/**
	 * 增加一个窗口视图。<br>
	 * 
	 * 窗口的{@code LayoutParams}将保持原有不变，这通常意味该窗口自身会这样设置。<br>
	 * 如果窗口自身不是这样设置，则应该调用另一种{@link #addWindow(View, LayoutParams)}形式。<br>
	 * 
	 * 如果同一时间有多个满足添加条件的窗口，则该容器仅会处理优先级最高的。<br>
	 * 
	 * @param window 将要添加的子视图
	 */
	public void addWindow(View window){
		showWindow(window, null);
	}

	/**
	 * Views that do not implement LauncherStateCallback are ignored. Children are attached with
	 * super.addView, so the deprecated overrides above are bypassed. Equal modes let the new
	 * window replace the visible one. For example, a visible window with mode 1 blocks a new one
	 * with mode 3, while a visible mode of 3 gives way to a new mode of 1.
	 */
	public synchronized void showWindow(View window, LayoutParams params) {
		if(!(window instanceof LauncherStateCallback)){
			return;
		}
		
		View win = findVisibleWindow();
		if(win == null){
			//当前没有可见窗口则直接显示
			if(isModal((LauncherStateCallback)window)){
				if(indexOfChild(window)!=-1){
					window.setVisibility(View.VISIBLE);
				}else{
					if(params != null)
						super.addView(window, params);
					else
						super.addView(window);
					
					window.setVisibility(View.VISIBLE);
				}
			}else{
				if(params != null)
					super.addView(window, params);
				else
					super.addView(window);
			}
			//设置窗口状态为可见,将视图添加到容器中
			((LauncherStateCallback)window).setFlag(true);
		}else{
			//如果当前有窗口可见则进行优先级检查,只有当前可见窗口优先级不高于这即将显示的窗口才允许显示
			LauncherStateCallback visibleWin = (LauncherStateCallback)win;
			LauncherStateCallback newWin = (LauncherStateCallback)window;
			if(hasHigherPriority(visibleWin, newWin)){
				newWin.setFlag(false);
			}else{
				//更新可见窗口的状态属性,更新它的优先级属性
				visibleWin.reset();
				// A modal window is hidden with GONE and stays a child for later reuse, whereas a
				// non-modal one is detached.
				if(isModal(visibleWin)){
					win.setVisibility(View.GONE);
				}else{
					if(indexOfChild(win)!=-1){
						removeView(win);
					}
				}
				visibleWin.setMode(true);
				
				//显示并添加该代显示窗口
				if(isModal(newWin)){
					if(indexOfChild(window)!=-1){
						window.setVisibility(View.VISIBLE);
					}else{
						if(params != null)
							super.addView(window, params);
						else
							super.addView(window);
						
						window.setVisibility(View.VISIBLE);
					}
				}else{
					if(params != null)
						super.addView(window, params);
					else
						super.addView(window);
				}
				newWin.setFlag(true);
			}
		}
	}

	/**
	 * 判断窗口是否是模态窗口。模态窗口是指在覆盖模式状态下能够被隐藏的窗口。通常非模态窗口在Launcher中起全局组件用途。<br>
	 * 依据视图引用计数。
	 */
	private boolean isModal(LauncherStateCallback window) {
		// Modality depends only on getCount being exactly 1; any other count, including 0, means
		// non-modal.
		return window.getCount()==1;
	}

	/**
	 * 判断当前窗口和新窗口优先级比较
	 * 
	 * @param curwin	当前可见窗口
	 * @param newwin	将要显示的新窗口
	 * @return 若现有窗口的优先级比较高，则为true，否则为false
	 */
	private boolean hasHigherPriority(LauncherStateCallback curwin, LauncherStateCallback newwin) {
		// A smaller getMode value counts as the higher priority, so the visible window wins only
		// when its mode is strictly less than the new one's.
		return curwin.getMode() < newwin.getMode();
	}

	/**
	 * 查找当前可见的子视图
	 * 
	 * @return 若存在可见视图则返回该视图否则返回null
	 */
	private View findVisibleWindow(){
		// Returns the visible callback child with the lowest child index, so if several are
		// visible, only that one is compared and replaced by showWindow.
		View result = null;
		int count = getChildCount();
		for (int i=0; i<count; i++) {
			View v = getChildAt(i);
			if(v instanceof LauncherStateCallback){
				if(v.getVisibility() == View.VISIBLE){
					result = v;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * 隐藏窗口
	 */
	public void hideWindow(View window) {
		if(!(window instanceof LauncherStateCallback)){
			return;
		}
		
		LauncherStateCallback win = (LauncherStateCallback)window;
		// Modal windows hidden with GONE by showWindow are still children, so this branch detaches
		// them too; setMode receives true only when a removal actually happened.
		if(indexOfChild(window)>=0){
			removeView(window);
			win.setMode(true);
		}else{
			win.setMode(false);
		}
	}
}
