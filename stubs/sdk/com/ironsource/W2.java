// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): W2 with only the members this app calls.
package com.ironsource;

public class W2 {
    public static class a {
        public static void h(W2 owner, android.view.View view, android.view.View child) {}
    }
}
