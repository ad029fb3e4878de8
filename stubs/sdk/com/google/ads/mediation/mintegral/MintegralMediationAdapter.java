// Stand-in for the AdMob mediation adapters (not rebuilt here): MintegralMediationAdapter with only the members this app calls.
package com.google.ads.mediation.mintegral;

public class MintegralMediationAdapter {
    public static void a(MintegralMediationAdapter owner, java.util.Map<?, ?> values, android.content.Context context, com.google.android.gms.ads.mediation.InitializationCompleteCallback callback) {}
}
