// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): AdLoader with only the members this app calls.
package com.google.android.gms.ads;

public class AdLoader {
    private final AdListener listener;
    AdLoader(AdListener listener) { this.listener = listener; }
    // No ad is served: the listener hears "no fill" on the main thread.
    public void loadAd(AdRequest request) {
        if (listener != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
    public static class Builder {
        private AdListener listener;
        public Builder(android.content.Context context, String adUnitId) {}
        public Builder forNativeAd(com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener onLoaded) { return this; }
        public Builder withAdListener(AdListener adListener) { listener = adListener; return this; }
        public Builder withNativeAdOptions(com.google.android.gms.ads.nativead.NativeAdOptions options) { return this; }
        public AdLoader build() { return new AdLoader(listener); }
    }
}
