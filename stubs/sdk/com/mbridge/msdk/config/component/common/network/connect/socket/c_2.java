// Stand-in for the Mintegral SDK (not rebuilt here): c_2 with only the members this app calls.
package com.mbridge.msdk.config.component.common.network.connect.socket;

public class c_2 {
    public static void a(c_2 owner) {}
}
