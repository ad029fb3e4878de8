// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): NativeAdOptions with only the members this app calls.
package com.google.android.gms.ads.nativead;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() { return new NativeAdOptions(); }
    }
}
