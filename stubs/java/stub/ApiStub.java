package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's API server, which can't be had: a small HTTP server on loopback, written
 * from the app's calls. It keeps its state in memory, loaded from a seed file, and computes every
 * answer from that state and the request. The JVM's HTTP proxy setting points the app's API host
 * at it. It serves only the methods the app calls, plus the slide images its seed names.
 */
public class ApiStub {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    /** the VIP kinds, in the order of the app's MATCHTYPE_ numbers 3 to 12 and of its special paymentTypes 11 to 20 */
    private static final String[] MATCH_KINDS = {"htft", "correct", "over", "multi", "single", "fixed", "sure", "live", "mega", "premium"};
    private static final String[] OFFERS = {"vip1", "vip2", "vip3", "htft", "correct", "over", "multi", "single", "fixed", "sure", "live", "mega", "premium"};
    private static final String[] ALL_VIP = {"vip_1", "vip_2", "vip_3"};

    private final HttpServer server;
    private final Path folder;
    private final long startSeconds = System.currentTimeMillis() / 1000;
    private final JSONObject seed;
    private final Map<Long, JSONObject> accounts = new HashMap<>();
    private final Set<String> unlocked = new HashSet<>();
    private final Set<String> tasksDone = new HashSet<>();
    private final Map<Long, Integer> rewardCount = new HashMap<>();
    private final Map<Long, LocalDate> rewardDay = new HashMap<>();
    private final JSONArray comments;

