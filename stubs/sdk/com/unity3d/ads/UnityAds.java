// Stand-in for the Unity Ads SDK (not rebuilt here): UnityAds with only the members this app calls.
package com.unity3d.ads;

public class UnityAds {
    public enum UnityAdsLoadError {}
    public enum UnityAdsInitializationError {}
    public enum UnityAdsShowCompletionState {}
}
