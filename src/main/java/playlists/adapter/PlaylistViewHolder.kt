/*
 * Handles clicks on one playlist row. While the adapter is in selection mode, a click toggles that
 * row's selection. Otherwise it opens the playlist details screen and passes the PlaylistWithSongs
 * under the key "extra_playlist". A long click always toggles selection and returns true to mark
 * the event consumed. Both paths find the row through layoutPosition, so the adapter's dataSet
 * must still match the rows on screen.
 */
package playlists.adapter

import android.view.View
import code.com.music.app.db.PlaylistWithSongs
import com.elnotor.v4appprofree.R
import com.google.android.material.snackbar.ActionClickListener as o_2
import com.google.android.material.transition.MaterialSharedAxis
import app.adapter2.BaseViewHolder
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.ActionClickListener

class PlaylistViewHolder(val adapter: PlaylistsAdapter, itemView: View) :
    BaseViewHolder(itemView) {

    override fun onClick(v: View) {
        if (adapter.isSelecting) {
            adapter.toggleSelection(layoutPosition)
        } else {
            val playlistsFragment = adapter.fragment
            val model = adapter.dataSet[layoutPosition]
            val transitionName = "playlist"
            val playlistWithSongs = model as PlaylistWithSongs
            itemView.transitionName = transitionName

            // Shared-axis Z transitions are set on the fragment before navigating: a forward exit
            // that targets the fragment's root view, and a backward reenter for when the user
            // comes back.
            playlistsFragment.exitTransition = MaterialSharedAxis(
                MaterialSharedAxis.Z,
                true
            ).addTarget(playlistsFragment.requireView())

            playlistsFragment.reenterTransition =
                MaterialSharedAxis(MaterialSharedAxis.Z, false)
            playlistsFragment.findNavController()
                .navigate(
                    R.id.playlistDetailsFragment, com.bumptech.glide.c_2.K(
                        Pair("extra_playlist", playlistWithSongs)
                    ), null, null
                )
        }

    }

    override fun onLongClick(v: View): Boolean {
        adapter.toggleSelection(layoutPosition)
        return true
    }

    init {
        menu?.setOnClickListener(ActionClickListener(9, adapter, this))
    }
}
