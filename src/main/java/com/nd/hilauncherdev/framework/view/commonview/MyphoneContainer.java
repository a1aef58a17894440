package com.nd.hilauncherdev.framework.view.commonview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 我的手机各功能页的外框: 上方标题栏, 中间内容, 下方按钮栏。
 * 编辑模式下按钮栏换成编辑按钮, 标题栏菜单换成全选。
 */
public class MyphoneContainer extends LinearLayout {

	private Context context;
	private HeaderView headerView;
	private FrameLayout contentLayout;
	private FrameLayout bottomLayout;
	private FooterView footerView;
	private FooterView editFooterView;

	private boolean editMode;
	private View.OnClickListener menuListener;
	private int menuVisibility = View.INVISIBLE;
	private View.OnClickListener selectAllListener;

	public MyphoneContainer(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MyphoneContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		setOrientation(VERTICAL);
		headerView = new HeaderView(context);
		addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout = new FrameLayout(context);
		addView(contentLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		bottomLayout = new FrameLayout(context);
		footerView = new FooterView(context);
		editFooterView = new FooterView(context);
		editFooterView.setVisibility(View.GONE);
		bottomLayout.addView(footerView);
		bottomLayout.addView(editFooterView);
		addView(bottomLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * @param title 标题
	 * @param content 内容视图, 铺满中间区域
	 * @param bottomVisibility 按钮栏的可见性
	 */
	public void initContainer(String title, View content, int bottomVisibility) {
		headerView.setTitle(title);
		contentLayout.removeAllViews();
		if (content != null) {
			contentLayout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		bottomLayout.setVisibility(bottomVisibility);
	}

	public void init(String title, View content, int bottomVisibility) {
		initContainer(title, content, bottomVisibility);
	}

	public void addContent(String title, View content, int bottomVisibility) {
		initContainer(title, content, bottomVisibility);
	}

	public void setTitle(String title) {
		headerView.setTitle(title);
	}

	public void setGoBackListener(View.OnClickListener listener) {
		headerView.setGoBackListener(listener);
	}

	public void setMenuListener(View.OnClickListener listener) {
		menuListener = listener;
		if (!editMode) {
			headerView.setMenuListener(listener);
		}
	}

	public void setMenuVisibility(int visibility) {
		menuVisibility = visibility;
		if (!editMode) {
			headerView.setMenuVisibility(visibility);
		}
	}

	public void setBottomButtons(String[] texts, int[] icons, View.OnClickListener[] listeners) {
		footerView.setBottomButtons(texts, icons, listeners);
	}

	/**
	 * 编辑模式下的按钮, selectAllListener为标题栏全选按钮的点击监听
	 */
	public void setEditBottomButtons(String[] texts, int[] icons, View.OnClickListener[] listeners,
			View.OnClickListener selectAllListener) {
		editFooterView.setBottomButtons(texts, icons, listeners);
		this.selectAllListener = selectAllListener;
		if (editMode) {
			headerView.setMenuListener(selectAllListener);
		}
	}

	/**
	 * 当前显示的按钮栏; 还没进入编辑模式但只设了编辑按钮时取编辑按钮栏
	 */
	private FooterView currentFooter() {
		return editMode || footerView.getChildCount() == 0 ? editFooterView : footerView;
	}

	public View getBottomView(int index) {
		return currentFooter().getBottomView(index);
	}

	public void setBottomEnabled(int index, boolean enabled) {
		currentFooter().setBottomEnabled(index, enabled);
	}

	public void setBottomBgVisibility(int visibility) {
		bottomLayout.setVisibility(visibility);
	}

	/**
	 * 进入编辑模式时换上编辑按钮栏和全选, 退出时还原
	 */
	public void setEditerMode(boolean editMode) {
		this.editMode = editMode;
		footerView.setVisibility(editMode ? View.GONE : View.VISIBLE);
		editFooterView.setVisibility(editMode ? View.VISIBLE : View.GONE);
		headerView.setMenuListener(editMode ? selectAllListener : menuListener);
		headerView.setMenuVisibility(editMode ? View.VISIBLE : menuVisibility);
	}
}
