package code.com.music.app.fragments.player.lockscreen

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import code.com.music.app.fragments.base.AbsPlayerControlsFragment
import com.elnotor.v4appprofree.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.slider.Slider
import com.google.android.material.textview.MaterialTextView

/** The lock screen's playback controls (tinted from the cover by ThemeTinter 0). */
class LockScreenControlsFragment : AbsPlayerControlsFragment(R.layout.fragment_player_playback_controls) {
    class Binding(val slider: Slider, val addText: MaterialTextView, val actionButton: FloatingActionButton)

    var binding: Binding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player's download, equalizer, timer and queue row has no use on the lock screen.
        (view as ViewGroup).removeView(view.findViewById(R.id.player_actions))
        binding = Binding(
            view.findViewById(R.id.progress_slider)!!, view.findViewById(R.id.controls_title)!!,
            view.findViewById(R.id.player_play_pause_button)!!
        )
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
