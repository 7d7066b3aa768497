/*
 * Stand-in for the game's server (not part of this project), listening on loopback only. It serves
 * /api/v1/player/third_auth_token, the one call the app makes to it: with both loginMethod and
 * platform given (as query, form or JSON body) it answers {"code":"0","data":<a new token>},
 * otherwise a non-zero code and the missing parameter's name. Run alone:
 * java -cp ... standin.GameServer [port].
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class GameServer {
    private final HttpServer server;

    public GameServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/player/third_auth_token", this::authToken);
        server.start();
    }

    /** Base address for CommonManager.getServiceAddress, e.g. http://127.0.0.1:18080 */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void authToken(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        JSONObject answer = new JSONObject();
        try {
            String missing = !params.containsKey("loginMethod") ? "loginMethod" : !params.containsKey("platform") ? "platform" : null;
            if (missing != null) {
                answer.put("code", "1");
                answer.put("msg", "missing parameter " + missing);
            } else {
                answer.put("code", "0");
                answer.put("data", UUID.randomUUID().toString().replace("-", ""));
            }
        } catch (Exception e) {
            throw new IOException(e);
        }
        send(exchange, answer);
    }

    static void send(HttpExchange exchange, JSONObject answer) throws IOException {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(body);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    params.put(key, json.getString(key));
                }
            } catch (Exception e) {
                throw new IOException(e);
            }
        } else {
            addForm(params, body);
        }
        return params;
    }

    private static void addForm(Map<String, String> params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws IOException {
        GameServer server = new GameServer(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("game server at " + server.address());
    }
}
