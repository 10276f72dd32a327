/*
 * Stand-in for the app's backend server, which can't be had here: a small HTTP server on the JDK's
 * com.sun.net.httpserver that keeps its state in memory and answers {"code","msg","data"} (code 0
 * success). It starts with one influencer application in state 0 and one user ("1") with 12
 * articles. Run: main [port], by default the port of the app's server_url setting.
 */
package backend;

import com.google.gson.Gson;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendStub {
    private static final int PAGE_SIZE = 10;
    private static final String[] APPLY_FIELDS = {"field", "idCard", "userName", "idCardPositive", "idCardNegative", "headPath"};
    private final HttpServer server;
    private final Path files = Files.createTempDirectory("uploads");
    private final Map<String, Object> application = map("state", 0, "reason", "", "telphone", "13800000000",
            "field", "", "idCard", "", "userName", "", "idCardPositive", "", "idCardNegative", "", "headPath", "");
    private final Map<String, Object> user = map("userId", "1", "nickName", "新闻作者", "field", "本地新闻",
            "introduction", "每天报道本地新闻", "headPath", "", "articleNum", 12, "attNum", 3, "subNum", 0,
            "praiseNum", 25, "isSub", false);
    private final List<Map<String, Object>> articles = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        BackendStub stub = new BackendStub(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in listening on http://localhost:" + stub.getPort() + "/");
    }

    /** Starts a server with the initial state; port 0 takes a free one. */
    public BackendStub(int port) throws IOException {
        for (int i = 1; i <= 12; i++) {
            articles.add(map("articleId", "a" + i, "headPath", "", "articleTitle", "文章" + i, "moduleId", "6",
                    "summary", "第" + i + "篇文章的摘要", "covers", new ArrayList<String>()));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (path.startsWith("files/")) {
            send(exchange, Files.readAllBytes(files.resolve(path.substring("files/".length()))));
            return;
        }
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if (!path.equals("upload")) {
            params.putAll(parse(new String(body, StandardCharsets.UTF_8)));
        }
        Map<String, Object> answer;
        try {
            answer = answer(path, params, body, exchange.getRequestHeaders().getFirst("Host"));
        } catch (RuntimeException e) {
            answer = refuse("请求有误：" + e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> params, byte[] body, String host) throws IOException {
        boolean knownUser = user.get("userId").equals(params.get("userId"));
        switch (path) {
            case "influencer/info":
                return ok(application);
            case "upload":
                String name = UUID.randomUUID() + ".img";
                Files.write(files.resolve(name), body);
                return ok("http://" + host + "/files/" + name);
            case "influencer/apply":
                int state = (Integer) application.get("state");
                if (state == 1 || state == 2) {
                    return refuse(state == 1 ? "申请正在审核中" : "申请已通过");
                }
                for (String key : APPLY_FIELDS) {
                    application.put(key, params.get(key));
                }
                application.put("state", 1);
                return ok(null);
            case "user/home":
                if (!knownUser) {
                    return refuse("用户不存在");
                }
                int page = Math.max(1, Integer.parseInt(params.get("pageIndex")));
                return ok(map("other", user, "articleList", articles.subList(Math.min((page - 1) * PAGE_SIZE, articles.size()),
                        Math.min(page * PAGE_SIZE, articles.size()))));
            case "user/focus":
                if (!knownUser) {
                    return refuse("用户不存在");
                }
                boolean isSub = !(Boolean) user.get("isSub");
                user.put("isSub", isSub);
                user.put("subNum", (Integer) user.get("subNum") + (isSub ? 1 : -1));
                return ok(user);
            case "news/details":
                for (Map<String, Object> article : articles) {
                    if (article.get("articleId").equals(params.get("articleId"))) {
                        return ok(article);
                    }
                }
                return refuse("文章不存在");
            default:
                return refuse("没有这个接口：" + path);
        }
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 0, "msg", "成功", "data", data);
    }

    private static Map<String, Object> refuse(String message) {
        return map("code", 1, "msg", message);
    }

    /** A map of the name, value pairs. */
    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static Map<String, String> parse(String form) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                String[] nameValue = pair.split("=", 2);
                params.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
