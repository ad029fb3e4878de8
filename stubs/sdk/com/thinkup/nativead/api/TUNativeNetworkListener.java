// Stand-in for the ThinkUp/TopOn SDK (not rebuilt here): TUNativeNetworkListener with only the members this app calls.
package com.thinkup.nativead.api;

import com.thinkup.core.api.AdError;

public interface TUNativeNetworkListener {
    void onNativeAdLoaded();
    void onNativeAdLoadFail(AdError error);
}
