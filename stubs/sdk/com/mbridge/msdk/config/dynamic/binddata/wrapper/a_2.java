// Stand-in for the Mintegral SDK (not rebuilt here): a_2 with only the members this app calls.
package com.mbridge.msdk.config.dynamic.binddata.wrapper;

public class a_2 {
    public static void a(d_2 wrapper, String key, Object value) {}
}
