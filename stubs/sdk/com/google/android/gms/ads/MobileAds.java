// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): MobileAds with only the members this app calls.
package com.google.android.gms.ads;

public class MobileAds {
    // Initialisation completes at once (reported on the main thread); nothing is fetched.
    public static void initialize(android.content.Context context, com.google.android.gms.ads.initialization.OnInitializationCompleteListener listener) {
        if (listener != null) new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new com.google.android.gms.ads.initialization.InitializationStatus() {}));
    }
}
