/*
 * Describes the commonquestion table and carries one of its rows. DataSQLHelper runs CREATE_SQL
 * when the database file is first created. Instances hold every column except question and pass
 * through DataUtil's addCommonQuestion and getCommonQuestions.
 */
package com.gallavik.worldcupquiz.core.pojo;

/***
 * 特定问题 数据结构
 */
public class CommonQuestion {
	/**
	 * HardCodeQuestionTemplate reads columns 1..6 by position (question, four options, right
	 * answer) and filters on age and qlevel. addCommonQuestion writes every column but the
	 * question, which this class does not hold, so question may be null. qlevel is an integer
	 * column so that "qlevel <= level" compares numbers.
	 */
	public static final String TABLE = "commonquestion";
	public static final String QUESTION = "question";
	public static final String ANSWER_A = "answerA";
	public static final String ANSWER_B = "answerB";
	public static final String ANSWER_C = "answerC";
	public static final String ANSWER_D = "answerD";
	public static final String RIGHT_ANSWER = "rightAnswer";
	public static final String AGE = "age";
	public static final String LEVEL = "qlevel";
	public static final String INFO = "info";

	/**
	 * The columns after _id must keep this order, because DataSQLHelper inserts asset values by
	 * position. Only question, age, qlevel and info are nullable.
	 */
	public static final String CREATE_SQL = "create table "
			+ TABLE
			+ "( _id integer primary key autoincrement, "
			+ QUESTION
			+ " text,"
			+ ANSWER_A
			+ " text not null,"
			+ ANSWER_B
			+ " text not null,"
			+ ANSWER_C
			+ " text not null,"
			+ ANSWER_D
			+ " text not null,"
			+ RIGHT_ANSWER
			+ " text not null,"
			+ AGE
			+ " text,"
			+ LEVEL
			+ " integer,"
			+ INFO
			+ " text);";

	private long index;

	private String answerA;
	private String answerB;
	private String answerC;
	private String answerD;
	private String rightAnswer;
	private String age;
	private int level;
	private String info;

	/**
	 * Arguments follow the table's column order with question left out. QuizDataTest builds a row
	 * with index 0, answers a to d, right answer b, age 2010, level 1 and info note. It then reads
	 * "a b c d b 2010 1 note" back unchanged.
	 */
	public CommonQuestion(long index, String answerA, String answerB,
			String answerC, String answerD, String rightAnswer, String age,
			int level, String info) {
		super();
		this.index = index;
		this.answerA = answerA;
		this.answerB = answerB;
		this.answerC = answerC;
		this.answerD = answerD;
		this.rightAnswer = rightAnswer;
		this.age = age;
		this.level = level;
		this.info = info;
	}

	public String getAnswerA() {
		return answerA;
	}

	public String getAnswerB() {
		return answerB;
	}

	public String getAnswerC() {
		return answerC;
	}

	public String getAnswerD() {
		return answerD;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}

	public String getAge() {
		return age;
	}

	public int getLevel() {
		return level;
	}

	public String getInfo() {
		return info;
	}
}
