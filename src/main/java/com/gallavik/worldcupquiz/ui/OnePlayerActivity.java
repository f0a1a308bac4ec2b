/*
 * Runs a timed single-player quiz. Each question from the generator fills four answer buttons, and
 * the first button clicked scores +1 if its text matches the correct answer and -1 otherwise.
 * ReactHandler lets only that first click count until the next question resets it. DelayThread
 * sends delayed messages back through MessageHandler on the main thread: one loads the next
 * question a second after an answer, and the other ends the set after three minutes. TimerHandler
 * counts the elapsed seconds shown on screen. Reaching the top score, or the end of the set, stops
 * the clock and offers to send the time and score to ScoreBoardActivity.
 */
package com.gallavik.worldcupquiz.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallavik.question.Question;
import com.gallavik.question.SingleAnswerQuestion;
import com.gallavik.scoreboard.ScoreBoardActivity;
import com.gallavik.scoreboard.ScoreBoardUtil;
import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.core.MessageInfo;
import com.gallavik.worldcupquiz.core.question.WorldCupQuizQuestionGenerator;
import com.gallavik.worldcupquiz.util.FontManager;
import com.gallavik.worldcupquiz.util.Perference;
import com.gallavik.worldcupquiz.util.UIHelper;

import java.util.Random;

public class OnePlayerActivity extends Activity
{

	private static final int ANSWER_A = 0;
	private static final int ANSWER_B = 1;
	private static final int ANSWER_C = 2;
	private static final int ANSWER_D = 3;
	/**
	 * Number of button slots. ANSWER_A to ANSWER_D index mAnswers, and the same index is used for
	 * the generator's answer options and for getCorrectAnswer.
	 */
	private static final int MAX_ANSWERS = 4;

	/**
	 * Score that ends the set early. It is checked after each correct answer, so 10 right answers
	 * with no wrong ones end the set, and so do 12 right with 2 wrong.
	 */
	private static final int MAX_SCORE = 10;

	/**
	 * Both values are in milliseconds: one second before the next question, and 180000 ms = 3
	 * minutes for the whole set. DelayThread picks its message by comparing its duration with
	 * ANSWER_DELAY, so the two values must stay different.
	 */
	private static final int ANSWER_DELAY = 1000;
	private static final int WHOLE_SET_DELAY = 180000;

	/**
	 * Pictures shown beside each question. The array length must equal MAX_ICON, since
	 * updateIconAtRandom indexes it modulo MAX_ICON.
	 */
	private static int[] iconImageResources =
	{ R.drawable.icon0, R.drawable.icon1, R.drawable.icon2, R.drawable.icon3, R.drawable.icon4, R.drawable.icon5,
	        R.drawable.icon6, R.drawable.icon7, R.drawable.icon8, R.drawable.icon9, R.drawable.icon10, R.drawable.icon11,
	        R.drawable.icon12, R.drawable.icon13, R.drawable.icon14, R.drawable.icon15, R.drawable.icon16, R.drawable.icon17,
	        R.drawable.icon18, R.drawable.icon19, R.drawable.icon20, R.drawable.icon21, R.drawable.icon22, R.drawable.icon23,
	        R.drawable.icon24, R.drawable.icon25, R.drawable.icon26, R.drawable.icon27 };

	private static final int MAX_ICON = 28;

	private SingleAnswerQuestion mCurrentQuestion;
	private TextView mQuestion;
	private Button[] mAnswers = new Button[MAX_ANSWERS];
	private int mQuestionId;

	private ImageView mScoreViewMinus;
	private ImageView mScoreViewTensDigit;
	private ImageView mScoreViewUnits;
	/**
	 * Can go below zero, because each wrong answer subtracts one. updateScoreOnUI shows the sign
	 * with a separate minus image.
	 */
	private int mScore;

	private ReactHandler mReactHandler;
	/**
	 * Button clicked for the current question. resetCurrentAnswerButton restores its background
	 * when the next question loads.
	 */
	private Button mCurrentAnswer;
	/**
	 * Button that held the correct answer after a wrong click. It is set, and later restored, only
	 * when mCurrentCorrectness is false.
	 */
	private Button mRightAnswer;

	private TimerHandler mTimerHandler;
	private WorldCupQuizQuestionGenerator mQuestionGenerator;
	private ImageView mIconView;
	private ColorStateList mAnswerTextColor;
	private float mAnswerTextSize;
	private Random mRandom;
	/**
	 * Starts true so that the first nextQuestion does not try to restore mRightAnswer, which is
	 * still null at that point.
	 */
	private Boolean mCurrentCorrectness = true;

