/*
 * Stand-in for the anti-addiction service (not part of this project) that the SDK's
 * RequestHelper talks to. It serves /v2/<action> on loopback for age, register, login, heart,
 * pay, active and switch, and computes every answer from the request: an ID number is checked as
 * an 18-character resident ID (ISO 7064 MOD 11-2 check character, a real past birth date), the
 * age is counted from the birth date to today, registrations are kept in memory by ID number, and
 * played seconds and paid yuan are summed by user per day and per month. Minors get 5400 s a day,
 * or 5 s after switch with test true; adults have no limits. The protocol is described in
 * RequestHelper.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.Period;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;

public class AntiAddictionServer {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /** Pay limits in yuan by user type 0-4; -1 is no limit. */
    private static final int[] SINGLE = {0, 0, 50, 100, -1};
    private static final int[] MONTH = {0, 0, 200, 400, -1};

    private final HttpServer server;
    private final Map<String, User> byId = new HashMap<>();
    private final Map<String, User> byUser = new HashMap<>();
    private boolean test;

    private static class User {
        String id;
        LocalDate birth;
        LocalDate day;
        int played;
        YearMonth month;
        int paid;
    }

    public AntiAddictionServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v2/", this::handle);
        server.start();
    }

    /** Value for the system property antiaddiction.host, e.g. http://127.0.0.1:41556/v2/ */
    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/v2/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The birth date of a valid ID number, null for an invalid one. */
    static LocalDate birth(String id) {
        id = id == null ? "" : id.toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        try {
            LocalDate birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
            return "10X98765432".charAt(sum % 11) == id.charAt(17) && birth.isBefore(LocalDate.now()) ? birth : null;
        } catch (Exception e) {
            return null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = GameServer.params(exchange);
        JSONObject answer = new JSONObject();
        try {
            String action = exchange.getRequestURI().getPath().substring(4);
            int code = 0;
            String msg = "ok";
            JSONObject data = new JSONObject();
            User user = byUser.get(p.get("user_id"));
            LocalDate birth = birth(p.get("id_number"));
            if (action.equals("switch")) {
                test = Boolean.parseBoolean(p.get("test"));
            } else if (action.equals("age") || action.equals("register")) {
                String name = p.get("name");
                if (birth == null || action.equals("register") && (name == null || name.trim().isEmpty())) {
                    code = 9;
                    msg = birth == null ? "身份证号码无效" : "姓名不能为空";
                } else if (action.equals("age")) {
                    int age = Period.between(birth, LocalDate.now()).getYears();
                    boolean play = age >= Integer.parseInt(p.getOrDefault("play_age", "0"));
                    data.put("age", age).put("is_play", play);
                    msg = play ? "适龄" : "当前玩家不适龄";
                } else {
                    user = byId.computeIfAbsent(p.get("id_number").toUpperCase(), k -> new User());
                    if (user.id == null) {
                        user.id = "u" + (byUser.size() + 1);
                        user.birth = birth;
                        byUser.put(user.id, user);
                    }
                }
            } else if (!action.matches("login|heart|pay|active")) {
                code = 5;
                msg = "unknown action " + action;
            } else if (user == null) {
                code = 2;
                msg = "用户不存在";
            }
            if (code == 0 && user != null) {
                LocalDate today = LocalDate.now();
                if (!today.equals(user.day)) {
                    user.day = today;
                    user.played = 0;
                }
                if (!YearMonth.from(today).equals(user.month)) {
                    user.month = YearMonth.from(today);
                    user.paid = 0;
                }
                int age = Period.between(user.birth, today).getYears();
                int type = age < 8 ? 1 : age < 16 ? 2 : age < 18 ? 3 : 4;
                int allowance = type == 4 ? -1 : test ? 5 : 5400;
                if (action.equals("heart") && type != 4) {
                    user.played += Integer.parseInt(p.getOrDefault("seconds", "0"));
                }
                int amount = action.equals("pay") ? Integer.parseInt(p.getOrDefault("amount", "0")) : 0;
                int single = SINGLE[type], month = MONTH[type];
                if (single >= 0 && (amount > single || user.paid + amount > month)) {
                    code = 4;
                    msg = "超出充值限额";
                } else {
                    user.paid += amount;
                }
                int left = type == 4 ? -1 : Math.max(0, allowance - user.played);
                if (left == 0) {
                    code = action.equals("heart") ? 3 : code;
                    msg = "今日游戏时间已用完";
                }
                data.put("user_id", user.id).put("user_type", type).put("able", left != 0)
                        .put("max_time", allowance).put("left_time", left)
                        .put("single_amount", single).put("max_amount", month)
                        .put("left_amount", month < 0 ? -1 : month - user.paid);
            }
            answer.put("code", code).put("msg", msg).put("data", data);
        } catch (Exception e) {
            throw new IOException(e);
        }
        GameServer.send(exchange, answer);
    }

    public static void main(String[] args) throws IOException {
        AntiAddictionServer server = new AntiAddictionServer(args.length > 0 ? Integer.parseInt(args[0]) : 41556);
        System.out.println("anti-addiction server at " + server.address());
    }
}
