/*
 * Holds one scoreboard entry as it is sent to or read back from the score server. ScoreBoardUtil
 * builds one from each answer line and reads its getters to build the POST form. Every field is
 * final except username, which setUsername may replace before the score is saved.
 */
package com.gallavik.scoreboard;

/**
 * One entry of the online scoreboard. The mark packs points and seconds, see ScoreBoardUtil.
 */
public class Score {

  private final long index;
  private String username;
  private final int level;
  private final int mark;
  private final String date;
  private final String nationality;

  /**
   * A score not yet saved; the server gives it an index.
   */
  public Score(String username, int level, int mark, String date, String nationality) {
    // Index 0 stands for a score the server has not numbered yet. insertScore never puts the index
    // in its form, so the value only matters on this side.
    this(0, username, level, mark, date, nationality);
  }

  public Score(long index, String username, int level, int mark, String date, String nationality) {
    this.index = index;
    this.username = username;
    this.level = level;
    this.mark = mark;
    this.date = date;
    this.nationality = nationality;
  }

  public long getIndex() {
    return index;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public int getLevel() {
    return level;
  }

  public int getMark() {
    return mark;
  }

  public String getDate() {
    return date;
  }

  public String getNationality() {
    return nationality;
  }
}
