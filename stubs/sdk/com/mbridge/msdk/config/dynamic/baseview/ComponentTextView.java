// Stand-in for the Mintegral SDK (not rebuilt here): ComponentTextView with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentTextView {
    public static void a(ComponentTextView owner, android.view.View view) {}
}
