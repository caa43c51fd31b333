package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Stand-in for the app's server, which cannot be had here. It answers DataRequest's form posts
 * from the editable data files in stubs/data, one file a model, in the envelope
 * {"results":{"ret":..,"msg":"..","body":..}}. Start it from the project root:
 * java stubs/server/stubserver/StubServer.java [port] [data folder]
 */
public class StubServer {
    private static final String[] ID_FIELDS = {"activityId", "lotteryId", "itLiveId"};

    private final File dataDir;
    private final Map<String, Integer> scores = new HashMap<>();

    private StubServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static HttpServer start(int port, File dataDir) throws IOException {
        StubServer stub = new StubServer(dataDir);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", stub::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port, new File(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("stand-in server on http://localhost:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], "UTF-8"), URLDecoder.decode(field[1], "UTF-8"));
            }
        }
        String answer = answer(form);
        int status = answer == null ? 404 : 200;
        byte[] bytes = (answer == null ? envelope(404, "no such model: " + form.get("model"), "null") : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * The answer to a request, or null when no data file serves its model.
     */
    private synchronized String answer(Map<String, String> form) throws IOException {
        String model = form.get("model");
        String method = form.get("method");
        if ("checkUpdate".equals(method)) {
            return envelope(209, "试用期已结束", "null");
        }
        File file = new File(dataDir, model + ".properties");
        if (model == null || !file.isFile()) {
            return null;
        }
        Properties data = new Properties();
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
            data.load(reader);
        }
        String customer = form.get("customerId");
        if ("score".equals(model)) {
            String start = data.getProperty("customer." + customer);
            if (start == null) {
                return envelope(101, "no such customer: " + customer, "null");
            }
            int total = scores.getOrDefault(customer, Integer.parseInt(start)) + Integer.parseInt(data.getProperty("share"));
            scores.put(customer, total);
            return envelope(100, "分享成功，当前积分" + total, "null");
        }
        if ("message".equals(model)) {
            int unread = 0;
            for (String key : data.stringPropertyNames()) {
                if (key.startsWith(customer + ".") && "unread".equals(data.getProperty(key))) {
                    unread++;
                }
            }
            return envelope(100, "ok", "{\"unreadCount\":" + unread + "}");
        }
        String key = method;
        for (String field : ID_FIELDS) {
            if (form.containsKey(field)) {
                key = form.get(field);
            }
        }
        String body = data.getProperty(key);
        if (body == null) {
            return envelope(101, "no " + model + " with id " + key, "null");
        }
        return envelope(100, "ok", body);
    }

    private static String envelope(int ret, String msg, String body) {
        String quoted = msg.replace("\\", "\\\\").replace("\"", "\\\"");
        return "{\"results\":{\"ret\":" + ret + ",\"msg\":\"" + quoted + "\",\"body\":" + body + "}}";
    }
}
