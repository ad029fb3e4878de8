// Stand-in for the ThinkUp/TopOn SDK (not rebuilt here): TUNativeAdView with only the members this app calls.
package com.thinkup.nativead.api;

public class TUNativeAdView extends android.widget.FrameLayout {
    public TUNativeAdView(android.content.Context context) { super(context); }
}
