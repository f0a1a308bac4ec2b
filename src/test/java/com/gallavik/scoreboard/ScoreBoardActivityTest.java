/*
 * Drives ScoreBoardActivity under Robolectric against a live HTTP server and checks the mark
 * packing. Most tests start stubs/ScoreServer.java as a child java process on a free port, point
 * ScoreBoardUtil.SERVER_URL at it and seed nine scores. One test uses an in-process HttpServer
 * that fails every GET. saveUrl and stopServer restore SERVER_URL and end the process after each
 * test, because the URL is shared static state. Results reach the table while await keeps idling
 * the main looper, so every check polls for up to five seconds.
 */
package com.gallavik.scoreboard;

import static com.gallavik.scoreboard.ScoreBoardUtil.decode;
import static com.gallavik.scoreboard.ScoreBoardUtil.encocde;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gallavik.worldcupquiz.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

@RunWith(RobolectricTestRunner.class)
public class ScoreBoardActivityTest {
	private static final int LEVEL = 2;
	private Process server;
	private String savedUrl;

	@Before
	public void saveUrl() {
		savedUrl = ScoreBoardUtil.SERVER_URL;
	}

	@After
	public void stopServer() throws Exception {
		if (server != null) {
			server.destroy();
			server.waitFor();
		}
		ScoreBoardUtil.SERVER_URL = savedUrl;
	}

	/**
	 * Binds port 0 to get a free port and releases it at once. The port is then either given to
	 * the server process or left unused, so connections to it are refused.
	 */
	private int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	private void startServerAndSeedNineScores() throws Exception {
		int port = freePort();
		// Runs the script with this JVM's own java launcher from the working directory.
		// redirectErrorStream merges stderr, so the single reader below also sees error output.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/ScoreServer.java", String.valueOf(port)).redirectErrorStream(true).start();
		// Reading the first line blocks until the server reports that it listens, so the seeding
		// requests do not race its startup.
		String ready = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		assertEquals("ScoreServer listening on port " + port, ready);
		ScoreBoardUtil.SERVER_URL = "http://localhost:" + port;
		// Seeds p10 down to p2 at 60 seconds each, with points equal to the name's number. Ranks 1
		// to 9 are therefore p10 to p2; for example p10 has mark encocde(60, 10) = 10939.
		for (int points = 10; points >= 2; points--) {
			ScoreBoardUtil.insertScore(new Score("p" + points, LEVEL, encocde(60, points), "d", "0"),
					new PageInfo());
		}
	}

