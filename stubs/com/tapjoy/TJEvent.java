package com.tapjoy;

import android.content.Context;

/**
 * Stand-in for Tapjoy's closed ad SDK, which no registry serves: only what TapjoyInterface calls.
 * An event sent after a connect completes at once and, when preloaded, has its content ready;
 * shown content plays as a video through the connect's video notifier.
 */
public class TJEvent {
	private final TJEventCallback callback;
	private boolean preload;

	public TJEvent(Context context, String name, TJEventCallback callback) {
		this.callback = callback;
	}

	public void enablePreload(boolean preload) {
		this.preload = preload;
	}

	public void send() {
		if (TapjoyConnect.getTapjoyConnectInstance() == null) {
			callback.sendEventFail(this, new TJError("not connected"));
			return;
		}
		callback.sendEventCompleted(this, true);
		if (preload) {
			callback.contentIsReady(this, 1);
		}
	}

	public void showContent() {
		callback.contentDidShow(this);
		TapjoyVideoNotifier video = TapjoyConnect.getTapjoyConnectInstance().videoNotifier;
		if (video != null) {
			video.videoStart();
			video.videoComplete();
		}
	}
}
