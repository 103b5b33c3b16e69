package com.dralelix.sdk.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a form request on a thread of its own and hands the response body, or the IOException,
 * to the listener.
 */
public class HttpAsyncRunner {

	public static void request(final String url, final HttpParameters params, final String method,
			final HttpRequestListener listener) {
		new Thread() {
			@Override
			public void run() {
				try {
					listener.onComplete(send(url, params, method));
				} catch (IOException e) {
					listener.onIOException(e);
				}
			}
		}.start();
	}

	static String send(String url, HttpParameters params, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(params.encode().getBytes("UTF-8"));
			out.close();
			// An error status throws here, so it ends in onIOException too.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
			return body.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
