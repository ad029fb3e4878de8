// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): LevelPlayNativeAd with only the members this app calls.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void b(LevelPlayNativeAd owner, AdapterNativeAdData data, com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder binder, com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo info) {}
    public static void e(LevelPlayNativeAd owner, com.ironsource.mediationsdk.logger.IronSourceError error) {}
}
