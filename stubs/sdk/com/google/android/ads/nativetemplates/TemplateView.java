// Stand-in for the AdMob native templates module (not rebuilt here): TemplateView with only the members this app calls.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends android.widget.FrameLayout {
    private NativeAd nativeAd;
    public TemplateView(Context context) { super(context); }
    public TemplateView(Context context, AttributeSet attrs) { super(context, attrs); }
    // Keeps the ad; the stand-in draws nothing (no ad is ever served).
    public void setNativeAd(NativeAd ad) { nativeAd = ad; }
}
