/*
 * Shows the held AdMob interstitial before the search screen, or opens the screen at once when
 * none is held. With a null shared admobInterstitial, a new load starts with
 * InterstitialLoadCallback and the navigator runs right away. Otherwise a loading dialog covers a
 * 300 ms pause, and then the ad gets its paid-event and full-screen callbacks and is shown.
 */
package com.elnotor.v4appprofree.utils.ads

import android.app.Activity
import android.app.Dialog
import app.ads.InterstitialLoadCallback
import app.ads.SearchAdCallback
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils.admobInterstitial
import com.elnotor.v4appprofree.databinding.DialogLoadingBinding
import com.google.ads.mediation.d_2
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.gson.internal.c_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun showAdMobGoToSearchScreenBlock(
    activity: Activity,
    navigator: SearchAdCallback
) {
    if (admobInterstitial == null) {
        // No ad ready: preload one for the next time and go on without showing an ad
        if (admobInterstitial == null) {
            val adRequest = AdRequest.Builder().build()

            InterstitialAd.load(
                activity,
                "ADMOB_SEARCH_INTERSTITIAL_UNIT_ID",
                adRequest,
                InterstitialLoadCallback()
            )
        }
        navigator.openSearchScreen()
    } else {
        // If the activity is already finishing, no dialog or ad is shown and openSearchScreen is
        // not called from here.
        if (!activity.isFinishing) {
            val loadingDialog = Dialog(activity)
            loadingDialog.setContentView(DialogLoadingBinding.inflate(activity.layoutInflater).root)
            loadingDialog.show()
            withContext(Dispatchers.IO) {
                delay(300L)
                // Dialog and ad calls return to the main thread after the delay. The activity is
                // checked again because it can finish during the 300 ms.
                withContext(Dispatchers.Main) {
                    if (!activity.isFinishing) {
                        loadingDialog.dismiss()
                        admobInterstitial?.setOnPaidEventListener(c_2(activity, 8))
                        admobInterstitial?.fullScreenContentCallback =
                            d_2(activity, navigator)
                        admobInterstitial?.show(activity)
                    }
                }
            }
        }
    }
}
