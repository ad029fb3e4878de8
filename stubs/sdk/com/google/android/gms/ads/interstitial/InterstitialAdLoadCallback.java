// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): InterstitialAdLoadCallback with only the members this app calls.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback extends com.google.android.gms.ads.AdLoadCallback<InterstitialAd> {}
