// Stand-in for the analytics-event server (stubs/host): POST /event with the uploader's payload;
// the events are opened, kept and acknowledged with {"status":1} (status 0 for a payload it can't read).
package host;

import com.sun.net.httpserver.HttpExchange;
import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventHandler implements LocalServer.Handler {

    /** Every event received, in order: {"t","n","v"} as the uploader sends them. */
    public final List<JSONObject> received = new CopyOnWriteArrayList<>();
    public volatile String channel = "";

    @Override
    public String path() {
        return "/event";
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            JSONObject payload = Payloads.open(LocalServer.body(exchange));
            channel = payload.optString("channel");
            JSONArray events = payload.getJSONArray("events");
            for (int i = 0; i < events.length(); i++) received.add(events.getJSONObject(i));
            LocalServer.send(exchange, 200, "application/json", "{\"status\":1}");
        } catch (Exception e) {
            LocalServer.send(exchange, 200, "application/json", "{\"status\":0}");
        }
    }
}
