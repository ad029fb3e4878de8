// Stand-in for the Mintegral SDK (not rebuilt here): StyleCpt with only the members this app calls.
package com.mbridge.msdk.config.component.style;

public class StyleCpt {
    public static void g(StyleCpt owner) {}
}
