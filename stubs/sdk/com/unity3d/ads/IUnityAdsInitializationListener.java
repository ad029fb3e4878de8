// Stand-in for the Unity Ads SDK (not rebuilt here): IUnityAdsInitializationListener with only the members this app calls.
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {}
