// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): InlineStoreActivity with only the members this app calls.
package com.unity3d.ironsourceads.internal.services;

public class InlineStoreActivity {
    public static void b(java.util.Map<String, Object> values, com.ironsource.D5 store) {}
}
