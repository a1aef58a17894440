package com.dalneno.sdk.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalneno.http.LocalServer;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpCommonTest {

	@Test
	public void postReadsTheResultHeadersAndFlagsAnUnreachableServer() throws Exception {
		Map<String, String> reply = new HashMap<>();
		reply.put("ResultCode", "0");
		LocalServer server = new LocalServer(200, reply, "{\"ok\":1}".getBytes("UTF-8"));
		String url = server.url("/report");
		HashMap<String, String> headers = new HashMap<>();
		headers.put("PID", "6");
		try {
			ServerResultHeader ok = new HttpCommon(url).getResponseAsCsResultPost(headers, "{\"a\":1}");
			assertTrue(ok.isRequestOK());
			assertEquals("{\"ok\":1}", ok.getResponseJson());
			assertEquals("{\"a\":1}", server.body);
			assertEquals("6", server.header("PID"));
		} finally {
			server.stop();
		}

		ServerResultHeader down = new HttpCommon(url).getResponseAsCsResultPost(headers, "{}");
		assertFalse(down.isRequestOK());
		assertTrue(down.isbNetworkProblem());
	}
}
