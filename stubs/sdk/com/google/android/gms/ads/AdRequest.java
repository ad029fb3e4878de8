// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): AdRequest with only the members this app calls.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    public static class Builder {
        public AdRequest build() { return new AdRequest(); }
    }
}
