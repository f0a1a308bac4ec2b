/*
 * Builds true/false or single-answer questions from one table, a list of columns and a
 * MessageFormat pattern whose {n} placeholders follow the column order. generateQuestion(level,
 * answerCount) draws a random unused row that passes the level filter, reads its columns as
 * elements, gathers the true answer plus distinct other values, then formats by type. Used rows
 * are remembered per instance. Subclasses change behaviour through the source filter, answer
 * filter and element formatting hooks.
 */
package com.gallavik.worldcupquiz.core.question;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gallavik.question.Question;
import com.gallavik.question.SingleAnswerQuestion;
import com.gallavik.question.TFQuestion;
import com.gallavik.worldcupquiz.core.pojo.Club;
import com.gallavik.worldcupquiz.core.pojo.NationalTeam;
import com.gallavik.worldcupquiz.util.DataUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/***
 * 转换各种Question模板以及实现类
 */
public class WorldCupQuestionTemplate {
	private static final int DEFAULT_RANDOM_TIMES = 10;
	public static String PLAYER_QUALIFICATION_FILTER = "nationality"
			+ " in (SELECT " + NationalTeam.NAME + " FROM "
			+ NationalTeam.TABLE + " where " + NationalTeam.QUALIFICATION
			+ " <= 16" + " AND " + NationalTeam.QUALIFICATION + "> 0)";

	public static String PLAYER_CLUB_FILTER = "club" + " in (SELECT "
			+ Club.NAME + " from " + Club.TABLE + ")";

	List<Object> questionSources = new ArrayList<Object>();

	/**
	 * Keys of rows already asked by this template instance, each the joined values of
	 * questionFields.
	 */
	private List<String> questionSource = new ArrayList<String>();

	private final int questionType;
	private final String table;
	private final String[] questionFields;
	private final String questionRawString;
	private final String answerField;

	protected final SQLiteDatabase database = DataUtil.getInstance().getDb();

	public WorldCupQuestionTemplate(int questionType, String table,
			String[] questionFields, String questionRawString, String answerField) {
		super();
		this.questionType = questionType;
		this.table = table;
		this.questionFields = questionFields;
		this.questionRawString = questionRawString;
		this.answerField = answerField;
	}

	/**
	 * answers[0] must be the true value and answers needs TFQuestion.ANSWERS.length entries. The
	 * last element equal to it ignoring case, else element 0, is replaced by a random answer;
	 * index 0 keeps the statement true and gives ANSWERS[0], any other gives ANSWERS[1]. Example:
	 * elements {A, X}, answers {X, Y} and a draw of 1 give "A is in Y football club." marked
	 * ANSWERS[1].
	 */
	public static Question generateTFQuestion(String questionRawString,
			Object[] questionElements, String[] answers) {
		// 确定哪个为随机答案
		int answerIndex = new Random().nextInt(TFQuestion.ANSWERS.length);

		// 确定那个被替换
		int index = 0;
		for (int i = 0; i < questionElements.length; i++) {
			if (answers[0].equalsIgnoreCase(questionElements[i].toString())) {
				index = i;
			}
		}
		questionElements[index] = answers[answerIndex];
		return new TFQuestion(MessageFormat.format(questionRawString,
				questionElements),
				answerIndex == 0 ? TFQuestion.ANSWERS[0]
						: TFQuestion.ANSWERS[1]);
	}

	/**
	 * Expects the correct answer in answers[0] and swaps it with a random slot, changing the array
	 * in place. Example: four answers and a draw of 2 put the correct one at index 2, the old
	 * answers[2] at index 0, and record 2 as correct.
	 */
	public static Question generateSingleAnswerQuestion(
			String questionRawString, Object[] questionElements,
			String[] answers) {
		int correctAnswerIndex = new Random().nextInt(answers.length);

		String correctAnswer = answers[0];
		answers[0] = answers[correctAnswerIndex];
		answers[correctAnswerIndex] = correctAnswer;

		SingleAnswerQuestion singleAnswerQuestion = new SingleAnswerQuestion();
		singleAnswerQuestion.setQuestion(MessageFormat.format(
				questionRawString, questionElements));
		singleAnswerQuestion.setAnswers(answers);
		singleAnswerQuestion.setCorrectAnswer(correctAnswerIndex);
		return singleAnswerQuestion;
	}

	protected int getTableSize(String table) {
		return DataUtil.getInstance().getTableSize(table);
	}

	/**
	 * Null comes back when no row passes the filter, when the type has no builder, or when a
	 * RuntimeException is caught and logged; the cursor is closed on every path.
	 */
	public Question generateQuestion(int level, int answerCount) {
		Cursor questionSourceCur = null;
		try {
			// 每次出的题目为 表中随机的一行
			questionSourceCur = getNextQuestionSource(level);
			if (questionSourceCur == null)
				return null;

			String[] questionElements = getQuestionElements(questionSourceCur);

			// 选取各个答案(其中TF question答案数为TFQuestion.ANSWERS的长度，不需要根据答案数量变化)
			String[] answers = getAnswerList(questionSourceCur, questionElements , questionType == Question.TF_QUESTION ? TFQuestion.ANSWERS.length : answerCount);
			return generateQuestion(questionElements, answers);
		} catch (RuntimeException e) {
			Log.v("worldcupquiz",
					"WorldCupQuestionTemplate.generateQuestion"
							+ e.getMessage());
		}
		finally {
			if(questionSourceCur!=null)
				questionSourceCur.close();
		}
		return null;
	}

