/*
 * Creates a TopOn interstitial for the welcome placement and gives it a listener built from the
 * activity, the ad and onFinished. Loading then starts without waiting, and onFinished is not
 * called here.
 */
package com.elnotor.v4appprofree.utils.ads

import android.app.Activity
import com.google.common.reflect.b0_2
import com.thinkup.interstitial.api.TUInterstitial

internal suspend fun showTopOnWelcomeBlock(
    activity: Activity,
    onFinished: () -> Unit
) {

    val adUnitId = "TOPON_WELCOME_PLACEMENT_ID"
    val mTUInterstitial = TUInterstitial(activity, adUnitId)

    mTUInterstitial.setAdListener(
        b0_2(
            activity,
            mTUInterstitial,
            onFinished,
            18
        )
    )

    mTUInterstitial.load()
}
