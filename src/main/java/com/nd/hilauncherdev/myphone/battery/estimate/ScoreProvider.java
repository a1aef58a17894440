/*
 * Contract for a battery-saving score plus the entries behind it.
 */
package com.nd.hilauncherdev.myphone.battery.estimate;

import java.util.List;

public interface ScoreProvider {

	/**
	 * 获取可省电分数
	 * 
	 * @return 分数返回
	 */
	public int getScore();
	
	public List getItems();
}
