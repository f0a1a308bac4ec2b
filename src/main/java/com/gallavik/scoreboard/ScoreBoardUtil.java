/*
 * Converts between a mark and its points and seconds, and fetches or submits scores over HTTP as
 * plain text lines. getScores and insertScore each open a connection to SERVER_URL. They pass it
 * to read, which rejects any status but 200, and hand the body to readScores, which parses each
 * tab-separated line into a Score. insertScore first writes the form, then reads the rank line.
 * SERVER_URL is mutable static state read on every call, so changing it redirects all later
 * requests.
 */
package com.gallavik.scoreboard;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Packs one-player results into marks and talks to the score server in plain text.
 * 
 * GET /scores?level=L&page=P&per=N answers one score a line: index, username, level, mark, date
 * and nationality, tab-separated, with the text fields URL-encoded. POST /scores with the
 * url-encoded form username, level, mark, date, nationality and per answers the new score's 1-based
 * rank in its level on the first line, then the page of per scores that holds it, as GET does.
 */
public class ScoreBoardUtil {

  /**
   * Where the score server is; the default is the stand-in in stubs/ScoreServer.java.
   */
  public static String SERVER_URL = "http://localhost:8180";

  /**
   * Seconds take the low part of a mark, so a set must last less than this many seconds (one set
   * lasts at most 180).
   */
  private static final int SECONDS_RANGE = 1000;

  /**
   * More points always give a higher mark; with equal points, fewer seconds do. For example 10
   * points in 100 seconds gives 10899, and -1 point in 30 seconds gives -31.
   */
  public static int encocde(int seconds, int score) {
    // Seconds enter as 999 - seconds, so faster times give a larger low part: 0 seconds gives 999,
    // and 179 seconds gives 820. Seconds outside 0..999 would reach into the points part and would
    // not come back from decode.
    return score * SECONDS_RANGE + (SECONDS_RANGE - 1 - seconds);
  }

  /**
   * Undoes encocde: the result's mark is the points and its time the seconds.
   */
  public static SplitTimeScore decode(Score score) {
    // the low part is taken as 0..999 for negative marks too (Math.floorMod needs newer Android)
    int low = (score.getMark() % SECONDS_RANGE + SECONDS_RANGE) % SECONDS_RANGE;
    // Subtracting the non-negative low part first makes the division exact, so negative marks
    // round toward minus infinity. Mark -31 gives low (-31 + 1000) % 1000 = 969 and points (-31 -
    // 969) / 1000 = -1.
    int points = (score.getMark() - low) / SECONDS_RANGE;
    // Continuing the examples, mark 10899 has low part 899, so seconds are 999 - 899 = 100, and
    // mark -31 gives 999 - 969 = 30.
    int seconds = SECONDS_RANGE - 1 - low;
    return new SplitTimeScore(score.getIndex(), score.getUsername(), score.getLevel(), points,
        seconds, score.getDate(), score.getNationality());
  }

  /**
   * One page (1-based) of the level's scores, best mark first.
   */
  public static List<Score> getScores(int page, int perPage, int level) throws IOException {
    // Level, page and perPage are ints, so they go into the query string with no encoding.
    HttpURLConnection connection = (HttpURLConnection) new URL(SERVER_URL + "/scores?level="
        + level + "&page=" + page + "&per=" + perPage).openConnection();
    try {
      // The body is parsed only after read's status check. The finally disconnects whether parsing
      // succeeds or throws.
      return readScores(read(connection));
    } finally {
      connection.disconnect();
    }
  }

  /**
   * Saves the score, moves pageInfo to the page where it now ranks and returns that page. Both come
   * in the one answer: were the page fetched apart, its failure would make the caller try again and
   * save the score twice.
   */
  public static List<Score> insertScore(Score score, PageInfo pageInfo) throws IOException {
    // Text fields are URL-encoded as UTF-8 and level, mark and per are plain ints. Per tells the
    // server how many scores the returned page holds.
    String form = "username=" + URLEncoder.encode(score.getUsername(), "UTF-8") + "&level="
        + score.getLevel() + "&mark=" + score.getMark() + "&date="
        + URLEncoder.encode(score.getDate(), "UTF-8") + "&nationality="
        + URLEncoder.encode(score.getNationality(), "UTF-8") + "&per=" + pageInfo.per_page_num;

    HttpURLConnection connection = (HttpURLConnection) new URL(SERVER_URL + "/scores")
        .openConnection();
    try {
      // With output enabled, HttpURLConnection sends a POST. The body must be fully written and
      // closed before read asks for the response code.
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
      OutputStream out = connection.getOutputStream();
      out.write(form.getBytes("UTF-8"));
      out.close();
      BufferedReader reader = read(connection);
      // The rank has to be taken before readScores, which consumes every remaining line as a
      // score.
      int rank = Integer.parseInt(reader.readLine().trim());
      List<Score> scores = readScores(reader);
      // e.g. rank 12 with 5 per page is on page 3
      pageInfo.current_page = (rank - 1) / pageInfo.per_page_num + 1;
      return scores;
    } finally {
      connection.disconnect();
    }
  }

  /**
   * One score a line until the answer ends.
   */
  private static List<Score> readScores(BufferedReader reader) throws IOException {
    List<Score> scores = new ArrayList<Score>();
    String line;
    while ((line = reader.readLine()) != null) {
      // The limit -1 keeps trailing empty fields, so an empty nationality still yields six fields.
      // A line with fewer fields throws ArrayIndexOutOfBoundsException.
      String[] fields = line.split("\t", -1);
      scores.add(new Score(Long.parseLong(fields[0]), URLDecoder.decode(fields[1], "UTF-8"),
          Integer.parseInt(fields[2]), Integer.parseInt(fields[3]), URLDecoder.decode(fields[4],
              "UTF-8"), URLDecoder.decode(fields[5], "UTF-8")));
    }
    return scores;
  }

  /**
   * The answer's body; any status but 200 throws so that callers may try again.
   */
  private static BufferedReader read(HttpURLConnection connection) throws IOException {
    // getResponseCode sends the request if it has not gone yet. A refused connection also ends
    // here with an IOException.
    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
      throw new IOException("score server answered " + connection.getResponseCode());
    }
    return new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
  }
}
