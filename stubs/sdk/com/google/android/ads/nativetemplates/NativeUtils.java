// Stand-in for the AdMob native templates module (not rebuilt here): NativeUtils with only the members this app calls.
package com.google.android.ads.nativetemplates;

import android.app.Activity;
import android.view.View;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeUtils {
    // A template view holding the ad (the dark flag only picks colours in the real module).
    public static View getNativeAd(Activity activity, NativeAd ad, boolean dark) {
        TemplateView view = new TemplateView(activity);
        view.setNativeAd(ad);
        return view;
    }
}
