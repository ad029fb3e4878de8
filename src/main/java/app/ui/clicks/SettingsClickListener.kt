/*
 * Handles taps on the settings screen, with one listener per row. Each listener dispatches on its
 * actionId to close the screen, open another screen, flip the fullscreen switch, ask for a review,
 * show the sleep-timer chooser, open the download folder or share.
 */
package app.ui.clicks

import android.content.Intent
import android.os.Bundle
import android.view.View
import analytics.Analytics
import app.misc.AppPreferences
import app.share.ShareHelper
import app.ui.dialogs.PlaylistChooserSheet
import com.elnotor.v4appprofree.activities.LanguagesActivity
import com.elnotor.v4appprofree.activities.PreferencesActivity
import com.elnotor.v4appprofree.activities.PrivacyPolicyActivity
import com.elnotor.v4appprofree.activities.SettingsActivity
import com.elnotor.v4appprofree.activities.ThemeActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.internal.common.h
import timer.CustomSleepTimerDialog

/**
 * actionId, fixed at construction, chooses the action; any id outside 0 to 8 shares.
 */
class SettingsClickListener(activity: SettingsActivity, id: Int) : View.OnClickListener {
    private var activity = activity
    private var actionId = id
    override fun onClick(v: View?) {
        when (actionId) {
            // Closes the settings screen with no further action.
            0 ->
                activity.finish()

            1 -> {
                activity.startActivity(Intent(activity, LanguagesActivity::class.java))
            }

            2 -> {
                val savedTheme = AppPreferences.savedTheme
                val intent = Intent(activity, ThemeActivity::class.java)
                // Passes the saved theme so ThemeActivity starts from it; launching through
                // themeResultLauncher returns the result to this activity.
                intent.putExtra("INIT_THEME", savedTheme)
                activity.themeResultLauncher.launch(intent)
            }

            // Only inverts the checked state of the fullscreen switch in the activity's binding.
            3 ->
                activity.binding.switchFullScreen.isChecked = !activity.binding.switchFullScreen.isChecked

            4 ->{
                // The event is logged before the review request, whatever the outcome of that
                // request.
                Analytics.getInstance().logEvent(activity, "USER_RATE_APP", Bundle())
                val manager = ReviewManagerFactory.create(activity)
                // requestReviewFlow completes asynchronously, so its result is handled by the
                // listener added below rather than here.
                val request: Task<ReviewInfo> = manager.requestReviewFlow()
                request.addOnCompleteListener(
                    h(2,manager,activity,false))
            }

            5 -> {
                activity.startActivity(Intent(activity, PrivacyPolicyActivity::class.java))
            }

            // The player settings screens (now playing, library, colours).
            6 -> activity.startActivity(Intent(activity, PreferencesActivity::class.java))

            // Shows the chooser sheet, built around a new sleep-timer dialog for this activity.
            7 -> PlaylistChooserSheet(activity, CustomSleepTimerDialog(activity)).show()

            // Delegates entirely to the activity's own openDownloadFolder.
            8 -> activity.openDownloadFolder()

            else ->  ShareHelper.share(activity)

        }
    }
}
