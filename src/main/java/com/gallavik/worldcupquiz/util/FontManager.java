/*
 * Applies a typeface loaded from the app's assets to TextViews inside an Activity's or Dialog's
 * window by walking the view tree from its decor view. The overloads without a font argument use
 * DroidSans from the assets fonts folder. Each call loads the typeface from the asset again, and
 * only views present at the time of the call are changed.
 */
package com.gallavik.worldcupquiz.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FontManager {

	private static final String DEFAULT_FONT = "fonts/DroidSans.ttf";

	public static Typeface getFont(Context c, String font) {
		return Typeface.createFromAsset(c.getAssets(), font);
	}

	public static Typeface getDefaultFont(Context c) {
		return getFont(c, DEFAULT_FONT);

	}

	public static void setFont(Activity a, String font) {
		setFont(a, getFont(a, font));
	}

	public static void setFont(Activity a) {
		setFont(a, getDefaultFont(a));
	}

	public static void setFont(Dialog d) {
		setFont(d, getDefaultFont(d.getContext()));
	}

	public static void setFont(TextView tv, Typeface typeface) {
		tv.setTypeface(typeface);
	}

	public static void setFont(Activity a, Typeface typeface) {
		setFont(a.getWindow().getDecorView(), typeface);
	}

	public static void setFont(Dialog d, Typeface typeface) {
		setFont(d.getWindow().getDecorView(), typeface);
	}

	/**
	 * Recurses into each ViewGroup's children and sets the typeface on every TextView, including
	 * subclasses such as Button; any other view is skipped.
	 */
	public static void setFont(View view, Typeface typeface) {
		if (view instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) view;
			int count = vg.getChildCount();
			for (int i = 0; i < count; i++) {
				View child = vg.getChildAt(i);
				setFont(child, typeface);
			}
		} else if (view instanceof TextView) {
			TextView tv = (TextView) view;
			setFont(tv, typeface);
		}
	}
}
