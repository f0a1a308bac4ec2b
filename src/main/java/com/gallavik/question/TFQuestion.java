/*
 * A yes/no question whose expected answer is kept as text and matched case-insensitively against
 * two fixed options, index 0 for YES and 1 for NO.
 */
package com.gallavik.question;

public class TFQuestion implements Question {
  private final String question;
  private final String answer;

  public TFQuestion(String question, String answer) {
    this.question = question;
    this.answer = answer;
  }

  public static final String[] ANSWERS = { "YES", "NO" };

  @Override
  public String[] getAnswerOptions() {

    return ANSWERS;
  }

  @Override
  public int[] getCorrectAnswers() {
    // Any answer text other than NO, for example "true", maps to index 0.
    return ANSWERS[1].equalsIgnoreCase(answer) ? new int[] { 1 } : new int[] { 0 };
  }

  @Override
  public String getQuestionContent() {

    return question;
  }

  @Override
  public int getQuestionType() {

    return Question.TF_QUESTION;
  }

  @Override
  public boolean isAnswersCorrect(int[] answers) {

    // The chosen index must be 0 or 1, because it indexes ANSWERS directly.
    return answers != null && answers.length == 1 && ANSWERS[answers[0]].equalsIgnoreCase(this.answer);
  }

  public boolean isTrueExpression() {

    return answer.equalsIgnoreCase(ANSWERS[0]);
  }

}
