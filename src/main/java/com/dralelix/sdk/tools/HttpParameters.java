package com.dralelix.sdk.tools;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters, kept in the order they are added.
 */
public class HttpParameters {

	private final List<String[]> pairs = new ArrayList<String[]>();

	public void add(String key, String value) {
		pairs.add(new String[] { key, value });
	}

	/** The pairs as an application/x-www-form-urlencoded string; a null value is sent empty. */
	public String encode() throws UnsupportedEncodingException {
		StringBuilder form = new StringBuilder();
		for (String[] pair : pairs) {
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(pair[0], "UTF-8")).append('=')
					.append(pair[1] == null ? "" : URLEncoder.encode(pair[1], "UTF-8"));
		}
		return form.toString();
	}
}
