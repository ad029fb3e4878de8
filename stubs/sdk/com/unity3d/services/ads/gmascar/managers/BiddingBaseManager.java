// Stand-in for the Unity Ads SDK (not rebuilt here): BiddingBaseManager with only the members this app calls.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void c(BiddingBaseManager owner) {}
    public static void a(BiddingBaseManager owner, com.unity3d.services.ads.gmascar.models.BiddingSignals signals) {}
    public static void b(BiddingBaseManager owner, String token) {}
}
