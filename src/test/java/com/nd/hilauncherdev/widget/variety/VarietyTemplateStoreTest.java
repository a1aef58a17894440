package com.nd.hilauncherdev.widget.variety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.GridView;

import com.dalneno.android.launcher91.R;
import com.nd.hilauncherdev.framework.view.commonview.HeaderView;
import com.nd.hilauncherdev.launcher.model2.AppInfo;
import com.nd.hilauncherdev.launcher.model2.LauncherAppWidgetInfo;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class VarietyTemplateStoreTest {

	@Test
	public void aSavedTemplateIsListedAppliesItsHolesAndGoesWhenDeleted() {
		VarietyTemplate saved = VarietyTemplateStore.saveTemplate(null,
				Arrays.asList(new Hole(10, 20, 96, 96, null), new Hole(200, 20, 120, 60, null)), 480, 800);

		List listed = VarietyTemplateStore.listCustomTemplates();
		assertEquals(1, listed.size());
		assertEquals(saved.id, ((VarietyTemplate) listed.get(0)).id);

		VarietyTemplate applied = new VarietyTemplate();
		VarietyTemplateStore.applyTemplate(
				VarietyTemplateStore.encodeTemplateHeader(saved.id, VarietyTemplateStore.CUSTOM_STORAGE), applied, true);
		assertEquals(480, applied.resolutionWidth);
		assertEquals(800, applied.resolutionHeight);
		assertEquals(2, applied.holes.size());
		Hole second = applied.holes.get(1);
		assertEquals(Arrays.asList(200, 20, 120, 60), Arrays.asList(second.x, second.y, second.width, second.height));

		VarietyTemplateStore.deleteTemplate(saved);
		assertTrue(VarietyTemplateStore.listCustomTemplates().isEmpty());
	}

	@Test
	public void templatesScreenOpensItsDrawingDialogAndItsMenuDeletesACustomTemplate() throws Exception {
		VarietyTemplateStore.saveTemplate(null, Arrays.asList(new Hole(10, 20, 96, 96, null)), 480, 800);
		VarietyTemplatesActivity screen = Robolectric.buildActivity(VarietyTemplatesActivity.class).setup().get();
		for (int i = 0; i < 50 && screen.templateList == null; i++) {
			Thread.sleep(100);
			ShadowLooper.idleMainLooper();
		}

		((HeaderView) screen.findViewById(R.id.head_view)).getMenuView().performClick();
		assertTrue(screen.templatesDialog.isShowing());
		assertEquals("Custom template",
				((HeaderView) screen.templatesDialog.findViewById(R.id.head_view)).getTitle());
		screen.templatesDialog.dismiss();

		GridView grid = (GridView) screen.findViewById(R.id.templates_gridview);
		int listed = screen.templateList.size();
		grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
		AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Delete", shadowOf(menu).getItems()[0].toString());
		shadowOf(menu).clickOnItem(0);
		assertEquals(listed - 1, screen.templateList.size());
		assertTrue(VarietyTemplateStore.listCustomTemplates().isEmpty());
	}

	@Test
	public void aWidgetBoundAgainWithAnotherTemplateReloadsWithThatTemplate() {
		SlotChangeListener.reset();
		VarietyLayout reloaded = null;
		for (String name : new String[] { "grid", "circle", null }) {
			reloaded = new VarietyLayout(RuntimeEnvironment.getApplication());
			reloaded.changeListener = new SlotChangeListener();
			reloaded.folderInfo = new LauncherAppWidgetInfo(7);
			reloaded.title = name == null ? null : VarietyTemplateStore.encodeTemplateHeader(name, VarietyTemplateStore.ASSETS_STORAGE);
			new LayoutRefreshRunnable(reloaded).run();
		}
		assertEquals(VarietyTemplateStore.encodeTemplateHeader("circle", VarietyTemplateStore.ASSETS_STORAGE), reloaded.title);
	}

	@Test
	public void anAppRemovedBeforeTheIconsAreBuiltEmptiesItsSlot() {
		AppInfo app = new AppInfo();
		app.intent = new Intent().setClassName("com.example.mail", "com.example.mail.Inbox");
		VarietyLayout layout = new VarietyLayout(RuntimeEnvironment.getApplication());
		layout.changeListener = new SlotChangeListener();
		layout.iconData.holes = Arrays.asList(new Hole(10, 20, 96, 96, app), new Hole(200, 20, 96, 96, null));

		layout.removeAppsMatching("com.example.mail");

		assertEquals(2, layout.countEmptySlots());
	}
}
