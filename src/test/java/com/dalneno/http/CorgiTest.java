package com.dalneno.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.dalneno.android.launcher91.themeshop.http.DistributeActionWorker;
import com.dalneno.http.core.HttpResult;
import com.dalneno.http.core.IDataConverter;
import com.dalneno.http.core.RequestCall;
import com.dalneno.http.core.builder.LauncherBuilder;
import com.dalneno.http.core.callback.FileCallback;
import com.dalneno.http.core.callback.ModelCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CorgiTest {

	private Context context;
	private LocalServer server;

	@Before
	public void setUp() {
		context = RuntimeEnvironment.getApplication();
		Corgi.getInstance().init(context, new HttpConfiguration.Builder().setPid("6").setAppId("1")
				.setWorkerFactory((ctx, id) -> new DistributeActionWorker(ctx, id)).build());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Runs the main looper until the reference is set, as the callbacks are posted there. */
	static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		for (int i = 0; i < 500 && ref.get() == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		return ref.get();
	}

	@Test
	public void launcherRequestIsSignedAndItsGzipReplyGoesThroughTheConverter() throws Exception {
		ByteArrayOutputStream gz = new ByteArrayOutputStream();
		GZIPOutputStream out = new GZIPOutputStream(gz);
		out.write("{\"list\":[1]}".getBytes("UTF-8"));
		out.close();
		Map<String, String> reply = new HashMap<>();
		reply.put("ResultCode", "0");
		reply.put("BodyEncryptType", "1");
		server = new LocalServer(200, reply, gz.toByteArray());
		final AtomicReference<Object[]> converted = new AtomicReference<>();
		Corgi.getInstance().addDataConverter(new IDataConverter() {
			@Override
			public boolean convert(HttpResult httpResult, String backJson, int code, String message) {
				converted.set(new Object[] { code, backJson });
				httpResult.add(backJson);
				return true;
			}
		});
		final AtomicReference<Object> delivered = new AtomicReference<>();
		((LauncherBuilder) Corgi.hw(context).url(server.url("/action.ashx/themeaction/2025")))
				.addBodyParameter("PageIndex", "2").build().enqueue(new ModelCallback() {
					@Override
					public void onError(RequestCall call, int code, String errorMsg, Exception e) {
						delivered.set(e);
					}

					@Override
					public void onResponse(Object data, String tag) {
						assertEquals(Looper.getMainLooper(), Looper.myLooper());
						delivered.set(data);
					}
				});

		assertEquals("{\"list\":[1]}", await(delivered));
		assertEquals(2025, converted.get()[0]);
		assertEquals("2", new JSONObject(server.body).getString("PageIndex"));
		assertEquals("6", server.header("PID"));
		assertEquals("1", server.header("BodyEncryptType"));
		assertTrue(server.header("Sign").matches("[0-9a-f]{32}"));
	}

	@Test
	public void fileCallbackSavesTheDownloadUnderItsName() throws Exception {
		server = new LocalServer(200, Collections.<String, String>emptyMap(), "picture-bytes".getBytes("UTF-8"));
		File dir = Files.createTempDirectory("corgi").toFile();
		final AtomicReference<Object> saved = new AtomicReference<>();
		Corgi.get().url(server.url("/wp/1.jpg")).build().enqueue(new FileCallback(dir.getPath(), "1.jpg") {
			@Override
			public void onError(RequestCall call, int code, String errorMsg, Exception e) {
				saved.set(e);
			}

			@Override
			public void onResponse(Object data, String tag) {
				saved.set(data);
			}
		});

		File file = (File) await(saved);
		assertNotNull(file);
		assertEquals(new File(dir, "1.jpg"), file);
		assertEquals("picture-bytes", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
	}
}
