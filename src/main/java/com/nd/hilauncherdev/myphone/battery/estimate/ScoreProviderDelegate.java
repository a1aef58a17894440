package com.nd.hilauncherdev.myphone.battery.estimate;

import java.util.List;

/**
 * 类，能保存一个{@link ScoreProvider}，并将获取分数的工作交给它做，需要替换计算方式时，只需要提供不同的
 * {@link ScoreProvider}
 */
public class ScoreProviderDelegate {

	/** 代办的{@link ScoreProvider} */
	private ScoreProvider provider;

	/**
	 * Both calls are forwarded unchanged to the provider given here; a null provider fails on the
	 * first call.
	 */
	public ScoreProviderDelegate(ScoreProvider provider) {
		super();
		this.provider = provider;
	}

	/**
	 * 代办{@link ScoreProvider#getScore()}方法
	 * 
	 * @return 当前安全值
	 */
	public int getScore() {
		return this.provider.getScore();
	}

	/**
	 * 代办{@link ScoreProvider#getItems()}方法
	 * 
	 * @return 安全建议
	 */
	public List getItems() {
		return this.provider.getItems();
	}
}
