package code.com.music.app.fragments.player.color

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ToolbarHostBinding
import code.com.music.app.fragments.base.AbsPlayerFragment
import code.com.music.app.fragments.player.normal.PlayerPlaybackControlsFragment
import com.elnotor.v4appprofree.R

/** The colour now-playing screen: its background takes the cover's colour. */
class ColorFragment : AbsPlayerFragment(R.layout.fragment_player) {
    var binding: ToolbarHostBinding? = null

    override fun createControlsFragment() = PlayerPlaybackControlsFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = ToolbarHostBinding(view as ConstraintLayout, view.findViewById(R.id.player_back)!!, view.findViewById(R.id.player_toolbar)!!, 0)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
