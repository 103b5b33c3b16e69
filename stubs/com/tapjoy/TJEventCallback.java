package com.tapjoy;

/** Stand-in for Tapjoy's closed ad SDK, which no registry serves: only what TapjoyInterface calls. */
public interface TJEventCallback {
	void didRequestAction(TJEvent event, TJEventRequest request);
	void contentIsReady(TJEvent event, int status);
	void contentDidShow(TJEvent event);
	void contentDidDisappear(TJEvent event);
	void sendEventCompleted(TJEvent event, boolean success);
	void sendEventFail(TJEvent event, TJError error);
}
