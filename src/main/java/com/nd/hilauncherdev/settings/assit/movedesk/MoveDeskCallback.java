package com.nd.hilauncherdev.settings.assit.movedesk;

/**
 * Steps of a desktop move, told by MoveDeskController's message handler and the preview screen.
 */
interface MoveDeskCallback {

	/** the moveable homes have been found */
	void onLoaded();

	/** the chosen home has been loaded */
	void onRefresh();

	/** the move has been written */
	void onComplete();

	void onFailed();

	/** every pending result of the move has arrived */
	void notifyFinished();
}
