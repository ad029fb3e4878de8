// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): InitializationStatus with only the members this app calls.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {}
