// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): x2_2 with only the members this app calls.
package com.ironsource;

public class x2_2 {
    public static void K(x2_2 owner, android.view.View view, android.widget.FrameLayout.LayoutParams params) {}
}
