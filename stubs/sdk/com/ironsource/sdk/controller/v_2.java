// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): v_2 with only the members this app calls.
package com.ironsource.sdk.controller;

public class v_2 {
    public static void b(v_2 owner, android.content.Context context, java.util.concurrent.CountDownLatch latch) {}
    public static void c(v_2 owner, com.ironsource.C8 value) {}
}
