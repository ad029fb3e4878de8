/*
 * Reacts to an app-open ad's full-screen lifecycle. When the ad is dismissed or fails to show, it
 * drops the manager's ad and showing flag and then asks the manager to load a fresh ad.
 */
package app.ads2

import android.app.Activity
import com.elnotor.v4appprofree.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

class AppOpenContentCallback(
    val manager: AppOpenAdManager,
    val activity: Activity,
    val callback: com.google.android.material.transition.platform.b_2
) : FullScreenContentCallback() {
    
    override fun onAdDismissedFullScreenContent() {
        manager.ad = null
        manager.isShowing = false
        
        // Dismissing the ad on the splash screen moves on to the main activity.
        if (activity is SplashActivity) {
            activity.startMainActivity()
        } else {
            callback.javaClass
        }
        
        // Runs after the ad is cleared, so loadAd skips its freshness check and starts a new
        // request unless a load is already running.
        manager.loadAd(activity)
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        manager.ad = null
        manager.isShowing = false
        adError.toString()
        callback.javaClass
        manager.loadAd(activity)
    }

    override fun onAdShowedFullScreenContent() {
        if (activity is SplashActivity) {
            activity.javaClass
        }
    }
}
