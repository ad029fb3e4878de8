// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): OnPaidEventListener with only the members this app calls.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
