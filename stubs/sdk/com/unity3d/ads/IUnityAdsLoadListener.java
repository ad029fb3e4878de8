// Stand-in for the Unity Ads SDK (not rebuilt here): IUnityAdsLoadListener with only the members this app calls.
package com.unity3d.ads;

public interface IUnityAdsLoadListener {}
