/*
 * These controls wire the title and the artist line of the shared controls layout to one listener
 * class, with codes 0 and 1.
 */
package code.com.music.app.fragments.player.md3

import android.os.Bundle
import android.view.View
import app.view.listeners.ActivityActionClickListener
import code.com.music.app.fragments.base.AbsPlayerControlsFragment
import com.elnotor.v4appprofree.R

/** The Material 3 player's controls; its title opens the album, its artist line the artist. */
class MD3PlaybackControlsFragment : AbsPlayerControlsFragment(R.layout.fragment_player_playback_controls) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.controls_title)!!.setOnClickListener(ActivityActionClickListener(this, 0))
        view.findViewById<View>(R.id.controls_text)!!.setOnClickListener(ActivityActionClickListener(this, 1))
    }
}
