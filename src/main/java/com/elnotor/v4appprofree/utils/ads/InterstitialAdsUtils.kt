/*
 * Holds shared interstitial ad state for two ad networks, AdMob and TopOn, and starts the flows
 * that show an ad before the search screen or at the welcome step. The two entry points launch a
 * new IO coroutine that hands off to the block functions. The four suspend helpers apply a common
 * 40-second gap measured from lastAdShownTime. They then switch to the main thread and run either
 * a callback path or a block path. Every member reads or writes the mutable fields of this one
 * singleton object.
 */
package com.elnotor.v4appprofree.utils.ads

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import app.ads.SearchAdCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.thinkup.interstitial.api.TUInterstitial
import config.ConfigEntity
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object InterstitialAdsUtils {
    var admobInterstitial: InterstitialAd? = null
    var topOnInterstitial: TUInterstitial? = null

    /**
     * These flags are plain fields kept apart from the ad references above, and nothing in this
     * object ties them together, so code that changes one must keep the other in step.
     */
    var isAdMobLoaded = false
    var isTopOnLoaded = false


    /**
     * Wall-clock milliseconds compared against in every helper below; starting at 0 makes the
     * first check see a huge gap and take the block path.
     */
    var lastAdShownTime: Long = 0

    fun showAdsGoToSearchScreen(
        context: Activity,
        setting: ConfigEntity,
        splashAdCallback: SearchAdCallback
    ) {
        context.apply {
            // Pins the current orientation while still letting the sensor flip it 180 degrees, so
            // a portrait screen gets SENSOR_PORTRAIT and cannot turn to landscape during the ad
            // flow.
            requestedOrientation = if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
        // Each call builds its own scope, not tied to the activity's lifecycle; SupervisorJob plus
        // the empty handler mean an exception inside ends only this coroutine and never reaches
        // the caller.
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }).launch {
            showAdsGoToSearchScreenBlock(
                setting,
                context,
                splashAdCallback
            )
        }
    }

    fun getAdsWelcome(
        context: Activity,
        setting: ConfigEntity,
        splashAdCallback: () -> Unit
    ) {
        // Same launch pattern as above, but without the orientation lock.
        CoroutineScope(Dispatchers.IO + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }).launch {
            getAdsWelcomeBlock(
                setting,
                context,
                splashAdCallback
            )
        }
    }

    suspend fun showAdMobGoToSearchScreen(
        context: Activity,
        splashAdCallback: SearchAdCallback
    ) {
        // The gap is in milliseconds: with lastAdShownTime 100000 and now 130000, the gap is
        // 30000, below 40000, so the callback path runs; at 140000 the gap equals 40000 and the
        // block path runs.
        if (System.currentTimeMillis() - lastAdShownTime < 40_000) {
            // Both branches switch to Main because the entry points launch on Dispatchers.IO.
            withContext(Dispatchers.Main) {
                showAdMobGoToSearchScreenCallback(
                    splashAdCallback
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                showAdMobGoToSearchScreenBlock(
                    context,
                    splashAdCallback
                )
            }
        }
    }

    suspend fun showAdMobWelcome(
        context: Activity,
        splashAdCallback: () -> Unit
    ) {
        // One shared timestamp is read by all four helpers, so the 40-second gap is not kept per
        // network or per screen.
        if (System.currentTimeMillis() - lastAdShownTime < 40_000) {
            withContext(Dispatchers.Main) {
                showAdMobWelcomeCallback(
                    splashAdCallback
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                showAdMobWelcomeBlock(
                    context,
                    splashAdCallback
                )
            }
        }
    }

    suspend fun showTopOnGoToSearchScreen(
        context: Activity,
        splashAdCallback: SearchAdCallback
    ) {
        if (System.currentTimeMillis() - lastAdShownTime < 40_000) {
            withContext(Dispatchers.Main) {
                showTopOnGoToSearchScreenCallback(
                    splashAdCallback
                )
            }
        } else {
            withContext(Dispatchers.Main) {
                showTopOnGoToSearchScreenBlock(
                    context,
                    splashAdCallback
                )
            }
        }
    }

    suspend fun showTopOnWelcome(
        context: Activity,
        splashAdCallback: () -> Unit
    ) {
        if (System.currentTimeMillis() - lastAdShownTime < 40_000) {
            withContext(Dispatchers.Main) {
                showTopOnWelcomeCallback(splashAdCallback)
            }
        } else {
            withContext(Dispatchers.Main) {
                showTopOnWelcomeBlock(
                    context,
                    splashAdCallback
                )
            }
        }
    }
}
