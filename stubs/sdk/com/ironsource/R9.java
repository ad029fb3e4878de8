// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): R9 with only the members this app calls.
package com.ironsource;

public class R9 {
    public static void b(ne_2 first, com.unity3d.ironsourceads.InitListener listener, ne_2 second) {}
    public static void c(com.unity3d.ironsourceads.InitRequest request, android.content.Context context, com.unity3d.ironsourceads.InitListener listener) {}
}
