// Stand-in for the Mintegral SDK (not rebuilt here): ComponentScrollView with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentScrollView {
    public static void a(ComponentScrollView owner, android.view.View view) {}
}
