/*
 * Records which index hit first after a reset and classes every later hit as repeated or late,
 * until resetHandler clears it.
 */
package com.gallavik.worldcupquiz.ui;

public class ReactHandler
{
	public static final int PLAYER_HIT = 0;

	public static final int PLAYER_LATE = 1;

	public static final int PLAYER_HIT_TWICE = 2;
	
	private static final int INIT_PLAYER = -1;

	public static final int DUMMY_PLAYER = 255;

	private int mPlayers ;
	private int mReactStatus;

	public ReactHandler(final int players)
	{
		mPlayers = players;
		mReactStatus = INIT_PLAYER; 
	}

	public ReactHandler()
	{
		mPlayers = 2;
		mReactStatus = INIT_PLAYER;
	}
	
	public void resetHandler()
	{
		mReactStatus = INIT_PLAYER; 
	}

  
	// player is 0 based
	public synchronized int onPlayerHit(final int player)
	{
		// Only the first hit after a reset returns PLAYER_HIT. For example, hits 2, then 2, then 0
		// give PLAYER_HIT, PLAYER_HIT_TWICE and PLAYER_LATE.
		if(mReactStatus == INIT_PLAYER)
		{
			mReactStatus = player;
			return PLAYER_HIT;
		}
		else
		{
			if(mReactStatus == player)
			{
				return PLAYER_HIT_TWICE;
			}
			else
			{
				return PLAYER_LATE;
			}
		}
	}
}
