package com.dalneno.android.launcher91.themeshop.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;
import com.dalneno.android.launcher91.themeshop.theme.model.ModuleItem;
import com.dalneno.http.LocalServer;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LockerLocalPreviewActivityTest {

	/** A download that the server refuses gives the button back, still to download, for a retry. */
	@Test
	public void aFailedDownloadLetsTheUserTryAgain() throws Exception {
		downloadIsOfferedAgainAfter(404, "gone");
	}

	/** A download that is no archive, such as a page in its place, installs nothing and is offered again. */
	@Test
	public void aDownloadThatIsNoArchiveLetsTheUserTryAgain() throws Exception {
		downloadIsOfferedAgainAfter(200, "<html>busy</html>");
	}

	private void downloadIsOfferedAgainAfter(int status, String body) throws Exception {
		LocalServer server = new LocalServer(status, Collections.<String, String>emptyMap(), body.getBytes());
		try {
			ModuleItem theme = new ModuleItem();
			theme.moduleId = 41;
			theme.previewBigUrl = "http://127.0.0.1:9/p.png";
			theme.downloadUrl = server.url("/41.zip");
			LockerLocalPreviewActivity preview = Robolectric.buildActivity(LockerLocalPreviewActivity.class,
					new Intent().putExtra("module", theme)).setup().get();
			TextView button = (TextView) preview.findViewById(R.id.act_ts_locker_local_pre_btn_apply);
			button.performClick();
			assertFalse(button.isEnabled());
			for (long end = System.currentTimeMillis() + 5000; !button.isEnabled() && System.currentTimeMillis() < end; Thread.sleep(20)) {
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertTrue(button.isEnabled());
			assertEquals(preview.getString(R.string.common_button_download), button.getText().toString());
			assertFalse(preview.mModuleItem.hasDownloaded);
		} finally {
			server.stop();
		}
	}
}
