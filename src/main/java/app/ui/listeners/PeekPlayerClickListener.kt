/*
 * Click listener for the peek player fragment whose id picks the action. Ids 0 and 1 pass the host
 * activity to d_2.s0 and d_2.t0, and any other id triggers the activity's back handling.
 */
package app.ui.listeners

import android.view.View
import code.com.music.app.fragments.player.peek.PeekPlayerFragment
import com.bumptech.glide.d_2

class PeekPlayerClickListener(private val fragment: PeekPlayerFragment, private val id: Int) :
    View.OnClickListener {

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached when the click
     * arrives.
     */
    override fun onClick(v: View) {

        when (id) {

            0 -> d_2.s0(fragment.requireActivity())

            1 -> d_2.t0(fragment.requireActivity())

            else -> fragment.requireActivity().onBackPressed()
        }
    }
}
