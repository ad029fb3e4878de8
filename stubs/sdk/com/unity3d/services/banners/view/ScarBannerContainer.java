// Stand-in for the Unity Ads SDK (not rebuilt here): ScarBannerContainer with only the members this app calls.
package com.unity3d.services.banners.view;

public class ScarBannerContainer {
    public static void a(ScarBannerContainer owner) {}
}
