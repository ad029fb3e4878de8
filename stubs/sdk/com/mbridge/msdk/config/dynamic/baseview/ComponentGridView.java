// Stand-in for the Mintegral SDK (not rebuilt here): ComponentGridView with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentGridView {
    public static void a(ComponentGridView owner, android.view.View view) {}
}
