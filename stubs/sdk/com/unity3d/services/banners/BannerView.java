// Stand-in for the Unity Ads SDK (not rebuilt here): BannerView with only the members this app calls.
package com.unity3d.services.banners;

public class BannerView {
    public static void a(BannerView owner) {}
}
