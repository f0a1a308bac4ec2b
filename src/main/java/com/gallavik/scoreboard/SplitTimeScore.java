/*
 * A Score that also carries an int time, set at construction; the scoreboard table shows it in its
 * time column.
 */
package com.gallavik.scoreboard;

public class SplitTimeScore extends Score {

  private final int time;

  public SplitTimeScore(long index, String username, int level, int mark, int time, String date,
      String nationality) {
    super(index, username, level, mark, date, nationality);

    this.time = time;
  }

  public int getTime() {
    return time;
  }
}
