// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): NativeAdSmashListener with only the members this app calls.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

public interface NativeAdSmashListener {}
