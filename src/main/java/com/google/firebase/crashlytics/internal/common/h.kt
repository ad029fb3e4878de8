package com.google.firebase.crashlytics.internal.common

import android.app.Activity
import app.ads.SearchAdCallback
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.interstitial.api.TUInterstitialListener

/**
 * Holder of two values chosen by [kind]. App kinds: 2 = in-app review (Y review manager, Z
 * activity; launches the review flow once the request completes), 4 = search-screen interstitial
 * listener (Y activity, Z SearchAdCallback; opens the search screen once the ad is gone),
 * 19 = a SAF document (Y activity, Z document Uri). Library kinds: 7 (Lottie pair), 22 (media3
 * pending format: Y format, Z session id), the wake-lock holder (Z wake lock), Crashlytics (Z
 * controller).
 */
class h(@JvmField val kind: Int, @JvmField var Y: Any?, @JvmField var Z: Any?, flag: Boolean) :
    OnCompleteListener<ReviewInfo>, TUInterstitialListener {

    constructor(kind: Int, flag: Boolean) : this(kind, null, null, flag)

    override fun onComplete(task: Task<ReviewInfo>) {
        if (kind == 2 && task.isSuccessful) {
            (Y as ReviewManager).launchReviewFlow(Z as Activity, task.result)
        }
    }

    /** The search interstitial is gone: a shown ad is not shown again; the search screen opens. */
    private fun openSearch() {
        if (kind != 4) return
        com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils.topOnInterstitial = null
        (Z as SearchAdCallback).openSearchScreen()
    }

    override fun onInterstitialAdClicked(tuAdInfo: TUAdInfo?) {}
    override fun onInterstitialAdClose(tuAdInfo: TUAdInfo?) {
        if (kind == 4) com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils.lastAdShownTime = System.currentTimeMillis()
        openSearch()
    }
    override fun onInterstitialAdLoadFail(adError: AdError?) = openSearch()
    override fun onInterstitialAdLoaded() {}
    override fun onInterstitialAdShow(tuAdInfo: TUAdInfo?) {}
    override fun onInterstitialAdVideoEnd(tuAdInfo: TUAdInfo?) {}
    override fun onInterstitialAdVideoError(adError: AdError?) = openSearch()
    override fun onInterstitialAdVideoStart(tuAdInfo: TUAdInfo?) {}
}
