// Stand-in for the Unity Ads SDK (not rebuilt here): BiddingSignals with only the members this app calls.
package com.unity3d.services.ads.gmascar.models;

public class BiddingSignals {}
