// Stand-in for the Mintegral SDK (not rebuilt here): a_2 with only the members this app calls.
package com.mbridge.msdk.config.component.info.provider.subprovider;

public class a_2 {
    public static void a(a_2 owner) {}
}