    private ApiStub(int port, Path seedFile) throws IOException, JSONException {
        folder = seedFile.getParent();
        seed = new JSONObject(Files.readString(seedFile));
        JSONArray list = seed.getJSONArray("accounts");
        for (int i = 0; i < list.length(); i++) {
            accounts.put(list.getJSONObject(i).getLong("id"), list.getJSONObject(i));
        }
        comments = seed.getJSONArray("comments");
        for (int i = 0; i < comments.length(); i++) {
            comments.getJSONObject(i).put("at", startSeconds - comments.getJSONObject(i).getLong("minutesAgo") * 60);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts a stand-in with the seed's state on 127.0.0.1:port. */
    public static ApiStub start(int port, String seedFile) throws IOException, JSONException {
        return new ApiStub(port, Path.of(seedFile));
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (path.startsWith("/img/")) {
            body = Files.readAllBytes(folder.resolve("img").resolve(Path.of(path).getFileName()));
            type = "image/png";
        } else {
            Map<String, String> params = new HashMap<>();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
                }
            }
            JSONObject answer;
            try {
                answer = answer(path.substring(path.lastIndexOf('/') + 1), params);
            } catch (JSONException | RuntimeException e) {
                answer = new JSONObject(Map.of("error", true));
            }
            body = answer.toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JSONObject answer(String method, Map<String, String> params) throws JSONException {
        JSONObject out = new JSONObject().put("error", false);
        if (method.equals("slider")) {
            return out.put("items", withError(seed.getJSONArray("slides")));
        }
        JSONObject account = accounts.get(Long.parseLong(params.getOrDefault("accountId", "0")));
        if (account == null || !account.getString("accessToken").equals(params.get("accessToken"))) {
            return out.put("error", true);
        }
        long id = account.getLong("id");
        switch (method) {
            case "account.authorize":
                out.put("balance", account.getInt("balance")).put("refcode", account.getString("refcode"))
                        .put("ref_count", friends(account).length());
                JSONArray vip = account.getJSONArray("vip");
                for (int i = 0; i < vip.length(); i++) {
                    out.put("vip_" + vip.getString(i).replace("vip_", ""), 1);
                }
                return out;
            case "getspecial": {
                JSONObject special = seed.getJSONObject("special");
                out.put("specialon", special.getInt("on")).put("specialdate", startSeconds + special.getLong("hours") * 3600);
                for (String offer : OFFERS) {
                    JSONObject o = special.getJSONObject("offers").optJSONObject(offer);
                    out.put("sub_" + offer + "_on", o == null ? 0 : 1).put("sub_" + offer + "_text", o == null ? "" : o.getString("text"))
                            .put("sub_" + offer + "_code", o == null ? "" : o.getString("code"));
                }
                return out;
            }
            case "freeget":
                return out.put("items", tips(account, params, 1));
            case "successget":
                return out.put("items", tips(account, params, -1));
            case "matchget": {
                int matchType = Integer.parseInt(params.getOrDefault("matchType", "0"));
                if (matchType == 2) {
                    return out.put("items", tips(account, params, 2));
                }
                Set<String> dates = new TreeSet<>();
                JSONArray vipTips = tips(account, new HashMap<>(), 0);
                for (int i = 0; i < vipTips.length(); i++) {
                    dates.add(vipTips.getJSONObject(i).getString("date"));
                }
                return out.put("items", tips(account, params, matchType >= 3 && matchType <= 12 ? matchType : 0)).put("dates", new JSONArray(dates));
            }
            case "paidclick": {
                JSONObject tip = find(seed.getJSONArray("tips"), params.get("itemId"));
                String key = id + "/" + tip.getLong("id");
                if (tip.getInt("type") != 2 || unlocked.contains(key) || account.getInt("balance") < tip.getInt("price")) {
                    return out.put("error", true);
                }
                unlocked.add(key);
                return out.put("paidclick", false).put("balance", add(account, -tip.getInt("price")));
            }
            case "task.get":
                return out.put("items", tasks(id, "daily")).put("social", tasks(id, "social")).put("reference", tasks(id, "reference"));
            case "taskclick": {
                JSONObject task = find(seed.getJSONArray("tasks"), params.get("itemId"));
                if (friends(account).length() < task.getInt("ref_count") || !tasksDone.add(id + "/" + task.getLong("id"))) {
                    return out.put("error", true);
                }
                return out.put("click", true).put("balance", add(account, task.getInt("coin")));
            }
            case "reward.check": {
                JSONArray days = seed.getJSONArray("rewards");
                for (int i = 0; i < 7; i++) {
                    out.put("day" + (i + 1), days.getInt(i));
                }
                return out.put("count", rewardCount.getOrDefault(id, 0)).put("claim", LocalDate.now().equals(rewardDay.get(id)));
            }
            case "reward.add": {
                int count = rewardCount.getOrDefault(id, 0);
                if (LocalDate.now().equals(rewardDay.get(id)) || count >= 7) {
                    return out.put("error", true);
                }
                rewardCount.put(id, count + 1);
                rewardDay.put(id, LocalDate.now());
                return out.put("balance", add(account, seed.getJSONArray("rewards").getInt(count)));
            }
            case "referrals.get": {
                JSONArray friends = friends(account);
                return out.put("items", friends).put("count", friends.length());
            }
            case "comments.get": {
                JSONArray items = new JSONArray();
                for (int i = comments.length() - 1; i >= 0; i--) {
                    JSONObject c = comments.getJSONObject(i);
                    JSONObject author = accounts.get(c.getLong("accountId"));
                    long minutes = (System.currentTimeMillis() / 1000 - c.getLong("at")) / 60;
                    items.put(new JSONObject().put("id", i + 1).put("point", c.getInt("point"))
                            .put("vipuser", author.getJSONArray("vip").length() > 0 ? 1 : 0)
                            .put("username", author.getString("username")).put("comment", c.getString("comment"))
                            .put("timeAgo", minutes < 60 ? minutes + " min ago" : minutes < 1440 ? minutes / 60 + " h ago" : minutes / 1440 + " days ago"));
                }
                return out.put("items", items);
            }
            case "comments.new":
                comments.put(new JSONObject().put("accountId", id).put("point", Integer.parseInt(params.get("point")))
                        .put("comment", params.get("comment")).put("at", System.currentTimeMillis() / 1000));
                return out;
            case "payments.new":
                return out.put("balance", add(account, Integer.parseInt(params.get("credits"))));
            case "specialvip.new": {
                int paymentType = Integer.parseInt(params.get("paymentType"));
                String kind = paymentType <= 10 ? ALL_VIP[paymentType - 8] : MATCH_KINDS[paymentType - 11];
                account.getJSONArray("vip").put(kind);
                int coins = paymentType == 9 ? 500000 : paymentType == 10 ? 9999999 : 100000;
                return out.put("balance", add(account, coins));
            }
            default:
                return out.put("error", true);
        }
    }

    private int add(JSONObject account, int coins) throws JSONException {
        account.put("balance", account.getInt("balance") + coins);
        return account.getInt("balance");
    }

    private JSONArray friends(JSONObject account) throws JSONException {
        JSONArray friends = new JSONArray();
        for (JSONObject other : accounts.values()) {
            if (account.getString("refcode").equals(other.optString("referredBy"))) {
                friends.put(new JSONObject().put("error", false).put("id", other.getLong("id")).put("email", other.getString("email")));
            }
        }
        return friends;
    }

    /** The seed's tips of a type (1 free, 2 paid, 3-12 one VIP kind, 0 every VIP kind, -1 won) that the account may see. */
    private JSONArray tips(JSONObject account, Map<String, String> params, int type) throws JSONException {
        JSONArray tips = seed.getJSONArray("tips");
        JSONArray out = new JSONArray();
        long id = account.getLong("id");
        String vip = account.getJSONArray("vip").toString();
        for (int i = 0; i < tips.length(); i++) {
            JSONObject tip = new JSONObject(tips.getJSONObject(i).toString());
            int t = tip.getInt("type");
            String date = LocalDate.now().plusDays(tip.getInt("day")).format(DAY);
            boolean kind = type == -1 ? tip.getString("durum").equals("Won")
                    : type == 0 ? t >= 3 : t == type;
            boolean held = t < 3 || vip.contains("\"vip_") || vip.contains("\"" + MATCH_KINDS[t - 3] + "\"");
            if (kind && held && (!params.containsKey("date") || params.get("date").equals(date))) {
                boolean locked = t == 2 && !unlocked.contains(id + "/" + tip.getLong("id"));
                out.put(tip.put("error", false).put("date", date).put("matchdate", date).put("coin", tip.getInt("price"))
                        .put("ads", 0).put("freeClick", false).put("paidClick", locked)
                        .put("leaguelogo", "").put("team1logo", "").put("team2logo", ""));
            }
        }
        return out;
    }

    private JSONArray tasks(long accountId, String type) throws JSONException {
        JSONArray tasks = seed.getJSONArray("tasks");
        JSONArray out = new JSONArray();
        for (int i = 0; i < tasks.length(); i++) {
            JSONObject task = tasks.getJSONObject(i);
            if (task.getString("tasktype").equals(type)) {
                out.put(new JSONObject(task.toString()).put("error", false)
                        .put("taskclick", tasksDone.contains(accountId + "/" + task.getLong("id"))));
            }
        }
        return out;
    }

    private static JSONArray withError(JSONArray items) throws JSONException {
        JSONArray out = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            out.put(new JSONObject(items.getJSONObject(i).toString()).put("error", false));
        }
        return out;
    }

    private static JSONObject find(JSONArray items, String id) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (Long.toString(items.getJSONObject(i).getLong("id")).equals(id)) {
                return items.getJSONObject(i);
            }
        }
        throw new IllegalArgumentException("no item " + id);
    }
}
