// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): ze with only the members this app calls.
package com.ironsource;

public class ze {
    public static void b(re_2 owner, android.content.Context context, te_2 value, android.content.Context other) {}
}
