/*
 * Keeps game settings in the default SharedPreferences: two levels, sound and vibrate switches,
 * and one-time flags for the one-player and two-player modes. The preferences object is fetched on
 * the first call and kept in a static field for all later calls. Each setter writes with commit,
 * which saves before returning. When nothing is stored yet, reads return level 1, one-play level
 * 2, sound on and vibrate off.
 */
package com.gallavik.worldcupquiz.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Perference {	
	
	private static final String SETTING_LEVEL = "setting_level";
	private static final String SETTING_ONEPLAY_LEVEL = "setting_oneplay_level";
	private static final String SETTING_MUSIC_ENABLED = "setting_music_enabled";
	private static final String SETTING_VIBRATE_ENABLED = "setting_vibrate_enabled";
	
	private static final String TWO_PLAYERS_SETTING_FIRST_TIME = "two_players_setting_first_time";
	private static final String ONE_PLAYER_SETTING_FIRST_TIME = "one_player_setting_first_time";
	
	private static SharedPreferences _preferences;
	
	/**
	 * Only the context from the first call is used, and the check is not synchronized.
	 */
	private static void ensureInit(Context c) {
		if (_preferences == null) {
			_preferences = PreferenceManager.getDefaultSharedPreferences(c);
		}
	}
	
	public static void setLevel(Context c, int level) {
		ensureInit(c);
		
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putInt(SETTING_LEVEL, level);
		// The boolean result of commit, which reports whether the write succeeded, is not checked.
		editor.commit();
	}
	
	public static int getLevel(Context c) {
		ensureInit(c);
		
		return _preferences.getInt(SETTING_LEVEL, 1);
	}
	
	public static void setOnePlayLevel(Context c, int level) {
		ensureInit(c);
		
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putInt(SETTING_ONEPLAY_LEVEL, level);
		editor.commit();
	}
	
	public static int getOnePlayLevel(Context c) {
		ensureInit(c);
		
		return _preferences.getInt(SETTING_ONEPLAY_LEVEL, 2);
	}
	
	public static boolean isSoundEnabled(Context c) {
		ensureInit(c);
		return _preferences.getBoolean(SETTING_MUSIC_ENABLED, true);
	}
	
	public static void enableSound(Context c, boolean enable) {
		ensureInit(c);
		
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(SETTING_MUSIC_ENABLED, enable);
		editor.commit();
	}
	
	public static boolean isVibrateEnabled(Context c) {
		ensureInit(c);
		
		return _preferences.getBoolean(SETTING_VIBRATE_ENABLED, false);
	}
	
	public static void enableVibrate(Context c, boolean enable) {
		ensureInit(c);
		
		SharedPreferences.Editor editor = _preferences.edit();
		editor.putBoolean(SETTING_VIBRATE_ENABLED, enable);
		editor.commit();
	}

	/**
	 * Reading also clears the flag: the first call returns true and stores false, so every later
	 * call returns false, even after a restart. A caller that only checks the flag still uses up
	 * the first-time state.
	 */
	public static boolean isTwoPlayersFirstTime(Context c) {
		ensureInit(c);	

		if (_preferences.getBoolean(TWO_PLAYERS_SETTING_FIRST_TIME, true)) {
			SharedPreferences.Editor editor = _preferences.edit();
			editor.putBoolean(TWO_PLAYERS_SETTING_FIRST_TIME, false);
			editor.commit();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Same read-and-clear rule as isTwoPlayersFirstTime, using a separate key.
	 */
	public static boolean isOnePlayerFirstTime(Context c) {
		ensureInit(c);	

		if (_preferences.getBoolean(ONE_PLAYER_SETTING_FIRST_TIME, true)) {
			SharedPreferences.Editor editor = _preferences.edit();
			editor.putBoolean(ONE_PLAYER_SETTING_FIRST_TIME, false);
			editor.commit();
			return true;
		} else {
			return false;
		}
	}
}
