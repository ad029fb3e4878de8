// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): dc_2 with only the members this app calls.
package com.ironsource;

public class dc_2 {
    public static void Q(dc_2 owner, com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder) {}
}
