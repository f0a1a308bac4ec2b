/*
 * A question with exactly one correct option, created empty and then filled through setters; the
 * correct answer is kept as an index into the options array and reported as a one-element array.
 */
package com.gallavik.question;

public class SingleAnswerQuestion implements Question {
  int id;
  private String mQuestion;
  private String[] mAnswers;
  private int mCorrectAnswer;

  public SingleAnswerQuestion() {
  }

  public void setQuestion(String question) {
    mQuestion = question;
  }

  public void setAnswers(String[] answers) {
    mAnswers = answers;
  }

  /**
   * @param answer
   *            the index of the correct answer in mAnswers
   */
  public void setCorrectAnswer(int answer) {
    mCorrectAnswer = answer;
  }

  @Override
  public String getQuestionContent() {
    return mQuestion;
  }

  public int getCorrectAnswer() {
    return mCorrectAnswer;
  }

  public String getCorrectAnswerText() {

    // Returns an empty string when no options were set; otherwise mCorrectAnswer must be a valid
    // index into mAnswers.
    return (null == mAnswers) ? "" : mAnswers[mCorrectAnswer];
  }

  @Override
  public String[] getAnswerOptions() {
    return mAnswers;
  }

  @Override
  public int[] getCorrectAnswers() {
    return new int[] { mCorrectAnswer };
  }

  @Override
  public int getQuestionType() {

    return SINGLE_ANSWER_QUESTION;
  }

  @Override
  public boolean isAnswersCorrect(int[] answers) {
    // Correct only for exactly one chosen index equal to the stored one; null and multi-choice
    // arrays fail.
    return answers != null && answers.length == 1 && answers[0] == mCorrectAnswer;
  }

}
