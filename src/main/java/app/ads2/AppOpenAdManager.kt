/*
 * Keeps one cached app-open ad and its load state. loadAd starts a request unless one is already
 * in flight or the cached ad is still fresh, and AppOpenLoadCallback later stores the ad, clears
 * isLoading and records loadTime.
 */
package app.ads2

import android.content.Context
import app.time.Clock
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd

class AppOpenAdManager {
    var ad: AppOpenAd? = null
    var isLoading = false
    var isShowing = false
    var loadTime = 0L
    
    fun loadAd(context: Context) {
        if (isLoading) return
        
        // A loaded ad stays valid for four hours
        if (ad != null) {
            val currentTime = Clock.now()
            val elapsed = currentTime - loadTime
            val expirationTime = 14400000L
            // For example, an ad loaded three hours ago passes this check and loadAd returns; at
            // exactly 14400000 ms elapsed the check fails and the ad is reloaded.
            val notExpired = elapsed < expirationTime
            
            if (notExpired) {
                return
            }
        }
        
        // Set before the asynchronous load so repeated calls return early; only the load callback
        // clears it again.
        isLoading = true
        
        val adRequest = AdRequest.Builder().build()
        val adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        
        AppOpenAd.load(context, adUnitId, adRequest, AppOpenLoadCallback(this, context))
    }
}
