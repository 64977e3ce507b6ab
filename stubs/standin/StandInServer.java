package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the shop backend, which can't be had here: a plain HTTP server on loopback that answers
 * the endpoints the app calls from an in-memory store ({@link ShopStore}), which the app's own requests
 * change. Endpoint groups register their routes in {@link #routes()}. Every picture address it hands out is on
 * its own host: a GET of a .png or .jpg path no route takes, or a route's byte[] answer, is {@link #PICTURE}, and
 * addresses written "//localhost/" go out with its port.
 */
public final class StandInServer {

    /** One request as the handlers see it: path, query and form or JSON body. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        public final List<String> pathParams = new ArrayList<>();

        Request(String method, String path, Map<String, String> query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        /** A query or form parameter. */
        public String param(String name) {
            String value = query.get(name);
            if (value == null && body != null && !body.startsWith("{")) {
                value = parse(body).get(name);
            }
            return value;
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    public interface Handler {
        Object handle(Request request, ShopStore store);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** The plain placeholder picture: a grey square, as PNG. */
    static final byte[] PICTURE = picture();

    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final ShopStore store = new ShopStore();
    private HttpServer server;

    public StandInServer() {
        Routes.register(this);
    }

    public ShopStore store() {
        return store;
    }

    /** Adds a route; a path segment written {} matches any value and is handed on in pathParams. */
    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    /** Starts on a free loopback port (or the given one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    /** The address the server answers on, once started. */
    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        Request request = new Request(exchange.getRequestMethod(), path, query, body);
        Handler handler = find(request);
        int status;
        String json;
        if (handler == null && request.method.equals("GET") && path.matches(".*\\.(png|jpg)")) {
            handler = (r, s) -> PICTURE;
        }
        if (handler == null) {
            status = 404;
            json = "{\"ReturnCode\":\"API0404\",\"Message\":\"no such endpoint\"}";
        } else {
            try {
                Object result;
                synchronized (store) {
                    result = handler.handle(request, store);
                }
                status = 200;
                if (result instanceof byte[]) {
                    send(exchange, status, "image/png", (byte[]) result);
                    return;
                }
                json = result instanceof String ? (String) result : GSON.toJson(result);
            } catch (RuntimeException e) {
                status = 500;
                json = "{\"ReturnCode\":\"API0500\",\"Message\":" + GSON.toJson(String.valueOf(e)) + "}";
            }
        }
        json = json.replace("//localhost/", "//localhost:" + server.getAddress().getPort() + "/");
        send(exchange, status, json.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8",
                json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] picture() {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xBDBDBD));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private Handler find(Request request) {
        String[] parts = request.path.split("/");
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] key = route.getKey().split(" ", 2);
            if (!key[0].equals(request.method)) {
                continue;
            }
            String[] pattern = key[1].split("/");
            if (pattern.length != parts.length) {
                continue;
            }
            List<String> params = new ArrayList<>();
            boolean match = true;
            for (int i = 0; i < parts.length && match; i++) {
                if (pattern[i].equals("{}")) {
                    params.add(decode(parts[i]));
                } else {
                    match = pattern[i].equals(parts[i]);
                }
            }
            if (match) {
                request.pathParams.addAll(params);
                return route.getValue();
            }
        }
        return null;
    }

    static Map<String, String> parse(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    /** Runs the stand-in on its own: java standin.StandInServer [port]. */
    public static void main(String[] args) throws IOException {
        int port = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on http://localhost:" + port + "/");
    }
}
