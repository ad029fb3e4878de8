// Stand-in for the Mintegral SDK (not rebuilt here): ComponentHorizontalScrollView with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentHorizontalScrollView {
    public static void a(ComponentHorizontalScrollView owner, android.view.View view) {}
}
