/*
 * Panel that lists layout scenes for the launcher's edit mode and applies a chosen one to the
 * current screen. Showing the panel starts a background scan (scanScenes) that fills sceneNames
 * and pathMap from external storage and assets. Tapping an item loads its holes into sceneCache
 * through a background task, or reuses the cached list, and applyScene hands the selected list to
 * the current SceneCellLayout. The custom item opens ScenePreviewDialog, whose result comes back
 * through pickCallback. Hiding the panel clears all lists, caches and the selection, so each show
 * starts over.
 */
package com.nd.hilauncherdev.launcher.edit.scene;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.hilauncherdev.framework.ViewFactory;
import com.nd.hilauncherdev.framework.view.commonview.FooterView;
import com.nd.hilauncherdev.kitset.util.ScreenUtil;
import com.nd.hilauncherdev.kitset.util.ThreadUtil2;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.screens.CellLayout;
import com.nd.hilauncherdev.scene.SceneCellLayout;
import com.nd.hilauncherdev.scene.SceneData;
import com.nd.hilauncherdev.scene.SceneHole;
import com.nd.hilauncherdev.scene.SceneManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class SceneEditView extends RelativeLayout implements
		AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private final String TAG = "SceneEditRelativeLayout";

	Launcher launcher;
	HorizontalScrollView scrollView;
	private GridView gridView;
	FooterView footerView;
	TextView emptyView;
	View loadingView;
	AssetManager assets;
	BaseAdapter adapter;

	/**
	 * Asset JSON whose top-level keys are asset hole paths; an asset hole is listed only if its
	 * key is present.
	 */
	private final String HOLE_STYLE_PATH = "third_party_holes/hole_style.json";
	JSONObject holeStyle;

	Map thumbnails = new HashMap();
	List sceneNames = new ArrayList(); // all scene item names
	Map pathMap = new HashMap(); // mapping between scene name and path
	/**
	 * Parsed hole lists keyed by scene name; a hit lets loadScene skip the background load, and
	 * applyScene reads from it.
	 */
	Map sceneCache = new HashMap();

	// editing state
	boolean scanning = false; // indicate whether scanning scene list
	boolean loading = false; // indicate whether loading scene holes
	String selectedScene = null; // current selected scene file name
	/**
	 * True while the list is in its long-press editing state; item clicks are then ignored and the
	 * next setMode call only leaves this state.
	 */
	boolean editing = false;

	/**
	 * Prefix marking scene names that point to files on external storage; countSdcardScenes and
	 * the file comparator rely on it.
	 */
	private final String SDCARD_PREFIX = "sdcard:";

	private final String DEFAULT_4X4 = "default_4x4.a";
	private final String DEFAULT_5X4 = "default_5x4.a";

	/**
	 * Placeholder names in sceneNames for the built-in layout and the create-your-own entry, which
	 * is placed first after a scan.
	 */
	private final String DEFAULT_MODE_ITEM = "default_mode_item";
	private final String CUSTOM_MODE_ITEM = "custom_mode_item";

	public static final int MODE_SINGLE = 1;
	public static final int MODE_DOUBLE = 2;
	public static final int MODE_TRIPLE = 3;
	public static final int ICON_WIDTH_DP = 96;
	public static final int ICON_HEIGHT_DP = 120;

	private static final int COLUMN_COUNT = 4;

	/**
	 * Handler message codes; scanScenes returns one of them as its result.
	 */
	private final int MSG_LOAD_SCENE_FAILED = 9999;
	private final int MSG_SCAN_OK = 9998;
	private final int MSG_SCENE_SELECTED = 9997;
	private final int MSG_SCAN_EMPTY = 9996;
	private final int MSG_SCENE_LOADED = 9995;
	private final int MSG_NO_DATA = 9994;

	/**
	 * Target of the MSG_ codes; loadScene posts MSG_SCENE_LOADED here for cached scenes.
	 */
	Handler handler = new SceneEditHandler(this);

	/**
	 * Passed to the custom scene dialog so it can report the saved scene's names back.
	 */
	private PictureCallback pickCallback = new PictureCallbackImpl(this);

	public SceneEditView(Context context) {
		super(context);
	}

	public SceneEditView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SceneEditView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setLauncher(Launcher launcher) {
		this.launcher = launcher;
	}

	/**
	 * get current screen cell layout
	 */
	final SceneCellLayout getCellLayout() {
		// Assumes the workspace's current cell layout is a SceneCellLayout; the cast fails
		// otherwise.
		return ((SceneCellLayout) launcher.mWorkspace.getCurrentCellLayout());
	}

	/**
	 * switch to the specified mode, asking for confirmation while a scene is
	 * selected
	 */
	public void setMode(int mode) {
		// A call made while long-press editing only leaves that state and redraws the list; the
		// requested mode is dropped.
		if (editing) {
			editing = false;
			adapter.notifyDataSetChanged();
		} else if (selectedScene != null) {
			// Triple mode ends the cell layout's edit and switches without asking; other modes
			// with a selected scene ask first.
			if (mode == MODE_TRIPLE) {
				getCellLayout().endEdit();
				handleMode(mode);
			} else {
				showConfirmDialog(mode);
			}
		} else {
			handleMode(mode);
		}
	}

	void handleMode(int mode) {
		// Single mode leaves workspace edit mode; any other value hides this panel and switches
		// the edit view to the "individal" editor.
		switch (mode) {
		case MODE_SINGLE:
			launcher.mWorkspace.exitEditMode();
			break;
		default:
			setVisibility(View.INVISIBLE);
			launcher.setBusy(false);
			launcher.editView.switchEditor("individal");
			break;
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		scrollView = (HorizontalScrollView) findViewById(R.id.launcher_edit_scene_wrapper);
		gridView = (GridView) findViewById(R.id.launcher_edit_folder_gridview);
		loadingView = findViewById(R.id.launcher_edit_folder_loading);
		emptyView = (TextView) findViewById(R.id.launcher_edit_folder_empty);
		footerView = (FooterView) findViewById(R.id.launcher_edit_bottom);
		adapter = new HoleAdapter(this);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
		gridView.setOnItemLongClickListener(this);
		assets = getContext().getAssets();
		// Two footer buttons, wired in order to PanelToggleListener and ApplyClickListener2.
		footerView.setBottomButtons(new String[] {
				getContext().getString(R.string.button_close),
				getContext().getString(R.string.common_text_uninstaller) },
				null, new OnClickListener[] {
						new PanelToggleListener(this),
						new ApplyClickListener2(this) });
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		// reset to normal state when scene list view is hidden
		if (visibility == View.INVISIBLE || visibility == View.GONE) {
			if (thumbnails != null && thumbnails.values() != null) {
				thumbnails.clear();
			}
			if (sceneCache != null) {
				sceneCache.clear();
			}
			if (sceneNames != null) {
				sceneNames.clear();
			}
			if (pathMap != null) {
				pathMap.clear();
			}
			selectedScene = null;
			editing = false;
			if (scrollView != null) {
				scrollView.scrollTo(0, 0);
			}
			if (footerView != null) {
				footerView.setVisibility(View.INVISIBLE);
			}

			if (gridView != null) {
				gridView.removeAllViewsInLayout();
			}
		} else {
			loadSceneList();
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// The position indexes sceneNames directly.
		String name = (String) sceneNames.get(position);
		if (CUSTOM_MODE_ITEM.equals(name)) {
			openCustomScene();
		} else {
			// During long-press editing, taps on scene items do not load them.
			if (!editing) {
				loadScene(name);
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		boolean consumed = false;
		String name = (String) sceneNames.get(position);
		if (!CUSTOM_MODE_ITEM.equals(name)) // not custom scene
		{
			// Editing is only entered when at least one external-storage scene exists; built-in
			// and asset items alone never start it.
			int sdCount = countSdcardScenes();
			// enable editing
			if (sdCount > 0) {
				editing = true;
				adapter.notifyDataSetChanged();
			}
		}
		return consumed;
	}

	/**
	 * check whether the specified cell layout can be edit
	 * 
	 * @return true if can edit
	 */
	public static boolean canEditLayout(Context context, CellLayout cellLayout) {
		// Three outcomes: no applied scene gives false silently; the default layout or a screen
		// already configured by the applied scene gives false with a tip dialog; otherwise true.
		SceneData applied = SceneManager.getInstance(context).getAppliedScene();
		boolean canEdit = true;
		if (applied == null) {
			canEdit = false;
		} else if (cellLayout.isDefaultLayout()) {
			canEdit = false;
			String tip = context.getString(R.string.scene_hole_defalut_can_be_edit_tip);
			ViewFactory.createConfirmDialog(context, context.getString(R.string.label_tip), tip, new ConfirmDismissListener(), true).show();
		} else if (applied.isScreenConfigured(cellLayout.getScreenIndex())) {
			canEdit = false;
			Set screens = applied.getConfiguredScreens();
			// Builds a one-based screen list for the message, e.g. configured screens 0 and 2
			// become "[1,3]".
			StringBuffer buffer = new StringBuffer();
			buffer.append("[");
			Iterator iterator = screens.iterator();
			while (iterator.hasNext()) {
				buffer.append(((Integer) iterator.next()).intValue() + 1);
				if (iterator.hasNext()) {
					buffer.append(",");
				}
			}
			buffer.append("]");
			String message = String.format(
					context.getString(R.string.scene_layout_cannot_edit),
					buffer.toString());

			ViewFactory.createConfirmDialog(context, context.getString(R.string.label_tip), message, new ErrorDismissListener(), true).show();
		}
		return canEdit;
	}

	/**
	 * set GridView fixed width
	 */
	final void updateGridWidth() {
		if (gridView != null) {
			ViewGroup.LayoutParams params = gridView.getLayoutParams();
			// Each item gets 101dp, so the grid width grows with the item count, e.g. 6 items give
			// 606dp, letting the horizontal scroll view scroll over it.
			int itemWidth = ScreenUtil.dpToPx(getContext(), 101);
			int rows = sceneNames.size();
			params.width = rows * itemWidth;
			gridView.setLayoutParams(params);
			gridView.forceLayout();
		}
	}

	private synchronized void loadSceneList() {
		// if there is no available scenes
		// and current is not in scanning mode
		if (sceneNames.size() == 0 && !scanning) {
			// The scanning flag stops a second scan from starting while one is in progress.
			scanning = true;
			scrollView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			ModeRefreshTask task = new ModeRefreshTask(this);
			ThreadUtil2.runInBackground(task);
		}
	}

	/**
	 * scan sdcard and assets scenes
	 */
	final int scanScenes() {
		// scan sdcard scene path
		String path = SceneHole.getHolesDirectory();
		// External storage entries: a file is listed only if its name contains ".a" and a
		// same-named ".xml" file sits beside it, e.g. "beach.a" needs "beach.xml"; its name then
		// maps to the xml path.
		File folder = new File(path);
		if (folder.exists() && folder.isDirectory()) {
			File[] children = folder.listFiles();
			for (File child : children) {
				String name = child.getName();
				try {
					// lastIndexOf finds the last ".a" anywhere in the name, not only as the
					// extension.
					int index = name.toLowerCase().lastIndexOf(".a");
					if (index != -1) {
						String prefix = name.substring(0, index);
						File holeFile = new File(path, prefix + ".xml");
						if (holeFile.exists()) {
							// scene path format : sdcard:${path}
							String prePath = SDCARD_PREFIX
									+ child.getAbsolutePath();
							String hPath = SDCARD_PREFIX
									+ holeFile.getAbsolutePath();
							sceneNames.add(prePath);
							pathMap.put(prePath, hPath);
						}
					}
				} catch (Exception e) {
					// A failing file is logged and skipped so the rest of the folder is still
					// scanned.
					Log.w(TAG, "scan third party holes on sdcard failed!", e);
				}
			}
			// sort local holes by modified date, newest first
			Collections.sort(sceneNames, new SceneFileComparator(this));
		}

		// The built-in layout entry follows the external-storage ones and maps to its own name.
		sceneNames.add(DEFAULT_MODE_ITEM);
		pathMap.put(DEFAULT_MODE_ITEM, DEFAULT_MODE_ITEM);

		// scan third party holes in assets folder
		try {
			// The whole style file is read into one string and parsed; any failure here skips all
			// asset holes but keeps the entries added above.
			InputStream holeStyleStream = assets.open(HOLE_STYLE_PATH);
			Reader reader = new InputStreamReader(holeStyleStream);
			BufferedReader bufferedReader = new BufferedReader(reader);
			StringBuffer buffer = new StringBuffer();
			String line = bufferedReader.readLine();
			while (line != null) {
				buffer.append(line);
				line = bufferedReader.readLine();
			}
			JSONObject jsonObject = new JSONObject(buffer.toString());
			holeStyle = jsonObject;

			String folderPath = "third_party_holes";
			String[] filenames = assets.list(folderPath);
			List filelist = Arrays.asList(filenames);
			List holeList = new ArrayList();
			Iterator iterator = filelist.iterator();
			while (iterator.hasNext()) {
				String filename = (String) iterator.next();
				// Asset candidates need ".a" in the name, must not be one of the two default
				// layouts, and must have an entry in the style JSON; each maps to the style file
				// path.
				if (filename.toLowerCase().lastIndexOf(".a") != -1
						&& !DEFAULT_4X4.equals(filename)
						&& !DEFAULT_5X4.equals(filename)) {
					String name = folderPath + "/" + filename;
					if (jsonObject.optJSONObject(name) != null) {
						holeList.add(name);
						pathMap.put(name, HOLE_STYLE_PATH);
					}
				}
			}
			Collections.sort(holeList, new ReverseStringComparator(this));
			sceneNames.addAll(holeList);
		} catch (Exception e) {
			Log.w(TAG, "third party holes not exits in assets!", e);
		}

		// custom item
		sceneNames.add(0, CUSTOM_MODE_ITEM);
		// Resulting order: custom item, external-storage scenes newest first, built-in layout,
		// then asset holes.
		if (sceneNames.size() == 0) {
			return MSG_SCAN_EMPTY;
		} else {
			return MSG_SCAN_OK;
		}

	}

	void postLoadScene(String scene) {
		LoadPictureTask task = new LoadPictureTask(this, scene);
		ThreadUtil2.runTask(task);
	}

	/**
	 * load specified scene assets
	 * 
	 * @param scene
	 *            scene path
	 */
	private synchronized void loadScene(String scene) {
		// Taps while a load is in progress are ignored; a cached scene is selected at once and
		// reported via MSG_SCENE_LOADED, otherwise LoadHoleDataTask loads it in the background.
		if (!loading) {
			loading = true;
			if (sceneCache.containsKey(scene)) {
				selectedScene = scene;
				handler.sendEmptyMessage(MSG_SCENE_LOADED);
			} else {
				loadingView.setVisibility(View.VISIBLE);
				LoadHoleDataTask task = new LoadHoleDataTask(this, scene);
				ThreadUtil2.runInBackground(task);
			}
		}
	}

	/**
	 * apply current selected scene
	 */
	final void applyScene() {
		if (selectedScene != null) {
			// A selected scene without cached holes reports MSG_NO_DATA instead of applying.
			List holes = (List) sceneCache.get(selectedScene);
			if (holes == null) {
				handler.sendEmptyMessage(MSG_NO_DATA);
			} else {
				getCellLayout().applyHoles((ArrayList) holes);
			}
		}
	}

	/**
	 * create a new scene
	 */
	private void openCustomScene() {
		SceneManager sceneManager = SceneManager.getInstance(launcher);
		SceneData appliedScene = sceneManager.getAppliedScene();
		// The dialog is sized from the applied scene's default cell counts, so an applied scene
		// must exist here.
		int width = appliedScene.defaultCellX;
		int height = appliedScene.defaultCellY;
		ScenePreviewDialog dialog = ScenePreviewDialog.show(launcher, width,
				height);
		dialog.setCallback(pickCallback);
	}

	/**
	 * count scene items on sdcard
	 */
	final int countSdcardScenes() {
		int sdCount = 0;
		// Counts entries with the external-storage prefix; used to decide whether long-press
		// editing is possible.
		Iterator iterator = sceneNames.iterator();
		while (iterator.hasNext()) {
			String name = (String) iterator.next();
			if (name.startsWith(SDCARD_PREFIX)) {
				sdCount++;
			}
		}
		return sdCount;
	}

	void showConfirmDialog(int mode) {
		// Both dialog listeners are given the requested mode.
		ViewFactory.createTwoButtonDialog(getContext(),
				getContext().getString(R.string.label_tip),
				getContext().getString(R.string.scene_hole_mode_tip_message),
				new HoleDialogConfirmListener(this, mode),
				new HoleDialogClickListener(this, mode)).show();
	}

	String getScenePath(String name) {
		// Returns null for names never scanned; the map is cleared whenever the panel is hidden.
		return (String) pathMap.get(name);
	}

	List parseHoles(JSONObject object) {
		List list = new ArrayList();
		try {
			// Missing or non-positive resolutions fall back to 480x800 for the position
			// conversion.
			int w = object.optInt("resolution_width");
			int h = object.optInt("resolution_height");
			JSONArray jsonArray = object.optJSONArray("hole");
			SceneData current = SceneManager.getInstance(getContext())
					.getAppliedScene();
			boolean separate = current.permissions.hasSeparateLine();
			SceneData holeData = new SceneData(getContext());
			holeData.resolutionWidth = w <= 0 ? 480 : w;
			holeData.resolutionHeight = h <= 0 ? 800 : h;
			int index = 0;
			while (index < jsonArray.length()) {
				JSONObject holeObject = jsonArray.getJSONObject(index);
				SceneHole hole = new SceneHole();
				hole.cellX = holeObject.getInt("x");
				hole.cellY = holeObject.getInt("y");
				int cellX = hole.cellX;
				int cellY = hole.cellY;
				// Each hole's x,y is converted through computeScenePosition, then made relative to
				// the current cell layout's origin.
				int[] scenePosition = SceneData.computeScenePosition(cellX,
						cellY, "1", holeData);
				hole.cellX = scenePosition[0] - current.cellLayoutX;
				hole.cellY = scenePosition[1] - current.cellLayoutY;
				if (separate) {
					Resources resources = getContext().getResources();
					int extraHeight = (int) resources
							.getDimension(R.dimen.launcher_screen_separate_line_height);
					// With a separator line, holes move down by half its height, e.g. a 4px line
					// adds 2.
					hole.cellY += extraHeight / 2;
				}
				// Integer halving of defaultCellX, e.g. 5 shifts x left by 2.
				hole.cellX -= current.defaultCellX / 2;
				list.add(hole);
				index++;
			}

		} catch (Exception e) {

		}
		// Any parse error, such as a missing "hole" array, ends parsing early and returns the
		// holes read so far, possibly none.
		return list;
	}

}
