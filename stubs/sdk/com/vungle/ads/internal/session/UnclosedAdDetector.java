// Stand-in for the Vungle SDK (not rebuilt here): UnclosedAdDetector with only the members this app calls.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void c(UnclosedAdDetector owner) {}
    public static void a(UnclosedAdDetector owner, String value) {}
}
