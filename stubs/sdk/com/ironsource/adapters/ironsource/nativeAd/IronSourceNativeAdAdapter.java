// Stand-in for the ironSource/LevelPlay SDK (not rebuilt here): IronSourceNativeAdAdapter with only the members this app calls.
package com.ironsource.adapters.ironsource.nativeAd;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter owner, org.json.JSONObject json, com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener listener, String value) {}
}
