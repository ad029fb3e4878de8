/*
 * These controls wire the title, artist line and menu button to one listener class with codes 0, 1
 * and 2. The menu button is made visible, since the shared layout is used by every controls
 * fragment.
 */
package code.com.music.app.fragments.player.full

import android.os.Bundle
import android.view.View
import app.ui.player.PlayerControlsClickListener
import code.com.music.app.fragments.base.AbsPlayerControlsFragment
import com.elnotor.v4appprofree.R

/** The full player's controls, with the player menu as a popup on its menu button. */
class FullPlaybackControlsFragment : AbsPlayerControlsFragment(R.layout.fragment_player_playback_controls) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.controls_title)!!.setOnClickListener(PlayerControlsClickListener(this, 0))
        view.findViewById<View>(R.id.controls_text)!!.setOnClickListener(PlayerControlsClickListener(this, 1))
        // The button is made visible before its listener is set, whatever visibility the shared
        // layout gives it.
        view.findViewById<View>(R.id.image_menu)!!.let {
            it.visibility = View.VISIBLE
            it.setOnClickListener(PlayerControlsClickListener(this, 2))
        }
    }
}
