/*
 * Stand-in for the app's REST API (ApiService: https://gateway.example/api/ and the absolute share,
 * pronunciation and recognition URLs), which can't be had here. The JDK's HttpServer on a loopback
 * port; state in memory, seeded from data.json beside this class. Each area of the API installs its
 * endpoints from its own class (Account, ...). In data.json, a string that starts with "/media/"
 * is a path on this server (see Media and resolve()). Answers have the shapes the app's response classes
 * parse: "err", "msg" and "mgs" (both spellings the models use), "data", snake_case keys.
 * The app sends every request here when the system property api.server holds this server's URL,
 * which start() sets.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
    public static final String PROPERTY = "api.server";
    private static StandInServer running;

    /** http://127.0.0.1:port, the root every path below hangs from. */
    public final String base;
    /** The seed data, as read from data.json. */
    public final JsonObject data;
    public final Accounts accounts;
    public final Notifications notifications = new Notifications();
    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();

    public interface Handler {
        /** Returns the answer: a JsonElement sent as JSON, or a Reply. */
        Object handle(Request request) throws Exception;
    }

    private static final class Route {
        final Handler handler;
        final boolean open;

        Route(Handler handler, boolean open) {
            this.handler = handler;
            this.open = open;
        }
    }

    /** A refusal: the HTTP status and the body sent with it. */
    public static final class Refusal extends Exception {
        final int status;
        final JsonObject body;

        public Refusal(int status, JsonObject body) {
            super(body.toString());
            this.status = status;
            this.body = body;
        }
    }

    /** A non-JSON answer. */
    public static final class Reply {
        final String type;
        final byte[] body;

        public Reply(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    /** Starts the server once per process and points the app at it; later calls return it. */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            running = new StandInServer();
            System.setProperty(PROPERTY, running.base);
        }
        return running;
    }

    private StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        accounts = new Accounts(data, base);
        Media.install(this);
        Account.install(this);
        Training.install(this);
        Arena.install(this);
        Popups.install(this);
        Quizzes.install(this);
        Learn.install(this);
        Settings.install(this);
        http.createContext("/", this::exchange);
        http.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "stand-in server");
            thread.setDaemon(true);
            return thread;
        }));
        http.start();
    }

    /** An endpoint that needs a signed-in user's token. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(handler, false));
    }

    /** An endpoint anyone may call. */
    public void open(String method, String path, Handler handler) {
        routes.put(method + " " + path, new Route(handler, true));
    }

    /** An absolute URL on this server. */
    public String url(String path) {
        return base + path;
    }

    /** A copy of seed data for an answer: each string that starts with "/media/" becomes a URL on this server. */
    public JsonElement resolve(JsonElement seed) {
        if (seed.isJsonPrimitive() && seed.getAsJsonPrimitive().isString() && seed.getAsString().startsWith("/media/")) {
            return new JsonPrimitive(url(seed.getAsString()));
        }
        if (seed.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : seed.getAsJsonObject().entrySet()) copy.add(entry.getKey(), resolve(entry.getValue()));
            return copy;
        }
        if (seed.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement element : seed.getAsJsonArray()) copy.add(resolve(element));
            return copy;
        }
        return seed.deepCopy();
    }

    public static JsonObject ok(JsonElement data) {
        JsonObject body = message(0, "OK");
        if (data != null) body.add("data", data);
        return body;
    }

    public static JsonObject message(int err, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("err", err);
        body.addProperty("msg", message);
        body.addProperty("mgs", message);
        return body;
    }

    /** The answer to a request the API turns down: HTTP 200 with a non-zero err and the message. */
    public static Refusal refuse(int err, String message) {
        return new Refusal(200, message(err, message));
    }

    private void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        String type = "application/json; charset=utf-8";
        byte[] body;
        try {
            // A HEAD request is answered as its GET, without the body.
            Route route = routes.get(exchange.getRequestMethod().replace("HEAD", "GET") + " " + exchange.getRequestURI().getPath());
            if (route == null) throw new Refusal(404, message(404, "Not found"));
            Request request = new Request(exchange, read(exchange.getRequestBody()));
            Object answer;
            synchronized (this) {
                request.user = accounts.byToken(request.token);
                if (!route.open && request.user == null) throw new Refusal(401, message(401, "Unauthenticated"));
                answer = route.handler.handle(request);
            }
            if (answer instanceof Reply) {
                type = ((Reply) answer).type;
                body = ((Reply) answer).body;
            } else {
                body = new Gson().toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refusal refusal) {
            status = refusal.status;
            body = refusal.body.toString().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            body = message(500, String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = exchange.getRequestMethod().equals("HEAD");
        exchange.sendResponseHeaders(status, head ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    /** One request: its query, its form, multipart or JSON body, and the user its token names. */
    public static final class Request {
        public final String path;
        public final String token;
        public final Map<String, String> fields = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject json;
        public Accounts.User user;

        Request(HttpExchange exchange, byte[] body) throws IOException {
            path = exchange.getRequestURI().getPath();
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            decodeForm(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                decodeForm(new String(body, StandardCharsets.UTF_8));
            } else if (type.startsWith("multipart/")) {
                decodeMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            } else if (type.startsWith("application/json") && body.length > 0) {
                json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                    if (entry.getValue().isJsonPrimitive()) fields.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }

        private void decodeForm(String form) throws IOException {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }

        /** Text parts become fields (a JSON-encoded part, as Retrofit sends a String, is decoded); file parts become files. */
        private void decodeMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int start = at + delimiter.length + 2;
                int next = indexOf(body, delimiter, start);
                if (next < 0) break;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                String name = attribute(headers, "name");
                if (headers.contains("filename=")) {
                    files.put(name, content);
                } else {
                    String value = new String(content, StandardCharsets.UTF_8);
                    if (headers.toLowerCase().contains("content-type: application/json")) {
                        JsonElement element = JsonParser.parseString(value);
                        value = element.isJsonPrimitive() ? element.getAsString() : element.toString();
                    }
                    fields.put(name, value);
                }
                at = next;
            }
        }

        private static String attribute(String headers, String name) {
            int at = headers.indexOf(" " + name + "=\"");
            if (at < 0) return null;
            at += name.length() + 3;
            return headers.substring(at, headers.indexOf('"', at));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = from; i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** A query, form, part or JSON value, or null. */
        public String param(String name) {
            String value = fields.get(name);
            return value == null || value.isEmpty() ? null : value;
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null ? fallback : Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }
}
