// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): LoadAdError with only the members this app calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) { super(code, message, domain); }
    // Every load here ends in this error: no ad is served.
    public static LoadAdError noFill() { return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"); }
}
