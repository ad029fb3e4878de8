/*
 * The tiny player screen uses the flat controls and keeps its root and toolbar in a binding. On
 * each cover colour change, after the base class has handled it, it runs a further step with code
 * 17 and the scheme, but only while that binding exists, that is between onViewCreated and
 * onDestroyView.
 */
package code.com.music.app.fragments.player.tiny

import android.os.Bundle
import android.view.View
import app.palette.ColorScheme
import code.com.music.app.fragments.base.AbsPlayerFragment
import com.mbridge.msdk.config.dynamic.utils.image.e_2
import code.com.music.app.fragments.player.flat.FlatPlaybackControlsFragment
import com.elnotor.v4appprofree.R
import com.google.android.material.appbar.MaterialToolbar

/** The tiny now-playing screen. */
class TinyPlayerFragment : AbsPlayerFragment(R.layout.fragment_player) {
    /**
     * The binding keeps the root and the toolbar so colour steps can reach them after setup.
     */
    class Binding(val root: View, val secondaryButton: MaterialToolbar)

    var binding: Binding? = null

    override fun createControlsFragment() = FlatPlaybackControlsFragment()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = Binding(view, view.findViewById(R.id.player_toolbar)!!)
    }

    /** The toolbar takes the cover's colour. */
    override fun onColorChanged(color: ColorScheme) {
        super.onColorChanged(color)
        // The step is built and run at once on the calling thread, and only while a view exists.
        if (binding != null) e_2(17, this, color).run()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
