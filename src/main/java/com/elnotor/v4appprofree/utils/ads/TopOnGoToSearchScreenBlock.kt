/*
 * Shows the held TopOn interstitial before the search screen, or opens the screen at once when
 * none is held. With a null shared topOnInterstitial, a new TUInterstitial for the search
 * placement gets a MultiAdapter listener and is loaded, and the navigator runs right away.
 * Otherwise a loading dialog shows for 300 ms, and then the held ad gets a new listener built with
 * the navigator and is shown.
 */
package com.elnotor.v4appprofree.utils.ads

import android.app.Activity
import android.app.Dialog
import app.ads.SearchAdCallback
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils.topOnInterstitial
import app.bridge.MultiAdapter
import com.elnotor.v4appprofree.databinding.DialogLoadingBinding
import com.google.firebase.crashlytics.internal.common.h
import com.thinkup.interstitial.api.TUInterstitial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun showTopOnGoToSearchScreenBlock(
    activity: Activity,
    navigator: SearchAdCallback
) {
    if (topOnInterstitial == null) {
        // No ad ready: preload one for the next time and go on without showing an ad
        if (topOnInterstitial == null) {
            val mTUInterstitial = TUInterstitial(
                activity,
                "TOPON_SEARCH_PLACEMENT_ID"
            )

            mTUInterstitial.setAdListener(
                MultiAdapter(
                    mTUInterstitial,
                    14
                )
            )

            mTUInterstitial.load()
        }
        navigator.openSearchScreen()
    } else {
        // A finishing activity skips the dialog, the ad and the navigator call alike.
        if (!activity.isFinishing) {
            val loadingDialog = Dialog(activity)
            loadingDialog.setContentView(DialogLoadingBinding.inflate(activity.layoutInflater).root)
            loadingDialog.show()
            withContext(Dispatchers.IO) {
                delay(300L)
                // Back on the main thread for the dialog and ad. The activity is checked again
                // because it can finish during the pause.
                withContext(Dispatchers.Main) {
                    if (!activity.isFinishing) {
                        loadingDialog.dismiss()
                        topOnInterstitial?.setAdListener(h(4, activity, navigator, false))
                        topOnInterstitial?.show(activity)
                    }
                }
            }
        }
    }
}
