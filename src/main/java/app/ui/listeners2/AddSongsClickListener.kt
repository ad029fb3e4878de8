/*
 * Handles clicks on the add-songs-to-playlist screen, picking behaviour from the action code given
 * at construction: 0 goes back, 1 toggles select-all, 2 clears the search text, 3 scrolls to the
 * top, and any other value adds the selected songs to the current playlist. It reads and writes
 * the fragment's selection state (allSelected, selectedCount, songs) directly.
 */
package app.ui.listeners2

import android.view.View
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.fragments.AddSongsToPlaylistFragment
import logging.ExceptionLogger

internal class AddSongsClickListener(private val fragment: AddSongsToPlaylistFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> fragment.requireMainActivity().onBackPressed()
            1 -> {
                if (fragment.songSelectAdapter != null) {
                    try {
                        if (fragment.allSelected) {
                            // The adapter returns how many songs actually changed, so the count
                            // stays correct; for example 10 selected with 4 deselected here leaves
                            // 6.
                            val changed = fragment.songSelectAdapter!!.deselectMatches()
                            fragment.selectedCount -= changed
                            fragment.requireBinding().selectAll!!.setImageResource(R.drawable.ic_unchecked_primary_24)
                        } else {
                            val changed = fragment.songSelectAdapter!!.selectMatches()
                            fragment.selectedCount += changed
                            fragment.requireBinding().selectAll!!.setImageResource(R.drawable.ic_checked_24)
                        }
                        // Flipped only after the adapter and icon updated; if anything above
                        // throws, the flag keeps its old value.
                        fragment.allSelected = !fragment.allSelected
                        fragment.refreshSelection(false)
                    } catch (ex: Exception) {
                        ExceptionLogger.log(ex)
                    }
                }
            }
            2 -> fragment.requireBinding().searchInput!!.setText(null)
            3 -> fragment.requireBinding().recyclerView!!.scrollToPosition(0)
            else -> {
                // Requires playlistState to hold a PlaylistWithSongs, otherwise the cast throws.
                val playlistName= (fragment.playlistState.value as PlaylistWithSongs).playlistEntity.name
                val context = fragment.requireContext()
                val selectedSongs: ArrayList<Song> = ArrayList()
                // Selection is read from each song's isSelected flag, not from selectedCount.
                for (song in fragment.songs) {
                    if (song.isSelected) {
                        selectedSongs.add(song)
                    }
                }
                fragment.libraryViewModel().addToPlaylist(context,playlistName,selectedSongs)
                // Leaves the screen once the add request has been handed to the view model.
                fragment.requireMainActivity().onBackPressed()
            }
        }
    }
}
