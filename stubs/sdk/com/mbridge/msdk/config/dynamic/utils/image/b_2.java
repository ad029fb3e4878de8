// Stand-in for the Mintegral SDK (not rebuilt here): b_2 with only the members this app calls.
package com.mbridge.msdk.config.dynamic.utils.image;

public class b_2 {
    public static void b(android.graphics.Bitmap[] bitmaps, android.widget.ImageView view) {}
    public static void i(android.widget.ImageView view, com.mbridge.msdk.video.dynview.shape.a_2 shape) {}
}
