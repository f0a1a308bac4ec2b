package com.gallavik.worldcupquiz.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Draws its children rotated 180 degrees about its own centre, and remaps touch coordinates before
 * passing them on.
 */
class FlipLayout extends LinearLayout
{
	private Matrix mForward = new Matrix();
	private Matrix mReverse = new Matrix();
	 private float[] mTemp = new float[2];
	public FlipLayout(Context context)
	{
		super(context);
		// A 180-degree turn about the origin. With the translate by width and height added in
		// dispatchDraw, a point (x, y) maps to (w - x, h - y).
		mForward.postRotate(180);
		mForward.invert(mReverse);
		
	}
	public FlipLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		mForward.postRotate(180);
		mForward.invert(mReverse);
	}

	@Override
	protected void dispatchDraw(Canvas canvas)
	{
		// Asking for a redraw on every draw keeps the layout redrawing continuously.
		invalidate();
		canvas.save();
        // The turn is set again on each draw, so it follows the size at that moment.
        mForward.setRotate(180);
        mForward.postTranslate(getWidth(),getHeight());
		
		canvas.concat(mForward);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		float[] temp = mTemp;
	    // The touch is turned back the way the children are drawn: (x, y) goes to (w - x, h - y).
	    temp[0] = getWidth() - event.getX();
	    temp[1] = getHeight() - event.getY();
	    event.setLocation(temp[0],temp[1]);
		return super.dispatchTouchEvent(event);
	}
	
}
