/*
 * Wires the launcher's four buttons to their screens and ties QuizService's lifetime to this
 * activity. The service is started in onCreate and stopped in onDestroy. MainActivityTest checks
 * each of these steps.
 */
package com.gallavik.worldcupquiz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.gallavik.scoreboard.ScoreBoardActivity;
import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.core.QuizService;
import com.gallavik.worldcupquiz.util.DataUtil;
import com.gallavik.worldcupquiz.util.FontManager;
import com.gallavik.worldcupquiz.util.Perference;
import com.gallavik.worldcupquiz.util.UIHelper;

/**
 * Launcher screen. It opens the quiz database first, because every question template reads
 * DataUtil.getInstance() when its class loads, and keeps the background music running while it
 * lives.
 */
public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UIHelper.initGameStyle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// The returned instance is dropped on purpose. After this first call with a Context, code
		// such as QuizDataTest uses getInstance() with no argument.
		DataUtil.getInstance(this);
		startService(new Intent(this, QuizService.class));

		openOnClick(R.id.OnePlayerButton, OnePlayerActivity.class);
		openOnClick(R.id.TwoPlayersButton, TwoPlayersActivity.class);
		openOnClick(R.id.OptionsButton, SettingsActivity.class);
		findViewById(R.id.ScoreOnlienButton).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The score board shows the level chosen in the settings.
				Intent intent = new Intent(MainActivity.this, ScoreBoardActivity.class);
				intent.putExtra("level", Perference.getLevel(MainActivity.this));
				startActivity(intent);
			}
		});
		FontManager.setFont(this);
	}

	/**
	 * Each of these buttons starts one activity class with an intent that carries no extras. The
	 * class is final so the anonymous listener can capture it.
	 */
	private void openOnClick(int buttonId, final Class<?> screen) {
		findViewById(buttonId).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, screen));
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stopped before super.onDestroy, pairing with startService in onCreate. MainActivityTest
		// expects this stop as the next stopped service once the launcher is destroyed.
		stopService(new Intent(this, QuizService.class));
		super.onDestroy();
	}
}
