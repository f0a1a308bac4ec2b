/*
 * Launches MainActivity under Robolectric, clicks each button and checks where the started intent
 * points. It also checks that the target activity inflates a layout holding an expected view.
 * Robolectric's records of started and stopped services show QuizService starting on setup and
 * stopping on destroy.
 */
package com.gallavik.worldcupquiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.gallavik.scoreboard.ScoreBoardActivity;
import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.core.QuizService;
import com.gallavik.worldcupquiz.util.Perference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensEachScreenWithItsLayout() {
		ActivityController<MainActivity> launcher = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = launcher.get();
		// setup runs onCreate, so the service start is recorded before any click.
		assertEquals(QuizService.class.getName(),
				shadowOf(main).getNextStartedService().getComponent().getClassName());

		assertOpens(main, R.id.OnePlayerButton, OnePlayerActivity.class, R.id.answerD);
		assertOpens(main, R.id.TwoPlayersButton, TwoPlayersActivity.class, R.id.cellb);
		assertOpens(main, R.id.OptionsButton, SettingsActivity.class, R.id.setting_music);
		Intent board = assertOpens(main, R.id.ScoreOnlienButton, ScoreBoardActivity.class,
				R.id.scroeboard_table);
		// The score board intent must carry the saved level under "level". The default -1 makes a
		// missing extra fail the check.
		assertEquals(Perference.getLevel(main), board.getIntExtra("level", -1));

		launcher.destroy();
		assertEquals(QuizService.class.getName(),
				shadowOf(main).getNextStoppedService().getComponent().getClassName());
	}

	private static Intent assertOpens(MainActivity main, int button, Class<? extends Activity> screen,
			int viewOfLayout) {
		main.findViewById(button).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Building the target from the very intent the launcher sent shows it starts with exactly
		// those extras.
		Activity opened = Robolectric.buildActivity(screen, intent).setup().get();
		assertNotNull(opened.findViewById(viewOfLayout));
		return intent;
	}
}
