// Stand-in for the ad-revenue server (stubs/host): POST /revenue with the URL-encoded, compressed
// and encrypted batch of ElvaRelUtils; keeps the revenue events and answers {"status":1}.
package host;

import com.sun.net.httpserver.HttpExchange;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RevenueHandler implements LocalServer.Handler {

    public final List<JSONObject> received = new CopyOnWriteArrayList<>();

    @Override
    public String path() {
        return "/revenue";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String body = URLDecoder.decode(LocalServer.body(exchange), StandardCharsets.UTF_8.name());
            JSONArray batch = Payloads.open(body).getJSONArray("revenue_data");
            for (int i = 0; i < batch.length(); i++) received.add(batch.getJSONObject(i));
            LocalServer.send(exchange, 200, "application/json", "{\"status\":1}");
        } catch (Exception e) {
            LocalServer.send(exchange, 200, "application/json", "{\"status\":0}");
        }
    }
}
