// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): Q1 with only the members this app calls.
package com.ironsource;

public class Q1 {
    public static class c {
        public static void b(Q1 owner, String value, d_2 state) {}
    }
    public static class d_2 {}
}
