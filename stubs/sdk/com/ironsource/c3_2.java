// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): c3_2 with only the members this app calls.
package com.ironsource;

public class c3_2 {
    public static void b(c3_2 owner, O9 first, k8_2 second) {}
}
