// Stand-in for the Unity Ads SDK (not rebuilt here): ShowOperationState with only the members this app calls.
package com.unity3d.services.ads.operation.show;

public class ShowOperationState {
    public static void a(ShowOperationState owner) {}
    public static void b(ShowOperationState owner, String message) {}
    public static void d(ShowOperationState owner, com.unity3d.ads.UnityAds.UnityAdsShowCompletionState state) {}
}
