// Stand-in for the smartdigimkt web-bridge SDK (not rebuilt here): WebBridge with only the members this app calls.
package com.smartdigimkt.web;

public class WebBridge {
    public static void dispatchToListener(WebBridge owner, com.smartdigimkt.listener.BridgeListener listener, String value) {}
    public static void notifyListener(WebBridge owner, com.smartdigimkt.listener.BridgeListener listener, String value) {}
    public static void runOnWebView(WebBridge owner, android.webkit.WebView webView, String first, String second) {}
    public static void notifyListenerWith(WebBridge owner, com.smartdigimkt.listener.BridgeListener listener, String first, String second) {}
}