	/**
	 * Question types other than TF_QUESTION and SINGLE_ANSWER_QUESTION give null.
	 */
	protected Question generateQuestion(String[] questionElements,
			String[] answers) {
		Question question = null;
		switch (questionType) {
		case Question.TF_QUESTION:
			question = generateTFQuestion(questionRawString,
					questionElements, answers);
			break;
		case Question.SINGLE_ANSWER_QUESTION:
			question = generateSingleAnswerQuestion(questionRawString,
					questionElements, answers);
			break;
		default:
			break;
		}
		return question;
	}

	/***
	 * 获取该模版的一个问题,问题数值可重复 特定问题模板可重载此方法
	 */
	protected Cursor getNextQuestionSource(int level) {
		String questionSourceFilter = getQuestionSourceFilter(level);
		int loop = 0;
		Cursor questionSourceCur;
		// Each pass draws one random row and keys it by its joined column values, so rows alike in
		// every selected column count as one. A new key is recorded and its cursor returned open
		// for the caller to close; after DEFAULT_RANDOM_TIMES repeats the list is cleared and the
		// repeated row is returned, so a small pool is reused rather than exhausted.
		do {
			questionSourceCur = database.query(table, questionFields,
					questionSourceFilter, null, null, null, "RANDOM()", "1");
			if (!questionSourceCur.moveToNext()) {
				questionSourceCur.close();
				return null;
			}

			String key = "";
			for (int i = 0; i < questionFields.length; i++) {
				key += questionSourceCur.getString(i);
			}
			if (questionSource.contains(key)) {
				loop++;
			} else {
				questionSource.add(key);
				return questionSourceCur;
			}

			// 如果DEFAULT_RANDOM_TIMES次以后无效，则表示，已经历遍完基础池中的每道题，则重置题目库
			if (loop >= DEFAULT_RANDOM_TIMES) {
				questionSource.clear();
				return questionSourceCur;
			}
			if(questionSourceCur!=null)
				questionSourceCur.close();
		}
		while (loop <= DEFAULT_RANDOM_TIMES);
		
		return questionSourceCur;
	}

	// 通过level得到最后的filter(where 子句）,避免太简单或者太困难
	protected String getQuestionSourceFilter(int level) {
		// Only the player table is filtered: level 0 needs a listed club and a nation with
		// qualification 1 to 16, level 1 only a listed club; other levels and tables give null, so
		// the query covers every row.
		String questionSourceFilter = null;
		if (table.equalsIgnoreCase("player")) {
			if (level == 0) {
				questionSourceFilter = PLAYER_CLUB_FILTER + " AND "
						+ PLAYER_QUALIFICATION_FILTER;
			} else if (level == 1) {
				questionSourceFilter = PLAYER_CLUB_FILTER;
			}
		}
		return questionSourceFilter;
	};

	protected String[] getQuestionElements(Cursor cursor) {
		String[] questionElements = new String[questionFields.length];
		for (int i = 0; i < questionFields.length; i++) {
			questionElements[i] = cursor.getString(i);
		}
		return questionElements;
	}

	protected String[] getAnswerList(Cursor questionSourceCur,
			String[] questionElements, int answerCount) {

		// 选取各个答案
		List<String> answerList = new ArrayList<String>();
		// 添加真正答案
		for (int i = 0; i < questionFields.length; i++) {
			// The true answer goes first, as both question builders expect; if no field matches
			// answerField, no true answer is added.
			if (questionFields[i].equalsIgnoreCase(answerField)) {
				answerList.add(questionElements[i]);
				break;
			}
		}

		// 获得附加条件
		String whereStr = getAnswerFilter(questionElements, answerList);

		Cursor query = null;
		try{
		// Distinct values in random order, capped at answerCount rows; a drawn copy of the true
		// answer is dropped by the contains check, so the result can hold fewer than answerCount
		// entries.
		query = database.query(true, table,
				new String[] { answerField }, whereStr, null, null, null,
				"RANDOM()", answerCount + "");

		// 答案数不够 遍历数据库
		while (query.moveToNext() && answerList.size() < answerCount) {
			String answer = query.getString(0);
			if (!answerList.contains(answer))
				answerList.add(answer);
		}
		}finally{
			if(query!=null)
				query.close();
		}
		
		String[] answers = new String[answerList.size()];
		answerList.toArray(answers);

		return answers;
	}

	protected String getAnswerFilter(String[] questionElements,
			List<String> answerList) {
		String whereStr = "";
		// Excludes rows sharing any non-answer element. Example: fields {name, club}, answer name,
		// elements {A, X} give club <> "X", so other choices are players from other clubs; with no
		// other field the result is null and no filter applies.
		for (int i = 0; i < questionFields.length; i++) {
			if (questionFields[i].equalsIgnoreCase(answerField))
				continue;

			if (whereStr.length() != 0) {
				whereStr += " AND ";
			}
			whereStr += questionFields[i] + " <> \"" + questionElements[i]
					+ "\"";
		}
		if (whereStr.length() == 0) {
			whereStr = null;
		}
		return whereStr;
	}

	public SQLiteDatabase getDatabase() {
		return database;
	}

	public int getQuestionType() {
		return questionType;
	}

	public String getTable() {
		return table;
	}

	public String[] getQuestionFields() {
		return questionFields;
	}

	public String getQuestionRawString() {
		return questionRawString;
	}

	public String getAnswerField() {
		return answerField;
	}
}
