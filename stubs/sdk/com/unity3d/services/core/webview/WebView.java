// Stand-in for the Unity Ads SDK (not rebuilt here): WebView with only the members this app calls.
package com.unity3d.services.core.webview;

public class WebView {
    public static void b(WebView owner, String script, android.webkit.ValueCallback<String> callback) {}
}
