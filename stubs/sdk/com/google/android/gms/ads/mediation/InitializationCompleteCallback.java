// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): InitializationCompleteCallback with only the members this app calls.
package com.google.android.gms.ads.mediation;

public interface InitializationCompleteCallback {}
