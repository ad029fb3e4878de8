// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): NativeAd with only the members this app calls.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void setOnPaidEventListener(com.google.android.gms.ads.OnPaidEventListener listener);
    public abstract com.google.android.gms.ads.ResponseInfo getResponseInfo();
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
