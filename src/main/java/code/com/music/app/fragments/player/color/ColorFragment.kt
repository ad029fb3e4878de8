/*
 * The colour player screen uses the normal controls and wraps its root, back button and toolbar in
 * a binding. On each cover colour change it animates the root background from its current colour
 * to the scheme's background colour, attaches an animator listener that gets the fragment and the
 * scheme, and runs a second colour step at once. The binding is cleared when the view is
 * destroyed, and changes that arrive after that are ignored.
 */
package code.com.music.app.fragments.player.color

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.dispatch2.StateAnimatorListener
import app.palette.ColorScheme
import app.task.DispatchRunnable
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
        // The root view is cast to ConstraintLayout, so this screen needs a layout whose root is
        // one.
        binding = ToolbarHostBinding(view as ConstraintLayout, view.findViewById(R.id.player_back)!!, view.findViewById(R.id.player_toolbar)!!, 0)
    }

    /** The background fades to the cover's colour and the toolbar takes its text colour. */
    override fun onColorChanged(color: ColorScheme) {
        super.onColorChanged(color)
        // With no binding, meaning no view, the colour change stops after the base class has
        // handled it.
        val root = binding?.rootView ?: return
        // The fade starts from the current background when that is a plain ColorDrawable.
        // Otherwise it starts at the target colour, so the colour is set with no visible fade.
        ValueAnimator.ofArgb((root.background as? ColorDrawable)?.color ?: color.backgroundColor, color.backgroundColor).apply {
            addUpdateListener { root.setBackgroundColor(it.animatedValue as Int) }
            addListener(StateAnimatorListener(2, this@ColorFragment, color))
            start()
        }
        // This runnable runs directly on the calling thread; it is not posted.
        DispatchRunnable(17, this, color).run()
    }

    override fun onDestroyView() {
        // The binding is cleared before super.onDestroyView.
        binding = null
        super.onDestroyView()
    }
}