	/**
	 * Digit pictures 0 to 9, indexed by one decimal digit of the absolute score.
	 */
	private static int[] numImageResources =
	{ R.drawable.number0, R.drawable.number1, R.drawable.number2, R.drawable.number3, R.drawable.number4, R.drawable.number5,
	        R.drawable.number6, R.drawable.number7, R.drawable.number8, R.drawable.number9,

	};
	/**
	 * Created in onCreate, so its messages are handled on the main thread. DelayThread posts to it
	 * from its own thread.
	 */
	public MessageHandler handler;
	/**
	 * Sends the set-over message after WHOLE_SET_DELAY unless interrupted first.
	 */
	private DelayThread mSetOverThread;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		UIHelper.initGameStyle(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oneplayer);
		initSound();
		handler = new MessageHandler();
		mRandom = new Random();
		// Must run before the text size and click listeners below, which use the views it looks
		// up.
		findViews();
		mQuestion.setTextSize(25);

		for (int i = 0; i < MAX_ANSWERS; i++)
		{
			// Copy of the loop index for the listener, so each button reports its own slot.
			final int answerIndex = i;
			mAnswers[i].setOnClickListener(new View.OnClickListener()
			{
				public void onClick(final View v)
				{
					onClickHandler(answerIndex, mAnswers[answerIndex]);
				}
			});
		}

