package com.dralelix.sdk.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the SDK maker's billing and tracking host, which can't be had here: an HTTP server
 * on 127.0.0.1 that prints and keeps each form posted to it, with its path. As a billing stand-in
 * it answers every billing request "unpaid" and every trace "ok". The SDK's URLs stay as they are:
 * the JVM's http.proxyHost=127.0.0.1 and http.proxyPort=PORT route them here.
 */
public class BillingHost {

	public static class Request {
		public final String path;
		public final Map<String, String> form;

		Request(String path, Map<String, String> form) {
			this.path = path;
			this.form = form;
		}
	}

	private final HttpServer server;
	private final BlockingQueue<Request> received = new LinkedBlockingQueue<Request>();

	public BillingHost(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> form = new LinkedHashMap<String, String>();
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		System.out.println("billing host received " + exchange.getRequestMethod() + " " + path + " " + form);
		received.add(new Request(path, form));
		byte[] answer = (path.contains("billing") ? "unpaid" : "ok").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, answer.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer);
		}
	}

	/** The next request received, waiting up to that many seconds; null if none came. */
	public Request next(long seconds) throws InterruptedException {
		return received.poll(seconds, TimeUnit.SECONDS);
	}

	public void stop() {
		server.stop(0);
	}
}
