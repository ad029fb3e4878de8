// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): SignalCallbacks with only the members this app calls.
package com.google.android.gms.ads.mediation.rtb;

public interface SignalCallbacks {
    void onSuccess(String signals);
}
