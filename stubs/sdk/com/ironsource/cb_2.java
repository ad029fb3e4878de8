// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): cb_2 with only the members this app calls.
package com.ironsource;

public class cb_2 {
    public static void u(cb_2 owner, com.unity3d.mediation.LevelPlayAdError error, com.unity3d.mediation.LevelPlayAdInfo info) {}
    public static void g(android.app.Activity activity, cb_2 owner, String value) {}
}
