// Stand-in for the Vungle SDK (not rebuilt here): VungleWebClient with only the members this app calls.
package com.vungle.ads.internal.ui;

public class VungleWebClient {
    public static void b(VungleWebClient owner, android.webkit.WebView webView, String url) {}
    public static void k(VungleWebClient owner, String value) {}
}
