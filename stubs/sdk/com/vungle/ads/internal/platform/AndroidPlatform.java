// Stand-in for the Vungle SDK (not rebuilt here): AndroidPlatform with only the members this app calls.
package com.vungle.ads.internal.platform;

public class AndroidPlatform {
    public static void b(AndroidPlatform owner, Object consumer) {}
}
