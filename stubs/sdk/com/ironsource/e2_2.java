// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): e2_2 with only the members this app calls.
package com.ironsource;

public class e2_2 {
    public static void b(e2_2 owner, com.ironsource.mediationsdk.impressionData.ImpressionDataListener listener, Z8 data) {}
}
