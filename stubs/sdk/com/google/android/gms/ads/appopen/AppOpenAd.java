// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): AppOpenAd with only the members this app calls.
package com.google.android.gms.ads.appopen;

public abstract class AppOpenAd {
    // No ad is served: every load reports "no fill" on the main thread.
    public static void load(android.content.Context context, String adUnitId, com.google.android.gms.ads.AdRequest request, AppOpenAdLoadCallback callback) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(com.google.android.gms.ads.LoadAdError.noFill()));
    }
    public abstract void setOnPaidEventListener(com.google.android.gms.ads.OnPaidEventListener listener);
    public abstract com.google.android.gms.ads.FullScreenContentCallback getFullScreenContentCallback();
    public abstract void setFullScreenContentCallback(com.google.android.gms.ads.FullScreenContentCallback callback);
    public abstract com.google.android.gms.ads.ResponseInfo getResponseInfo();
    public abstract void show(android.app.Activity activity);
    public abstract static class AppOpenAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<AppOpenAd> {}
}
