/*
 * These controls wire the title and the artist line to one listener class; here the title uses
 * code 1 and the artist line code 0.
 */
package code.com.music.app.fragments.player.simple

import android.os.Bundle
import android.view.View
import app.player.PlaybackControlsClickListener
import code.com.music.app.fragments.base.AbsPlayerControlsFragment
import com.elnotor.v4appprofree.R

/** The simple player's controls; its title opens the album, its artist line the artist. */
class SimplePlaybackControlsFragment : AbsPlayerControlsFragment(R.layout.fragment_player_playback_controls) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.controls_title)!!.setOnClickListener(PlaybackControlsClickListener(this, 1))
        view.findViewById<View>(R.id.controls_text)!!.setOnClickListener(PlaybackControlsClickListener(this, 0))
    }
}
