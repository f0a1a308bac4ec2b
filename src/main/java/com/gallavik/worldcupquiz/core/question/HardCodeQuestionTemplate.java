/*
 * Serves fixed multiple-choice questions stored as rows of the commonquestion table rather than
 * built from template fields. generateQuestion reads one random row at or below the level, moves
 * its correct option to slot 0 and passes it to the shared single-answer builder, which shuffles
 * that option into a random slot.
 */
package com.gallavik.worldcupquiz.core.question;

import android.database.Cursor;

import com.gallavik.question.Question;

/***
 * 特定问题模板
 */
public class HardCodeQuestionTemplate extends WorldCupQuestionTemplate {

	/**
	 * Uses SINGLE_ANSWER_QUESTION, so nextQuestion picks it among the single-answer templates. The remaining
	 * constructor arguments are unused, because generateQuestion is overridden.
	 */
	public HardCodeQuestionTemplate() {
		super(Question.SINGLE_ANSWER_QUESTION, "commonquestion",
				new String[] { "question" }, "{0}", "");
	}

	@Override
	public Question generateQuestion(int level, int answerCount) {
		Cursor questionSourceCur = null;
		try {
			questionSourceCur = database.query("commonquestion", null,
					"age = \"2010\" AND qlevel <= " + level, null, null, null,
					"RANDOM()", "1");

			// The query runs only once, before this loop, so a cursor with no row misses on every
			// pass and null is returned.
			int retryTimes = 0;
			do {
				if (questionSourceCur.moveToNext()) {
					// 读出Q&A
					String q = questionSourceCur.getString(1);
					String[] ans = new String[] { questionSourceCur.getString(2),
							questionSourceCur.getString(3),
							questionSourceCur.getString(4),
							questionSourceCur.getString(5) };
					String rightAns = questionSourceCur.getString(6);

					// 调换位置，true answer to Ans[0]
					for (int i = 0; i < ans.length; i++) {
						if (ans[i].equalsIgnoreCase(rightAns)) {
							String swapt = ans[0];
							ans[0] = ans[i];
							ans[i] = swapt;
							break;
						}
					}

					Question question = generateSingleAnswerQuestion(q,
							new Object[0], ans);
					return question;
				}
				retryTimes++;
			} while (retryTimes <= 3);
		} finally {
			if (questionSourceCur != null)
				questionSourceCur.close();
		}

		return null;
	}

}
