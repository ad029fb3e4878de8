// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): AdapterNativeAdData with only the members this app calls.
package com.ironsource.mediationsdk.ads.nativead;

public class AdapterNativeAdData {}
