package com.dralelix.sdk.main;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package, so the SDK's screens need no R class.
 */
public class SelectId {

	public int getLayoutResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public int getIdResIDByName(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
