// Stand-in for the Vungle SDK (not rebuilt here): ImageLoader with only the members this app calls.
package com.vungle.ads.internal.util;

public class ImageLoader {
    public static void a(String url, Object callback) {}
}
