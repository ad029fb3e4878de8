/*
 * Routes a click to one of several home-screen actions, chosen by the integer mode fixed at
 * construction, so one listener class can serve many views. Each branch works through the host
 * fragment. Most reach its main activity for navigation, mode 3 may show an interstitial before
 * search, and mode 4 opens one of two sheets depending on a stored preference. Any mode outside 0
 * to 6 logs a rating event and starts the Play in-app review flow.
 */
package app.home.listeners

import analytics.Analytics
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import app.misc.AppPreferences
import app.ui.dialogs.PlaylistChooserSheet
import app.ui.dialogs.PlaylistEditSheet
import callbacks.ActionCallback
import code.com.music.app.fragments.home.HomeFragment
import com.elnotor.v4appprofree.activities.PrivacyPolicyActivity
import com.elnotor.v4appprofree.utils.ads.InterstitialAdsUtils
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.internal.common.h
import timer.CustomSleepTimerDialog

/**
 * Only modes 0 to 6 reach a specific action; every other value, negative ones included, falls to
 * the review branch.
 */
class HomeClickListener(val fragment: HomeFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (mode) {
            0 -> fragment.requireMainActivity().openMenu()
            1 -> fragment.requireMainActivity().binding.drawerLayout.openDrawer(GravityCompat.START)
            2 -> fragment.requireMainActivity().openLibrary()
            3 -> {
                // When the config turns the search ad off or the fragment is detached, the loading
                // state is cleared here and no ad is shown; otherwise the flow continues through
                // the ActionCallback handed to the ad helper.
                if (!fragment.configEntity.showAdsGoToSearch || fragment.activity == null) {
                    fragment.setLoading(false)
                    return
                }
                val tmp = fragment.requireActivity()
                InterstitialAdsUtils.showAdsGoToSearchScreen(
                    tmp,
                    fragment.configEntity,
                    ActionCallback(fragment, 22)
                )
            }
            4 -> {
                val activity = fragment.requireMainActivity()
                // The flag defaults to false when it was never stored, so a fresh install takes
                // the PlaylistChooserSheet branch.
                val finishSong = AppPreferences.preferences.getBoolean("sleep_timer_finish_song", false)
                if (finishSong) {
                    PlaylistEditSheet(activity, ActionCallback(activity, 21))
                        .show()
                } else {
                    PlaylistChooserSheet(
                        activity,
                        CustomSleepTimerDialog(activity)
                    )
                        .show()
                }
            }
            5 -> fragment.requireMainActivity().openFavorites()
            6 -> {
                val context: Context = fragment.requireMainActivity()
                context.startActivity(Intent(context, PrivacyPolicyActivity::class.java))
            }
            else -> {
                val activity = fragment.activity
                // Nothing is logged or requested if the fragment is no longer attached to an
                // activity.
                activity?.let {
                    Analytics.instance().logEvent(
                        it,
                        "USER_RATE_APP",
                        Bundle()
                    )
                    val rm = ReviewManagerFactory.create(it)
                    // requestReviewFlow completes asynchronously, so the review manager and
                    // activity are passed into the completion listener for the next step.
                    val request = rm.requestReviewFlow()
                    request.addOnCompleteListener(h(2, rm, it, false))
                }
            }
        }
    }
}
