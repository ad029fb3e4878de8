/*
 * Handles the two buttons of the running sleep timer sheet, whose payload is an ActionCallback.
 * Mode 0 turns the timer off and shows a toast. Any other mode turns it off and opens the duration
 * picker again, so a new time can be chosen. The ActionCallback's kind decides what target holds:
 * 5 means a PlayerPlaybackControlsFragment, 15 an AbsPlayerFragment, and anything else a
 * MainActivity. Each path marks the timer inactive in AppPreferences before stopping TimerService
 * and dismisses the sheet at the end.
 */
package app.ui.dialogs

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Toast
import callbacks.ActionCallback
import callbacks.SleepTimerCancelListener
import app.misc.AppPreferences
import timer.CustomSleepTimerDialog
import code.com.music.app.activities.MainActivity
import code.com.music.app.fragments.base.AbsPlayerFragment
import code.com.music.app.fragments.player.normal.PlayerPlaybackControlsFragment
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.service.TimerService

/**
 * Mode 0 ends the sleep timer, any other mode stops it and opens the timer picker again.
 */
class SleepTimerClickListener(
    val sheet: PlaylistEditSheet,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                val action = sheet.payload as ActionCallback
                when (action.kind) {
                    5 -> {
                        // The preference is cleared even when the fragment has no context below. A
                        // detached fragment still leaves the timer marked off, only without
                        // stopping the service or showing the toast.
                        AppPreferences.setTimerActive(false)
                        val fragment = action.target as PlayerPlaybackControlsFragment
                        if (fragment.context != null) {
                            fragment.context?.stopService(Intent(fragment.context, TimerService::class.java))
                            Toast.makeText(fragment.context, R.string.sleep_timer_turned_off, Toast.LENGTH_SHORT).show()
                        }
                    }
                    15 -> {
                        AppPreferences.setTimerActive(false)
                        val fragment = action.target as AbsPlayerFragment
                        if (fragment.context != null) {
                            fragment.context?.stopService(Intent(fragment.context, TimerService::class.java))
                            Toast.makeText(fragment.context, R.string.sleep_timer_turned_off, Toast.LENGTH_SHORT).show()
                        }
                    }
                    else -> {
                        // An activity is itself a Context, so this branch has no context check.
                        AppPreferences.setTimerActive(false)
                        val activity = action.target as MainActivity
                        activity.stopService(Intent(activity, TimerService::class.java))
                        Toast.makeText(activity, R.string.sleep_timer_turned_off, Toast.LENGTH_SHORT).show()
                    }
                }
                sheet.dismiss()
            }
            else -> {
                val action = sheet.payload as ActionCallback
                when (action.kind) {
                    5 -> {
                        AppPreferences.setTimerActive(false)
                        val fragment = action.target as PlayerPlaybackControlsFragment
                        if (fragment.context != null)
                            fragment.context?.stopService(Intent(fragment.context, TimerService::class.java))
                        if (fragment.context != null) {
                            // The picker is built only while the fragment still has a context,
                            // which requireContext needs.
                            val ctx: Context = fragment.requireContext()
                            // The picker's DurationCallback here is a SleepTimerCancelListener on
                            // this fragment with code 7. The AbsPlayerFragment branch uses code
                            // 16, and the activity branch uses a CustomSleepTimerDialog instead.
                            val callback = SleepTimerCancelListener(fragment, 7)
                            PlaylistChooserSheet(ctx, callback).show()
                        }
                    }
                    15 -> {
                        AppPreferences.setTimerActive(false)
                        val fragment = action.target as AbsPlayerFragment
                        if (fragment.context != null)
                            fragment.context?.stopService(Intent(fragment.context, TimerService::class.java))
                        if (fragment.context != null) {
                            val ctx: Context = fragment.requireContext()
                            val callback = SleepTimerCancelListener(fragment, 16)
                            PlaylistChooserSheet(ctx, callback).show()
                        }
                    }
                    else -> {
                        AppPreferences.setTimerActive(false)
                        val activity = action.target as MainActivity
                        activity.stopService(Intent(activity, TimerService::class.java))
                        val callback = CustomSleepTimerDialog(activity)
                        PlaylistChooserSheet(activity, callback).show()
                    }
                }
                // This sheet closes after show, so the newly opened picker stays on screen in its
                // place.
                sheet.dismiss()
            }
        }
    }
}
