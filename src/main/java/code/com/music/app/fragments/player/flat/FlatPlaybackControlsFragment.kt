/*
 * These controls add two click listeners to the shared controls layout, one class told apart by an
 * action code: the title uses the named ACTION_BACK constant and the artist line uses 1.
 */
package code.com.music.app.fragments.player.flat

import android.os.Bundle
import android.view.View
import app.playback3.PlaybackClickListener
import code.com.music.app.fragments.base.AbsPlayerControlsFragment
import com.elnotor.v4appprofree.R

/** The flat player's controls; its title opens the album, its artist line the artist. */
class FlatPlaybackControlsFragment : AbsPlayerControlsFragment(R.layout.fragment_player_playback_controls) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.controls_title)!!.setOnClickListener(PlaybackClickListener(this, PlaybackClickListener.ACTION_BACK))
        view.findViewById<View>(R.id.controls_text)!!.setOnClickListener(PlaybackClickListener(this, 1))
    }
}
