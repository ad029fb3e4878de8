// Stand-in for the Mintegral SDK (not rebuilt here): ComponentRelativeLayout with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview;

public class ComponentRelativeLayout {
    public static void a(ComponentRelativeLayout owner, android.view.View view) {}
}
