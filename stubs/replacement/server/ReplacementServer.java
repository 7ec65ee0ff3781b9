/*
 * Stand-in for the app's own HTTP server, which can't be had: a small replacement on the JDK's HTTP
 * server that keeps what it is sent in memory and answers from it. Each module's endpoints live in
 * a routes class of their own beside this one, registered in the constructor.
 * Start by hand: java -cp target/classes replacement.server.ReplacementServer [port]
 */
package replacement.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReplacementServer {

    /** One endpoint: answers a request with an object that is sent back as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** What a client sent: method, path, query and form fields, headers and the raw body. */
    public static class Request {
        public String method;
        public String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public Map<String, List<String>> headers;
        public byte[] body;

        public String param(String name) {
            return params.get(name);
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    public final MatrixRoutes matrix;
    public final MediaRoutes media;
    public final NewsRoutes news;

    public ReplacementServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        matrix = new MatrixRoutes(this);
        media = new MediaRoutes(this);
        news = new NewsRoutes(this);
    }

    /** Starts a server on the port (0 for a free one). */
    public static ReplacementServer start(int port) throws IOException {
        ReplacementServer server = new ReplacementServer(port);
        server.http.start();
        return server;
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.path = exchange.getRequestURI().getPath();
        request.headers = exchange.getRequestHeaders();
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            in.transferTo(buffer);
            request.body = buffer.toByteArray();
        }
        parse(exchange.getRequestURI().getRawQuery(), request.params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(request.bodyText(), request.params);
        }
        Handler handler = routes.get(request.path);
        // a route ending in "/" answers every path under it
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            if (handler == null && route.getKey().endsWith("/") && request.path.startsWith(route.getKey())) {
                handler = route.getValue();
            }
        }
        int status = 200;
        Object answer;
        if (handler == null) {
            status = 404;
            answer = Map.of("code", 404, "message", "no such path: " + request.path);
        } else {
            try {
                answer = handler.handle(request);
            } catch (Exception e) {
                status = 500;
                answer = Map.of("code", 500, "message", String.valueOf(e.getMessage()));
            }
        }
        byte[] out = (answer instanceof byte[]) ? (byte[]) answer : GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    public static void main(String[] args) throws IOException {
        ReplacementServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("replacement server at " + server.baseUrl());
    }
}
