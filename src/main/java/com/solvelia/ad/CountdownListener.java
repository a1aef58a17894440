/*
 * Callback fired once, when a CountdownTask sequence reaches zero.
 */
package com.solvelia.ad;

public interface CountdownListener {
	
	void onCountdownFinished();
}
