/*
 * Runs a two-player true/false quiz on one screen. Both halves show the same statement, and the
 * first player to press claims it is true, gaining 1 point if it is and losing 1 if not. onCreate
 * wires the views and buttons, then startQuiz resets the counts and shows either the help dialog
 * or the first question. nextQuestion shows a question, resets the shared ReactHandler and starts
 * a DelayThread, which later posts a timeout or answer-pause message to MessageHandler on the main
 * thread. MessageHandler then calls nextQuestion again, until MAX_QUESTIONS have been shown and
 * gameFinsish opens the result dialog that finishes the activity.
 */
package com.gallavik.worldcupquiz.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallavik.question.Question;
import com.gallavik.question.TFQuestion;
import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.core.MessageInfo;
import com.gallavik.worldcupquiz.core.question.WorldCupQuizQuestionGenerator;
import com.gallavik.worldcupquiz.util.FontManager;
import com.gallavik.worldcupquiz.util.Perference;
import com.gallavik.worldcupquiz.util.UIHelper;

public class TwoPlayersActivity extends Activity {
	/**
	 * Milliseconds a question stays up when nobody presses; DelayThread.run picks its branch by
	 * comparing against this exact value.
	 */
	private static final int QUESTION_DELAY = 5000;
	private static final int MAX_QUESTIONS = 20;
	/**
	 * Pause in milliseconds after a first press, so both players see the right/wrong feedback
	 * before the next question.
	 */
	private static final int ANSWER_DELAY = 1000;
	/**
	 * Player numbers are also printed in the winner message, e.g. "Player 1 wins".
	 */
	private static final int PLAYER_A = 1;
	private static final int PLAYER_B = 2;
	private TextView mQuestionForA;
	private TextView mQuestionForB;
	private Button mReactButtonForA;
	private Button mReactButtonForB;
	private TextView mScoreViewA;
	private TextView mScoreViewB;
	/**
	 * Count of questions shown so far; it tags each timeout message so timeouts from earlier
	 * questions can be recognised and dropped.
	 */
	private int mQuestionId;
	private TFQuestion mCurrentQuestion;
	private int mScoreA;
	private int mScoreB;
	/**
	 * Created in onCreate on the main thread, so a no-argument Handler binds to the main Looper
	 * and handleMessage runs there, where views may be touched.
	 */
	public MessageHandler handler;
	private WorldCupQuizQuestionGenerator mQuestionGenerator;
	/**
	 * Shared by the click path and MessageHandler; it decides whether a press is the first one on
	 * the current question.
	 */
	private ReactHandler mReactHandler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		UIHelper.initGameStyle(this);
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.twoplayers);
		
		handler = new MessageHandler();
		findViews();

		mQuestionForA.setTextSize(25f);
		mQuestionForA.setTextColor(Color.GREEN);
		mQuestionForB.setTextSize(25f);
		mQuestionForB.setTextColor(Color.GREEN);
		
		mReactButtonForA.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickHandler(PLAYER_A, mReactButtonForA);
			}
		});

		mReactButtonForB.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickHandler(PLAYER_B, mReactButtonForB);
			}
		});
		FontManager.setFont(this);
		startQuiz();
	}

	private void startQuiz() {
		mQuestionId = 0;
		mScoreA = 0;
		mScoreB = 0;
		mReactHandler = new ReactHandler();

		// Asks only for true/false questions, which nextQuestion relies on when it casts the
		// result to TFQuestion.
		mQuestionGenerator = new WorldCupQuizQuestionGenerator(this, Question.TF_QUESTION);
		
		// On a first run, the first question waits until the help dialog's OK button calls
		// nextQuestion.
		if (Perference.isTwoPlayersFirstTime(this)) {
			popHelpDlg();
		} else {
			nextQuestion();
		}
	}
	private void findViews() {
		LinearLayout cell = ((LinearLayout) findViewById(R.id.cella));
		mQuestionForA = (TextView) cell.findViewById(R.id.question);
		mReactButtonForA = (Button) cell.findViewById(R.id.reactbutton);
		mScoreViewA = (TextView) cell.findViewById(R.id.score);

		cell = ((LinearLayout) findViewById(R.id.cellb));
		mQuestionForB = (TextView) cell.findViewById(R.id.question);
		mReactButtonForB = (Button) cell.findViewById(R.id.reactbutton);
		mScoreViewB = (TextView) cell.findViewById(R.id.score);
	}

	private void nextQuestion() {
		// Example: after the 20th question mQuestionId is 20, so the next call ends the game
		// instead of showing a 21st.
		if (mQuestionId >= MAX_QUESTIONS) {
			gameFinsish();
			return;
		}
		// Asks the generator up to four times until it returns a non-null question.
		int retry = 0;
		do {
			mCurrentQuestion = (TFQuestion) mQuestionGenerator.nextQuestion();
			retry++;
		} while (null == mCurrentQuestion && retry < 4);
		mQuestionForA.setText(mCurrentQuestion.getQuestionContent());
		mQuestionForB.setText(mCurrentQuestion.getQuestionContent());
		// Incremented before the DelayThread below starts, so that thread tags its timeout with
		// the new id; the first question goes from 0 to 1 and its timeout carries 1.
		mQuestionId++;
		// Clears the previous question's press state, so the first press on this question counts
		// as PLAYER_HIT.
		mReactHandler.resetHandler();
		mReactButtonForA.setText("Press if true");
		mReactButtonForB.setText("Press if true");
		mReactButtonForA
				.setBackgroundResource(android.R.drawable.btn_default);
		mReactButtonForB
				.setBackgroundResource(android.R.drawable.btn_default);
		new DelayThread(QUESTION_DELAY).start();
	}

	private void gameFinsish() {
		if (mScoreA > mScoreB){
			popHighScoreDlg(PLAYER_A);
		} else if (mScoreA < mScoreB){
			popHighScoreDlg(PLAYER_B);
		} else {
			// The dummy player marks a draw; popHighScoreDlg swaps in the draw message for it.
			popHighScoreDlg(ReactHandler.DUMMY_PLAYER);
		}
	}

	private synchronized void onClickHandler(int player, Button reactButton) {
		int reactStatus = mReactHandler.onPlayerHit(player);
		// PLAYER_HIT is the first press on this question. Pressing claims the statement is true: +1
		// if it is, -1 if not. PLAYER_HIT_TWICE gets no feedback; PLAYER_LATE shows the late
		// message.
		if (reactStatus == ReactHandler.PLAYER_HIT) {
			if (mCurrentQuestion.isTrueExpression()) {
				reactButton.setText("Good Job!");
				reactButton.setBackgroundResource(R.drawable.buttonright);
				updateScoreOnUI(player, 1);
			} else {
				reactButton.setText("You Are Wrong!");
				reactButton.setBackgroundResource(R.drawable.buttonwrong);
				updateScoreOnUI(player, -1);
			}
			// The answer pause advances the game; this question's pending timeout is dropped later
			// because mQuestionId will have moved on.
			new DelayThread(ANSWER_DELAY).start();
		} else if (reactStatus != ReactHandler.PLAYER_HIT_TWICE) {
			reactButton.setText("You are late...");
		}
	}


	/**
	 * Adds or subtracts on the running total, which has no lower bound, so a player who keeps
	 * pressing on false statements goes negative.
	 */
	private void updateScoreOnUI(int player, int score) {
		if (player == PLAYER_A) {
			mScoreA += score;
			mScoreViewA.setText(String.valueOf(mScoreA));
		} else {
			mScoreB += score;
			mScoreViewB.setText(String.valueOf(mScoreB));
		}
	}

	private boolean reachHighScore(int score) {
		// Integer division gives a threshold of 10 for 20 questions.
		return score >= MAX_QUESTIONS / 2;
	}

	private void popHighScoreDlg(int player) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Congratulations! Player " + player + " wins")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				});
		// The second setMessage replaces the winner text, so a draw shows only "Draw Game!".
		if (player == ReactHandler.DUMMY_PLAYER) {
			builder.setMessage("Draw Game!");
		}
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The dialog cannot be cancelled, so OK is the only way the first question appears.
	 */
	private void popHelpDlg() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("20 Questions. Be fast and accurate!")
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						nextQuestion();
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Sleeps off the background delay, then posts a message to the main-thread handler, since
	 * views must not be changed from this thread.
	 */
	public class DelayThread extends Thread {
		private int mSleepTime;

		public DelayThread(int value) {
			mSleepTime = value;
		}

		@Override
		public void run() {
			// Only exactly QUESTION_DELAY selects the timeout path; any other value is treated as
			// an answer pause.
			if (mSleepTime == QUESTION_DELAY) {
				questionDelay();
			} else {
				answerDelay();
			}
		}

		private void questionDelay() {

			try {
				Message message = new Message();
				message.what = MessageInfo.QUESTION_DELAY;
				// Read before sleeping, so the message keeps the question id from when the thread
				// started, even if the game moves on during the sleep.
				message.arg1 = mQuestionId;
				Thread.sleep(mSleepTime);
				// Any exception is swallowed, and an interrupted sleep sends no message.
				handler.sendMessage(message);
			} catch (Exception e) {
			}
		}

		private void answerDelay() {
			try {
				Thread.sleep(mSleepTime);
				Message message = new Message();
				message.what = MessageInfo.ANSWER_DELAY;
				handler.sendMessage(message);
			} catch (Exception e) {
			}
		}
	}

	public class MessageHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case MessageInfo.QUESTION_DELAY:
					// Only advance if this timeout belongs to the current question
					if (msg.arg1 == mQuestionId && !isInAnswerDelay()) {
						nextQuestion();
						break;
					}
					// Returning here also skips the super.handleMessage call below.
					return;
				case MessageInfo.ANSWER_DELAY:
					nextQuestion();
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}
			super.handleMessage(msg);
		}

		/**
		 * A status other than PLAYER_HIT means a press already claimed this question. Advancing is
		 * then left to the ANSWER_DELAY message, so the question is not skipped twice.
		 */
		private boolean isInAnswerDelay() {
			return mReactHandler.onPlayerHit(ReactHandler.DUMMY_PLAYER) != ReactHandler.PLAYER_HIT;
		}
	}
}
