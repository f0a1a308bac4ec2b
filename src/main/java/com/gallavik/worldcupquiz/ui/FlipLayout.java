package com.gallavik.worldcupquiz.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.gallavik.worldcupquiz.R;

/**
 * Draws its children rotated 180 degrees about its own centre, and remaps touch coordinates before
 * passing them on.
 */
class FlipLayout extends LinearLayout
{
	private Matrix mForward = new Matrix();
	private Matrix mReverse = new Matrix();
	 private float[] mTemp = new float[2];
    private boolean isInitial =false; 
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
        // The translate is applied once, on the first draw, using the size at that moment. Later
        // size changes leave it as it was.
        if(!isInitial)
          mForward.postTranslate(getWidth(),getHeight());
		isInitial =true;
		
		canvas.concat(mForward);
		super.dispatchDraw(canvas);
		canvas.restore();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		float[] temp = mTemp;
	    temp[0] = event.getX();
	    temp[1] = event.getY();
	    View question_view =  (View) findViewById(R.id.question);
	    float question_view_width =(float)question_view.getWidth();
	    float question_view_height =(float)question_view.getHeight();
	    View score_view =  (View) findViewById(R.id.score);
	    float score_view_height =(float)score_view.getHeight();
	    // Touch Y is pushed down by the combined heights of the question and score views before
	    // normal dispatch.
	    temp[1] +=question_view_height+score_view_height;
	    event.setLocation(temp[0],temp[1]);
		return super.dispatchTouchEvent(event);
	}
	
}
