// Stand-in for the ThinkUp/TopOn SDK (not rebuilt here): TUNative with only the members this app calls.
package com.thinkup.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.thinkup.core.api.AdError;
import java.util.Map;

public class TUNative {
    private final TUNativeNetworkListener listener;
    public TUNative(Context context, String placementId, TUNativeNetworkListener listener) { this.listener = listener; }
    public void setLocalExtra(Map<String, Object> extra) {}
    // No ad is served: the listener hears "no fill" on the main thread.
    public void makeAdRequest() {
        if (listener != null) new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoadFail(AdError.noFill()));
    }
}
