/*
 * Plays looping background game music from an Android service. onCreate creates the player and a
 * handler, stores the handler in a static field so other code can post START_MUSIC or CLOSE_MUSIC
 * messages, and then starts playback. Music plays only when the sound preference is on. Stopping
 * pauses the player rather than releasing it, so playback can start again, and onDestroy releases
 * the player.
 */
package com.gallavik.worldcupquiz.core;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.util.Perference;

public class QuizService extends Service {

	public static QuizServiceHandler mQuizServiceHandler;

	public MediaPlayer gameMusicPlayer;

	public class QuizServiceHandler extends Handler {
		private final QuizService service;

		public QuizServiceHandler(QuizService service) {
			this.service = service;
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				// Other message codes fall through without effect, and any exception the player
				// throws is swallowed here.
				switch (msg.what) {
				case MessageInfo.START_MUSIC:
					service.startMusic();
					break;
				case MessageInfo.CLOSE_MUSIC:
					service.stopMusic();
					break;
				default:
					break;
				}
			} catch (Exception e) {

			}
			super.handleMessage(msg);
		}
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mQuizServiceHandler = new QuizServiceHandler(this);
		initMusic();
		startMusic();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
		stopMusic();
		// Release comes after pausing; once released, the player must not be started or paused
		// again.
		gameMusicPlayer.release();
		super.onDestroy();
	}

	public void initMusic() {
		gameMusicPlayer= MediaPlayer.create(this, R.drawable.music);
	}

	public void startMusic()
	{
		if (Perference.isSoundEnabled(this)) {
			gameMusicPlayer.setLooping(true);
			gameMusicPlayer.start();
		}
	}

	public void stopMusic()
	{
		gameMusicPlayer.pause();
	}
}
