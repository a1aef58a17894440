/*
 * Operations a move-desk layout controller offers: reload, arrange screens, apply or release
 * changes, and expose its screen maps and grid sizes.
 */
package com.nd.hilauncherdev.settings.assit.movedesk;

import java.util.Map;

public interface DeskLayoutHost {

	void reload();

	void setAppInfo(AppInfo config);

	void arrangeAll();

	void applyChanges();

	void release();

	public Map getPositions();
	
	public Map getItemLists();

	public Map getBaseMap();

	public void arrangeScreen(int screenNo);
	
	public int getScreenCount();
	
	public int[] getCellCount();
	
	public int[] getSpanCount();
}
