// Stand-in for the Mintegral SDK (not rebuilt here): ComponentButton with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentButton {
    public static void a(ComponentButton owner, android.view.View view) {}
}
