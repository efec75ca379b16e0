/*
 * Stand-in for the app's score server, which cannot be had here: it serves the matches held in a
 * JSON file (stubs/server/matches.json, a plain array of MatchDTO's fields) on 127.0.0.1, at the
 * two paths of Constants.MATCH_URL and HOME_URL. Start it from the project folder with
 *   java stubs/server/CricketServer.java PORT      (0 for a free port)
 */
package server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class CricketServer {

    private static final Pattern MATCH = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    public static void main(String[] args) throws IOException {
        HttpServer server = create(Integer.parseInt(args[0]), Paths.get("stubs/server/matches.json"));
        server.start();
        System.out.println("Score server on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /**
     * Binds the server on 127.0.0.1 at port (0 for a free one); once started, it reads matchesFile
     * at each request.
     */
    public static HttpServer create(int port, Path matchesFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        serve(server, "/json/jparse.php", "application/json", matchesFile,
                matches -> "{\"live_match\": " + matches + "}");
        serve(server, "/sms", "text/plain", matchesFile, CricketServer::liveScore);
        return server;
    }

    private static void serve(HttpServer server, String path, String type, Path matchesFile,
                              Function<String, String> answer) {
        server.createContext(path, exchange -> {
            exchange.getRequestBody().readAllBytes();
            int status = 200;
            String body;
            try {
                body = answer.apply(Files.readString(matchesFile));
            } catch (IOException e) {
                status = 500;
                body = "Cannot read " + matchesFile;
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
    }

    /** "TOURNAMENT, TEAM1 SCORE1/WICKET1 vs TEAM2 SCORE2/WICKET2" of the first live match. */
    private static String liveScore(String matches) {
        Matcher match = MATCH.matcher(matches);
        while (match.find()) {
            Map<String, String> m = new HashMap<>();
            Matcher field = FIELD.matcher(match.group());
            while (field.find()) {
                m.put(field.group(1), field.group(2));
            }
            if ("1".equals(m.get("matchstatus"))) {
                return m.get("tournament") + ", " + m.get("team1") + " " + m.get("score1") + "/" + m.get("wicket1")
                        + " vs " + m.get("team2") + " " + m.get("score2") + "/" + m.get("wicket2");
            }
        }
        return "No live match now.";
    }
}
