// Stand-in for the OneSignal SDK (not rebuilt here): OneSignal with only the members this app calls.
package com.onesignal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OneSignal {
    // Tags are accepted and kept in memory; nothing is sent.
    public static final Map<String, String> tags = new ConcurrentHashMap<>();
    public static void sendTag(String key, String value) {
        if (value == null) tags.remove(key); else tags.put(key, value);
    }
}
