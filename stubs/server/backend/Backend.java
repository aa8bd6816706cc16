/*
 * Replacement of the app's HTTP backend, which can't be had: a small working server for the paths
 * the app posts to (see each Api class), keeping its state in memory, seeded from stubs/data.
 * The app's URLs name fixed hosts; runs and tests point the JVM's http.proxyHost/http.proxyPort at
 * this server on 127.0.0.1, so it gets every request in absolute form and routes it by path.
 */
package backend;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class Backend {
    /** One endpoint: reads the request, answers a JSON object. */
    public interface Handler {
        JSONObject handle(Req req);
    }

    private static Backend running;

    final Map<String, Handler> handlers = new HashMap<>();
    final Store store = new Store();
    private final HttpServer server;
    private volatile long lastRequest;

    private Backend(int port) throws IOException {
        UserApi.register(this);
        UserApi.registerAddresses(this);
        HomeApi.register(this);
        MallApi.register(this);
        OrderApi.register(this);
        ExamApi.register(this);
        MemberApi.register(this);
        WalletApi.register(this);
        ProfileApi.register(this);
        SchoolApi.register(this);
        ApplyApi.register(this);
        store.reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** Starts the server once (port 0: any free one) and points the JVM's HTTP proxy at it. */
    public static synchronized Backend start(int port) throws IOException {
        if (running == null) {
            running = new Backend(port);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.port()));
        return running;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public Store store() {
        return store;
    }

    void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    /** When the last request came in or was answered (ms). */
    public long lastRequest() {
        return lastRequest;
    }

    private void serve(HttpExchange exchange) throws IOException {
        lastRequest = System.currentTimeMillis();
        try {
            route(exchange);
        } finally {
            lastRequest = System.currentTimeMillis();
        }
    }

    private void route(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            send(exchange, 200, placeholderImage(path), "image/png");
            return;
        }
        if (path.startsWith("/upload/")) {
            byte[] file = store.file(path.substring("/upload/".length()));
            send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file, "image/png");
            return;
        }
        String name = path.replaceFirst("^/(fyapp|app)/", "").replaceFirst("\\.do$", "");
        Handler handler = handlers.get(name);
        if (handler == null) {
            log("no endpoint " + path);
            send(exchange, 404, new byte[0], "text/plain");
            return;
        }
        Req req = new Req(exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"),
                readAll(exchange.getRequestBody()));
        JSONObject answer;
        synchronized (store) {
            try {
                answer = handler.handle(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                answer = fail("系统异常");
            }
        }
        log(name + " " + req.params + " -> " + answer);
        send(exchange, 200, answer.toJSONString().getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A small solid image whose colour follows the path, for the seed data's picture URLs. */
    private static byte[] placeholderImage(String path) throws IOException {
        BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(path.hashCode() & 0xffffff));
        g.fillRect(0, 0, 16, 16);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void log(String text) {
        System.out.println("[backend] " + text);
    }

    /** {bizSucc:true, errMsg:""} */
    static JSONObject ok() {
        JSONObject o = new JSONObject();
        o.put("bizSucc", true);
        o.put("errMsg", "");
        return o;
    }

    static JSONObject fail(String errMsg) {
        JSONObject o = new JSONObject();
        o.put("bizSucc", false);
        o.put("errMsg", errMsg);
        return o;
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    /** Runs the server on its own: java backend.Backend [port] */}
