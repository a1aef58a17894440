/*
 * Migrates another launcher's desktop into this launcher's favorites table. load() reads the grid
 * size and screen count from preferences (readSettings), fills the typeOrder and specialIds
 * tables, then arrange() pulls the source rows through its content provider (loadWorkspace,
 * readItem) into per-screen lists. arrange() then moves screens, inserts full-width special
 * widgets and packs 1x1 items into free cells. save() must follow load(): it writes the screens
 * into the favorites table, stores the layout preferences and then clears every map. The protected
 * hooks return neutral defaults, so overriding classes can change filtering and placement per
 * source launcher.
 */
package com.nd.hilauncherdev.settings.assit.movedesk.deskmove;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.hilauncherdev.datamodel.LauncherImageUtil;
import com.nd.hilauncherdev.kitset.config.LauncherPreferences;
import com.nd.hilauncherdev.kitset.util.DeviceUtils;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherConstants2;
import com.nd.hilauncherdev.launcher.LauncherProvider;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.config.LauncherTasks;
import com.nd.hilauncherdev.settings.SettingsPreferences;
import com.nd.hilauncherdev.settings.assit.movedesk.AppInfo;
import com.nd.hilauncherdev.settings.assit.movedesk.DeskItem;
import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskDbHelper;
import com.nd.hilauncherdev.settings.assit.movedesk.MoveDeskUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WorkspaceLayout {

	protected Context context;
	/**
	 * Source launcher: packageName selects the per-launcher branches, authority builds the
	 * screen-table URIs and uri is queried for the items.
	 */
	protected AppInfo launcherInfo;
	/**
	 * Destination database; writeToDatabase replaces its desktop rows.
	 */
	protected SQLiteDatabase database;
	protected MoveDeskDbHelper dbHelper;
	/**
	 * Resources of the source launcher's package, used by readItem to turn resource-name titles
	 * into text; stays null if the lookup fails.
	 */
	protected Resources appResources;
	/**
	 * Screen index to List of DeskItem on that screen. After the shift in arrange() some values
	 * are null, so every reader checks for null.
	 */
	protected Map screenItems;
	/**
	 * Screen index to the items that arrange() took out of screenItems because
	 * ShortcutValues.applyItem returned 2; restoreSmallItems reuses their 1x1 cells.
	 */
	protected Map extraItems;
	/**
	 * Screen index to a cellRows by cellCols DeskItem array, filled by markCellGrid from the
	 * default favorites.
	 */
	protected Map cellGrids;
	protected int cellRows;
	protected int cellCols;
	/**
	 * 0 for 4x4, 1 for 5 rows by 4 columns, 2 for 5x5 and 3 for any other size; recomputed in
	 * save().
	 */
	protected int layoutType;
	protected int screenCount;
	/**
	 * Index of the default screen; arrange() arranges the other screens around it.
	 */
	protected int currentScreen;
	/**
	 * 1-based screen chosen for arranging; -1 makes arrange() pick the middle screen itself.
	 */
	protected int targetScreen;
    /**
     * Number of screen slots in use; addItemToScreen grows it when it opens a new screen.
     */
    protected int screenTotal;
	/**
	 * Screen that addItemToScreen is filling, -1 until its first call; fillCount counts the cells
	 * already used on that screen.
	 */
	private int fillScreen;
	private int fillCount;
	/**
	 * Cached result of supportsWidgets(); readItem uses it to choose which column gives
	 * appWidgetId.
	 */
	private boolean widgetSupported;
	/**
	 * Source screen id to screen position, loaded by loadWorkspace for two launcher packages and
	 * read by readItem.
	 */
	private HashMap screenIdMap;
	private String deviceModel;
	/**
	 * Components (or raw intents) of the default favorites, so readItem skips source rows that
	 * duplicate them.
	 */
	private List intentList;
	private final String oppoPackage = "com.oppo.launcher";
	private final String miuiPackage = "com.miui.home";
	private final String htcPackage = "com.htc.launcher";
	private final String bbkPackage = "com.bbk.launcher2";
	private final String huaweiPackage = "com.huawei.android.launcher";
	/**
	 * A source intent containing this string, themeShopActivity or launcherActivity points into
	 * this launcher and is rejected in readItem.
	 */
	private final String cleanMemoryActivity = LauncherConstants.PKG_NAME + "/com.nd.hilauncherdev.widget.cleaner.CleanMemoryForThirdLauncherActivity";
	private final String themeShopActivity = "manage.shop.ThemeShopMainActivity";
	private final String launcherActivity = LauncherConstants.PKG_NAME + "/com.nd.hilauncherdev.launcher.Launcher";
    /**
     * Rows whose intent contains this string are always rejected by readItem.
     */
    private final String meWidgetActivity = "com.huawei.android.mewidget/.MeWidgetProviderBig";
	/**
	 * Insertion-ordered item types; restoreSmallItems takes keys from the front, so the order of
	 * the puts in initTypeMaps decides which type fills a freed cell first.
	 */
	public Map typeOrder;
	/**
	 * Special widget types; placeSpecialItems looks only at keys 2020, 2019 and 1007.
	 */
	public Map specialIds;

	/**
	 * Starts with a 4x4 grid and no current or target screen (-1). When database is null it opens
	 * a writable database through MoveDeskDbHelper.
	 */
	protected WorkspaceLayout(Context context, AppInfo info, SQLiteDatabase database) {
		cellRows = 4;
		cellCols = 4;
		layoutType = 0;
		screenCount = 0;
		currentScreen = -1;
		targetScreen = -1;
        screenTotal = 0;
		fillScreen = -1;
		fillCount = 0;
		screenIdMap = new HashMap();
		typeOrder = new LinkedHashMap();
		specialIds = new LinkedHashMap();
		this.context = context;
		launcherInfo = info;
		this.database = database;
		if (this.database == null) {
			dbHelper = new MoveDeskDbHelper(this.context);
			this.database = dbHelper.getWritableDatabase();
		}
	}

	/**
	 * Order matters: readSettings creates the maps and grids, initTypeMaps fills the tables read
	 * during placement, and arrange loads the rows and places them.
	 */
	public void load() {
		readSettings();
		initTypeMaps();
		arrange();
	}

	/**
	 * Call only after load(). Screens are written first, then the default screen and grid
	 * preferences. release() drops the maps and the database, so this instance can't be saved
	 * again.
	 */
	public void save() {
		writeToDatabase();
		LauncherPreferences.getInstance().setDefaultScreen(currentScreen);
		// Example: 5 rows by 4 columns gives layoutType 1, and 4 rows by 5 columns falls through
		// to 3.
		if (cellRows == 4 && cellCols == 4)
			layoutType = 0;
		else if (cellRows == 5 && cellCols == 4)
			layoutType = 1;
		else if (cellRows == 5 && cellCols == 5)
			layoutType = 2;
		else
			layoutType = 3;
		SettingsPreferences.getInstance2().setScreenCountXY(layoutType);
		SettingsPreferences.getInstance2().setScreenCounts(new int[] { cellCols, cellRows });
		// screenCount may have grown in addItemToScreen when displaced items needed a new screen.
		LauncherTasks.setScreenCount(context, screenCount);
		release();
	}

	/**
	 * Returns the live screenItems map, so a caller's changes affect what save() writes.
	 */
	public Map getScreens() {
		int i = screenItems.size();
		if (screenCount > i)
		{
			for (int j = screenCount - 1; j < i; j++)
			{
				ArrayList arraylist = new ArrayList();
				screenItems.put(Integer.valueOf(j), arraylist);
			}
		}
		return screenItems;
	}

	public int getCurrentScreen() {
		return currentScreen;
	}

	public int getCellRows() {
		return cellRows;
	}

	public int getCellCols() {
		return cellCols;
	}

	/**
	 * Recreates every working map, so a second load() starts clean. The row and column defaults
	 * are the current field values, which the constructor sets to 4.
	 */
	protected final void readSettings() {
		widgetSupported = supportsWidgets();
		screenItems = new HashMap();
		extraItems = new HashMap();
		cellGrids = new HashMap();
		intentList = new ArrayList();
		SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
		cellRows = prefs.getInt(DeskMigrator.SCREEN_COUNT_Y_KEY, cellRows);
		cellCols = prefs.getInt(DeskMigrator.SCREEN_COUNT_X_KEY, cellCols);
		deviceModel = DeviceUtils.getModel();
		screenCount = LauncherTasks.getScreenCount(context);
        currentScreen = LauncherPreferences.getInstance().getDefaultScreen();
		// One empty grid for each screen that this launcher already has.
		for (int j = 0; j < screenCount; j++)
		{
			DeskItem adeskitem[][] = new DeskItem[cellRows][cellCols];
			cellGrids.put(j, adeskitem);
		}

		PackageManager packagemanager = context.getPackageManager();
		try {
			// Failure is only logged; appResources stays null and readItem then keeps raw titles.
			appResources = packagemanager.getResourcesForApplication(launcherInfo.packageName);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Adds the item to the list for screen i in extraItems, creating the list on first use.
	 */
	private void addExtraItem(int i, DeskItem deskitem) {
		List list = (List) extraItems.get(Integer.valueOf(i));
		if (list == null) {
			list = new ArrayList();
			extraItems.put(Integer.valueOf(i), list);
		}
		list.add(deskitem);
	}
	
	/*
	 * 整理各屏的项目：替换特殊项目，放置特殊小部件，并重新排列各屏的格子
	 */
	protected void arrange() {
		// loadWorkspace fills screenItems; every later step in this method works on those lists.
		loadWorkspace();
		int i = screenItems.size();
		screenTotal = i;
		for (int j = 0; j < i; j++) {
			List list = (List) screenItems.get(Integer.valueOf(j));
			Iterator iterator = list.iterator();
			do {
				if (!iterator.hasNext())
					break;
				DeskItem deskitem = (DeskItem) iterator.next();
				// A non-negative preferred screen turns the item into that widget's values through
				// ShortcutValues.putWidgetValues.
				int k = getPreferredScreen(deskitem.values);
				if (k != -1)
				{
					ShortcutValues.putWidgetValues(deskitem, k);
				}
				// Items that applyItem answers with 2 leave the screen list and are kept in
				// extraItems, so their cells can later take a typeOrder item.
				int l = getIntentCode(deskitem.values);
				if (l != -1 && ShortcutValues.applyItem(context, deskitem, l) == 2)
				{
					addExtraItem(j, deskitem);
					iterator.remove();
				}
			} while (true);
		}

		int i1;
		// With a target screen the layout is packed outward from it: first the target, then the
		// screens after it, then those before it.
		if (targetScreen != -1) {
			//targetScreen从1开始，所以需要减1
			i1 = targetScreen - 1;
			currentScreen = i1;
			restoreSmallItems(i1);
			placeSpecialItems();
			packCells(i1);
			for (int l = i1 + 1; l < screenTotal; l++) {
				restoreSmallItems(l);
				packCells(l);
			}

			for (int j1 = i1 - 1; j1 >= 0; j1--) {
				restoreSmallItems(j1);
				packCells(j1);
			}
		} else {
			// Default pivot: the middle screen when there are more than two, else the last
			// non-empty one. Example: 5 screens gives k = 2; screens [full, empty] give k = 0.
			int k = 0;
			int l1;
			if (i > 2)
				k = i / 2;
			else
			{
				for (int i2 = 0; i2 < i; i2++)
					k = screenItems.get(Integer.valueOf(i2)) != null && ((List) screenItems.get(Integer.valueOf(i2))).size() > 0 ? i2 : k;

			}
			if (k < currentScreen) {//如果当前屏比原来的屏在后面，就把原来的屏往后移动
				// Offset that makes the pivot land on currentScreen. Example: 4 screens, k = 2,
				// currentScreen = 3 gives l1 = 1, so screens 0..3 become 1..4.
				l1 = currentScreen - k;
				for (int j2 = 0; j2 < i; j2++) {
					Iterator iterator2 = ((List) screenItems.get(Integer.valueOf(j2))).iterator();
					do {
						if (!iterator2.hasNext())
							break;
						DeskItem deskitem2 = (DeskItem) iterator2.next();
                        ContentValues contentvalues3 = deskitem2.values;
                        contentvalues3.put("screen", Integer.valueOf(contentvalues3.getAsInteger("screen").intValue() + l1));
					} while (true);
					List list8 = (List) extraItems.get(Integer.valueOf(j2));
					if (list8 != null && list8.size() > 0) {
						Iterator iterator3 = list8.iterator();
						do {
							if (!iterator3.hasNext())
								break;
							DeskItem deskitem3 = (DeskItem) iterator3.next();
                            ContentValues contentvalues4 = deskitem3.values;
                            contentvalues4.put("screen", Integer.valueOf(contentvalues4.getAsInteger("screen").intValue() + l1));
						} while (true);
					}
				}

				// Walks from the highest new index down so a list is never overwritten before it
				// is moved; vacated low indices are set to null, not removed.
				for (int k2 = l1 + i - 1; k2 >= 0; k2--)
					if (k2 - l1 >= 0 && k2 - l1 <= i - 1) {
						List list2 = (List) screenItems.get(Integer.valueOf(k2 - l1));
						screenItems.put(Integer.valueOf(k2), list2);
						screenItems.put(Integer.valueOf(k2 - l1), null);
						List list3 = (List) extraItems.get(Integer.valueOf(k2 - l1));
						extraItems.put(Integer.valueOf(k2), list3);
						extraItems.put(Integer.valueOf(k2 - l1), null);
					} else {
						screenItems.put(Integer.valueOf(k2), null);
						extraItems.put(Integer.valueOf(k2), null);
					}

			}
			// Counts keys, null ones too, so screenTotal covers the shifted range.
			screenTotal = screenItems.size();
			// The current screen always gets a 10000 widget at row 0, which placeRow gives a
			// height of 2.
			placeRow(screenItems, currentScreen, 10000, 0);
			// Special widgets go in before packing, so packCells treats them as fixed and moves
			// 1x1 items around them.
			placeSpecialItems();
			k = currentScreen;
			// Screens are packed from the current one outward: first the current screen, then
			// those after it, then those before it down to 0.
			restoreSmallItems(k);
			packCells(k);
			l1 = k + 1;
			for (int l2 = l1; l2 < screenTotal; l2++) {
				restoreSmallItems(l2);
				packCells(l2);
			}
			for (int i3 = k - 1; i3 >= 0; i3--) {
				restoreSmallItems(i3);
				packCells(i3);
			}
		}
	}

	/**
	 * 2020 goes to row 0 of the screen before the current one if there is one and no full-width
	 * item covers that row. Otherwise it tries row 0 of the next screen, then the next screen again when its row 1
	 * is free, and finally the screen after that. The locals screen and row then say where 2019
	 * and 1007 go.
	 */
	private void placeSpecialItems() {
		if (specialIds.size() > 0) {
			int row = 0;
			int screen = currentScreen - 1;
			if (specialIds.containsKey(Integer.valueOf(2020))) {
				// With no screen before the current one, the previous-screen choice counts as
				// blocked.
				boolean prevRowBlocked = currentScreen < 1 || hasBlockingItem(screenItems, currentScreen - 1, 0);
				boolean nextRow0Blocked = hasBlockingItem(screenItems, currentScreen + 1, 0);
				boolean nextRow1Blocked = hasBlockingItem(screenItems, currentScreen + 1, 1);
				if (!prevRowBlocked) {
					placeRow(screenItems, screen, 2020, 0);
					screen = currentScreen + 1;
				} else if (!nextRow0Blocked) {
					placeRow(screenItems, currentScreen + 1, 2020, 0);
					screen = currentScreen + 1;
					row = 1;
				} else if (!nextRow1Blocked) {
					placeRow(screenItems, currentScreen + 1, 2020, 0);
					screen = currentScreen + 2;
				} else {
					placeRow(screenItems, currentScreen + 2, 2020, 0);
					screen = currentScreen + 2;
					row = 1;
				}
			}
			// Also covers the case where 2020 isn't present: 2019 and 1007 then go to the screen
			// after the current one, starting at row 0.
			if (screen == currentScreen - 1)
				screen = currentScreen + 1;
			// If both candidate rows are blocked, 2019 still goes at row and placeRow removes
			// whatever starts there. In each branch row advances by one.
			if (specialIds.containsKey(Integer.valueOf(2019))) {
				boolean rowBlocked = hasBlockingItem(screenItems, screen, row);
				boolean nextRowBlocked = hasBlockingItem(screenItems, screen, row + 1);
				if (!rowBlocked) {
					placeRow(screenItems, screen, 2019, row);
					row++;
				} else if (!nextRowBlocked) {
					placeRow(screenItems, screen, 2019, row + 1);
					row++;
				} else {
					placeRow(screenItems, screen, 2019, row);
					row++;
				}
			}
			if (specialIds.containsKey(Integer.valueOf(1007)))
				placeRow(screenItems, screen, 1007, row);
		}
	}

	/**
	 * 是否有阻碍物
	 * */
	private boolean hasBlockingItem(Map map, int screen, int row) {
		// A missing or empty screen never blocks.
		List list = (List) map.get(Integer.valueOf(screen));
		if (list == null || list.size() == 0)
			return false;

		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			DeskItem deskitem = (DeskItem) iterator.next();
			ContentValues contentvalues = deskitem.values;
			int cellY = contentvalues.getAsInteger("cellY").intValue();
			int spanX = contentvalues.getAsInteger("spanX").intValue();
			int spanY = contentvalues.getAsInteger("spanY").intValue();
			// Only items at least 4 columns wide that start at or above the row can block.
			if (cellY > row || spanX < 4)
				continue;
			int rowOffset = row - cellY;
			// Example: a 4x2 item at cellY 0 blocks rows 0 and 1 but not row 2.
			if (rowOffset >= 0 && rowOffset < spanY)
				return true;
		}

		return false;
	}

	/** 
	 * 在指定屏的指定行放置一个4列宽的特殊小部件，
	 * 该区域内原有的1x1项目移到其他屏的空位上
	 * */
	private void placeRow(Map map, int screen, int type, int row) {
		//当前屏没有，则新增到map中
		List list = (List) map.get(Integer.valueOf(screen));
		// Creates the screen's list on demand, as for screens beyond the ones loaded.
		if (list == null) {
			list = new ArrayList();
			map.put(Integer.valueOf(screen), list);
		}
		int spanY;

		// Height comes from index 2 of the DesktopConfig.widgetSpecs entry for the type; type
		// 10000 always uses 2.
		Object aobj[] = (Object[]) DesktopConfig.widgetSpecs.get(type);
		
		if (type == 10000)
			spanY = 2;
		else
			spanY = ((Integer) aobj[2]).intValue();
		
		//移走占用这几行的项目
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
			if (iterator.hasNext()) {
				DeskItem deskitem = (DeskItem) iterator.next();
				ContentValues contentvalues = deskitem.values;
				// Only the item's top row is checked: items starting inside [row, row + spanY) are
				// taken out, and items starting higher up stay.
				if (contentvalues.getAsInteger("cellY").intValue() < row + spanY && contentvalues.getAsInteger("cellY").intValue() >= row)
				{
					// 1x1 items are moved to a fill screen by addItemToScreen; larger items
					// starting in the band are dropped.
					if (contentvalues.getAsInteger("spanX").intValue() == 1
							&& contentvalues.getAsInteger("spanY").intValue() == 1)
					{
						addItemToScreen(deskitem);
					}
					iterator.remove();
				}
			}

		//处理额外的item map
		List list1 = (List) extraItems.get(Integer.valueOf(screen));
		if (list1 != null) {
			
			Iterator iterator2 = list1.iterator();
			
			do {
				if (!iterator2.hasNext())
					break;
				DeskItem item2 = (DeskItem) iterator2.next();
				ContentValues contentvalues1 = item2.values;
				if (contentvalues1.getAsInteger("cellY").intValue() < row + spanY
						&& contentvalues1.getAsInteger("cellY").intValue() >= row)
					extraItems.remove(item2);
			} while (true);
		}
		
		// The widget always starts at column 0 and spans 4 columns, whatever cellCols is.
		DeskItem deskitem1 = new DeskItem();
		ContentValues contentvalues2 = new ContentValues();
		deskitem1.values = contentvalues2;
		contentvalues2.put("screen", Integer.valueOf(screen));
		contentvalues2.put("cellX", Integer.valueOf(0));
		contentvalues2.put("cellY", Integer.valueOf(row));
		contentvalues2.put("spanX", Integer.valueOf(4));
		contentvalues2.put("spanY", Integer.valueOf(spanY));
		
		ShortcutValues.putWidgetValues(deskitem1, type);
		
		list.add(deskitem1);
		
	}

	/** * 放入到位 */
	private void addItemToScreen(DeskItem deskitem) {
		// Screens are capped at 9 (indexes 0 to 8). An item with no room gets null values, and
		// writeToDatabase skips such items.
		if (screenTotal >= 9) {
			deskitem.values = null;
			return;
		}
		// On the first call the fill screen is the first free index at or after screenTotal; a new
		// empty list is created there and screenCount is raised to match.
		if (-1 == fillScreen) {
			while (screenItems.get(screenTotal) != null)
				screenTotal++;
			if ((List) screenItems.get(screenTotal) == null) {
				ArrayList arraylist = new ArrayList();
				screenItems.put(screenTotal, arraylist);
				screenTotal++;
			}
			if (screenCount < screenTotal)
				screenCount = screenTotal;
			fillScreen = screenTotal - 1;
		}


		// When the fill screen is full the next index is used. Example: on a 4x4 grid the 17th
		// moved item resets fillCount and goes to the next screen at row 0, column 0.
		if (fillCount >= cellCols * cellRows) {
			fillCount = 0;
			fillScreen++;
		}

		if (fillScreen >= 9) {
			deskitem.values = null;
			return;
		}
		fillCount++;
		// Fills row-major: fillCount 6 with 4 columns gives row 1, column 1.
		int row = (fillCount - 1) / cellCols;
		int column = (fillCount - 1) % cellCols;
		ContentValues contentvalues = deskitem.values;
		List screenList = (List) screenItems.get(fillScreen);
		if (screenList == null) {
			screenList = new ArrayList();
			screenItems.put(fillScreen, screenList);
		}
		contentvalues.put("screen", Integer.valueOf(fillScreen));
		contentvalues.put("cellX", Integer.valueOf(column));
		contentvalues.put("cellY", Integer.valueOf(row));

		screenList.add(deskitem);
	}

	/**
	 * 恢复 小Item
	 * */
	private void restoreSmallItems(int screen) {
		// Each 1x1 extra item on this screen gets a new desktop item in its old cell, typed by the
		// first key still in typeOrder. The key is then removed, so each type is used once across
		// all screens.
		if (!typeOrder.isEmpty()) {

			List list = (List) extraItems.get(screen);
			// Nothing happens if the screen has no extra items or no items of its own.
			if (list == null || list.size() <= 0)
				return;
			List list1 = (List) screenItems.get(screen);
			if (list1 == null || list1.size() <= 0)
				return;
			//处理额外的item
			Iterator iterator = list.iterator();
			
			do {
				if (!iterator.hasNext())
					break;
				DeskItem deskitem = (DeskItem) iterator.next();
				ContentValues contentvalues = deskitem.values;
				int cellX = contentvalues.getAsInteger("cellX").intValue();
				int cellY = contentvalues.getAsInteger("cellY").intValue();
				int spanX = contentvalues.getAsInteger("spanX").intValue();
				int spanY = contentvalues.getAsInteger("spanY").intValue();
				if (spanX == 1 && spanY == 1) {
					// A fresh iterator each time always starts at the key that is first now; once
					// typeOrder is empty the remaining cells stay empty.
					Iterator iterator1 = typeOrder.keySet().iterator();
					if (iterator1.hasNext()) {
						DeskItem deskitem1 = new DeskItem();
						ContentValues contentvalues1 = new ContentValues();
						deskitem1.values = contentvalues1;
						contentvalues1.put("screen", Integer.valueOf(screen));
						contentvalues1.put("cellX", Integer.valueOf(cellX));
						contentvalues1.put("cellY", Integer.valueOf(cellY));
						contentvalues1.put("spanX", Integer.valueOf(spanX));
						contentvalues1.put("spanY", Integer.valueOf(spanY));
						contentvalues1.put("container", Integer.valueOf(-100));
						int type = ((Integer) iterator1.next()).intValue();
						ShortcutValues.applyItem(context, deskitem1, type);
						list1.add(deskitem1);
						iterator1.remove();
					}
				}
			} while (true);
		}
	}

	/**
	 * 重设指定屏
	 * 
	 * @param screen 要重新排列的屏
	 */
	private void packCells(int screen) {
		// Items larger than 1x1 keep their cells; 1x1 items are moved into the free cells around
		// them.
		List list = (List) screenItems.get(screen);
		//如果当前有items
		if (list != null && list.size() > 0) {
			// Marks the cells covered by the larger items; markOccupied throws if one reaches past
			// the grid.
			int[][] usedState = new int[cellRows][cellCols];
			
			//重置cell状态为0
			for (int row = 0; row < cellRows; row++) {
				for (int column = 0; column < cellCols; column++)
					usedState[row][column] = 0;

			}
			List smallItems = new ArrayList();

			Iterator iterator = list.iterator();
			do {
				if (!iterator.hasNext())
					break;
				DeskItem deskitem = (DeskItem) iterator.next();
				int cellX = deskitem.getCellX();
				int cellY = deskitem.getCellY();
				int spanX = deskitem.getSpanX();
				int spanY = deskitem.getSpanY();
				//如果是1 * 1类型则加入到smallItems
				if (spanX <= 1 && spanY <= 1)
					smallItems.add(deskitem);
				else
					markOccupied(usedState, cellX, cellY, spanX, spanY);
			} while (true);

			//当前屏及其相邻屏，从后往前排
			if (screen >= currentScreen - 1 && screen <= currentScreen + 1) {
				// On the current screen and its two neighbours the items are packed toward the
				// bottom-right. freeCells[0] is the last cell, and indexes count down so the items
				// keep their reading order. Example: empty 4x4 grid with 3 items gives (1,3),
				// (2,3), (3,3).
				List freeCells = collectFreeCellsReverse(usedState);
				if (freeCells.size() > 0) {
					// Starts at the deepest index that will be used; 1x1 items beyond the number
					// of free cells keep their old coordinates.
					int freeIndex = Math.min(smallItems.size(), freeCells.size()) - 1;
					Iterator iterator1 = smallItems.iterator();
					do {
						if (!iterator1.hasNext() || freeIndex < 0)
							break;
						DeskItem smallItem = (DeskItem) iterator1.next();
						int freeX = ((int[]) freeCells.get(freeIndex))[0];
						int freeY = ((int[]) freeCells.get(freeIndex))[1];
						if (freeX != -1 && freeY != -1) {
							smallItem.setCellX(freeX);
							smallItem.setCellY(freeY);
							freeIndex--;
						} else {
							break;
						}
					} while (true);
				}
			} else {
				//其他屏，正排
				List freeCells = collectFreeCells(usedState);
				int freeCount = freeCells.size();
				if (freeCount > 0) {
					int freeIndex = 0;
					Iterator iterator2 = smallItems.iterator();
					do {
						if (!iterator2.hasNext() || freeIndex >= freeCount)
							break;
						DeskItem smallItem = (DeskItem) iterator2.next();
						int freeX = ((int[]) freeCells.get(freeIndex))[0];
						int freeY = ((int[]) freeCells.get(freeIndex))[1];
						if (freeX != -1 && freeY != -1) {
							smallItem.setCellX(freeX);
							smallItem.setCellY(freeY);
							freeIndex++;
						} else {
							break;
						}
					} while (true);
				}
			}
		}
	}

	/**
	 * Free cells as {column, row} in row-major order. Cells are marked as used while collected, so
	 * the array is spent after the call.
	 */
	private List collectFreeCells(int usedState[][]) {
		List list = new ArrayList();
		for (int row = 0; row < cellRows; row++) {
			for (int column = 0; column < cellCols; column++)
				if (usedState[row][column] == 0) {
					usedState[row][column] = 1;
					int arr[] = new int[2];
					arr[0] = column;
					arr[1] = row;
					list.add(arr);
				}

		}
		return list;
	}

	/**
	 * Same as collectFreeCells, but from the bottom-right cell backward.
	 */
	private List collectFreeCellsReverse(int usedState[][]) {
		List list = new ArrayList();
		for (int row = cellRows - 1; row >= 0; row--) { //row
			for (int column = cellCols - 1; column >= 0; column--)  //col
				if (usedState[row][column] == 0) {
					usedState[row][column] = 1;
					int [] arr = new int[2];
					arr[0] = column;
					arr[1] = row;
					list.add(arr);
				}
		}

		return list;
	}

	/**
	 * Marks rows cellY..cellY+spanY-1 and columns cellX..cellX+spanX-1. A span reaching past the cellRows × cellCols grid
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private void markOccupied(int usedState[][], int cellX, int cellY, int spanX, int spanY) {
		for (int row = cellY; row < cellY + spanY; row++) {
			for (int column = cellX; column < cellX + spanX; column++)
				usedState[row][column] = 1;
		}

	}

	/**
	 * Reads this launcher's default favorites (folder contents excluded by container -101) and
	 * records their intents in intentList for readItem's duplicate check. It also marks their
	 * top-level cells in cellGrids.
	 */
	protected void loadDefaultFavorites() {
		Cursor cursor = null;
		try {
			try {
				// If the query throws, the default favorites are created through
				// LauncherConstants2 with the running launcher's widget host, then the query runs
				// again.
				cursor = database.query("defaultFavorites", null, "container != -101", null, null, null, null);
			} catch (Exception e) {
				Launcher launcher = LauncherImageUtil.getLauncher();
				LauncherConstants2.createDefaultFavorites(database, launcher.getWidgetHost(), context);
				cursor = database.query("defaultFavorites", null, "container != -101", null, null, null, null);
			}
			if (cursor != null && cursor.getCount() > 0) {
				int cloumn_id = cursor.getColumnIndex("_id");
				int cloumn_title = cursor.getColumnIndex("title");
				int cloumn_intent = cursor.getColumnIndex("intent");
				int cloumn_container = cursor.getColumnIndex("container");
				int cloumn_screen = cursor.getColumnIndex("screen");
				int cloumn_cellX = cursor.getColumnIndex("cellX");
				int cloumn_cellY = cursor.getColumnIndex("cellY");
				int cloumn_spanX = cursor.getColumnIndex("spanX");
				int cloumn_spanY = cursor.getColumnIndex("spanY");
				int cloumn_itemType = cursor.getColumnIndex("itemType");
				int cloumn_appWidgetId = cursor.getColumnIndex("appWidgetId");
				int cloumn_iconType = cursor.getColumnIndex("iconType");
				int cloumn_iconPackage = cursor.getColumnIndex("iconPackage");
				int cloumn_iconResource = cursor.getColumnIndex("iconResource");
				int cloumn_icon = cursor.getColumnIndex("icon");
				int cloumn_uri = cursor.getColumnIndex("uri");
				int cloumn_displayMode = cursor.getColumnIndex("displayMode");
				int cloumn_defaultIcon = cursor.getColumnIndex("defaultIcon");
				Map map = new HashMap();
				do {
					if (!cursor.moveToNext())
						break;
					// A failing row is logged and skipped, and the loop goes on.
					try {
						long itemId = cursor.getLong(cloumn_id);
						String title = cursor.getString(cloumn_title);
						String intentStr = cursor.getString(cloumn_intent);
						int container = cursor.getInt(cloumn_container);
						int screen = cursor.getInt(cloumn_screen);
						int cellX = cursor.getInt(cloumn_cellX);
						int cellY = cursor.getInt(cloumn_cellY);
						int spanX = cursor.getInt(cloumn_spanX);
						int spanY = cursor.getInt(cloumn_spanY);
						int itemType = cursor.getInt(cloumn_itemType);
						int appWidgetId = cursor.getInt(cloumn_appWidgetId);
						int iconType = cursor.getInt(cloumn_iconType);
						String iconPackage = cursor.getString(cloumn_iconPackage);
						String iconResource = cursor.getString(cloumn_iconResource);
						byte icon[] = cursor.getBlob(cloumn_icon);
						String uri = cursor.getString(cloumn_uri);
						int disPlayMode = cursor.getInt(cloumn_displayMode);
						byte defaultIcon[] = cursor.getBlob(cloumn_defaultIcon);
						ContentValues contentValues = new ContentValues();
						contentValues.put("_id", Long.valueOf(itemId));
						contentValues.put("title", title);
						contentValues.put("intent", intentStr);
						contentValues.put("container", Integer.valueOf(container));
						contentValues.put("screen", Integer.valueOf(screen));
						contentValues.put("cellX", Integer.valueOf(cellX));
						contentValues.put("cellY", Integer.valueOf(cellY));
						contentValues.put("spanX", Integer.valueOf(spanX));
						contentValues.put("spanY", Integer.valueOf(spanY));
						contentValues.put("itemType", Integer.valueOf(itemType));
						contentValues.put("appWidgetId", Integer.valueOf(appWidgetId));
						contentValues.put("iconType", Integer.valueOf(iconType));
						contentValues.put("iconPackage", iconPackage);
						contentValues.put("iconResource", iconResource);
						contentValues.put("icon", icon);
						contentValues.put("uri", uri);
						contentValues.put("displayMode", Integer.valueOf(disPlayMode));
						contentValues.put("defaultIcon", defaultIcon);
						// itemType 1012 becomes 10000; spanY 2 selects the 4x2 icon resource name,
						// any other height the 4x1 name.
						if (1012 == itemType)
						{
							if(spanY == 2)
								contentValues.put("iconResource", "iweather_widget_panda_4x2");
							else
							    contentValues.put("iconResource", "iweather_widget_panda_4x1");
							
							contentValues.put("itemType", Integer.valueOf(10000));
						}
						// The component is stored when extractComponent finds one, otherwise the
						// whole intent string.
						if (intentStr != null)
						{
							String component = ShortcutValues.extractComponent(intentStr);
							if (component != null)
								intentList.add(component);
							else
								intentList.add(intentStr);
						}

						DeskItem deskItem = null;
						// Desktop rows (container -100) become the item's values. Other rows are
						// added to extraValues of the item keyed by their container id, whichever
						// row comes first.
						if (container == -100) {
							deskItem = (DeskItem) map.get(Long.valueOf(itemId));
							if (deskItem == null) {
								deskItem = new DeskItem();
								map.put((int) itemId, deskItem);
							}
							deskItem.values = contentValues;
						} else {
							deskItem = (DeskItem) map.get(Integer.valueOf(container));
							if (deskItem == null) {
								deskItem = new DeskItem();
								map.put(container, deskItem);
							}
							if (deskItem.extraValues == null)
								deskItem.extraValues = new ArrayList();
							deskItem.extraValues.add(contentValues);
						}
						//在该屏的格子表中标记项目占用的位置
						if (container == -100) {
							// A screen without a grid gives null, and markCellGrid then does
							// nothing.
							DeskItem aitemInfo[][] = (DeskItem[][]) cellGrids.get(Integer.valueOf(screen));
							markCellGrid(aitemInfo, deskItem);
						}
					} catch (Exception exception1) {
						exception1.printStackTrace();
					}
				} while (true);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}
		}
	}

	/**
	 * Stores the item in every cell it spans; a span past the grid throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected void markCellGrid(DeskItem aitemInfo[][], DeskItem itemInfo) {
		if (aitemInfo != null) {
			int cellX = itemInfo.getCellX();
			int cellY = itemInfo.getCellY();
			int spanX = itemInfo.getSpanX();
			int spanY = itemInfo.getSpanY();
			for (int row = cellY; row < cellY + spanY; row++) {
				for (int column = cellX; column < cellX + spanX; column++)
					aitemInfo[row][column] = itemInfo;

			}

		}
	}

	/**
	 * Queries the source launcher's items, lets readItem reject or convert each row, groups folder
	 * contents under their folder and fills screenItems. It then drops empty folders and sorts
	 * each screen with CellOrderComparator.
	 */
	protected void loadWorkspace() {
		Cursor cursor = null;
		try {
			ContentResolver contentResolver = context.getContentResolver();
			// For this package the screen column holds an id; the workspacescreens table maps it
			// to a screen number, and rows are sorted by screenId.
			if (launcherInfo.packageName.equals(oppoPackage)) {
				Cursor oppoScreens = contentResolver.query(Uri.parse("content://" + launcherInfo.authority.trim() + "/workspacescreens"), null, null, null, null);
				if (oppoScreens != null) {
					while (oppoScreens.moveToNext()) {
						int autoId = oppoScreens.getColumnIndex("screenId");
						int screenNum = oppoScreens.getColumnIndex("screenNum");
						autoId = oppoScreens.getInt(autoId);
						screenNum = oppoScreens.getInt(screenNum);
						screenIdMap.put(autoId, screenNum);
					}
					oppoScreens.close();
				}
			}
			// For this package the screens table maps _id to screenOrder. usesMiuiScreens() is
			// true only once this map has entries.
			if (launcherInfo.packageName.equals(miuiPackage)) {
				try {
					Cursor mm = contentResolver.query(Uri.parse("content://"
							+ launcherInfo.authority.trim() + "/screens"), null, null, null, null);
					
					if (mm != null) {
						while (mm.moveToNext()) {
							int guid = mm.getColumnIndex("_id");
							int screen = mm.getColumnIndex("screenOrder");
							guid = mm.getInt(guid);
							screen = mm.getInt(screen);
							screenIdMap.put(guid, screen);
						}
						mm.close();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String sortName = "screen ASC";
			if (launcherInfo.packageName.equals(oppoPackage))
				sortName = "screenId ASC";
			// Selects desktop items and folder contents; container values below -100, or between
			// -100 and 0, are left out.
			cursor = contentResolver.query(launcherInfo.uri, null,
					"container=-100 OR container>=0", null, sortName);

			if (cursor != null && cursor.getCount() > 0) {
				Map deskItemMap = new HashMap();
				int maxScreen = 0;
				do {
					if (!cursor.moveToNext())
						break;
					// readItem signals a rejected row by throwing; the catch below logs it and
					// moves to the next row.
					try {
						ContentValues contentvalues = new ContentValues();
						readItem(cursor, contentvalues);
						int itemType = contentvalues.getAsInteger("itemType").intValue();
						int screen;
						if (itemType == 4)
							break;
						screen = contentvalues.getAsInteger("screen").intValue();//获取screen 字段

						// Screens 9 and up are skipped, matching the 9-screen cap in
						// addItemToScreen.
						if (screen >= 9)
							continue;
						maxScreen = Math.max(maxScreen, screen);
						DeskItem deskItem = null;
						int container = contentvalues.getAsInteger("container").intValue();//获取container 字段
						long itemId = contentvalues.getAsLong("_id").longValue();//获取item id

						// Folders are keyed by their own _id, and contents by container, which
						// holds the folder's _id. So contents attach correctly whether they come
						// before or after the folder row.
						if (container == -100) {//桌面上的项目；否则为文件夹中的项目，加入到所属文件夹中
							deskItem = (DeskItem) deskItemMap.get(Integer
									.valueOf((int) itemId));
							
							if (deskItem == null) {
								deskItem = new DeskItem();
								deskItemMap.put(Integer.valueOf((int) itemId),
										deskItem);
							}
							deskItem.values = contentvalues;
						} else {
							deskItem = (DeskItem) deskItemMap.get(container);
							if (deskItem == null) {
								deskItem = new DeskItem();
								deskItemMap.put(Integer.valueOf(container),
										deskItem);
							}
							if (deskItem.extraValues == null)
								deskItem.extraValues = new ArrayList();
							deskItem.extraValues.add(contentvalues);
						}

						// For itemType 2 (folder) titles from this source, the folder_title=
						// prefix becomes a local string resource plus a space. For @string/
						// titles, only the text after ++++ is kept.
						if (itemType == 2 && launcherInfo.packageName.equals(huaweiPackage)) {
							String title = deskItem.getTitle();
							if (title.startsWith("folder_title=")) {
								title = title.replace("folder_title=", context.getString(2131296627) + " ");
								deskItem.setTitle(title);
							}
							if (title.startsWith("@string/")) {
								int separatorIndex = title.indexOf("++++");
								if (separatorIndex != -1) {
									title = title.substring(separatorIndex + 4);
									deskItem.setTitle(title);
								}
							}
						}

						// Known marker titles wrapped in ^ are mapped to local string resources;
						// other titles wrapped in ^ just lose the two markers.
						if (itemType == 2 && htcPackage.equals(launcherInfo.packageName)) {
							String title = deskItem.getTitle();
							if ("^Favorites^".equals(title))
							{
								title = context.getString(2131296604);
								deskItem.setTitle(title);
							} else if ("^Productivity^".equals(title)) {
								title = context.getString(2131296606);
								deskItem.setTitle(title);
							} else if ("^Tools^".equals(title)) {
								title = context.getString(2131296626);
								deskItem.setTitle(title);
							} else if ("^Media^".equals(title)) {
								title = context.getString(2131296605);
								deskItem.setTitle(title);
							} else if (title.startsWith("^") && title.endsWith("^")) {
								title = title.substring(1, title.length() - 1);
								deskItem.setTitle(title);
							}
						}

						// An empty folder title gets the same default string resource used
						// elsewhere for folders.
						if (itemType == 2 && "".equals(deskItem.getTitle()))
							deskItem.setTitle(context.getString(2131296627));
						// Only desktop items go into screen lists; folder contents reach the
						// database through their folder.
						if (container == -100) {
							List list = (List) screenItems.get(Integer.valueOf(screen));
							if (list == null) {
								list = new ArrayList();
								screenItems.put(Integer.valueOf(screen), list);
							}
							list.add(deskItem);
						}
					} catch (Exception rowException) {
						rowException.printStackTrace();
					}
				} while (true);
				//初始化0 - maxScreen 屏的map
				// 初始化列表
				for (int i = 0; i <= maxScreen; i++) {
					// Every index up to maxScreen gets a list, so arrange() can read screens
					// 0..size-1 without gaps.
					List list1 = (List) screenItems.get(Integer.valueOf(i));
					if (list1 != null) {
						Iterator iterator = list1.iterator();
						do {
							if (!iterator.hasNext())
								break;
							DeskItem deskitem2 = (DeskItem) iterator.next();
							// Folders with no contents are dropped, so no empty folder is written.
							if (deskitem2.getItemType() == 2 && (deskitem2.extraValues == null || deskitem2.extraValues.size() == 0))
								iterator.remove();
						} while (true);
					} else {
						ArrayList arraylist = new ArrayList();
						screenItems.put(Integer.valueOf(i), arraylist);
					}
				}

				//对每一屏中的item排序
				CellOrderComparator celllayoutorder = new CellOrderComparator(
						this);
				// The sort runs in the for header's update clause, once for each screen list.
				for (Iterator iterator1 = screenItems.values().iterator(); iterator1
						.hasNext(); Collections.sort((List) iterator1.next(),
						celllayoutorder));
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
				cursor = null;
			}

		}
	}

	//从游标读取一项桌面数据，不需要迁移的项目抛出异常
	protected void readItem(Cursor cursor, ContentValues contentValues) throws Exception {
		// getColumnIndex gives -1 for a missing column, and each -1 below skips that field. Any
		// exception thrown here tells the caller to drop the row.
		int id = cursor.getColumnIndex("_id");
		int intent = cursor.getColumnIndex("intent");
		int title = cursor.getColumnIndex("title");
		int iconType = cursor.getColumnIndex("iconType");
		int icon = cursor.getColumnIndex("icon");
		int iconPackage = cursor.getColumnIndex("iconPackage");
		int iconResource = cursor.getColumnIndex("iconResource");
		int container = cursor.getColumnIndex("container");
		int itemType = cursor.getColumnIndex("itemType");
		int appWidgetId = cursor.getColumnIndex("appWidgetId");
		int widgetViewType = cursor.getColumnIndex("widgetViewType");
		// For one package the screen comes from screenId, which is mapped through screenIdMap
		// further down.
		int screen = -1;
		if (launcherInfo.packageName.equals(oppoPackage))
			screen = cursor.getColumnIndex("screenId");
		else
			screen = cursor.getColumnIndex("screen");
		int cellX = cursor.getColumnIndex("cellX");
		int cellY = cursor.getColumnIndex("cellY");
		int spanX = cursor.getColumnIndex("spanX");
		int spanY = cursor.getColumnIndex("spanY");
		int displayMode = cursor.getColumnIndex("displayMode");
		int uri = cursor.getColumnIndex("uri");
		// The workspace column name depends on the device; a non-zero value means a secondary
		// workspace.
		int nWorkspaceId = cursor.getColumnIndex("workspace_id");
		if(DeviceUtils.usesWorkspaceIdColumn())
			nWorkspaceId = cursor.getColumnIndex("workspaceId");
		//for HTC Sensation XE with Beats Audio Z715e:workspace-id~props~orig-id
		int nProps = cursor.getColumnIndex("props");
		int nOrigId = cursor.getColumnIndex("orig_id");

		if (cursor != null && cursor.getCount() > 0) {
			if (-1 != id)
				contentValues.put("_id", Long.valueOf(cursor.getLong(id)));

			if (-1 != nWorkspaceId) {
				int screenNum = cursor.getInt(nWorkspaceId);
				// Rows from secondary workspaces are rejected when
				// DeviceUtils.skipsExtraWorkspaces() is true.
				if (screenNum != 0 && DeviceUtils.skipsExtraWorkspaces())
					throw new Exception();
				// For two device models that also have props and orig_id columns, rows from
				// secondary workspaces are rejected.
				if (screenNum != 0 && nProps != -1 && nOrigId != -1) {
					if (deviceModel.equals("HTC Sensation XE with Beats Audio Z715e") 
							|| deviceModel.equals("HTC Sensation Z710e")) {
						throw new Exception();
					}
				}
			}

			if (-1 != intent) {
				String intentStr = cursor.getString(intent);
				if (intentStr != null) {
					String cmpName = ShortcutValues.extractComponent(intentStr);
					// Rows whose component or full intent is already in intentList are rejected,
					// so they don't duplicate the default favorites.
					if (cmpName != null && intentList.contains(cmpName))
						throw new Exception();
					if (intentList.contains(intentStr))
						throw new Exception();
				}
				if (intentStr != null && (intentStr.contains(cleanMemoryActivity)
						|| intentStr.contains(themeShopActivity)
						|| intentStr.contains(launcherActivity)))
					throw new Exception();
				
				// If the device needs it and no activity handles the intent, the intent is
				// replaced by the string buildLauncherIntent builds from the original.
				String newIntentStrq = intentStr;
				//满足以下条件修改得以intent值
				if (intentStr != null && DeviceUtils.needsIntentRewrite() && !MoveDeskUtils.canHandleIntent(context, Intent.parseUri(intentStr, 0)))
					newIntentStrq = buildLauncherIntent(intentStr);//修改得以intent值
				contentValues.put("intent", newIntentStrq);
			}

			if (-1 != title) {
				String titleStr = cursor.getString(title);
				String temp = titleStr;
				Matcher matcher = null;
				try {
					if (!isSkippedTitle(titleStr))
					{
						// Titles shaped like package:type/name are looked up as resource names in
						// appResources. Example: com.example:string/app_name is resolved, while
						// plain text doesn't match and is kept.
						Pattern pattern = Pattern.compile("(.+):(\\w+\\/.+)");
						matcher = pattern.matcher(titleStr);
						if (matcher.matches() && appResources != null) {
							// An unknown name makes getString throw; temp then keeps the raw
							// title, since the catch only logs.
							int titleResId = appResources.getIdentifier(titleStr, null, null);
							temp = appResources.getString(titleResId);
							if (TextUtils.isEmpty(temp))
								temp = titleStr;
						}
					}
				} catch (Exception exception) {
					exception.printStackTrace();
				} finally {
					if (matcher != null)
						matcher.reset();
				}
				contentValues.put("title", temp);
			}
			// Stays -1 if the source has no container column.
			int cloumnContainerVal = -1;
			if (-1 != container)
				contentValues.put("container", Integer.valueOf(cloumnContainerVal = cursor.getInt(container)));
			if (-1 != screen)
			{
				int cloumnScreenVal = cursor.getInt(screen);
				// A negative screen on a desktop row is rejected unless the screen-order map is in
				// use.
				if (!usesMiuiScreens() && cloumnScreenVal < 0 && cloumnContainerVal == -100)
					throw new Exception();
				
				
				if (usesMiuiScreens() && screenIdMap.containsKey(cloumnScreenVal))
					cloumnScreenVal = ((Integer) screenIdMap.get(cloumnScreenVal)).intValue();
				int mappedScreen = cloumnScreenVal;
				// For the screenId-based source the id must be in screenIdMap; a missing id throws
				// and the row is dropped.
				if (launcherInfo.packageName.equals(oppoPackage))
					mappedScreen = ((Integer) screenIdMap.get(Integer.valueOf(cloumnScreenVal))).intValue();
				contentValues.put("screen", Integer.valueOf(mappedScreen));
			}
			if (-1 != cellX)
				contentValues.put("cellX", Integer.valueOf(cursor.getInt(cellX)));
			if (-1 != cellY)
				contentValues.put("cellY", Integer.valueOf(cursor.getInt(cellY)));
			if (-1 != spanX)
				contentValues.put("spanX", Integer.valueOf(cursor.getInt(spanX)));
			if (-1 != spanY)
				contentValues.put("spanY", Integer.valueOf(cursor.getInt(spanY)));
			if (-1 != itemType) {
				int rowItemType = cursor.getInt(itemType);
				// Source item type 3 becomes 2 (folder) on devices with the workspaceId column and
				// for one package, and an empty title gets the default folder name. For another
				// package, 40 becomes 2 and 30 becomes 0.
				if(DeviceUtils.usesWorkspaceIdColumn() && rowItemType == 3) {
					rowItemType = 2;
					if(TextUtils.isEmpty(contentValues.getAsString("title"))){
						contentValues.put("title", context.getString(2131296627));
					}
				}
				if (launcherInfo.packageName.equals(oppoPackage) && rowItemType == 3)
					rowItemType = 2;
				if (launcherInfo.packageName.equals(bbkPackage)) {
					if (rowItemType == 40)
						rowItemType = 2;
					if (rowItemType == 30)
						rowItemType = 0;
				}
				contentValues.put("itemType", Integer.valueOf(rowItemType));
			}
			if (-1 != iconType)
				contentValues.put("iconType", Integer.valueOf(cursor.getInt(iconType)));
			if (-1 != iconPackage)
				contentValues.put("iconPackage", cursor.getString(iconPackage));
			if (-1 != iconResource)
				contentValues.put("iconResource", cursor.getString(iconResource));
			if (-1 != icon)
				contentValues.put("icon", cursor.getBlob(icon));
			if (-1 != uri)
				contentValues.put("uri", cursor.getString(uri));
			if (-1 != displayMode)
				contentValues.put("displayMode", Integer.valueOf(cursor.getInt(displayMode)));
			int widgetType = 0;
			int itemTypeVal = 0;
			// Defaults to -1. With widget support the widgetViewType column is used; for widget
			// items without support, the appWidgetId column.
			contentValues.put("appWidgetId", Integer.valueOf(-1));
			if (-1 != widgetViewType && widgetSupported)
				contentValues.put("appWidgetId", Integer.valueOf(cursor.getInt(widgetViewType)));
			
			// isWidgetItem() decides whether the row is a widget; non-widget rows are reset to -1
			// again.
			if (isWidgetItem(contentValues)) {
				widgetType = 1;
				int p = cursor.getInt(appWidgetId);
				if (!widgetSupported)
					contentValues.put("appWidgetId", Integer.valueOf(p));
			} else {
				contentValues.put("appWidgetId", Integer.valueOf(-1));
			}
			
			String cloumnIntentVal = contentValues.getAsString("intent");
			int cloumnItemTypeVal = contentValues.getAsInteger("itemType");
			int cloumnSpanXVal = contentValues.getAsInteger("spanX");
			int cloumnSpanYVal = contentValues.getAsInteger("spanY");
			// Items larger than 1x1 are rejected when skipsLargeItems() is true, or when they are
			// widgets that aren't placeholders.
			if ((cloumnSpanXVal > 1 || cloumnSpanYVal > 1) && (skipsLargeItems() || widgetType != 0 && !isPlaceholder(contentValues)))
				throw new Exception("0");
			
			if (cloumnItemTypeVal == 4)
				throw new Exception();
			
			// For types 0 and 1 with an intent: launcher-activity items are marked and rejected if
			// their intent code is 21. Other items whose intent no activity handles are rejected,
			// placeholders excepted.
			if (!TextUtils.isEmpty(cloumnIntentVal) && (cloumnItemTypeVal == 0 || cloumnItemTypeVal == 1)) {
				Intent intentVal = Intent.parseUri(cloumnIntentVal, 0);
				if (isLauncherActivity(contentValues)) {
					itemTypeVal = 1;
					if (21 == getIntentCode(contentValues))
						throw new Exception("0");
				}
				if (itemTypeVal == 0 && !isPlaceholder(contentValues) && !MoveDeskUtils.canHandleIntent(context, intentVal))
					throw new Exception();
				
			}
			String intentStr = contentValues.getAsString("intent");
			if (intentStr != null && intentStr.contains(meWidgetActivity))
				throw new Exception();
			
			// Widgets, launcher-activity items and placeholders are all rejected here, so only
			// ordinary items are returned.
			if (widgetType != 0 || itemTypeVal != 0 || isPlaceholder(contentValues)) {
				throw new Exception("0");
			}
			
			int cloumnSpanXVal_ = contentValues.getAsInteger("spanX");
			int cloumnSpanYVal_ = contentValues.getAsInteger("spanY");
			// 1x1 items of any type other than 0 to 4 are rejected.
			if (cloumnItemTypeVal != 3 
					&& cloumnItemTypeVal != 0
					&& cloumnItemTypeVal != 1
					&& cloumnItemTypeVal != 2
					&& cloumnItemTypeVal != 4
					&& cloumnSpanXVal_ == 1
					&& cloumnSpanYVal_ == 1) {
				throw new Exception();
			}
		}
	}

	/**
	 * Default hook: no title is exempt from resource-name lookup.
	 */
	protected boolean isSkippedTitle(String title) {
		return false;
	}

	/**
	 * Default hook: no row is a widget, so readItem stores appWidgetId as -1.
	 */
	protected boolean isWidgetItem(ContentValues item) {
		return false;
	}

	/**
	 * Default hook: no row is a placeholder.
	 */
	protected boolean isPlaceholder(ContentValues item) {
		return false;
	}

	/**
	 * Default hook: items larger than 1x1 are rejected only when they are widgets.
	 */
	protected boolean skipsLargeItems() {
		return false;
	}

	/**
	 * Default hook: -1 means the item is not turned into widget values in arrange().
	 */
	protected int getPreferredScreen(ContentValues item) {
		return -1;
	}

	/**
	 * Default hook: no item is treated as a launcher activity.
	 */
	protected boolean isLauncherActivity(ContentValues item) {
		return false;
	}

	/**
	 * Default hook: -1 means arrange() never calls applyItem and readItem never sees code 21.
	 */
	protected int getIntentCode(ContentValues item) {
		return -1;
	}

	/**
	 * Fills typeOrder in the order restoreSmallItems uses and specialIds with the widget types
	 * placeSpecialItems checks. Both are LinkedHashMaps, so the order of the puts is kept.
	 */
	protected void initTypeMaps() {
		typeOrder.put(Integer.valueOf(104), Integer.valueOf(0));
		typeOrder.put(Integer.valueOf(1001), Integer.valueOf(0));
		typeOrder.put(Integer.valueOf(10001), Integer.valueOf(1));
		typeOrder.put(Integer.valueOf(1002), Integer.valueOf(2));
		typeOrder.put(Integer.valueOf(17), Integer.valueOf(3));
		typeOrder.put(Integer.valueOf(16), Integer.valueOf(4));
		typeOrder.put(Integer.valueOf(10002), Integer.valueOf(5));
		typeOrder.put(Integer.valueOf(1003), Integer.valueOf(6));
		typeOrder.put(Integer.valueOf(1004), Integer.valueOf(7));
		typeOrder.put(Integer.valueOf(1005), Integer.valueOf(8));
		typeOrder.put(Integer.valueOf(0), Integer.valueOf(9));
		typeOrder.put(Integer.valueOf(1), Integer.valueOf(10));
		typeOrder.put(Integer.valueOf(2), Integer.valueOf(11));
		typeOrder.put(Integer.valueOf(3), Integer.valueOf(12));
		typeOrder.put(Integer.valueOf(4), Integer.valueOf(13));
		typeOrder.put(Integer.valueOf(5), Integer.valueOf(14));
		typeOrder.put(Integer.valueOf(6), Integer.valueOf(15));
		typeOrder.put(Integer.valueOf(7), Integer.valueOf(16));
		typeOrder.put(Integer.valueOf(8), Integer.valueOf(17));
		typeOrder.put(Integer.valueOf(9), Integer.valueOf(18));
		typeOrder.put(Integer.valueOf(10), Integer.valueOf(19));
		typeOrder.put(Integer.valueOf(11), Integer.valueOf(20));
		typeOrder.put(Integer.valueOf(12), Integer.valueOf(21));
		typeOrder.put(Integer.valueOf(13), Integer.valueOf(22));
		typeOrder.put(Integer.valueOf(14), Integer.valueOf(23));
		typeOrder.put(Integer.valueOf(15), Integer.valueOf(24));
		typeOrder.put(Integer.valueOf(18), Integer.valueOf(25));
		typeOrder.put(Integer.valueOf(22), Integer.valueOf(26));
		typeOrder.put(Integer.valueOf(24), Integer.valueOf(27));
		specialIds.put(Integer.valueOf(2020), Integer.valueOf(1));
		specialIds.put(Integer.valueOf(10000), Integer.valueOf(2));
		specialIds.put(Integer.valueOf(2019), Integer.valueOf(3));
		specialIds.put(Integer.valueOf(2021), Integer.valueOf(3));
		specialIds.put(Integer.valueOf(1007), Integer.valueOf(4));
	}

	/**
	 * The screen-order map is used only for the matching package and only when it loaded at least
	 * one screen.
	 */
	private boolean usesMiuiScreens() {
		return launcherInfo.packageName.equals(miuiPackage) && screenIdMap.size() > 0;
	}

	/**
	 * Wraps the given string as the component of a main/launcher intent URI string; null gives
	 * null.
	 */
	private String buildLauncherIntent(String className) {
		String s1 = null;
		if (className != null)
			s1 = (new StringBuilder()).append("#Intent;action=")
					.append(Intent.ACTION_MAIN).append(";category=")
					.append(Intent.CATEGORY_LAUNCHER)
					.append(";launchFlags=0x10200000")
					.append(";component=").append(className)
					.append(";end").toString();

		return s1;
	}

	/**
	 * Default hook: no widget support, so readItem reads appWidgetId from the appWidgetId column
	 * for widget rows.
	 */
	protected boolean supportsWidgets() {
		return false;
	}

	/**
	 * Writes screens 0..size-1 in order, with folders followed by their contents.
	 */
	protected void writeToDatabase() {
		ArrayList list = new ArrayList();
		// The delete of existing desktop rows runs before the transaction starts, so it is not
		// undone if the inserts fail.
		database.execSQL("delete from favorites where container= '-100'");
		database.beginTransaction();
		int i = 0;
		do {
			if (i >= screenItems.size())
				break;
			List list1 = (List) screenItems.get(Integer.valueOf(i));
			if (list1 != null && list1.size() > 0) {
				Iterator iterator = list1.iterator();
				do {
					if (!iterator.hasNext())
						break;
					DeskItem deskitem = (DeskItem) iterator.next();
					try {
						ContentValues contentvalues = deskitem.values;
						// Items whose values were nulled by addItemToScreen are skipped. _id is
						// removed so the database assigns a new one.
						if (deskitem.values != null) {
							contentvalues.remove("_id");
							long rowId = database.insert(LauncherProvider.TABLE_FAVORITES, null, contentvalues);
							// Folder contents are inserted only when the folder row was inserted,
							// and get the folder's new row id as their container.
							if (rowId > 0L && deskitem.isFolderLike() && deskitem.extraValues != null) {
								List list2 = deskitem.extraValues;
								Iterator iterator1 = list2.iterator();
								while (iterator1.hasNext()) {
									ContentValues contentvalues1 = (ContentValues) iterator1.next();
									if (contentvalues1 != null) {
										contentvalues1.put("container", Long.valueOf(rowId));
										contentvalues1.remove("_id");
										database.insert(LauncherProvider.TABLE_FAVORITES, null, contentvalues1);
									}
								}
							}
						}
					} catch (Exception exception) {
						// A failing item is logged; the loop goes on, and the transaction is still
						// marked successful.
						exception.printStackTrace();
					}
				} while (true);
			}
			i++;
		} while (true);
		database.setTransactionSuccessful();
		database.endTransaction();
	}

	/**
	 * Clears and drops the working maps and the database reference; readSettings recreates the
	 * maps, but not the database.
	 */
	private void release() {
		if (screenItems != null) {
			screenItems.clear();
			screenItems = null;
		}
		if (extraItems != null) {
			extraItems.clear();
			extraItems = null;
		}
		if (cellGrids != null) {
			cellGrids.clear();
			cellGrids = null;
		}
		database = null;
	}
}
