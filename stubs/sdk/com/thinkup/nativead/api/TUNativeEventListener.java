// Stand-in for the ThinkUp/TopOn SDK (not rebuilt here): TUNativeEventListener with only the members this app calls.
package com.thinkup.nativead.api;

import com.thinkup.core.api.TUAdInfo;

public interface TUNativeEventListener {
    void onAdImpressed(TUNativeAdView view, TUAdInfo info);
    void onAdClicked(TUNativeAdView view, TUAdInfo info);
    void onAdVideoStart(TUNativeAdView view);
    void onAdVideoEnd(TUNativeAdView view);
    void onAdVideoProgress(TUNativeAdView view, int progress);
}