	@Test
	public void topPagePagesAndSubmittedScoreShowsAtItsRank() throws Exception {
		startServerAndSeedNineScores();
		// With no update extra the board shows page 1. Rows 1 to 5 hold ranks 1 to 5, so a page
		// holds five scores.
		ScoreBoardActivity board = open(false, 0);
		await(() -> cell(board, 1, 0).equals("1"));
		// Columns read rank, name, seconds and points: p10 was seeded with 60 seconds and 10
		// points.
		assertRow(board, 1, "1", "p10", "60", "10");
		assertRow(board, 5, "5", "p6", "60", "6");

		board.findViewById(R.id.scroeboard_button_next).performClick();
		await(() -> cell(board, 1, 0).equals("6"));
		assertRow(board, 1, "6", "p5", "60", "5");
		// Page 2 holds ranks 6 to 9 only, so its fifth row is blank.
		assertEquals("", cell(board, 5, 0));
		board.findViewById(R.id.scroeboard_button_pre).performClick();
		await(() -> cell(board, 1, 0).equals("1"));
		assertEquals("p10", cell(board, 1, 1));
		((TextView) row(board, 1).getChildAt(0)).setText("");
		board.findViewById(R.id.scroeboard_button_pre).performClick();
		await(() -> !cell(board, 1, 0).isEmpty());
		assertRow(board, 1, "1", "p10", "60", "10");

		// One point in 42 seconds ranks below all nine seeds, so it is tenth. That is page (10 -
		// 1) / 5 + 1 = 2, row 5.
		ScoreBoardActivity quiz = open(true, encocde(42, 1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText(" Zoe ");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> cell(quiz, 5, 0).equals("10"));
		// Row 1 showing rank 6 proves the board moved to the page holding the new score.
		assertRow(quiz, 1, "6", "p5", "60", "5");
		assertRow(quiz, 5, "10", "Zoe", "42", "1");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void blankNameSavesNothingAndCancelShowsTopPage() throws Exception {
		startServerAndSeedNineScores();
		// A blank name should close the dialog without saving. The end of the test checks both
		// that this board's row 1 stayed empty and that the server still holds nine scores.
		ScoreBoardActivity blankName = open(true, encocde(5, 10));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("  ");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		ScoreBoardActivity cancelled = open(true, encocde(5, 10));
		// Cancel saves nothing and leads to page 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await(() -> cell(cancelled, 1, 0).equals("1"));
		assertRow(cancelled, 1, "1", "p10", "60", "10");
		// Asking for 100 per page returns every score, so exactly the nine seeds exist.
		assertEquals(9, ScoreBoardUtil.getScores(1, 100, LEVEL).size());
		assertEquals("", cell(blankName, 1, 0));
	}

	@Test
	public void submittedScoreIsSavedOnceThoughPageFetchesFail() throws Exception {
		AtomicInteger posts = new AtomicInteger();
		HttpServer pagesDown = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		pagesDown.createContext("/scores", exchange -> {
			// Every POST answer gives rank 1 and one line: index 7, Zoe, level 2 and mark 1957,
			// which is encocde(42, 1) = 1 * 1000 + 999 - 42.
			byte[] body = "1\n7\tZoe\t2\t1957\td\t0\n".getBytes("UTF-8");
			if (exchange.getRequestMethod().equals("POST")) {
				posts.incrementAndGet();
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				// GETs answer 500 with no body, so read throws for any page fetch.
				exchange.sendResponseHeaders(500, -1);
			}
			exchange.close();
		});
		pagesDown.start();
		ScoreBoardUtil.SERVER_URL = "http://localhost:" + pagesDown.getAddress().getPort();
		try {
			ScoreBoardActivity board = open(true, encocde(42, 1));
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText("Zoe");
			dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			await(() -> cell(board, 1, 0).equals("1"));
			assertRow(board, 1, "1", "Zoe", "42", "1");
			// Only one POST arrived although every GET failed, because the rank and the page come
			// in the single POST answer.
			assertEquals(1, posts.get());
		} finally {
			pagesDown.stop(0);
		}
	}

	@Test
	public void serverDownShowsProblemDialog() throws Exception {
		// Nothing listens on this port, so the connection is refused and getResponseCode throws
		// IOException.
		ScoreBoardUtil.SERVER_URL = "http://localhost:" + freePort();
		open(false, 0);
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "NewWork Problem".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
		AlertDialog problem = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(problem.isShowing());
		assertEquals("Please try again...", shadowOf(problem).getMessage());
	}

	@Test
	public void markPacksPointsAboveSeconds() {
		// Each pair is seconds then points, covering a negative points value and the 179-second
		// case.
		for (int[] st : new int[][] { { 100, 10 }, { 30, -1 }, { 179, 0 } }) {
			SplitTimeScore back = decode(new Score("x", 1, encocde(st[0], st[1]), "d", "0"));
			assertEquals(st[0], back.getTime());
			assertEquals(st[1], back.getMark());
		}
		// encocde(100, 10) = 10899 beats encocde(150, 10) = 10849, and 10849 beats encocde(20, 9)
		// = 9979. encocde(5, -1) = -6 stays below encocde(179, 0) = 820.
		assertTrue(encocde(100, 10) > encocde(150, 10));
		assertTrue(encocde(150, 10) > encocde(20, 9));
		assertTrue(encocde(5, -1) < encocde(179, 0));
	}

	/**
	 * With update set, the board receives a mark and shows a name dialog for saving it. setup runs
	 * the activity through create, start and resume.
	 */
	private static ScoreBoardActivity open(boolean update, int mark) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreBoardActivity.class)
				.putExtra("level", LEVEL);
		if (update) {
			intent.putExtra("update", true).putExtra("mark", mark);
		}
		return Robolectric.buildActivity(ScoreBoardActivity.class, intent).setup().get();
	}

	private static TableRow row(ScoreBoardActivity board, int row) {
		// Table children are rows; the tests read rows 1 to 5.
		return (TableRow) ((TableLayout) board.findViewById(R.id.scroeboard_table)).getChildAt(row);
	}

	private static String cell(ScoreBoardActivity board, int row, int col) {
		return ((TextView) row(board, row).getChildAt(col)).getText().toString().trim();
	}

	private static void assertRow(ScoreBoardActivity board, int row, String... cells) {
		for (int col = 0; col < 4; col++) {
			assertEquals(cells[col], cell(board, row, col));
		}
	}

	private static void await(BooleanSupplier ok) throws InterruptedException {
		// Each pass idles the main looper so posted work reaches the views, then checks. It fails
		// after five seconds and polls every 20 ms.
		long deadline = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (ok.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}
}
