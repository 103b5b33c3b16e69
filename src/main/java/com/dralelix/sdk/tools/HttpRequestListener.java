package com.dralelix.sdk.tools;

import java.io.IOException;

/**
 * Hears how an HttpAsyncRunner request ended. Both calls come on the request's own thread.
 */
public interface HttpRequestListener {
	void onComplete(String response);

	void onIOException(IOException e);
}
