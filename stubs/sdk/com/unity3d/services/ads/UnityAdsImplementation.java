// Stand-in for the Unity Ads SDK (not rebuilt here): UnityAdsImplementation with only the members this app calls.
package com.unity3d.services.ads;

public class UnityAdsImplementation {
    public static void b(com.unity3d.ads.IUnityAdsTokenListener listener) {}
    public static void a(com.unity3d.ads.IUnityAdsLoadListener listener, String placementId) {}
}
