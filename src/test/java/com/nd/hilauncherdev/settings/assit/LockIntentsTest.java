package com.nd.hilauncherdev.settings.assit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockIntentsTest {

	@Test
	public void lockConfigIsKeptAndUnlockResetsFirst() {
		Context context = RuntimeEnvironment.getApplication();
		assertNull(LockIntents.getLockConfig(context));
		LockIntents.saveLockConfig(context, "{\"pack\":\"a.b\"}");
		assertEquals("{\"pack\":\"a.b\"}", LockIntents.getLockConfig(context));

		Intent unlock = LockIntents.createUnlockIntent("a.b");
		assertEquals(LockIntentKeys.LOCK_ACTION, unlock.getAction());
		assertEquals("a.b", unlock.getStringExtra(LockIntentKeys.EXTRA_PACK));
		assertArrayEquals(new int[]{LockIntentKeys.ACTION_RESET, LockIntentKeys.ACTION_UNLOCK},
				unlock.getIntArrayExtra(LockIntentKeys.EXTRA_ACTIONS));
	}

	@Test
	public void anImageGivenAsDataIsSentWithTheSetImageCode() {
		Intent intent = LockIntents.createImageDataIntent("a.b", new byte[]{1, 2});
		assertArrayEquals(new int[]{LockIntentKeys.ACTION_SET_IMAGE},
				intent.getIntArrayExtra(LockIntentKeys.EXTRA_ACTIONS));
	}
}
