package com.tapjoy;

/** Stand-in for Tapjoy's closed ad SDK, which no registry serves: only what TapjoyInterface calls. */
public class TJEventRequest {
}
