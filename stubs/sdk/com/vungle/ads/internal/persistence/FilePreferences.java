// Stand-in for the Vungle SDK (not rebuilt here): FilePreferences with only the members this app calls.
package com.vungle.ads.internal.persistence;

public class FilePreferences {
    public static void a(FilePreferences owner, java.util.HashMap<String, Object> values) {}
}
