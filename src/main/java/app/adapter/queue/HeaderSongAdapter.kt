/*
 * Offsets the positions of a BaseSongAdapter by one so that row 0 is a header and row n shows song
 * n-1. getSong and getItemId map rows back to song indices, and onCreateViewHolder inflates the
 * quick-actions layout for view type 0. A subclass must therefore give the header row that type
 * and supply createViewHolder for both kinds of row.
 */
package app.adapter.queue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import code.com.music.app.adapter.song.BaseSongAdapter
import code.com.music.app.model.Song
import listeners.SongMenuListener
import com.elnotor.v4appprofree.R

abstract class HeaderSongAdapter(activity: FragmentActivity,
    songs: MutableList<Song>,
    layoutRes: Int,
    l: SongMenuListener?,
    menuRes: Int) : BaseSongAdapter(activity, songs, layoutRes, l, menuRes) {

    final override fun getSong(position: Int): Song? {
        val pos = position - 1
        // Row 0 yields null; row 3 yields the song at index 2.
        return if (pos < 0) null else super.getSong(pos)
    }

    override fun getItemId(position: Int): Long {
        val pos = position - 1
        if (pos < 0) {
            // The header row gets the fixed id -2 instead of one taken from the songs.
            return -2
        }
        return super.getItemId(pos)
    }

    final override fun onCreateViewHolder(parent: ViewGroup,
        viewType: Int): SongViewHolder {
        return if (viewType == 0){
            val view = LayoutInflater
                .from(activity)
                .inflate(R.layout.item_list_quick_actions, parent, false)
            createViewHolder(view)
        } else super.onCreateViewHolder(parent, viewType)
    }

    // One extra row for the header, but only when there are songs
    final override fun getItemCount(): Int {
        val count = songs.size + 1
        return if (count - 1 == 0) 0 else count
    }

    abstract override fun createViewHolder(itemView: View): SongViewHolder
}
