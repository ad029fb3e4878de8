// Stand-in for the app's own servers (remote config, analytics events, ad revenue; other roles
// register the music-source handlers): ONE small HTTP server on this machine. Starting it sets the
// setting `app.server` (a system property read by config.ServerConfig.route), so every request for
// the app's own addresses comes here, path kept. Test code only (stubs/host).
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class LocalServer {

    /** One endpoint: the path it answers under and the work it does. Register one class each. */
    public interface Handler {
        String path();

        void handle(HttpExchange exchange) throws IOException;
    }

    private final HttpServer http;
    public final ConfigHandler config = new ConfigHandler();
    public final EventHandler events = new EventHandler();
    public final RevenueHandler revenue = new RevenueHandler();

    private LocalServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        register(config);
        register(events);
        register(revenue);
    }

    /** Starts the server with the start path's endpoints plus any others given, and points the app at it. */
    public static LocalServer start(Handler... more) throws IOException {
        LocalServer server = new LocalServer();
        for (Handler handler : more) server.register(handler);
        server.http.start();
        System.setProperty("app.server", server.url());
        return server;
    }

    public void register(Handler handler) {
        http.createContext(handler.path(), exchange -> {
            try {
                handler.handle(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            } finally {
                exchange.close();
            }
        });
    }

    /** The JDK server itself, for parts that register several contexts at once (host.MusicSources). */
    public HttpServer raw() {
        return http;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("app.server");
        http.stop(0);
    }

    public static String body(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    public static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
