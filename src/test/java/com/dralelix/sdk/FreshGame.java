package com.dralelix.sdk;

import android.app.Activity;

import com.dralelix.sdk.main.Jaguar;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** A new game Activity and the Jaguar it gets, as if the game had just started. */
public class FreshGame {
	public static Jaguar start(Activity[] game) throws Exception {
		Field instance = Jaguar.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		game[0] = Robolectric.setupActivity(Activity.class);
		return Jaguar.getInstance(game[0]);
	}
}
