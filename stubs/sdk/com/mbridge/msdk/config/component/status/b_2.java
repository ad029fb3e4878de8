// Stand-in for the Mintegral SDK (not rebuilt here): b_2 with only the members this app calls.
package com.mbridge.msdk.config.component.status;

public class b_2 {
    public static void a(b_2 owner) {}
}
