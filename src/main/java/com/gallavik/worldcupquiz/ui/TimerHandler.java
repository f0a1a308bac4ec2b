/*
 * Drives an mm:ss clock from four digit images. A java.util.Timer thread fires once a second and,
 * while the clock is running, posts TIMER_UPDATE to this handler. handleMessage then adds one
 * second and redraws the digits on the handler's thread. startTimer and stopTimer only control
 * whether ticks are posted; the timer keeps firing until removeTimer.
 */
package com.gallavik.worldcupquiz.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.core.MessageInfo;

import java.util.Timer;
import java.util.TimerTask;

public class TimerHandler extends Handler
{
	public static int[] timerImageResources =
	{ R.drawable.time0, R.drawable.time1, R.drawable.time2, R.drawable.time3, R.drawable.time4, R.drawable.time5, R.drawable.time6,
	        R.drawable.time7, R.drawable.time8, R.drawable.time9 };

	private final ImageView minuteUnit;
	private final ImageView minuteDecade;
	private final ImageView secondUnit;
	private final ImageView secondDecade;

	private int currentTime = 0;
	private boolean isTimerStop = true;
        private TimerTask task;
        private Timer timer;

	public TimerHandler(final ImageView minuteDecade, final ImageView minuteUnit, final ImageView secondDecade,
	        final ImageView secondUnit)
	{
		this.minuteDecade = minuteDecade;
		this.minuteUnit = minuteUnit;
		this.secondDecade = secondDecade;
		this.secondUnit = secondUnit;
		initTimer();
	}

	private void initTimer()
	{
		task = new TimerTask()
		{
			public void run()
			{
				if(!isTimerStop)
				{
					final Message message = new Message();
					message.what = MessageInfo.TIMER_UPDATE;
					TimerHandler.this.sendMessage(message);
				}
			}
		};
		timer = new Timer();
		// The first tick comes one second after construction and then every second. Ticks before
		// startTimer are dropped because isTimerStop starts true.
		timer.scheduleAtFixedRate(task, 1000, 1000);
	}

	public void handleMessage(final Message msg)
	{
		if (msg.what == MessageInfo.TIMER_UPDATE)
		{
			currentTime++;
			displayTimer(currentTime);
		}
	}

	public int getTime()
	{
		return currentTime;
	}

	private void displayTimer(final int second)
	{
		// Example: 125 seconds gives 02:05. Minutes wrap at 60, so 3600 seconds shows 00:00.
		final int seconds = second % 60;
		final int minutes = second / 60 % 60;

		secondUnit.setImageResource(timerImageResources[seconds % 10]);
		secondDecade.setImageResource(timerImageResources[seconds / 10]);

		minuteUnit.setImageResource(timerImageResources[minutes % 10]);
		minuteDecade.setImageResource(timerImageResources[minutes / 10]);
	}

	public void startTimer()
	{
		isTimerStop = false;
	}
	
	public void resetTimer()
	{
	    currentTime = 0;
	    displayTimer(currentTime);
	}
	
	/**
	 * Cancels the tick task and the timer, whose thread then ends.
	 */
	public void removeTimer()
	{
	    task.cancel();
	    timer.purge();
	    timer.cancel();
	}

	public void stopTimer()
	{
		isTimerStop = true;
	}
}
