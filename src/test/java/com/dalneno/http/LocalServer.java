package com.dalneno.http;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.function.Function;

/**
 * An HTTP server on 127.0.0.1 for the tests: it records the last request and answers with the
 * given status, headers and body, or the body that the replies give for the request's path.
 */
public class LocalServer {

	public final HttpServer server;
	public volatile String path;
	public volatile String body;
	public volatile Map<String, java.util.List<String>> headers;

	public LocalServer(final int status, final Map<String, String> replyHeaders, final byte[] reply) throws Exception {
		this(status, replyHeaders, p -> reply);
	}

	public LocalServer(final int status, final Map<String, String> replyHeaders, final Function<String, byte[]> replies) throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			path = exchange.getRequestURI().getPath();
			headers = exchange.getRequestHeaders();
			InputStream in = exchange.getRequestBody();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			for (int n; (n = in.read(buf)) != -1; ) {
				bos.write(buf, 0, n);
			}
			body = bos.toString("UTF-8");
			for (Map.Entry<String, String> e : replyHeaders.entrySet()) {
				exchange.getResponseHeaders().add(e.getKey(), e.getValue());
			}
			byte[] reply = replies.apply(path);
			exchange.sendResponseHeaders(status, reply.length);
			OutputStream os = exchange.getResponseBody();
			os.write(reply);
			os.close();
		});
		server.start();
	}

	public String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	public String header(String name) {
		java.util.List<String> values = headers.get(name);
		return values == null ? null : values.get(0);
	}

	public void stop() {
		server.stop(0);
	}
}
