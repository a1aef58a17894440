package com.nd.hilauncherdev.launcher.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.dalneno.android.launcher91.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

/**
 * The crash handler asks the saved exception rules which action a crash log calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class ExceptionConfigTest {

	private static final String RULES = "{\"version\":3,\"items\":["
			+ "{\"key\":\"OutOfMemoryError\",\"action\":2,\"content\":\"memory\"},"
			+ "{\"key\":\"Error\",\"action\":1,\"content\":\"any error\"}]}";

	@Test
	public void savedRulesAnswerTheFirstKeyFoundInTheLog() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ExceptionConfig.saveConfig(URLEncoder.encode(RULES, "UTF-8"));
		ExceptionConfig config = new ExceptionConfig();
		config.reload(context);

		CrashAction action = config.findMatch(context, "java.lang.OutOfMemoryError: heap");
		assertEquals(2, action.type);
		assertEquals("memory", action.title);
		assertEquals(1, config.findMatch(context, "java.lang.StackOverflowError").type);
		assertNull(config.findMatch(context, "java.lang.NullPointerException"));
		assertNull(config.findMatch(context, null));
	}

	@Test
	public void aCrashThatMatchesAReportRuleShowsTheRulesContent() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		ExceptionConfig.saveConfig(URLEncoder.encode(RULES, "UTF-8"));
		ExceptionConfig.getInstance().reload(context);
		CrashHandler.getInstance().uncaughtException(Thread.currentThread(), new StackOverflowError());

		Dialog dialog = null;
		for (long end = System.currentTimeMillis() + 5000; dialog == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
			dialog = ShadowDialog.getLatestDialog();
		}
		// the report thread loops for its dialog until that looper quits
		((Handler) ReflectionHelpers.getField(dialog, "mHandler")).getLooper().quitSafely();
		assertEquals("any error", ((TextView) dialog.findViewById(R.id.common_dialog_content)).getText().toString());
	}
}
