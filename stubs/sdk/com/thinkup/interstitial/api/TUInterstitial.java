// Stand-in for the ThinkUp/TopOn SDK (not rebuilt here): TUInterstitial with only the members this app calls.
package com.thinkup.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.thinkup.core.api.AdError;

public class TUInterstitial {
    private TUInterstitialListener listener;
    public TUInterstitial(Context context, String placementId) {}
    public void setAdListener(TUInterstitialListener adListener) { listener = adListener; }
    // No ad is served: the listener hears "no fill" on the main thread.
    public void load() {
        TUInterstitialListener target = listener;
        if (target != null) new Handler(Looper.getMainLooper()).post(() -> target.onInterstitialAdLoadFail(AdError.noFill()));
    }
    // Nothing is ever loaded, so nothing shows.
    public void show(Activity activity) {}
}
