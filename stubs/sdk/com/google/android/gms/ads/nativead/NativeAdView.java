// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): NativeAdView with only the members this app calls.
package com.google.android.gms.ads.nativead;

public class NativeAdView extends android.widget.FrameLayout {
    public NativeAdView(android.content.Context context) { super(context); }
}
