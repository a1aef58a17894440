package com.dalneno.android.launcher91.themeshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.dalneno.android.launcher91.themeshop.activity.TSLocalResourceActivityTest;
import com.dalneno.android.launcher91.themeshop.activity.TSSearchActivity;
import com.dalneno.android.launcher91.themeshop.font.activity.FontDetailActivity;
import com.dalneno.android.launcher91.themeshop.model.TSDataConverter;
import com.dalneno.android.launcher91.themeshop.theme.activity.ThemeDetailActivity;
import com.dalneno.android.launcher91.themeshop.theme.view.ThemeNewestView;
import com.dalneno.android.launcher91.themeshop.theme.view.ThemeRankingView;
import com.dalneno.android.launcher91.themeshop.wp.view.ThemeFloatingButtonView;
import com.dalneno.android.launcher91.themeshop.wp.view.TSPageView;
import com.dalneno.android.launcher91.themeshop.wp.view.WallpaperListItemView;
import com.dalneno.http.Corgi;
import com.dalneno.http.HttpConfiguration;
import com.dalneno.http.LocalServer;
import com.nd.android.pandahome2.manage.shop.ThemeShopMainActivity;
import com.nd.hilauncherdev.framework.WorkerFactory;
import com.nd.hilauncherdev.framework.view.commonsliding.CommonSlidingView;
import com.nd.hilauncherdev.framework.view.commonsliding.data.SlidingCallback;
import com.nd.hilauncherdev.launcher.Launcher;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.launcher.config.LauncherConstants;
import com.nd.hilauncherdev.launcher.edit.LauncherEditView;
import com.nd.hilauncherdev.theme.LocalThemeService;
import com.nd.hilauncherdev.theme.ThemeManager2;
import com.nd.hilauncherdev.theme.series2.ThemeManager;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerService;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The theme shop's jobs, its server at its fixed host served locally through the HTTP client the app accepts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ThemeShopJobsTest {

	private LocalServer server;
	private final List<String> asked = new CopyOnWriteArrayList<>();

	@After
	public void stopServerAndDropTheLauncher() {
		if (server != null) {
			server.stop();
		}
		LauncherConstants.setBaseLauncher(null);
	}

	/**
	 * The shop's server answers each business code or file (the path's last part) with its reply,
	 * a JSON text or a file's bytes, else an empty object.
	 */
	private void serve(final Map<String, ?> replies) throws Exception {
		Map<String, String> headers = new HashMap<>();
		headers.put("ResultCode", "0");
		headers.put("BodyEncryptType", "0");
		server = new LocalServer(200, headers, (Function<String, byte[]>) path -> {
			String code = path.substring(path.lastIndexOf('/') + 1);
			asked.add(code);
			Object reply = replies.get(code);
			return reply instanceof byte[] ? (byte[]) reply : String.valueOf(reply == null ? "{}" : reply).getBytes();
		});
		final HttpUrl local = HttpUrl.get(server.url("/"));
		OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
				.url(chain.request().url().newBuilder().host(local.host()).port(local.port()).build()).build())).build();
		Context context = RuntimeEnvironment.getApplication();
		HttpConfiguration app = Corgi.getInstance().getConfiguration();
		Corgi.getInstance().init(context, new HttpConfiguration.Builder().setAppId(app.getAppId()).setPid(app.getPid())
				.setOkHttpClient(client).setWorkerFactory(new WorkerFactory()).addDataConverter(new TSDataConverter(context)).build());
	}

	private static void idle(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static void tap(View view, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void theShopOpensOnItsThemeListAndEachTabShowsItsOwnPage() throws Exception {
		// from the launcher's start: its edit menu's theme tab lists the shop first
		LauncherStartTest.dropEarlierNewsSdk();
		Launcher launcher = LauncherStartTest.startLauncher();
		serve(Collections.singletonMap("2010", "{\"Count\":2,\"List\":[{\"Day\":1500000000000,\"Themes\":["
				+ "{\"ThemeId\":\"t1\",\"Name\":\"Blue\"},{\"ThemeId\":\"t2\",\"Name\":\"Red\"}]}]}"));
		launcher.getWorkspace().openEditMenu(false, "theme_wallpaper");
		LauncherEditView edit = (LauncherEditView) launcher.findViewById(R.id.editView);
		List<?> tabs = ((CommonSlidingView) edit.findViewById(R.id.editor_view_slider)).getList();
		for (long end = System.currentTimeMillis() + 5000; tabs.isEmpty() && System.currentTimeMillis() < end; ) {
			idle(100);
		}
		// the edit view takes taps once its show animation is over
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		edit.onItemClick(null, 0, 0, 0, (SlidingCallback) tabs.get(0));
		ThemeShopMainActivity shop = Robolectric.buildActivity(ThemeShopMainActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		idle(1000);
		ViewGroup pages = (ViewGroup) shop.findViewById(R.id.act_main_container);
		TSPageView daily = (TSPageView) ((ViewGroup) shop.findViewById(R.id.ts_theme_viewpager)).getChildAt(0);
		assertEquals(View.VISIBLE, daily.getSwipeLayout().getVisibility());
		assertEquals(View.GONE, daily.getLoadingView().getVisibility());

		View shopTabs = shop.findViewById(R.id.act_main_tab);
		int[] roots = { R.id.view_ts_wp_main_root, R.id.view_ts_ls_main_root, R.id.view_ts_font_main_root };
		String[] lists = { "4009", "2028", "2026" };
		for (int i = 1; i < 4; i++) {
			tap(shopTabs, shopTabs.getWidth() * (i + 0.5f) / 4, shopTabs.getHeight() / 2f);
			idle(300);
			for (int p = 0; p < pages.getChildCount(); p++) {
				View page = pages.getChildAt(p);
				assertEquals(page.getId() == roots[i - 1] ? View.VISIBLE : View.INVISIBLE, page.getVisibility());
			}
			assertTrue(asked.contains(lists[i - 1]));
		}
		assertEquals(4, pages.getChildCount());
	}

	@Test
	public void searchingATermListsTheShopsMatchesAndAnEmptyTermOnlyGetsAHint() throws Exception {
		serve(Collections.singletonMap("2002", "{\"recordcount\":2,\"themelist\":["
				+ "{\"ThemeId\":\"t1\",\"Name\":\"Blue\"},{\"ThemeId\":\"t3\",\"Name\":\"Blue sky\"}]}"));
		TSSearchActivity search = Robolectric.buildActivity(TSSearchActivity.class).setup().get();
		EditText input = (EditText) search.findViewById(R.id.view_ts_action_bar_search);
		View results = search.findViewById(R.id.act_ts_search_viewpager);

		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(search.getString(R.string.ts_search_empty_hint), ShadowToast.getTextOfLatestToast());
		assertEquals(View.INVISIBLE, results.getVisibility());
		assertTrue(asked.isEmpty());

		input.setText("blue");
		input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		idle(1000);
		assertEquals("blue", new JSONObject(server.body).getString("key"));
		assertEquals(View.VISIBLE, results.getVisibility());
		TSPageView themes = (TSPageView) ((ViewGroup) results).getChildAt(0);
		assertEquals(View.GONE, themes.getLoadingView().getVisibility());
		assertEquals(View.VISIBLE, themes.getSwipeLayout().getVisibility());
	}

	@Test
	public void theRankingShowsEveryThemeOfAFullPage() throws Exception {
		StringBuilder list = new StringBuilder();
		for (int i = 1; i <= 12; i++) {
			list.append(i > 1 ? "," : "").append("{\"ThemeId\":\"t").append(i).append("\",\"Name\":\"T").append(i).append("\"}");
		}
		serve(Collections.singletonMap("2001", "{\"recordcount\":12,\"themelist\":[" + list + "]}"));
		ThemeShopMainActivity shop = Robolectric.buildActivity(ThemeShopMainActivity.class).setup().get();
		idle(500);
		ViewPager themePages = (ViewPager) shop.findViewById(R.id.ts_theme_viewpager);
		themePages.setCurrentItem(1);
		idle(1000);
		ListView ranking = (ListView) TSLocalResourceActivityTest.find(themePages, ThemeRankingView.class);
		List<String> shown = new ArrayList<>();
		for (int row = 0; row < ranking.getAdapter().getCount(); row++) {
			View view = ranking.getAdapter().getView(row, null, ranking);
			shown.addAll(texts(view, row == 0 ? R.id.theme_shop_item_name : R.id.theme_shop_item_title));
		}
		assertEquals(Arrays.asList("T1", "T2", "T3", "T4", "T5", "T6", "T7", "T8", "T9", "T10", "T11", "T12"), shown);
	}

	@Test
	public void theLastRowOfTheNewestThemesShowsOnlyItsOwnThemeWhenItReusesAFullRow() throws Exception {
		StringBuilder list = new StringBuilder();
		for (int i = 1; i <= 13; i++) {
			list.append(i > 1 ? "," : "").append("{\"ThemeId\":\"t").append(i).append("\",\"Name\":\"T").append(i).append("\"}");
		}
		serve(Collections.singletonMap("2003", "{\"recordcount\":13,\"themelist\":[" + list + "]}"));
		ThemeShopMainActivity shop = Robolectric.buildActivity(ThemeShopMainActivity.class).setup().get();
		idle(500);
		ViewPager themePages = (ViewPager) shop.findViewById(R.id.ts_theme_viewpager);
		themePages.setCurrentItem(2);
		idle(1000);
		ListView newest = (ListView) TSLocalResourceActivityTest.find(themePages, ThemeNewestView.class);
		// scrolling down, the list hands the first row's view to the last row
		View firstRow = newest.getAdapter().getView(0, null, newest);
		assertEquals(Arrays.asList("T1", "T2", "T3"), texts(firstRow, R.id.theme_shop_item_title));
		View lastRow = newest.getAdapter().getView(4, firstRow, newest);
		assertEquals(Arrays.asList("T13"), texts(lastRow, R.id.theme_shop_item_title));
	}

	@Test
	public void tappingAPreviewOfAThemeWhoseDetailDidNotLoadOpensNothing() throws Exception {
		// the server answers the detail with an error page
		serve(Collections.singletonMap("2005", "<html>Bad gateway</html>"));
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadServerService.class),
				Robolectric.buildService(DownloadServerService.class).create().get().onBind(null));
		ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, new Intent().putExtra("themeid", "9")).setup().get();
		idle(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		TSLocalResourceActivityTest.find(detail.findViewById(R.id.ts_theme_detail_viewpager), ImageView.class).performClick();
		assertNull(shadowOf(detail).getNextStartedActivity());
	}

	/** The texts of the shown views with this id in a row. */
	private static List<String> texts(View view, int id) {
		List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view.getId() == id) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
			}
		}
		return texts;
	}

	@Test
	public void aShopFontWithoutASourceShowsNoNullSourceInItsDetail() throws Exception {
		serve(Collections.singletonMap("2026", "{\"ModuleList\":[{\"ModuleId\":7,\"Name\":\"Serif\",\"FamilyResName\":null,"
				+ "\"Imgs\":[\"http://127.0.0.1:9/p.png\"],\"DownloadUrl\":\"http://127.0.0.1:9/f.zip\",\"Size\":\"2048\"}]}"));
		ThemeShopMainActivity shop = Robolectric.buildActivity(ThemeShopMainActivity.class, new Intent().putExtra("tab", "discover")).setup().get();
		idle(1000);
		TSLocalResourceActivityTest.find(shop.findViewById(R.id.view_ts_font_main_viewpager), WallpaperListItemView.class).performClick();
		FontDetailActivity detail = Robolectric.buildActivity(FontDetailActivity.class, shadowOf(shop).getNextStartedActivity()).setup().get();
		idle(300);
		String source = ((TextView) detail.findViewById(R.id.act_font_detail_style)).getText().toString();
		assertEquals(detail.getString(R.string.ts_font_source, ""), source);
	}

	/** A theme package: a zip holding the theme's config. */
	private static byte[] apt(String id, String name) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("panda_theme.xml"));
		zip.write(("<theme><id>" + id + "</id><name>" + name + "</name></theme>").getBytes());
		zip.close();
		return bytes.toByteArray();
	}

	@Test
	public void aThemeDownloadedFromItsDetailScreenIsInstalledThenApplied() throws Exception {
		Map<String, Object> replies = new ConcurrentHashMap<>();
		serve(replies);
		replies.put("2005", "{\"name\":\"Sea\",\"author\":\"Ann\",\"downloadurl\":\"" + server.url("/down/sea.apt") + "\"}");
		replies.put("sea.apt", apt("sea", "Sea"));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The download and theme services bind in the same process, as on a device.
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadServerService.class),
				Robolectric.buildService(DownloadServerService.class).create().get().onBind(null));
		shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
				new Intent("com.dalneno.android.launcher91.LocalThemeService").setPackage(app.getPackageName()),
				new ComponentName(app, LocalThemeService.class), Robolectric.buildService(LocalThemeService.class).create().get().onBind(null));

		ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, new Intent().putExtra("themeid", "9")).setup().get();
		idle(1000);
		ThemeFloatingButtonView button = (ThemeFloatingButtonView) detail.findViewById(R.id.ts_download_btn);
		button.performClick();
		for (long end = System.currentTimeMillis() + 5000; button.getDownloadState() != ThemeFloatingButtonView.DOWN_TYPE_COMPLETE
				&& System.currentTimeMillis() < end; ) {
			idle(100);
		}
		assertTrue(ThemeManager2.getInstance().isThemeInstalled(app, "sea"));
		assertEquals(ThemeFloatingButtonView.DOWN_TYPE_COMPLETE, button.getDownloadState());

		button.performClick();
		// the apply waits behind its dialog, then runs through the theme service
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		for (long end = System.currentTimeMillis() + 5000; !"sea".equals(ThemeManager.getInstance(app).getCurrentThemeId())
				&& System.currentTimeMillis() < end; ) {
			idle(100);
		}
		assertEquals("sea", ThemeManager.getInstance(app).getCurrentThemeId());
	}
}
