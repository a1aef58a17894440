/*
 * Callback for vertical swipes; onSwipeDown receives the last touch Y.
 */
package com.nd.hilauncherdev.readme.personality;

public interface PersonalityGuideFlingListener {
	void onSwipeDown(int lastY);
	void onSwipeUp();
}
