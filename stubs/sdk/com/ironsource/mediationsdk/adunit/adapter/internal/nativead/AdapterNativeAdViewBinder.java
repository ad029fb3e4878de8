// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): AdapterNativeAdViewBinder with only the members this app calls.
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead;

public class AdapterNativeAdViewBinder {}
