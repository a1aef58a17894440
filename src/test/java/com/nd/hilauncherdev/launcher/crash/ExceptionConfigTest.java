package com.nd.hilauncherdev.launcher.crash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
}
