/*
 * Each press starts a coroutine in the activity's lifecycle scope, and that coroutine receives
 * this listener. Release cancels it and skips only if isSeeking is still false, so a tap counts
 * only when nothing set isSeeking during the hold.
 */
package code.com.music.app.fragments

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import code.com.music.app.helper.PlaybackHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * On the next/previous buttons: a tap skips (next, or back), holding seeks forward/backward in
 * growing steps (seekRepeatedly) until released.
 */
class MusicSeekSkipTouchListener(private val activity: FragmentActivity, val forward: Boolean) : View.OnTouchListener {
    var isSeeking = false
    var seekCount = 0
    private var job: Job? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                isSeeking = false
                v.isPressed = true
                job = activity.lifecycleScope.launch { seekRepeatedly(this@MusicSeekSkipTouchListener) }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Cancelling stops the hold seeking. A cancel gesture never skips; an up without
                // seeking does.
                job?.cancel()
                job = null
                v.isPressed = false
                if (!isSeeking && event.actionMasked == MotionEvent.ACTION_UP) {
                    if (forward) PlaybackHelper.playNextSong() else PlaybackHelper.back()
                }
                isSeeking = false
            }
        }
        // Consumes every event, so the view's own click handling does not run.
        return true
    }
}
