// Stand-in for the Vungle SDK (not rebuilt here): DefaultAdLoader$fetchAdMetadata$1 with only the members this app calls.
package com.vungle.ads.internal.load;

public class DefaultAdLoader$fetchAdMetadata$1 {
    public static void a(DefaultAdLoader loader, Throwable error) {}
    public static void b(DefaultAdLoader loader, com.vungle.ads.internal.model.Placement placement, com.vungle.ads.internal.network.Response response) {}
}
