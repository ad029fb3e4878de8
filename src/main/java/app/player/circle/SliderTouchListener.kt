/*
 * Drives seeking from the circle player's slider: touching it cancels pending progress-update
 * messages, and releasing it seeks and restarts updates.
 */
package app.player.circle

import code.com.music.app.fragments.player.circle.CirclePlayerFragment
import code.com.music.app.helper.PlaybackHelper
import com.google.android.material.slider.Slider

class SliderTouchListener(fragment: CirclePlayerFragment) : Slider.OnSliderTouchListener {
    private val fragment: CirclePlayerFragment = fragment

    override fun onStartTrackingTouch(slider: Slider) {
        fragment.progressViewUpdateHelper.removeMessages(1)
    }

    override fun onStopTrackingTouch(slider: Slider) {
        // The slider's float value is truncated to an Int position.
        PlaybackHelper.seekTo(slider.value.toInt())
        fragment.progressViewUpdateHelper.scheduleNext()
    }

}
