/*
 * Shows one page of a level's scoreboard, and can first submit the player's score that the
 * launching intent passes in. Each button or dialog choice shows a progress dialog and starts a
 * worker thread. The worker calls ScoreBoardUtil up to three times, cancels that dialog and stores
 * any list it gets in update_scores. It then posts a message to mScoreBoardHandler, which either
 * redraws the table through updateUI or shows the network problem dialog. Workers and handler
 * share pageInfo and update_scores; a worker may change current_page before fetching, and puts the
 * earlier page back if it gets no list.
 */
package com.gallavik.scoreboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.gallavik.worldcupquiz.R;
import com.gallavik.worldcupquiz.util.UIHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScoreBoardActivity extends Activity {
  /**
   * Message codes that the worker threads send to mScoreBoardHandler; each one selects a branch in
   * handleMessage.
   */
  public final static int SCORE_BOARD_UI_UPDATE = 999;
  public final static int SCORE_BOARD_NET_PROBLEM = 997;

  /**
   * True when the intent asks for the score to be submitted; onCreate then asks for a name before
   * loading anything.
   */
  boolean update = false;
  /**
   * Read from the intent with a default of 1; every fetch asks for this level's scores.
   */
  int level;
  Score score;
  /**
   * Each worker writes this just before it posts SCORE_BOARD_UI_UPDATE, and the handler reads it
   * when that message arrives.
   */
  List<Score> update_scores = null;
  PageInfo pageInfo;

  AlertDialog.Builder problem_dialog;
  AlertDialog.Builder input_dialog;
  /**
   * Replaced each time a load starts; the worker started right after it cancels whichever dialog
   * is stored here when that worker finishes.
   */
  ProgressDialog progress_dialog;

  /**
   * Built in a field initializer, so it binds to the looper of the thread that creates the
   * activity, and handleMessage, which touches views, runs there.
   */
  private Handler mScoreBoardHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      try {
        switch (msg.what) {
        case SCORE_BOARD_UI_UPDATE:
          updateUI(update_scores);
          break;
        case SCORE_BOARD_NET_PROBLEM:
          problem_dialog.show();
          break;
        }
      } catch (Exception e) {

      }
      super.handleMessage(msg);
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    UIHelper.initGameStyle(this);

    super.onCreate(savedInstanceState);
    setContentView(R.layout.scoreboard);

    Intent callingIntent = getIntent();
    String username = callingIntent.getStringExtra("username");
    // A missing or blank name becomes "anonymous"; the submit dialog can replace it later.
    username = (username == null || username.trim().equals("")) ? "anonymous" : username;
    level = callingIntent.getIntExtra("level", 1);
    int mark = callingIntent.getIntExtra("mark", 0);
    String nationality = callingIntent.getStringExtra("nationality");
    // A missing or blank nationality becomes "0".
    nationality = (nationality == null || nationality.trim().equals("")) ? "0" : nationality;
    score = new Score(username, level, mark, new Date().toString(), nationality);

    update = callingIntent.getBooleanExtra("update", false);

    pageInfo = new PageInfo();

    // The handler shows this whenever a worker ends without a list.
    problem_dialog = new AlertDialog.Builder(this);
    problem_dialog.setTitle("NewWork Problem");
    problem_dialog.setMessage("Please try again...").setCancelable(false)
        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
          }
        });
    problem_dialog.create();

    input_dialog = new AlertDialog.Builder(this);
    input_dialog.setTitle("Please Input name");
    final EditText username_text = new EditText(this);
    input_dialog.setView(username_text);
    input_dialog.setCancelable(false);
    input_dialog.setPositiveButton("Submit", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        // A blank entry only closes the dialog; any other text replaces the score's name and
        // starts the insert, whose result then fills the table.
        String _username = username_text.getText().toString().trim();
        if (_username.equals("")) {
          dialog.cancel();
        } else {
          score.setUsername(_username);
          insertScore(score);
          dialog.cancel();
        }
      }
    });
    // Cancel skips the insert and loads the top page instead.
    input_dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        progress_dialog = ProgressDialog.show(ScoreBoardActivity.this, "", "Loading. Please wait...", true);
        new TopScoresUpdateThread().start();
      }
    });
    input_dialog.create();

    Button button_top = (Button) findViewById(R.id.scroeboard_button_top);
    button_top.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        // The dialog is assigned before the thread starts, because the thread cancels it when it
        // finishes.
        progress_dialog = ProgressDialog.show(ScoreBoardActivity.this, "", "Loading. Please wait...", true);
        new TopScoresUpdateThread().start();
      }
    });

    Button button_pre = (Button) findViewById(R.id.scroeboard_button_pre);
    button_pre.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        progress_dialog = ProgressDialog.show(ScoreBoardActivity.this, "", "Loading. Please wait...", true);
        new PreScoresUpdateThread().start();
      }
    });

    Button button_next = (Button) findViewById(R.id.scroeboard_button_next);
    button_next.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        progress_dialog = ProgressDialog.show(ScoreBoardActivity.this, "", "Loading. Please wait...", true);
        new NextScoresUpdateThread().start();
      }
    });

    // With update set, the name dialog comes first and each of its buttons starts a load;
    // otherwise the top page loads at once.
    if (update) {
      input_dialog.show();
    } else {
      progress_dialog = ProgressDialog.show(ScoreBoardActivity.this, "", "Loading. Please wait...", true);
      new TopScoresUpdateThread().start();
    }
  }

  /**
   * Shows the progress dialog and hands the score to a worker, so the network call runs off the UI
   * thread.
   */
  public void insertScore(Score score) {
    progress_dialog = ProgressDialog.show(ScoreBoardActivity.this, "", "Loading. Please wait...", true);
    new InsertScoreUpdateThread(score).start();
  }

  /**
   * Decodes each score into a SplitTimeScore, blanks every data row, then fills as many rows as
   * there are scores, up to the table's size.
   */
  public void updateUI(List<Score> scores) {
    List<SplitTimeScore> splitTimeScores = new ArrayList<SplitTimeScore>();
    for (Score s : scores) {
      splitTimeScores.add(ScoreBoardUtil.decode(s));
    }

    TableLayout table = (TableLayout) findViewById(R.id.scroeboard_table);
    int i;
    // row 0 is the header, the rest are cleared before refilling
    for (i = 1; i < table.getChildCount(); i++) {
      TableRow table_row = (TableRow) table.getChildAt(i);
      TextView index_view = (TextView) table_row.getChildAt(0);
      index_view.setText("");
      TextView name_view = (TextView) table_row.getChildAt(1);
      name_view.setText("");
      TextView time_view = (TextView) table_row.getChildAt(2);
      time_view.setText("");
      TextView mark_view = (TextView) table_row.getChildAt(3);
      mark_view.setText("");
    }

    // cnt is the smaller of data-row count and score count: with 5 data rows and 3 scores it is 3,
    // so rows 4 and 5 stay blank; with 7 scores only 5 rows are filled.
    int cnt = (table.getChildCount() - 1 >= splitTimeScores.size()) ? splitTimeScores.size() : table
        .getChildCount() - 1;

    for (i = 1; i < cnt + 1; i++) {
      TableRow table_row = (TableRow) table.getChildAt(i);
      TextView index_view = (TextView) table_row.getChildAt(0);
      // Ranks continue across pages: on page 2 with 5 per page, row 1 shows 6.
      index_view.setText("  " + ((pageInfo.current_page - 1) * pageInfo.per_page_num + i));
      TextView name_view = (TextView) table_row.getChildAt(1);
      name_view.setText(splitTimeScores.get(i - 1).getUsername() + "");
      TextView time_view = (TextView) table_row.getChildAt(2);
      time_view.setText(splitTimeScores.get(i - 1).getTime() + "");
      TextView mark_view = (TextView) table_row.getChildAt(3);
      mark_view.setText(splitTimeScores.get(i - 1).getMark() + "");
    }
  }

  /**
   * Loads the first page and sets current_page to top_page, so updateUI numbers ranks from 1.
   */
  public class TopScoresUpdateThread extends Thread {
    @Override
    public void run() {
      // Stays null if every attempt throws; the table and its page are then kept and the problem
      // dialog shown.
      int shown_page = pageInfo.current_page;
      List<Score> scores = null;
      // up to three attempts
      for (int i = 0; i < 3; i++) {
        try {
          pageInfo.current_page = pageInfo.top_page;
          scores = ScoreBoardUtil.getScores(pageInfo.top_page, pageInfo.per_page_num, level);
        } catch (Exception e) {
          continue;
        }
        // Only a thrown exception leads to another attempt; a call that returns, even with null,
        // ends the loop.
        break;
      }

      // Cancelled on success and on failure alike, before the handler gets the message.
      progress_dialog.cancel();

      if (scores != null) {
        update_scores = scores;
        Message message = new Message();
        message.what = SCORE_BOARD_UI_UPDATE;
        mScoreBoardHandler.sendMessage(message);
      } else {
        pageInfo.current_page = shown_page;
        mScoreBoardHandler.sendEmptyMessage(SCORE_BOARD_NET_PROBLEM);
      }
    }
  }

  public class PreScoresUpdateThread extends Thread {
    @Override
    public void run() {
      // step back one page, never before the top page
      int shown_page = pageInfo.current_page;
      // The post-decrement compares the old value and then lowers it: from page 3, 3 <= 1 is false
      // and the lowered 2 is kept; from page 1, 1 <= 1 is true and 1 is written back.
      pageInfo.current_page = (pageInfo.current_page-- <= pageInfo.top_page) ? pageInfo.top_page
          : pageInfo.current_page;

      List<Score> scores = null;
      for (int i = 0; i < 3; i++) {
        try {
          scores = ScoreBoardUtil.getScores(pageInfo.current_page, pageInfo.per_page_num, level);
        } catch (Exception e) {
          continue;
        }
        break;
      }

      progress_dialog.cancel();

      if (scores != null) {
        update_scores = scores;
        Message message = new Message();
        message.what = SCORE_BOARD_UI_UPDATE;
        mScoreBoardHandler.sendMessage(message);
      } else {
        // Restores the page still on screen, so the next Pre or Next press starts from it.
        pageInfo.current_page = shown_page;
        mScoreBoardHandler.sendEmptyMessage(SCORE_BOARD_NET_PROBLEM);
      }
    }
  }

  /**
   * Advances current_page by one before fetching, and puts it back if no list is obtained.
   */
  public class NextScoresUpdateThread extends Thread {
    @Override
    public void run() {
      int shown_page = pageInfo.current_page;
      pageInfo.current_page++;

      List<Score> scores = null;
      for (int i = 0; i < 3; i++) {
        try {
          scores = ScoreBoardUtil.getScores(pageInfo.current_page, pageInfo.per_page_num, level);
        } catch (Exception e) {
          continue;
        }
        break;
      }

      progress_dialog.cancel();

      if (scores != null) {
        update_scores = scores;
        Message message = new Message();
        message.what = SCORE_BOARD_UI_UPDATE;
        mScoreBoardHandler.sendMessage(message);
      } else {
        pageInfo.current_page = shown_page;
        mScoreBoardHandler.sendEmptyMessage(SCORE_BOARD_NET_PROBLEM);
      }

    }
  }

  /**
   * Does not move current_page itself; pageInfo is passed to the insert call, and on failure the
   * page read before the call is restored.
   */
  public class InsertScoreUpdateThread extends Thread {
    public final Score _score;

    public InsertScoreUpdateThread(Score score) {
      _score = score;
    }

    @Override
    public void run() {
      int shown_page = pageInfo.current_page;
      List<Score> scores = null;
      for (int i = 0; i < 3; i++) {
        try {

          scores = ScoreBoardUtil.insertScore(_score, pageInfo);
        } catch (Exception e) {
          continue;
        }
        break;
      }

      progress_dialog.cancel();

      if (scores != null) {
        update_scores = scores;
        Message message = new Message();
        message.what = SCORE_BOARD_UI_UPDATE;
        mScoreBoardHandler.sendMessage(message);
      } else {
        pageInfo.current_page = shown_page;
        mScoreBoardHandler.sendEmptyMessage(SCORE_BOARD_NET_PROBLEM);
      }

    }
  }
}
