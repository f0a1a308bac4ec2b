/*
 * Drives OnePlayerActivity under Robolectric as a user would, launching it from MainActivity's One
 * Player button and reading its private question, timer and media player by reflection. Digit and
 * icon images are checked by the resource each drawable was created from. The first test covers a
 * first play: help dialog, a wrong then right answer, and right answers up to ten ending at the
 * scoreboard. The others cover a later silent play closed without saving, and an empty question
 * database.
 */
package com.gallavik.worldcupquiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.question.SingleAnswerQuestion;
import com.gallavik.scoreboard.ScoreBoardActivity;
import com.gallavik.scoreboard.ScoreBoardUtil;
import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.util.DataUtil;
import com.gallavik.worldcupquiz.util.Perference;
import com.gallavik.worldcupquiz.util.Preferences;

import java.lang.reflect.Field;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class OnePlayerActivityTest {
	/**
	 * The tests treat getCorrectAnswer() as an index into this array, so its order must follow the
	 * question's option order.
	 */
	private static final int[] ANSWERS = { R.id.answerA, R.id.answerB, R.id.answerC, R.id.answerD };
	private OnePlayerActivity quiz;

	@Before
	public void freshInstall() throws Exception {
		Preferences.forget();
		// Every data source gets media info of 1000 ms with no preparation delay, so the shadow
		// players know a duration for any sound the activity loads.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	@After
	public void systemTimeZone() {
		// Null restores the VM's original default zone, undoing the zone set in the second test.
		TimeZone.setDefault(null);
	}

	@Test
	public void firstPlayHelpThenAnswersUpToTenAndCommit() throws Exception {
		launch();
		assertEquals("", text());
		press(AlertDialog.BUTTON_POSITIVE);
		SingleAnswerQuestion q = question();
		assertEquals(q.getQuestionContent(), text());
		for (int i = 0; i < 4; i++)
			assertEquals(q.getAnswerOptions()[i], button(i).getText().toString());
		assertTrue(isIcon(res(R.id.image)));

		Button right = button(q.getCorrectAnswer()), wrong = null;
		// Takes the first button whose text differs from the correct answer; the loop has no
		// bound, so it relies on at least one option being wrong.
		for (int i = 0; wrong == null; i++)
			if (!button(i).getText().toString().equals(q.getCorrectAnswerText())) wrong = button(i);
		int colour = right.getCurrentTextColor();
		float size = right.getTextSize();
		wrong.performClick();
		// A wrong answer from zero gives -1: the minus shows and the digits read 0 and 1.
		assertScore(-1);
		assertEquals(R.drawable.buttonwrong, bg(wrong));
		assertEquals(Color.GREEN, right.getCurrentTextColor());
		assertTrue(right.getTextSize() > size);
		// A right answer after a wrong one leaves the score at -1 and the plain background, so
		// only a question's first answer counts.
		right.performClick();
		assertScore(-1);
		assertEquals(R.drawable.button, bg(right));
		q = next(q);
		assertEquals(R.drawable.button, bg(wrong));
		assertEquals(colour, right.getCurrentTextColor());
		assertEquals(size, right.getTextSize(), 0.01f);

		// Eleven right answers take the score from -1 to 10; the one at score 0 is on the current
		// question, each later one waits for a new question; with preferences cleared, sound is on
		// and the first starts applause.
		for (int score = 0; score <= 10; score++) {
			if (score > 0) q = next(q);
			right = button(question().getCorrectAnswer());
			right.performClick();
			assertEquals(R.drawable.buttonright, bg(right));
			assertScore(score);
			if (score == 0) assertTrue(applauding());
		}
		idle();
		// Reaching ten brings up a dialog whose positive button opens the scoreboard with update
		// set, the level and a mark encoded from elapsed seconds and the score.
		press(AlertDialog.BUTTON_POSITIVE);
		Intent board = shadowOf(quiz).getNextStartedActivity();
		assertEquals(ScoreBoardActivity.class.getName(), board.getComponent().getClassName());
		assertTrue(board.getBooleanExtra("update", false));
		assertEquals(Perference.getLevel(quiz), board.getIntExtra("level", -1));
		int seconds = timer();
		assertEquals(ScoreBoardUtil.encocde(seconds, 10), board.getIntExtra("mark", 0));
		assertTrue(seconds > 0);
		assertTimer(seconds);
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void laterPlayStartsAtOnceSilentlyAndNoThanksCloses() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
		// Called once before launch so this launch is not the first play; the assertNull below
		// shows that no help dialog appears.
		Perference.isOnePlayerFirstTime(getApplication());
		Perference.enableSound(getApplication(), false);
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		SingleAnswerQuestion q = question();
		assertEquals(q.getQuestionContent(), text());
		for (int score = 1; score <= 10; score++) {
			if (score > 1) q = next(q);
			button(q.getCorrectAnswer()).performClick();
		}
		assertScore(10);
		assertTrue(!applauding());
		idle();
		int seconds = timer();
		assertTrue(seconds > 0);
		// After 1.5 s of real time the digits still show the earlier seconds, so the clock stopped
		// at ten.
		Thread.sleep(1500);
		idle();
		assertTimer(seconds);
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(quiz.isFinishing());
		assertNull(shadowOf(quiz).getNextStartedActivity());
	}

	@Test
	public void noQuestionShowsErrorAndCloses() {
		SQLiteDatabase db = DataUtil.getInstance(getApplication()).getDb();
		// The transaction is never marked successful, so endTransaction rolls the deletions back
		// and the shared database keeps its rows for later tests.
		db.beginTransaction();
		try {
			for (String table : new String[] { "player", "nationteam", "commonquestion" })
				db.delete(table, null, null);
			Perference.isOnePlayerFirstTime(getApplication());
			launch();
			assertEquals("Sorry, no question could be made.",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			press(AlertDialog.BUTTON_POSITIVE);
			assertTrue(quiz.isFinishing());
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * Builds the quiz from the intent MainActivity itself sent, so it gets whatever extras the
	 * menu sets.
	 */
	private void launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.OnePlayerButton).performClick();
		quiz = Robolectric.buildActivity(OnePlayerActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
	}

	/**
	 * Idles and polls every 20 ms of real time until mCurrentQuestion holds a different object,
	 * failing after 5 s; the check is by reference.
	 */
	private SingleAnswerQuestion next(SingleAnswerQuestion old) throws Exception {
		long deadline = System.currentTimeMillis() + 5000;
		for (idle(); question() == old; idle()) {
			assertTrue(System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
		return question();
	}

	/**
	 * Example: -1 shows the minus with number0 and number1; 10 hides it and shows number1 and
	 * number0.
	 */
	private void assertScore(int score) throws Exception {
		assertEquals(score < 0 ? View.VISIBLE : View.INVISIBLE, quiz.findViewById(R.id.minus).getVisibility());
		assertEquals(drawable("number", Math.abs(score) / 10), res(R.id.tens_digit));
		assertEquals(drawable("number", Math.abs(score) % 10), res(R.id.units));
	}

	/**
	 * For example, 754 s gives time1, time2, time3 and time4, read as 12:34.
	 */
	private void assertTimer(int seconds) throws Exception {
		assertEquals(drawable("time", seconds / 600), res(R.id.timer_minute_decade));
		assertEquals(drawable("time", seconds / 60 % 10), res(R.id.timer_minute_unit));
		assertEquals(drawable("time", seconds % 60 / 10), res(R.id.timer_second_decade));
		assertEquals(drawable("time", seconds % 10), res(R.id.timer_second_unit));
	}

	private static boolean isIcon(int id) throws Exception {
		for (int i = 0; i < 28; i++) if (drawable("icon", i) == id) return true;
		return false;
	}

	/**
	 * E.g. ("number", 3) reads R.drawable.number3; a name with no field throws
	 * NoSuchFieldException.
	 */
	private static int drawable(String prefix, int n) throws Exception {
		return R.drawable.class.getField(prefix + n).getInt(null);
	}

	private String text() {
		return ((TextView) quiz.findViewById(R.id.question)).getText().toString();
	}

	private Button button(int i) {
		return (Button) quiz.findViewById(ANSWERS[i]);
	}

	private int res(int imageView) {
		return shadowOf(((ImageView) quiz.findViewById(imageView)).getDrawable()).getCreatedFromResId();
	}

	private static int bg(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	private boolean applauding() throws Exception {
		return ((MediaPlayer) field("applaudSoundPlayer")).isPlaying();
	}

	private int timer() throws Exception {
		return ((TimerHandler) field("mTimerHandler")).getTime();
	}

	private SingleAnswerQuestion question() throws Exception {
		return (SingleAnswerQuestion) field("mCurrentQuestion");
	}

	/**
	 * Renaming applaudSoundPlayer, mTimerHandler or mCurrentQuestion in OnePlayerActivity makes
	 * these reads throw NoSuchFieldException.
	 */
	private Object field(String name) throws Exception {
		Field f = OnePlayerActivity.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(quiz);
	}

	/**
	 * Idling after the click lets work the click posted run before the next assertion.
	 */
	private static void press(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
