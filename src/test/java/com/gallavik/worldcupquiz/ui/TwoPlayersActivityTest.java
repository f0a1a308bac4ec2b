/*
 * Plays two-player games on TwoPlayersActivity under Robolectric, reading each half's statement,
 * react button and score by view id. The first game goes through the help dialog, a real touch on
 * the turned half A, a late press by B and advance messages up to its end dialog. A second game
 * from the same menu skips help and, left unanswered, times out to a draw. Waits run in real time,
 * with the main looper idled in between.
 */
package com.gallavik.worldcupquiz.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TwoPlayersActivityTest {

	@Before
	public void freshInstall() throws Exception {
		Preferences.forget();
	}

	@Test
	public void playersRaceThroughTwentyStatementsThenALaterGameTimesOutToADraw() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		TwoPlayersActivity game = open(main);
		View a = game.findViewById(R.id.cella), b = game.findViewById(R.id.cellb);
		assertEquals("", text(a, R.id.question));
		AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
		ok(help);
		String statement = text(a, R.id.question);
		assertFalse(statement.isEmpty());
		assertEquals(statement, text(b, R.id.question));
		assertEquals("Press if true", text(a, R.id.reactbutton));
		assertEquals("Press if true", text(b, R.id.reactbutton));

		// Whichever way the first press goes, the test checks the matching text, score and
		// background.
		tapWhereDrawn(game, a);
		long pressed = System.nanoTime();
		boolean right = text(a, R.id.reactbutton).equals("Good Job!");
		assertEquals(right ? "Good Job!" : "You Are Wrong!", text(a, R.id.reactbutton));
		assertEquals(right ? "1" : "-1", text(a, R.id.score));
		assertEquals(right ? R.drawable.buttonright : R.drawable.buttonwrong,
				shadowOf(a.findViewById(R.id.reactbutton).getBackground()).getCreatedFromResId());
		// Once A has answered, B's press only shows "You are late..." and A's second press changes
		// nothing.
		b.findViewById(R.id.reactbutton).performClick();
		assertEquals("You are late...", text(b, R.id.reactbutton));
		assertEquals("0", text(b, R.id.score));
		a.findViewById(R.id.reactbutton).performClick();
		assertEquals(right ? "1" : "-1", text(a, R.id.score));

		// Both buttons return to "Press if true" with the default background no sooner than about
		// 990 ms after the press, and both halves share the next statement.
		assertTrue(waitFor(() -> text(a, R.id.reactbutton).equals("Press if true"), pressed, 4000) >= 990);
		assertEquals("Press if true", text(b, R.id.reactbutton));
		assertEquals(text(a, R.id.question), text(b, R.id.question));
		assertEquals(android.R.drawable.btn_default,
				shadowOf(a.findViewById(R.id.reactbutton).getBackground()).getCreatedFromResId());
		assertEquals(right ? "1" : "-1", text(a, R.id.score));

		// The loop counts each advance message as one more statement shown, so eighteen take it
		// from the second to the twentieth.
		for (int shown = 2; shown < 20; shown++) {
			answerDelayOver(game);
		}
		b.findViewById(R.id.reactbutton).performClick();
		int scoreA = Integer.parseInt(text(a, R.id.score)), scoreB = Integer.parseInt(text(b, R.id.score));
		// The end dialog is not up right after the last press; it must appear within 4 s.
		assertSame(help, ShadowAlertDialog.getLatestAlertDialog());
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != help, System.nanoTime(), 4000);
		AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(end.isShowing());
		String message = shadowOf(end).getMessage().toString();
		assertTrue(message, scoreA == scoreB ? message.equals("Draw Game!")
				: message.contains(scoreA > scoreB ? "Player 1 wins" : "Player 2 wins"));
		ok(end);
		assertTrue(game.isFinishing());

		TwoPlayersActivity later = open(main);
		// No new dialog: a later game skips help and shows a statement at once.
		assertSame(end, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(text(later.findViewById(R.id.cella), R.id.question).isEmpty());
		for (int shown = 1; shown < 20; shown++) {
			answerDelayOver(later);
		}
		long lastShown = System.nanoTime();
		// Unanswered, the game ends no sooner than about 5 s after the twentieth statement, and
		// scores of 0 each give a draw.
		assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != end, lastShown, 9000) >= 4990);
		assertEquals("Draw Game!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	/**
	 * Polls every 20 ms of real time, idling the main looper between tries, fails once limitMs has
	 * passed since start (a System.nanoTime value), and returns the elapsed milliseconds.
	 */
	private static long waitFor(BooleanSupplier done, long start, long limitMs) throws InterruptedException {
		while (!done.getAsBoolean()) {
			assertTrue("waited " + limitMs + " ms", System.nanoTime() - start < limitMs * 1_000_000L);
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return (System.nanoTime() - start) / 1_000_000L;
	}

	private static TwoPlayersActivity open(MainActivity main) {
		main.findViewById(R.id.TwoPlayersButton).performClick();
		return Robolectric.buildActivity(TwoPlayersActivity.class, shadowOf(main).getNextStartedActivity())
				.setup().get();
	}

	/**
	 * Player A's half is drawn turned about its centre, so its button shows at (w - x, h - y).
	 */
	private static void tapWhereDrawn(TwoPlayersActivity game, View half) {
		View button = half.findViewById(R.id.reactbutton);
		int[] at = new int[2];
		half.getLocationInWindow(at);
		// Example: half at window x 0 and width 400, button from 100 to 200, centre 150, tap at x
		// 250.
		float x = at[0] + half.getWidth() - (button.getLeft() + button.getRight()) / 2f;
		float y = at[1] + half.getHeight() - (button.getTop() + button.getBottom()) / 2f;
		// Down and up go through the decor view, so the tap passes the layout's own touch mapping
		// rather than performClick.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			game.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void answerDelayOver(TwoPlayersActivity game) {
		// Message 6 goes straight to the activity's handler and runs at once.
		game.handler.sendEmptyMessage(6);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void ok(AlertDialog dialog) {
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static String text(View half, int id) {
		return ((TextView) half.findViewById(id)).getText().toString();
	}
}
