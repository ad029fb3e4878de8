/*
 * Handles clicks on full player controls. For kind 0 and 1 the host activity is passed to d_2.s0
 * and d_2.t0; any other kind opens the player menu as a popup anchored to the clicked view.
 */
package app.ui.player

import android.view.Menu
import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import app.misc.AppPreferences
import code.com.music.app.fragments.player.full.FullPlaybackControlsFragment
import com.bumptech.glide.d_2
import com.elnotor.v4appprofree.R
import app.core2.ResourceHolder

class PlayerControlsClickListener(
    @JvmField val fragment: FullPlaybackControlsFragment,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> d_2.s0(fragment.requireActivity())
            1 -> d_2.t0(fragment.requireActivity())
            else -> {
                // v!! throws if the click has no view, and requireContext throws if the fragment
                // is detached.
                val dialog = ResourceHolder(fragment.requireContext(), v!!).apply {
                    extra = fragment
                    inflateMenu(R.menu.menu_player)
                }
                val sub: Menu = dialog.secondary as MenuBuilder
                sub.findItem(R.id.action_toggle_favorite).isVisible = false
                sub.findItem(R.id.action_toggle_lyrics).isChecked = AppPreferences.isLyricsShown()
                // Shown last so the menu already carries these visibility and check changes.
                dialog.showMenuPopup()
            }
        }
    }
}
