// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): Fa with only the members this app calls.
package com.ironsource;

public class Fa {
    public static void j(com.unity3d.mediation.LevelPlayAdInfo info, com.unity3d.mediation.LevelPlayAdError error, Fa owner) {}
}
