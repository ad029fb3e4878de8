// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): a0_2 with only the members this app calls.
package com.ironsource.adqualitysdk.sdk.i;

public class a0_2 {
    // Gives the last element of the list (the selector is unused).
    public static Object i(int selector, java.util.List<?> list) {
        return list.get(list.size() - 1);
    }
}
