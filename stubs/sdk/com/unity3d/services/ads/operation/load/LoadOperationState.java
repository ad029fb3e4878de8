// Stand-in for the Unity Ads SDK (not rebuilt here): LoadOperationState with only the members this app calls.
package com.unity3d.services.ads.operation.load;

public class LoadOperationState {
    public static void b(LoadOperationState owner, com.unity3d.ads.UnityAds.UnityAdsLoadError error, String message) {}
}
