/*
 * The backend stand-in: a small HTTP server on 127.0.0.1 (a free port) that answers the app's
 * endpoints. A GET of /<path> is answered with the file stubs/server/data/<path>.json, or with the file
 * stubs/server/data/<path> itself where the path names one (pictures such as img/home.png); endpoints that
 * keep state are registered as handlers and read and update the server's state map.
 * start() runs it once per JVM and points the app's server setting (system property app.server) at it.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public final class StubServer {
    /** What a handler answers: status, body and its content type (JSON unless given). */
    public static final class Response {
        final int status;
        final byte[] body;
        final String type;

        public Response(int status, String body) {
            this(status, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        Response(int status, byte[] body, String type) {
            this.status = status;
            this.body = body;
            this.type = type;
        }
    }

    /** One request: method, path (no leading slash), decoded query, body text. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;

        Request(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }
    }

    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    private static StubServer running;

    private final HttpServer server;
    private final File dataDir;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /** State that handlers keep between requests, e.g. a flag a POST stored. */
    public final Map<String, Object> state = new ConcurrentHashMap<>();

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stub-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the server once per JVM and points the app's server setting at it. */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer(new File(System.getProperty("stub.data", "stubs/server/data")));
                TuishouEndpoints.register(running);
                HomeEndpoints.register(running);
                JrEndpoints.register(running);
            } catch (IOException e) {
                throw new IllegalStateException("the backend stand-in did not start", e);
            }
        }
        System.setProperty("app.server", running.url());
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Registers a handler for one method and path, e.g. ("POST", "recommend/personalized"). */
    public void on(String method, String path, Handler handler) {
        handlers.put(method + " " + path, handler);
    }

    /** The text of a data file, e.g. data("user/info.json"). */
    public String data(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath().replaceAll("^/+|/+$", "");
            Request request = new Request(exchange.getRequestMethod(), path, query(uri.getRawQuery()),
                    read(exchange.getRequestBody()));
            Handler handler = handlers.get(request.method + " " + path);
            File file = new File(dataDir, path);
            if (handler != null) {
                response = handler.handle(request);
            } else if ("GET".equals(request.method) && new File(dataDir, path + ".json").isFile()) {
                response = new Response(200, data(path + ".json").replace("{server}", url()));
            } else if ("GET".equals(request.method) && file.isFile()) {
                response = new Response(200, Files.readAllBytes(file.toPath()), URLConnection.guessContentTypeFromName(path));
            } else {
                response = new Response(404, "{\"code\":404,\"message\":\"no such endpoint\"}");
            }
        } catch (Exception e) {
            response = new Response(500, "{\"code\":500,\"message\":\"" + e.getClass().getSimpleName() + "\"}");
        }
        exchange.getResponseHeaders().set("Content-Type", response.type);
        exchange.sendResponseHeaders(response.status, response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** Decodes a query string or a form body into its fields. */
    static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return query;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        in.transferTo(buffer);
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
