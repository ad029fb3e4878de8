// Stand-in for the Mintegral SDK (not rebuilt here): ComponentFrameLayout with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentFrameLayout {
    public static void a(ComponentFrameLayout owner, android.view.View view) {}
}
