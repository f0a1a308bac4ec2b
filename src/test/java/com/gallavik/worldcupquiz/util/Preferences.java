/*
 * Each test class's @Before calls forget(), which sets Perference's static _preferences field to
 * null by reflection.
 */
package com.gallavik.worldcupquiz.util;

import java.lang.reflect.Field;

/**
 * Test support: Perference keeps the preferences of the first application it saw, and under
 * Robolectric that outlives the test; forget it so each test starts as a new install.
 */
public class Preferences {
	public static void forget() throws Exception {
		Field preferences = Perference.class.getDeclaredField("_preferences");
		preferences.setAccessible(true);
		preferences.set(null, null);
	}
}
