// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): ResponseInfo with only the members this app calls.
package com.google.android.gms.ads;

public abstract class ResponseInfo {
    public abstract android.os.Bundle getResponseExtras();
    public abstract AdapterResponseInfo getLoadedAdapterResponseInfo();
    public abstract String getMediationAdapterClassName();
    public abstract String getResponseId();
}
