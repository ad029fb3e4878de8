// Stand-in for the Mintegral SDK (not rebuilt here): ComponentLinearLayout with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentLinearLayout {
    public static void a(ComponentLinearLayout owner, android.view.View view) {}
}
