// Stand-in for the Mintegral SDK (not rebuilt here): SoundImageView with only the members this app calls.
package com.mbridge.msdk.config.dynamic.baseview.cusview;

public class SoundImageView {
    public static void b(SoundImageView owner, android.view.View view) {}
}
