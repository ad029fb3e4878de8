// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): vb_2 with only the members this app calls.
package com.ironsource;

public class vb_2 {
    public static void d(android.content.Context context, com.unity3d.mediation.LevelPlayInitRequest request, com.unity3d.mediation.LevelPlayInitListener listener) {}
    public static void b(ne_2 first, com.unity3d.mediation.LevelPlayInitListener listener, ne_2 second) {}
    public static class a {
        public static void b(com.unity3d.mediation.LevelPlayInitListener listener, l5_2 config, ne_2 state) {}
    }
}
