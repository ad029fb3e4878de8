/*
 * Sends blocking HTTP requests through OkHttp and returns the response body as text. get and post
 * copy the caller's headers, whose values are lists of strings. They add their own fixed headers
 * and wrap the result in an HttpRequest. execute turns that HttpRequest into an OkHttp request,
 * with a default User-Agent that caller headers can replace. The same client and its 30-second
 * read timeout serve every call.
 */
package app.config;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public final class HttpClient {

    public final OkHttpClient client;

    /**
     * The read timeout set here replaces any read timeout on the given builder; its other settings
     * are kept.
     */
    public HttpClient(OkHttpClient.Builder builder) {
        this.client = builder
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public final String execute(HttpRequest request) throws IOException {
        String method = request.method;
        String url = request.url;
        Map headers = request.headers;
        byte[] body = request.body;
        // OkHttp rejects a POST whose body is null, so post needs non-null bodyBytes.
        Request.Builder requestBuilder = new Request.Builder()
                .method(method, body != null ? RequestBody.create(body) : null)
                .url(url)
                .addHeader(
                        "User-Agent", "Mozilla/5.0 (Windows NT 10.0; rv:91.0) Gecko/20100101 Firefox/91.0"
                );

        // Each header value must be a List of Strings, or the casts below throw
        // ClassCastException. An empty list adds nothing.
        Iterator iterator = headers.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry entry = (Entry) iterator.next();
            String key = (String) entry.getKey();
            List list = (List) entry.getValue();
            if (list.size() > 1) {//値が複数ある場合
                // Removing first makes the listed values replace any existing header, such as the
                // default User-Agent, instead of adding to it.
                requestBuilder.removeHeader(key);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    requestBuilder.addHeader(key, (String) it.next());
                }
            } else if (list.size() == 1) {
                // header() replaces any existing value of that name, so a single caller User-Agent
                // overrides the default one.
                requestBuilder.header(key, (String) list.get(0));
            }
        }
        String str;
        //throws IOException if the call could not be executed
        ResponseBody rb = client.newCall(requestBuilder.build()).execute().body();//応答本体
        if (rb != null) {
            // string() reads the whole body into memory and closes it.
            str = rb.string();
        } else {
            str = "";
        }
        return str;
    }

    /**
     * Builds a GET request without a body. Caller headers come first, and Accept-Language is put
     * last, so it overrides any caller value.
     */
    public final String get(String url, Map map) throws IOException {
        LinkedHashMap linkedHashMap = new LinkedHashMap();//no-args constructor.
        linkedHashMap.clear();
        if (map != null) {
            linkedHashMap.putAll(map);
        }
        HttpRequest requestBuilder = new HttpRequest();
        requestBuilder.method = "GET";
        // A null url throws NullPointerException with this message before any network call.
        Objects.requireNonNull(url, "Request's url is null");
        requestBuilder.url = url;
        requestBuilder.body = null;
        Map linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.putAll(linkedHashMap);
        linkedHashMap2.putAll(Collections.singletonMap("Accept-Language", Collections.singletonList("en-US, en;q=0.9")));
        // The header map is wrapped as unmodifiable before it is sent.
        requestBuilder.headers = Collections.unmodifiableMap(linkedHashMap2);
        return execute(requestBuilder);
    }

    /**
     * Builds a POST with a JSON Content-Type that overrides any caller value. The caller headers
     * pass through a HashMap, so their order is not kept.
     */
    public final String post(String url, Map map, byte[] bodyBytes) throws IOException {
        HashMap hashMap = new HashMap();
        if (map != null) {
            hashMap.putAll(map);
        }
        hashMap.put("Content-Type", Collections.singletonList("application/json"));
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.clear();
        linkedHashMap.putAll(hashMap);

        HttpRequest requestBuilder = new HttpRequest();
        requestBuilder.method = "POST";
        Objects.requireNonNull(url, "Request's url is null");
        requestBuilder.url = url;
        requestBuilder.body = bodyBytes;
        Map linkedHashMap2 = new LinkedHashMap();
        linkedHashMap2.putAll(linkedHashMap);
        linkedHashMap2.putAll(Collections.singletonMap("Accept-Language", Collections.singletonList("en-US, en;q=0.9")));
        requestBuilder.headers = Collections.unmodifiableMap(linkedHashMap2);
        return execute(requestBuilder);
    }
}
