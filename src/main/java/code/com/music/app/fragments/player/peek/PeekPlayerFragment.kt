/*
 * The peek player screen uses the flat controls. Its title, artist line and back button go to one
 * listener class that is told apart by codes 0, 1 and 2 and holds a reference to this fragment.
 */
package code.com.music.app.fragments.player.peek

import android.os.Bundle
import android.view.View
import app.ui.listeners.PeekPlayerClickListener
import code.com.music.app.fragments.base.AbsPlayerFragment
import code.com.music.app.fragments.player.flat.FlatPlaybackControlsFragment
import com.elnotor.v4appprofree.R

/** The peek now-playing screen: title opens the album, artist line the artist. */
class PeekPlayerFragment : AbsPlayerFragment(R.layout.fragment_player) {
    override fun createControlsFragment() = FlatPlaybackControlsFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.title)!!.setOnClickListener(PeekPlayerClickListener(this, 0))
        view.findViewById<View>(R.id.text)!!.setOnClickListener(PeekPlayerClickListener(this, 1))
        view.findViewById<View>(R.id.player_back)!!.setOnClickListener(PeekPlayerClickListener(this, 2))
    }
}
