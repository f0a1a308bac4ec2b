/*
 * Checks against the real quiz database that generated questions are true and come only from rows
 * the chosen level allows. check compares each question with truth, a map from question text to
 * every right answer. truth is built by formatting the template's raw string with each row's
 * fields. rule restates in SQL which rows a template may use per level, and rows compares that set
 * with the template's own filter. Other tests cover DataProvider's buffer windows and DataUtil's
 * add-and-read round trip inside a rolled-back transaction.
 */
package com.gallavik.worldcupquiz.core.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.gallavik.question.Question;
import com.gallavik.question.SingleAnswerQuestion;
import com.gallavik.question.TFQuestion;
import com.gallavik.worldcupquiz.core.pojo.Club;
import com.gallavik.worldcupquiz.core.pojo.CommonQuestion;
import com.gallavik.worldcupquiz.core.pojo.NationalTeam;
import com.gallavik.worldcupquiz.core.pojo.Player;
import com.gallavik.worldcupquiz.util.DataUtil;
import com.gallavik.worldcupquiz.util.Perference;
import com.gallavik.worldcupquiz.util.Preferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizDataTest {
	/**
	 * Pairs of qualification value and round name. A value found here is replaced by the entry
	 * after it before formatting, so 8 becomes Quarter-finals.
	 */
	private static final List<String> ROUNDS = Arrays.asList("2", "Final", "4", "Semi-finals", "8",
			"Quarter-finals", "16", "Round of 16", "32", "Round of 32");
	private Application app;
	private SQLiteDatabase db;
	/**
	 * Keyed by template plus filter, each map sends a question text to its right answers. It is
	 * built once per key and reused across checks in the same test.
	 */
	private final Map<String, Map<String, Set<String>>> truths = new HashMap<>();

	@Before
	public void setUp() throws Exception {
		Preferences.forget();
		app = RuntimeEnvironment.getApplication();
		db = DataUtil.getInstance(app).getDb();
	}

	@Test
	public void questionsAreTrueAndComeFromRowsTheLevelAllows() {
		// Levels 0 to 2 and question types 1 and 2. Every template the generator picks must have
		// the requested type.
		for (int level = 0; level <= 2; level++) {
			Perference.setLevel(app, level);
			for (int type = 1; type <= 2; type++) {
				WorldCupQuizQuestionGenerator generator = new WorldCupQuizQuestionGenerator(app, type);
				for (int i = 0; i < 30; i++) {
					Question q = generator.nextQuestion();
					assertEquals(type, generator.getCurrentTemplate().getQuestionType());
					check(generator.getCurrentTemplate(), q, level);
				}
			}
			for (WorldCupQuestionTemplate t : WorldCupQuizQuestionGenerator.QUIZ_TEMPLATES) {
				for (int i = 0; i < 8; i++)
					check(t, t.generateQuestion(level, 4), level);
				// For templates other than HardCode, the rows the template's filter selects must
				// equal the rows rule describes, compared by their first two question fields.
				if (!(t instanceof HardCodeQuestionTemplate))
					assertEquals(t.getQuestionRawString() + level, rows(t, rule(t, level)),
							rows(t, t.getQuestionSourceFilter(level)));
			}
		}
	}

	@Test
	public void bufferIsAWindowOfConsecutiveRows() throws Exception {
		for (Class<?> cls : new Class<?>[] { Player.class, Club.class, NationalTeam.class }) {
			List<String> all = new ArrayList<>();
			try (Cursor c = db.rawQuery("SELECT name FROM " + cls.getField("TABLE").get(null)
					+ " ORDER BY _id", null)) {
				while (c.moveToNext())
					all.add(c.getString(0));
			}
			// Size 5 is tried three times, then sizes one below, equal to and one above the row
			// count. The buffer must hold min(size, rows) names forming one consecutive run in _id
			// order.
			for (int size : new int[] { 5, 5, 5, all.size() - 1, all.size(), all.size() + 1 }) {
				DataProvider provider = new DataProvider(size);
				List<?> buffer = provider.getBuffer(cls);
				List<String> names = new ArrayList<>();
				for (Object o : buffer)
					names.add((String) cls.getMethod("getName").invoke(o));
				String what = cls.getSimpleName() + size + names;
				assertEquals(what, Math.min(size, all.size()), names.size());
				assertTrue(what, Collections.indexOfSubList(all, names) >= 0);
				// A second call for the same class returns the very same list object.
				assertSame(buffer, provider.getBuffer(cls));
			}
		}
		// A class with no table gives null.
		assertNull(new DataProvider(5).getBuffer(String.class));
	}

	@Test
	public void addedRowsReadBackWholeAndATeamWithNoRoundIsNeverAsked() {
		DataUtil data = DataUtil.getInstance();
		// The transaction is never marked successful, so endTransaction rolls the added rows back.
		db.beginTransaction();
		try {
			// Qualification -1 lies outside 1 to 16, so the Qualification template's filter must
			// leave this team out, which the loop below checks.
			data.addNationalTeam(new NationalTeam("Atlantis", "Ann Coach", "2010", "23", "I", -1, "-"));
			List<NationalTeam> teams = data.getNationalTeams();
			NationalTeam team = teams.get(teams.size() - 1);
			assertEquals("Atlantis Ann Coach I -1", team.getName() + " " + team.getCoach() + " "
					+ team.getGroup() + " " + team.getQualification());
			data.addCommonQuestion(new CommonQuestion(0, "a", "b", "c", "d", "b", "2010", 1, "note"));
			List<CommonQuestion> questions = data.getCommonQuestions();
			CommonQuestion q = questions.get(questions.size() - 1);
			assertEquals("a b c d b 2010 1 note", q.getAnswerA() + " " + q.getAnswerB() + " "
					+ q.getAnswerC() + " " + q.getAnswerD() + " " + q.getRightAnswer() + " " + q.getAge()
					+ " " + q.getLevel() + " " + q.getInfo());
			for (WorldCupQuestionTemplate t : WorldCupQuizQuestionGenerator.QUIZ_TEMPLATES)
				if (t instanceof QualificationQuestionTemplate)
					assertEquals(rows(t, rule(t, 0)), rows(t, t.getQuestionSourceFilter(0)));
		} finally {
			db.endTransaction();
		}
	}

	private void check(WorldCupQuestionTemplate t, Question q, int level) {
		assertNotNull(t.getQuestionRawString(), q);
		String text = q.getQuestionContent();
		Map<String, Set<String>> allowed = truth(t, rule(t, level)), all = truth(t, rule(t, 2));
		if (t.getQuestionType() == 1) {
			boolean yes = ((TFQuestion) q).isTrueExpression();
			// A true statement must match an allowed row. A false one must match no row even under
			// level 2's rule, the widest.
			assertTrue(text + yes, yes ? allowed.containsKey(text) : !all.containsKey(text));
			return;
		}
		String[] options = ((SingleAnswerQuestion) q).getAnswerOptions();
		String right = ((SingleAnswerQuestion) q).getCorrectAnswerText();
		String what = text + Arrays.toString(options) + right;
		assertEquals(what, 4, options.length);
		// Four options, all distinct.
		assertEquals(what, 4, new HashSet<>(Arrays.asList(options)).size());
		assertTrue(what, allowed.containsKey(text) && allowed.get(text).contains(right));
		for (String o : options) {
			if (o.equals(right))
				continue;
			// No wrong option may be a right answer for this text under the widest rule. For
			// qualification questions, each wrong team must also have a larger qualification
			// number than the right one.
			assertTrue(what, !all.get(text).contains(o));
			if (t instanceof QualificationQuestionTemplate)
				assertTrue(what, qualification(o) > qualification(right));
		}
	}

	/**
	 * HardCode rows are filtered by age and qlevel, and Qualification rows by qualification 1 to
	 * 16. Player templates at level 1 require a known club, and at level 0 also a nationality that
	 * qualified 1 to 16. Level 2 and every other table get null, meaning all rows.
	 */
	private String rule(WorldCupQuestionTemplate t, int level) {
		if (t instanceof HardCodeQuestionTemplate)
			return "age = '2010' AND qlevel <= " + level;
		if (t instanceof QualificationQuestionTemplate)
			return "qualification BETWEEN 1 AND 16";
		String club = "club IN (SELECT name FROM club)";
		if (!t.getTable().equals("player") || level == 2)
			return null;
		return level == 1 ? club : club
				+ " AND nationality IN (SELECT name FROM nationteam WHERE qualification BETWEEN 1 AND 16)";
	}

	private Map<String, Set<String>> truth(WorldCupQuestionTemplate t, String where) {
		// The key joins the template's string and the filter; a null filter simply adds "null".
		return truths.computeIfAbsent(t + where, key -> {
			String[] fields = t.getQuestionFields();
			// HardCode answers live in rightAnswer; other templates name their answer column.
			String answer = t instanceof HardCodeQuestionTemplate ? "rightAnswer" : t.getAnswerField();
			Map<String, Set<String>> truth = new HashMap<>();
			try (Cursor c = db.query(t.getTable(), null, where, null, null, null, null)) {
				while (c.moveToNext()) {
					Object[] e = new Object[fields.length];
					for (int i = 0; i < fields.length; i++) {
						e[i] = c.getString(c.getColumnIndexOrThrow(fields[i]));
						// For example, 16 becomes Round of 16 before the raw string is formatted.
						if (fields[i].equals(NationalTeam.QUALIFICATION) && ROUNDS.contains(e[i]))
							e[i] = ROUNDS.get(ROUNDS.indexOf(e[i]) + 1);
					}
					// Rows that format to the same text merge, so one question may have several
					// right answers.
					truth.computeIfAbsent(MessageFormat.format(t.getQuestionRawString(), e),
							k -> new HashSet<>()).add(c.getString(c.getColumnIndexOrThrow(answer)));
				}
			}
			return truth;
		});
	}

	private Set<String> rows(WorldCupQuestionTemplate t, String where) {
		Set<String> rows = new HashSet<>();
		// Each row is keyed as its first two question fields joined by |.
		try (Cursor c = db.query(t.getTable(), t.getQuestionFields(), where, null, null, null, null)) {
			while (c.moveToNext())
				rows.add(c.getString(0) + "|" + c.getString(1));
		}
		return rows;
	}

	private long qualification(String team) {
		return DatabaseUtils.longForQuery(db, "SELECT qualification FROM nationteam WHERE name = ?",
				new String[] { team });
	}
}
