/*
 * Helpers for setting up an activity's window for the game and for showing or hiding a view by id.
 */
package com.gallavik.worldcupquiz.util;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UIHelper {
	/**
	 * Must be called before setContentView, because requestWindowFeature is rejected once content
	 * has been set.
	 */
	public static void initGameStyle(Activity a) {
		a.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		Window w = a.getWindow();
		w.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		w.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
	
	public static void showView(Activity a, int resId, boolean show) {
		// GONE also frees the view's layout space; an id missing from the layout makes
		// findViewById return null and throws here.
		a.findViewById(resId).setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
