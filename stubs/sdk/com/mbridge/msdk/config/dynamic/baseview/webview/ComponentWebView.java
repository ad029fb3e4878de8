// Stand-in for the Mintegral SDK (not rebuilt here): ComponentWebView with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview.webview;

public class ComponentWebView {
    public static void a(ComponentWebView owner, android.view.View view) {}
}
