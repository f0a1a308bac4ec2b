/*
 * Declares a quiz question: an int type code from the constants, prompt text, option strings,
 * indices of correct options, and an answer check.
 */
package com.gallavik.question;

public interface Question {

  public static final int UNKOWN_TYPE_QUESTION = 0;
  public static final int TF_QUESTION = 1;
  public static final int SINGLE_ANSWER_QUESTION = 2;
  public static final int MULTI_ANSWER_QUESTION = 3;

  public int getQuestionType();

  public String getQuestionContent();

  public int[] getCorrectAnswers();

  public String[] getAnswerOptions();

  public boolean isAnswersCorrect(int[] answers);
}
