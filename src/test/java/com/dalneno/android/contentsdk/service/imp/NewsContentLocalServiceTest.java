package com.dalneno.android.contentsdk.service.imp;

import static org.junit.Assert.assertEquals;

import com.dalneno.android.contentsdk.ContentModule;
import com.dalneno.android.contentsdk.bean.NewsChannel;
import com.dalneno.base.android.mob.AMApplication;
import com.dalneno.news.sdk.NewsSdkApp;
import com.nd.hilauncherdev.launcher.LauncherStartTest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NewsContentLocalServiceTest {

	private static NewsChannel channel(long uniqueId, String name, int selected) {
		NewsChannel channel = new NewsChannel();
		channel.setChannelId(uniqueId);
		channel.setUniqueId(uniqueId);
		channel.setName(name);
		channel.setSelected(selected);
		return channel;
	}

	private static List<String> names(List<?> channels) {
		List<String> names = new ArrayList<String>();
		for (Object channel : channels) {
			names.add(((NewsChannel) channel).getName());
		}
		return names;
	}

	private final AMApplication earlierApp = AMApplication.getInstance();

	/** NewsSdkApp.create publishes its app process-wide; the one there before is put back. */
	@After
	public void restoreMobApplication() throws Exception {
		Field instance = AMApplication.class.getDeclaredField("mAMApplication");
		instance.setAccessible(true);
		instance.set(null, earlierApp);
	}

	@Test
	public void serverChannelsThatReplaceAllStoredOnesAreKept() throws Exception {
		LauncherStartTest.grantInstallPermissions();
		NewsSdkApp app = NewsSdkApp.create(RuntimeEnvironment.getApplication());
		ContentModule module = (ContentModule) app.getSubModule("content_module");
		final List<NewsChannel> server = new ArrayList<NewsChannel>();
		NewsContentHttpService http = new NewsContentHttpService(app, new NewsContentProtocolFactory()) {
			@Override
			public List requestChannelList(String countryCode, int type) {
				return new ArrayList<NewsChannel>(server);
			}
		};
		NewsContentLocalService service = new NewsContentLocalService(http, app, module);

		server.addAll(Arrays.asList(channel(1, "World", 1), channel(2, "Sports", 0)));
		assertEquals(Arrays.asList("World", "Sports"), names(service.requestChannelList("us", 1)));

		// the server now offers two other channels only
		server.clear();
		server.addAll(Arrays.asList(channel(3, "Tech", 1), channel(4, "Music", 0)));
		assertEquals(Arrays.asList("Music", "Tech"), names(service.requestChannelList("us", 1)));
		assertEquals(Arrays.asList("Tech"), names(module.getChannelManager().getUserChannelFromDb()));
	}
}
