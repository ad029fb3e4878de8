// Stand-in for the AdMob mediation adapters (not rebuilt here): UnityMediationAdapter with only the members this app calls.
package com.google.ads.mediation.unity;

public class UnityMediationAdapter {
    /** Hands the Unity Ads bidding token on to AdMob. */
    public static void a(com.google.android.gms.ads.mediation.rtb.SignalCallbacks callbacks, String token) {
        callbacks.onSuccess(token);
    }
}
