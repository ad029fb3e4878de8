// Stand-in for the Mintegral SDK (not rebuilt here): ComponentImageView with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentImageView {
    public static void a(ComponentImageView owner, android.view.View view) {}
}
