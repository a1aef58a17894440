package com.nd.hilauncherdev.scene.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.Gallery;
import android.widget.GridView;

import com.dalneno.android.launcher91.R;
import com.dalneno.http.LocalServer;
import com.nd.hilauncherdev.launcher.LauncherStartTest;
import com.nd.hilauncherdev.settings.HomeSettingsActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SceneShopJobsTest {

	private static SceneShopMainActivity openShop() {
		HomeSettingsActivity home = Robolectric.buildActivity(HomeSettingsActivity.class).setup().get();
		home.onPreferenceTreeClick(home.getPreferenceScreen(), home.findPreference("settings_home_scene_desktop"));
		SceneShopMainActivity shop = Robolectric.buildActivity(SceneShopMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		// the content layers reveal themselves 800 ms after they attach
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return shop;
	}

	@Test
	public void theSceneShopOpensFromSettingsOnItsLocalScenes() {
		LauncherStartTest.grantInstallPermissions();
		SceneShopMainActivity shop = openShop();

		View local = (View) shop.findViewById(R.id.scene_shop_local_detail_gridview).getParent().getParent();
		assertEquals(View.GONE, local.findViewById(R.id.scene_shop_scene_content_layer_wait_loading).getVisibility());
		assertEquals("-1", ((SimpleScene) ((GridView) shop.findViewById(R.id.scene_shop_local_detail_gridview)).getItemAtPosition(0)).sceneId);
	}

	@Test
	public void theDetailScreenSizesItsPreviewsAboveItsActionRow() {
		SceneShopDetailActivity detail = Robolectric.buildActivity(SceneShopDetailActivity.class, new Intent()
				.putExtra("com.nd.hilauncherdev.scene.shop.detail.sceneId", "sea_en")
				.putExtra("com.nd.hilauncherdev.scene.shop.detail.resId", "5")).setup().get();
		SparseArray<String> previews = new SparseArray<>();
		previews.append(0, "");

		View preview = new SceneGalleryAdapter(detail, previews).getView(0, null, (Gallery) detail.findViewById(R.id.gallery));
		assertTrue(preview.getLayoutParams().height > 0);
	}

	@Test
	public void aDownloadedScenePackageIsInstalledThenListedAndAppliedInTheShop() throws Exception {
		LauncherStartTest.grantInstallPermissions();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ByteArrayOutputStream apt = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(apt)) {
			zip.putNextEntry(new ZipEntry("panda_theme.xml"));
			zip.write("<theme><id>sea_en</id><name>Sea</name></theme>".getBytes());
			zip.putNextEntry(new ZipEntry("scene.xml"));
			zip.write("<scene sceneId=\"sea_en\" sceneName=\"Sea\"><screen_count>2</screen_count><hole x=\"0\" y=\"0\" screen=\"0\" /></scene>".getBytes());
		}
		LocalServer server = new LocalServer(200, Collections.<String, String>emptyMap(), apt.toByteArray());
		try {
			// as the detail screen's download starts it
			Robolectric.buildService(SceneDownloadService.class, new Intent().putExtra("sceneId", "sea_en").putExtra("resId", "5")
					.putExtra("sceneName", "Sea").putExtra("downloadUrl", server.url("/files/sea.apt"))
					.putExtra("installType", SimpleScene.InstallType.APT)).create().startCommand(0, 1);
			for (long end = System.currentTimeMillis() + 5000; !SimpleSceneDataModel.getInstance().isSceneInstalled("sea_en")
					&& System.currentTimeMillis() < end; Thread.sleep(20)) {
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			server.stop();
		}
		assertTrue(SimpleSceneDataModel.getInstance().isSceneInstalled("sea_en"));

		SceneShopMainActivity shop = openShop();
		GridView local = (GridView) shop.findViewById(R.id.scene_shop_local_detail_gridview);
		assertEquals(2, local.getCount());
		SimpleScene sea = (SimpleScene) local.getItemAtPosition(1);
		assertEquals("sea_en", sea.sceneId);
		local.performItemClick(local.getChildAt(1), 1, 1);
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		for (long end = System.currentTimeMillis() + 5000; !sea.selected && System.currentTimeMillis() < end; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(sea.selected);
	}

	@Test
	public void aScenePackageServedWithoutALengthIsDownloadedAndInstalled() throws Exception {
		LauncherStartTest.grantInstallPermissions();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ByteArrayOutputStream apt = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(apt)) {
			zip.putNextEntry(new ZipEntry("panda_theme.xml"));
			zip.write("<theme><id>lake_en</id><name>Lake</name></theme>".getBytes());
			zip.putNextEntry(new ZipEntry("scene.xml"));
			zip.write("<scene sceneId=\"lake_en\" sceneName=\"Lake\"><screen_count>2</screen_count><hole x=\"0\" y=\"0\" screen=\"0\" /></scene>".getBytes());
		}
		// a chunked reply, as a server that streams the package sends it
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(apt.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			Robolectric.buildService(SceneDownloadService.class, new Intent().putExtra("sceneId", "lake_en").putExtra("resId", "6")
					.putExtra("sceneName", "Lake").putExtra("downloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/files/lake.apt")
					.putExtra("installType", SimpleScene.InstallType.APT)).create().startCommand(0, 1);
			for (long end = System.currentTimeMillis() + 5000; !SimpleSceneDataModel.getInstance().isSceneInstalled("lake_en")
					&& System.currentTimeMillis() < end; Thread.sleep(20)) {
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			server.stop(0);
		}
		assertTrue(SimpleSceneDataModel.getInstance().isSceneInstalled("lake_en"));
	}
}
