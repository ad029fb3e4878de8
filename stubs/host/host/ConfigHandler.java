// Stand-in for the remote-config server (stubs/host): keeps one config JSON (POST replaces it,
// GET /config answers it encrypted the way the app stores it: app.util4.AppUtils.encryptString).
package host;

import app.util4.AppUtils;
import com.sun.net.httpserver.HttpExchange;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConfigHandler implements LocalServer.Handler {

    private volatile JSONObject config = new JSONObject();
    /** How many times the app fetched the config. */
    public final AtomicInteger fetches = new AtomicInteger();

    public void set(JSONObject value) {
        config = value;
    }

    @Override
    public String path() {
        return "/config";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        if ("POST".equals(exchange.getRequestMethod())) {
            try {
                config = new JSONObject(LocalServer.body(exchange));
            } catch (JSONException e) {
                LocalServer.send(exchange, 400, "text/plain", "bad config");
                return;
            }
            LocalServer.send(exchange, 200, "application/json", "{\"status\":1}");
            return;
        }
        fetches.incrementAndGet();
        LocalServer.send(exchange, 200, "text/plain", AppUtils.encryptString(config.toString()));
    }
}
