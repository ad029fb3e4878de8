/*
 * Starts loading the AdMob welcome interstitial and returns without waiting. onFinished is not
 * called here; it is handed, with the activity, to the InterstitialLoader load callback.
 */
package com.elnotor.v4appprofree.utils.ads

import android.app.Activity
import app.ads.InterstitialLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd

internal suspend fun showAdMobWelcomeBlock(
    activity: Activity,
    onFinished: () -> Unit
) {

    val adUnitId = "ADMOB_WELCOME_INTERSTITIAL_UNIT_ID"

    val adRequest = AdRequest.Builder().build()
    InterstitialAd.load(
        activity,
        adUnitId,
        adRequest,
        InterstitialLoader(onFinished, activity)
    )
}
