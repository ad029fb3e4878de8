// Stand-in for the Mintegral SDK (not rebuilt here): ComponentListView with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentListView {
    public static void a(ComponentListView owner, android.view.View view) {}
}
