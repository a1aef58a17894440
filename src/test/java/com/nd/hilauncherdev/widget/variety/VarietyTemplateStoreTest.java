package com.nd.hilauncherdev.widget.variety;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
