/*
 * Finishes a load started by AppOpenAdManager.loadAd. On success it stores the ad and its load
 * time, and in either case it clears isLoading so a later load can start.
 */
package app.ads2

import android.content.Context
import app.dispatch2.DispatchCallback
import app.time.Clock
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenLoadCallback(
    val manager: AppOpenAdManager,
    val context: Context
) : AppOpenAd.AppOpenAdLoadCallback() {
    
    override fun onAdLoaded(ad: AppOpenAd) {
        manager.ad = ad
        ad.setOnPaidEventListener(DispatchCallback(9, context, ad))
        manager.isLoading = false
        // Uses the same Clock as the four-hour check in loadAd.
        manager.loadTime = Clock.now()
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        manager.isLoading = false
        loadAdError.toString()
    }
}
