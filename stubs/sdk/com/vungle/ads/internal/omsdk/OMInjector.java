// Stand-in for the Vungle SDK (not rebuilt here): OMInjector with only the members this app calls.
package com.vungle.ads.internal.omsdk;

public class OMInjector {
    public static void a(OMInjector owner) {}
}
