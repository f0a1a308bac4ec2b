/*
 * Builds quiz questions of one type by picking a random template from a fixed catalogue. The
 * constructor keeps only the catalogue templates of the requested type, reads the difficulty level
 * from Perference once and fixes the answer count. nextQuestion picks uniformly among the kept
 * templates, remembers it for getCurrentTemplate and delegates, so it returns null whenever that
 * template does. The templates are shared static instances, so their used-row memory is shared by
 * every generator.
 */
package com.gallavik.worldcupquiz.core.question;

import android.content.Context;

import com.gallavik.question.Question;
import com.gallavik.worldcupquiz.core.pojo.NationalTeam;
import com.gallavik.worldcupquiz.util.Perference;

import java.util.ArrayList;
import java.util.Random;

/***
 * 题目生成器. 产生各种Question,封装配置点
 */
public class WorldCupQuizQuestionGenerator

{
	/**
	 * Templates of the requested type only; if none match, nextQuestion throws
	 * IllegalArgumentException from Random.nextInt(0).
	 */
	private WorldCupQuestionTemplate[] mQuestionTemplates;
	private WorldCupQuestionTemplate mCurrentQuestionTemplate;
	/**
	 * Read once at construction, so later preference changes are not seen by this generator.
	 */
	private int level;

	/**
	 * Each pattern's {0} and {1} index its field list by position, as in "{1} is the coach of
	 * {0}." with fields {name, coach}; every answer field must be one of the listed fields for the
	 * true answer to be included. Built when the class initializes.
	 */
	public static final WorldCupQuestionTemplate[] QUIZ_TEMPLATES = {
			// TF问题模板
			new WorldCupQuestionTemplate(Question.TF_QUESTION,
					"player", new String[] { "name", "club" },
					"{0} is in {1} football club.", "club"),
			new WorldCupQuestionTemplate(Question.TF_QUESTION,
					"player", new String[] { "name",
							"nationality" }, "{0} is come from {1}.",
					"nationality"),
			new WorldCupQuestionTemplate(Question.TF_QUESTION,
					"player", new String[] { "name", "postion" },
					"{0} is a {1}.", "postion"),
			new QualificationQuestionTemplate(
					Question.TF_QUESTION,
					NationalTeam.TABLE,
					new String[] { NationalTeam.NAME,
							NationalTeam.QUALIFICATION },
					"{0} has advanced to {1}.", NationalTeam.NAME),

			new WorldCupQuestionTemplate(Question.TF_QUESTION,
					NationalTeam.TABLE, new String[] { NationalTeam.NAME,
							NationalTeam.GROUP },
					"{0} is in group {1} in the group stage.",NationalTeam.GROUP),

			new WorldCupQuestionTemplate(Question.TF_QUESTION,
					NationalTeam.TABLE, new String[] { NationalTeam.NAME,
							NationalTeam.COACH },
					"{1} is the coach of {0}.", NationalTeam.COACH),

			// single answer问题模板
			new WorldCupQuestionTemplate(Question.SINGLE_ANSWER_QUESTION,
					"player", new String[] { "name", "club" },
					"Which player is in {1}?", "name"),
			new WorldCupQuestionTemplate(Question.SINGLE_ANSWER_QUESTION,
					"player", new String[] { "name", "club" },
					"Which football club does {0} play for?", "club"),
			new WorldCupQuestionTemplate(Question.SINGLE_ANSWER_QUESTION,
					"player", new String[] { "name",
							"nationality" },
					"Which national team is {0} play for?", "nationality"),
			
			new WorldCupQuestionTemplate(Question.SINGLE_ANSWER_QUESTION,
					"player", new String[] { "name",
							"nationality" },
					"Who plays for {1}?", "name"),
					
			new WorldCupQuestionTemplate(Question.SINGLE_ANSWER_QUESTION,
					"player", new String[] { "name", "postion" },
					"What position does {0} play?", "postion"),
					
			new QualificationQuestionTemplate(
					Question.SINGLE_ANSWER_QUESTION,
					NationalTeam.TABLE,
					new String[] { NationalTeam.QUALIFICATION,
							NationalTeam.NAME }, "Which national team has advanced to {0}?",
					NationalTeam.NAME),
					
					new WorldCupQuestionTemplate(Question.SINGLE_ANSWER_QUESTION,
							NationalTeam.TABLE, new String[] { NationalTeam.NAME,
									NationalTeam.GROUP },
							"In the group stage, which group does {0} belong to?", NationalTeam.GROUP),

		    new WorldCupQuestionTemplate(Question.SINGLE_ANSWER_QUESTION,
			NationalTeam.TABLE,
			new String[] { NationalTeam.NAME,
					NationalTeam.COACH }, "Who is the coach of {0}?",
			NationalTeam.COACH),
	//特定问题使用code获取答案
	 new HardCodeQuestionTemplate()
	};
	/**
	 * Used by single-answer templates; true/false templates always ask for
	 * TFQuestion.ANSWERS.length answers instead.
	 */
	private int mAnswerCount;
	private static final int DEFAULT_ANSWER_COUNT = 4;

	public WorldCupQuizQuestionGenerator(Context context,int questionType) {
		this(context, questionType, DEFAULT_ANSWER_COUNT);
	}

	public WorldCupQuizQuestionGenerator(Context context, int questionType,
			int answerCount) {
		// Zero or negative counts fall back to DEFAULT_ANSWER_COUNT.
		this.mAnswerCount = answerCount > 0 ? answerCount : DEFAULT_ANSWER_COUNT;
		this.mQuestionTemplates = getQuestionTemplate(QUIZ_TEMPLATES,
				questionType);
		
		this.level = Perference.getLevel(context);
	}

	/**
	 * Keeps catalogue order and compares only the question type constant.
	 */
	private WorldCupQuestionTemplate[] getQuestionTemplate(
			WorldCupQuestionTemplate[] rawTemplates, int type) {
		ArrayList<WorldCupQuestionTemplate> templateArray = new ArrayList<WorldCupQuestionTemplate>();
		for (int i = 0; i < rawTemplates.length; i++) {
			WorldCupQuestionTemplate template = rawTemplates[i];
			if (template.getQuestionType() == type) {
				templateArray.add(template);
			}
		}
		WorldCupQuestionTemplate[] templates = new WorldCupQuestionTemplate[templateArray
				.size()];
		templateArray.toArray(templates);
		return templates;
	}

	/***
	 * 产生下一道题目
	 */
	public Question nextQuestion() {
		// 选出模板
		int randomTemplateIndex = new Random()
				.nextInt(mQuestionTemplates.length);
		// Stored before generation, so getCurrentTemplate names it even when the question comes
		// back null.
		mCurrentQuestionTemplate = mQuestionTemplates[randomTemplateIndex];
		
		// 生成
		return mCurrentQuestionTemplate.generateQuestion(level,mAnswerCount);
	}

	/***
	 * 该模版是由哪个WorldCupTemplate生成的
	 */
	public WorldCupQuestionTemplate getCurrentTemplate() {
		// Null until nextQuestion has been called.
		return mCurrentQuestionTemplate;
	}

}
