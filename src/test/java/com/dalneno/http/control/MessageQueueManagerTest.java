package com.dalneno.http.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalneno.android.launcher91.themeshop.http.DistributeActionWorker;
import com.dalneno.android.launcher91.themeshop.theme.model.ThemeAppItem;
import com.dalneno.http.Corgi;
import com.dalneno.http.HttpConfiguration;
import com.dalneno.http.LocalServer;
import com.dalneno.http.model.ServerResult;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageQueueManagerTest {

	private LocalServer server;

	@After
	public void tearDown() {
		server.stop();
	}

	/** Sends one business message; the client setting sends the workers' fixed hosts to the local server. */
	private BusinessResult send(int code, String key, Object value) {
		Context context = RuntimeEnvironment.getApplication();
		final HttpUrl local = HttpUrl.get(server.url("/"));
		OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
				.url(chain.request().url().newBuilder().host(local.host()).port(local.port()).build()).build())).build();
		Corgi.getInstance().init(context, new HttpConfiguration.Builder().setPid("6").setAppId("1")
				.setOkHttpClient(client).setWorkerFactory((ctx, id) -> new DistributeActionWorker(ctx, id)).build());
		MessageQueueManager.getInstance().init(context);
		MessageQueueManager.getInstance().startListening();
		final AtomicReference<BusinessResult> posted = new AtomicReference<>();
		MessageQueueManager.getInstance().sendMessage(MessageEntity.build(code, posted::set).asyn(false).setParamter(key, value));
		shadowOf(Looper.getMainLooper()).idle();
		return posted.get();
	}

	@Test
	public void workerPostsTheParametersToItsBusinessAndParsesTheReply() throws Exception {
		Map<String, String> reply = new HashMap<>();
		reply.put("ResultCode", "0");
		reply.put("BodyEncryptType", "0");
		server = new LocalServer(200, reply,
				"{\"applist\":[{\"name\":\"Clock\",\"pkgname\":\"a.clock\",\"id\":7}]}".getBytes("UTF-8"));

		BusinessResult result = send(3013, "PageIndex", 3);

		assertEquals("/action.ashx/DistributeAction/3013", server.path);
		assertEquals(3, new JSONObject(server.body).getInt("PageIndex"));
		assertEquals("1", server.header("BodyEncryptType"));
		assertEquals(3013, result.mBussnessCode);
		assertEquals(0, result.mServerResultCode);
		ServerResult serverResult = (ServerResult) result.mResult;
		assertTrue(serverResult.isValidateResult());
		ThemeAppItem item = (ThemeAppItem) serverResult.itemList.get(0);
		assertEquals("a.clock", item.pkgname);
		assertEquals(7, item.id);
	}

	@Test
	public void serverErrorGivesAnInvalidResultWithoutItems() throws Exception {
		server = new LocalServer(500, Collections.<String, String>emptyMap(), "busy".getBytes("UTF-8"));

		BusinessResult result = send(3013, "PageIndex", 1);

		ServerResult serverResult = (ServerResult) result.mResult;
		assertFalse(serverResult.isValidateResult());
		assertTrue(serverResult.itemList.isEmpty());
		assertTrue(result.mServerResultCode != 0);
	}
}
