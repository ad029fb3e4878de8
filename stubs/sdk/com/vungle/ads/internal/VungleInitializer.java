// Stand-in for the Vungle SDK (not rebuilt here): VungleInitializer with only the members this app calls.
package com.vungle.ads.internal;

public class VungleInitializer {
    public static void b(VungleInitializer owner) {}
    public static void a(VungleInitializer owner, android.content.Context context, String appId, Object lazyValue) {}
}
