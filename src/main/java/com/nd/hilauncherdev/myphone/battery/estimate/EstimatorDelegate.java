package com.nd.hilauncherdev.myphone.battery.estimate;

import com.nd.hilauncherdev.myphone.battery.data.Pattern;

/**
 * 类，能保存一个{@link Estimator}，并将计算工作交给它做，需要替换计算方式时，只需要提供不同的
 * {@link Estimator}
 */
public class EstimatorDelegate {

	/** 代办的{@link Estimator} */
	private Estimator estimator;

	/**
	 * Every call is forwarded to the estimator given here, so replacing the calculation only needs
	 * a different Estimator; a null one fails on the first estimate.
	 */
	public EstimatorDelegate(Estimator estimator) {
		super();
		this.estimator = estimator;
	}

	/**
	 * 代办{@link Estimator#estimateFromLevel(int)}方法
	 * 
	 * @param level
	 *            当前电量
	 * @return 当前电量下还能支撑的实际时间
	 * @see Estimator#estimateFromLevel(int)
	 */
	public long estimateFromLevel(int level) {
		return this.estimator.estimateFromLevel(level);
	}

	/**
	 * 调用被代理的pattern.情境下的推算
	 * 
	 * @param pattern
	 *            情境模式
	 * @return 该情境下还能支撑的实际时间
	 * @see Estimator#estimateFromPattern(Pattern)
	 */
	public long estimateFromPattern(Pattern pattern) {
		return this.estimator.estimateFromPattern(pattern);
	}
}