		FontManager.setFont(this);
		startQuiz();
	}

	@Override
	protected void onDestroy()
	{
		// Interrupting the sleeping set-over thread keeps it from posting WHOLE_SET_OVER after the
		// activity is gone. removeTimer then ends the tick timer's thread, and release frees the
		// sound player.
		if (mSetOverThread != null)
		{
			mSetOverThread.interrupt();
		}
		mTimerHandler.removeTimer();
		applaudSoundPlayer.release();
		super.onDestroy();
	}

	private MediaPlayer applaudSoundPlayer;

	public void initSound()
	{
		applaudSoundPlayer = MediaPlayer.create(this, R.drawable.applaud);
	}

	/**
	 * Synchronized and gated by mReactHandler, so only the first click after a question loads is
	 * scored. Later clicks get PLAYER_HIT_TWICE or PLAYER_LATE and are ignored here.
	 */
	private synchronized void onClickHandler(final int clickAnswer, final Button answer)
	{
		int reactStatus = mReactHandler.onPlayerHit(clickAnswer);
		if (reactStatus == ReactHandler.PLAYER_HIT)
		{
			mCurrentAnswer = answer;
			// Correctness is decided by comparing the button's text with the correct answer's
			// text, not by slot index.
			mCurrentCorrectness = answer.getText().equals(mCurrentQuestion.getCorrectAnswerText());
			if (mCurrentCorrectness)
			{
				mScore++;
				if (Perference.isSoundEnabled(this))
				{
					applaudSoundPlayer.start();
				}
				answer.setBackgroundResource(R.drawable.buttonright);
				
				// Reaching MAX_SCORE stops the clock and the set-over countdown, and offers to
				// commit the score. The delayed next-question message below is still sent.
				if (reachedHighScore())
				{
					stopTimer();
					mSetOverThread.interrupt();
					popHighScoreDlg(getTimerPassed());
				}
			}
			else
			{
				mScore--;
				mCurrentAnswer.setBackgroundResource(R.drawable.buttonwrong);
				// The right button is found by the question's correct index, then shown in green
				// at 1.5 times the stored answer text size. resetRightAnswerButton undoes both
				// changes.
				mRightAnswer = mAnswers[mCurrentQuestion.getCorrectAnswer()];
				mRightAnswer.setTextColor(Color.GREEN);
				mRightAnswer.setTextSize(mAnswerTextSize * 1.5f);

			}
			updateScoreOnUI();
			// After ANSWER_DELAY, NEXT_QUESTION reaches MessageHandler, which calls nextQuestion on
			// the main thread.
			new DelayThread(ANSWER_DELAY).start();
	
		}
	}

	/**
	 * Resets the score, makes a fresh ReactHandler, and creates a generator for single-answer
	 * questions.
	 */
	private void startQuiz()
	{
		mQuestionId = 0;
		mScore = 0;
		updateScoreOnUI();
		mReactHandler = new ReactHandler();
		mQuestionGenerator = new WorldCupQuizQuestionGenerator(this, Question.SINGLE_ANSWER_QUESTION);

		// On the first one-player run the help dialog comes first, and its OK button loads the
		// first question and starts the clock. Otherwise both happen at once.
		if (Perference.isOnePlayerFirstTime(this))
		{
			popHelpDlg();
		}
		else
		{
			nextQuestion();
			startTimer();
		}
	}

	private void findViews()
	{
		mQuestion = (TextView) findViewById(R.id.question);
		mAnswers[ANSWER_A] = (Button) findViewById(R.id.answerA);
		mAnswers[ANSWER_B] = (Button) findViewById(R.id.answerB);
		mAnswers[ANSWER_C] = (Button) findViewById(R.id.answerC);
		mAnswers[ANSWER_D] = (Button) findViewById(R.id.answerD);
		getTextSizeAndColor();

		mScoreViewMinus = (ImageView) findViewById(R.id.minus);
		mScoreViewTensDigit = (ImageView) findViewById(R.id.tens_digit);
		mScoreViewUnits = (ImageView) findViewById(R.id.units);

		mTimerHandler = new TimerHandler(
		// Minute
		(ImageView) findViewById(R.id.timer_minute_decade), (ImageView) findViewById(R.id.timer_minute_unit),
		// Second
		(ImageView) findViewById(R.id.timer_second_decade), (ImageView) findViewById(R.id.timer_second_unit));

		mIconView = (ImageView) findViewById(R.id.image);

	}

	private void getTextSizeAndColor()
	{
		mAnswerTextColor = mAnswers[ANSWER_A].getTextColors();
		mAnswerTextSize = mAnswers[ANSWER_A].getTextSize();
	}

	/**
	 * Asks the generator up to three times for a question. If all three return null, an error
	 * dialog closes the activity and no buttons are changed.
	 */
	private void nextQuestion()
	{
		int loop = 0;
		do
		{
			mCurrentQuestion = (SingleAnswerQuestion) mQuestionGenerator.nextQuestion();
			loop++;
		}
		while (mCurrentQuestion == null && loop < 3);
		if (mCurrentQuestion == null)
		{
			showErrorWindowAndExit();
			return;
		}
		mQuestion.setText(mCurrentQuestion.getQuestionContent());
		String[] answers = mCurrentQuestion.getAnswerOptions();
		// Fills exactly MAX_ANSWERS buttons, so the answer options array needs at least four
		// entries.
		for (int i = 0; i < MAX_ANSWERS; i++)
		{
			mAnswers[i].setText(answers[i]);
		}
		// Both resets read state left by the previous question. They run before mReactHandler is
		// reset, because after that a new click can overwrite mCurrentAnswer or
		// mCurrentCorrectness.
		resetCurrentAnswerButton();
		resetRightAnswerButton();
		mQuestionId++;
		updateIconAtRandom();
		// Re-opens the click gate last, after the new question is on screen.
		mReactHandler.resetHandler();
	}

	private void showErrorWindowAndExit()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Sorry, no question could be made.").setCancelable(false)
		        .setPositiveButton("OK", new DialogInterface.OnClickListener()
		        {
			        public void onClick(final DialogInterface dialog, final int id)
			        {
				        OnePlayerActivity.this.finish();
			        }
		        });
		builder.create().show();
	}

	private void updateIconAtRandom()
	{
		// Example: if nextInt returns 61, the index is 61 % 28 = 5 and icon5 is shown.
		int iconIndex = Math.abs(mRandom.nextInt()) % MAX_ICON;
		mIconView.setImageResource(iconImageResources[iconIndex]);
	}

	private void resetCurrentAnswerButton()
	{
		if (mCurrentAnswer != null)
		{
			mCurrentAnswer.setBackgroundResource(R.drawable.button);
		}

	}

	private void resetRightAnswerButton()
	{
		if (!mCurrentCorrectness)
		{
			mRightAnswer.setTextColor(mAnswerTextColor);
			mRightAnswer.setTextSize(mAnswerTextSize);
		}

	}

	private void popHighScoreDlg(int seconds)
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Congratulations! You completed the question set, do you want to commit your score?").setCancelable(false)
		        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
		        {
			        public void onClick(final DialogInterface dialog, final int id)
			        {
				        commitOnlineScore();
			        }
		        }).setNegativeButton("No, thanks", new DialogInterface.OnClickListener()
		        {
			        public void onClick(final DialogInterface dialog, final int id)
			        {

				        OnePlayerActivity.this.finish();
			        }
		        });
		final AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Passes the elapsed seconds and the score, encoded together by ScoreBoardUtil, plus the
	 * stored level to ScoreBoardActivity, then closes this activity.
	 */
	private void commitOnlineScore()
	{
		Intent intent = new Intent();
		intent.putExtra("update", true);
		intent.putExtra("mark", ScoreBoardUtil.encocde(getTimerPassed(), mScore));
		intent.putExtra("level", Perference.getLevel(this));
		intent.setClass(this, ScoreBoardActivity.class);
		startActivity(intent);
		finish();
	}

	private void popHelpDlg()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Give correct answers within 3 minutes.\nScore 10 as fast as possible!\n+1 if correct, otherwise -1")
		        .setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener()
		        {
			        public void onClick(final DialogInterface dialog, final int id)
			        {
				        OnePlayerActivity.this.nextQuestion();
				        OnePlayerActivity.this.startTimer();
			        }
		        });
		final AlertDialog alert = builder.create();
		alert.show();
	}

	private boolean reachedHighScore()
	{
		return mScore >= MAX_SCORE;
	}

	/**
	 * Example: a score of -7 shows the minus image with digits 0 and 7, and a score of 10 hides it
	 * and shows 1 and 0. Only two digits are drawn.
	 */
	private void updateScoreOnUI()
	{

		if (mScore >= 0)
		{
			mScoreViewMinus.setVisibility(View.INVISIBLE);
		}
		else
		{
			mScoreViewMinus.setVisibility(View.VISIBLE);
		}
		mScoreViewTensDigit.setImageResource(numImageResources[Math.abs(mScore) / 10]);
		mScoreViewUnits.setImageResource(numImageResources[Math.abs(mScore) % 10]);
	}

	public void popUpSetOverDlg()
	{
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(
		        "The question set is closed after 3 minutes, do you want to commit your score?\nHowever your ranking will below others who score 10.")
		        .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener()
		        {
			        public void onClick(final DialogInterface dialog, final int id)
			        {
				        OnePlayerActivity.this.commitOnlineScore();
				        OnePlayerActivity.this.finish();
			        }
		        }).setNegativeButton("No, thanks", new DialogInterface.OnClickListener()
		        {
			        public void onClick(final DialogInterface dialog, final int id)
			        {

				        OnePlayerActivity.this.finish();
			        }
		        });
		final AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Sleeps, then posts to the activity's handler. The message is chosen by duration:
	 * ANSWER_DELAY gives NEXT_QUESTION, and any other value gives WHOLE_SET_OVER.
	 */
	public class DelayThread extends Thread
	{

		private int mSleepTime;

		public DelayThread(int sleepTime)
		{
			mSleepTime = sleepTime;
		}

		/**
		 * The message type is fixed before the sleep. If the thread is interrupted while sleeping,
		 * the exception is swallowed and nothing is posted, which is how onDestroy and a top score
		 * cancel the three-minute set-over.
		 */
		public void run()
		{
			try
			{
				Message message = new Message();
				if (mSleepTime == ANSWER_DELAY)
				{
					message.what = MessageInfo.NEXT_QUESTION;
				}
				else
				{
					message.what = MessageInfo.WHOLE_SET_OVER;
				}
				Thread.sleep(mSleepTime);
				OnePlayerActivity.this.handler.sendMessage(message);
			}
			catch (Exception e)
			{
			}
		}
	}

	public class MessageHandler extends Handler
	{

		@Override
		public void handleMessage(final Message msg)
		{
			// An exception thrown while handling either message shows the error dialog, which
			// closes the activity.
			try
			{
				// NEXT_QUESTION shows the next question. WHOLE_SET_OVER ends the timed set and offers
				// to commit the score.
				switch (msg.what)
				{

				case MessageInfo.NEXT_QUESTION:
					nextQuestion();
					break;
				case MessageInfo.WHOLE_SET_OVER:
					stopTimer();
					popUpSetOverDlg();
				}
			}
			catch (Exception e)
			{
				showErrorWindowAndExit();
			}
			super.handleMessage(msg);
		}
	}

	private void stopTimer()
	{
		mTimerHandler.stopTimer();
	}

	/**
	 * The three-minute set-over countdown and the visible clock start together, so both measure
	 * the same set.
	 */
	private void startTimer()
	{
		mSetOverThread = new DelayThread(WHOLE_SET_DELAY);
		mSetOverThread.start();
		mTimerHandler.startTimer();
	}

	/**
	 * Seconds counted by TimerHandler since startTimer. Ticks that fire while the clock is stopped
	 * are not counted.
	 */
	private int getTimerPassed()
	{
		return mTimerHandler.getTime();
	}

}
