// Stand-in for the Vungle SDK (not rebuilt here): VungleInternal with only the members this app calls.
package com.vungle.ads.internal;

public class VungleInternal {
    public static void a(com.vungle.ads.BidTokenCallback callback, Object lazyValue) {}
}
