// Stand-in for the Google Mobile Ads SDK (AdMob) (not rebuilt here): AdapterResponseInfo with only the members this app calls.
package com.google.android.gms.ads;

public abstract class AdapterResponseInfo {
    public abstract android.os.Bundle getCredentials();
    public abstract String getAdSourceId();
    public abstract String getAdSourceInstanceId();
    public abstract String getAdSourceInstanceName();
    public abstract String getAdSourceName();
    public abstract String getAdapterClassName();
    public abstract long getLatencyMillis();
}
