// A plain stand-in for the game's online score server, not the real one. It keeps the scores sent
// to it in memory only, so they are gone when it stops.
//
// Run: java stubs/ScoreServer.java [port]   (default port 8180, as in ScoreBoardUtil.SERVER_URL)
//
// GET /scores?level=L&page=P&per=N answers that page of the level, one score a line, best mark
// first (ties in arrival order): index, username, level, mark, date, nationality, tab-separated,
// the text fields URL-encoded.
// POST /scores with the url-encoded form username, level, mark, date, nationality, per answers the
// new score's 1-based rank in its level, then the page of per scores that holds it, as GET does.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {

  // Each level's scores as {index, username, level, mark, date, nationality}, kept best first.
  private static final Map<Integer, List<String[]>> scores = new HashMap<>();
  private static long lastIndex = 0;

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8180;
    HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
    server.createContext("/scores", ScoreServer::handle);
    server.start();
    System.out.println("ScoreServer listening on port " + port);
  }

  // Requests are handled one at a time on the server's own thread.
  private static void handle(HttpExchange exchange) throws IOException {
    String answer;
    if (exchange.getRequestMethod().equals("GET")) {
      Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
      answer = page(levelScores(Integer.parseInt(query.get("level"))),
          Integer.parseInt(query.get("page")), Integer.parseInt(query.get("per")));
    } else if (exchange.getRequestMethod().equals("POST")) {
      Map<String, String> form = parse(
          new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
      int mark = Integer.parseInt(form.get("mark"));
      List<String[]> level = levelScores(Integer.parseInt(form.get("level")));
      // after every score with the same or a higher mark
      int rank = 0;
      while (rank < level.size() && Integer.parseInt(level.get(rank)[3]) >= mark) {
        rank++;
      }
      level.add(rank, new String[] { String.valueOf(++lastIndex), form.get("username"),
          form.get("level"), form.get("mark"), form.get("date"), form.get("nationality") });
      int per = Integer.parseInt(form.get("per"));
      answer = (rank + 1) + "\n" + page(level, rank / per + 1, per);
    } else {
      exchange.sendResponseHeaders(405, -1);
      exchange.close();
      return;
    }
    byte[] body = answer.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }

  private static String page(List<String[]> level, int page, int per) {
    int from = Math.min((page - 1) * per, level.size());
    StringBuilder lines = new StringBuilder();
    for (String[] score : level.subList(from, Math.min(from + per, level.size()))) {
      lines.append(score[0]).append('\t').append(encode(score[1])).append('\t').append(score[2])
          .append('\t').append(score[3]).append('\t').append(encode(score[4])).append('\t')
          .append(encode(score[5])).append('\n');
    }
    return lines.toString();
  }

  private static List<String[]> levelScores(int level) {
    return scores.computeIfAbsent(level, l -> new ArrayList<>());
  }

  private static Map<String, String> parse(String text) {
    Map<String, String> fields = new HashMap<>();
    for (String pair : text == null ? new String[0] : text.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return fields;
  }

  private static String encode(String text) {
    return URLEncoder.encode(text, StandardCharsets.UTF_8);
  }
}
