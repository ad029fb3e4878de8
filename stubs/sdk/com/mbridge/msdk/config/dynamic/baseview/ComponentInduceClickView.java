// Stand-in for the Mintegral SDK (not rebuilt here): ComponentInduceClickView with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentInduceClickView {
    public static void a(ComponentInduceClickView owner, android.view.View view) {}
}
