/*
 * Lists the cross-module event kinds, each with an integer code (1 to 6, then 10 to 30). Each
 * constant can also be given a new code and a payload object at run time.
 */
package com.nd.hilauncherdev.rxjava;

/**
 * @ClassName: RxEvent
 * @Description: 跨模块订阅事件
 * <p/>
 */
public enum RxEvent {

	/**
	 * 本地Wallpaper刷新
	 */
	RELOAD_LOCAL_WP(1),
	
	/**
	 * 本地Theme刷新
	 */
	RELOAD_LOCAL_THEME(2),
	
	/**
	 * 编辑模式切换事件
	 */
	TOGGLE_EDIT_MODE(3), ENTER_EDIT_MODE(4), EXIT_EDIT_MODE(5),
	
	/**
	 * 退出Wallpaper详情事件
	 */
	WP_DETAIL_EXIT(6),
	/**
	 * 编辑模式：取消选择一个
	 */
	EDIT_UNSELECT_ONE(10),
	/**
	 * 编辑模式：选中一个
	 */
	EDIT_SELECT_ONE(11),
	
	/**
	 * 本地标签点击
	 */
	LOCAL_CLICK(12),
	
	/**
	 * 网络打开
	 */
	NETWORK_CONNECTED(13),
	
	/**
	 * 广告数据准备好了
	 */
	AD_READY(14),
	
	/**
	 * 内存不足
	 */
	OOM(15),
	
	/**
	 * 退出字体详情事件
	 */
	FONT_DETAIL_EXIT(16),
	
	/**
	 * 退出字体列表事件
	 */
	FONT_LOCAL_EXIT(17),
	
	/**
	 * 本地Font刷新
	 */
	RELOAD_LOCAL_FONT(18),
	
	/**
	 * 字体下载完成事件
	 */
	FONT_DOWNLOAD_SUCC(19),
	
	/**
	 * 字体应用成功事件
	 */
	FONT_APPLY_SUCC(20),

	/**
	 * 刷新下拉部分
	 */
	FONT_REFRESH_BOTTOM(21),

	/**
	 * 刷新下拉列表
	 */
	FONT_REFRESH_LIST(22),

	FETCH_SP_DATA_SUCC(23),
	
	/**
	 * Wallpaper下载成功事件
	 */
	WP_DOWNLOAD_SUCC(24),
	
	/**
	 * Wallpaper下载失败事件
	 */
	WP_DOWNLOAD_FAILED(25),
	
	/**
	 * 广告请求成功
	 */
	AD_SUCC(26),
	/**
	 * 广告数据获取失败
	 */
	AD_ERROR(27),
	/**
	 * 广告点击
	 */
	AD_CLICK(28),
	/**
	 * 活动退出
	 */
	ACTIVITY_EXIT(29),

	PUSH_NOTIF(30);

	private int value;

	private Object obj;

	private RxEvent(int value) {
		this.value = value;
	}

	public int value() {
		return value;
	}

	/**
	 * Each enum constant exists once per JVM, so a code set here replaces the code every holder of
	 * this constant sees; it returns the constant itself so calls can be chained.
	 */
	public RxEvent value(int value) {
		this.value = value;
		return this;
	}

	/**
	 * The payload stays on the shared constant until it is set again.
	 */
	public void obj(Object obj) {
		this.obj = obj;
	}

	public Object obj() {
		return obj;
	}
}
