/*
 * Shows an interstitial as soon as it loads; onFailure runs when loading fails and, through
 * FullScreenCallback, when the shown ad is dismissed or fails to show.
 */
package app.ads

import android.app.Activity

import app.dispatch2.DispatchCallback

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback


class InterstitialLoader(
  val onFailure: Function0<Unit>,
  val activity: Activity
) : InterstitialAdLoadCallback() {
  override fun onAdLoaded(interstitialAd: InterstitialAd) {
    // A finishing activity drops the ad without calling onFailure.
    if (activity.isFinishing) return
    interstitialAd.setOnPaidEventListener(DispatchCallback(8, activity, interstitialAd))
    interstitialAd.fullScreenContentCallback = FullScreenCallback(onFailure)
    interstitialAd.show(activity)
  }

  override fun onAdFailedToLoad(adError: LoadAdError) {
    adError.toString()
    onFailure.invoke()
  }
}
