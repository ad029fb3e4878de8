// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): Ha with only the members this app calls.
package com.ironsource;

public class Ha {
    public static void b(Ha owner, L2 first, i3_2 second, Long value) {}
}
