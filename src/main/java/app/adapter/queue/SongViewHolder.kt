/*
 * A list row holder for one song in a BaseSongAdapter. It resolves its song through the adapter by
 * layout position. A tap plays the adapter's song list from that song, or toggles the row while
 * the adapter is selecting. A long press toggles selection, and handleGoToAlbum opens the album
 * details screen for the go-to-album menu item.
 */
package app.adapter.queue

import android.view.MenuItem
import android.view.View
import androidx.navigation.findNavController
import app.adapter2.BaseViewHolder
import code.com.music.app.adapter.song.BaseSongAdapter
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.helper.menu.SingleSongMenu
import code.com.music.app.model.Song
import com.bumptech.glide.c_2
import com.elnotor.v4appprofree.R

open class SongViewHolder(val songAdapter: BaseSongAdapter, view: View) : BaseViewHolder(view) {


    init {
        // When the layout has no menu view, no popup listener is attached.
        menu?.setOnClickListener(SongPopupMenuListener(this, songAdapter.activity, 0))
    }


    fun getSong(): Song {
        // Adapters with a header row shift the positions, so the adapter maps them.
        return songAdapter.getSong(layoutPosition) ?: Song.EMPTY
    }

    open fun getMenuId(): Int = SingleSongMenu.MENU_RES

    fun handleGoToAlbum(item: MenuItem): Boolean {
        // Returns true only for the go-to-album item while the container view exists and is
        // visible; false leaves the item to other handlers.
        if (containerView != null && containerView!!.visibility == View.VISIBLE) {
            if (item.itemId == R.id.action_go_to_album) {

                // The song's album id is passed under the key "extra_album_id".
                songAdapter.activity.findNavController(R.id.fragment_container).navigate(
                    R.id.albumDetailsFragment,
                    c_2.K(
                        "extra_album_id" to this.getSong().albumId),
                    null,
                    null)
                return true
            }

        }
        return false
    }



    override fun onClick(view: View) {

        if (this.songAdapter.isSelecting) {
            this.songAdapter.toggleSelection(layoutPosition)
            return
        }
        // indexOf gives the first equal song's index, or -1 when the song is not in the list.
        PlaybackHelper.openQueue(this.songAdapter.songs.indexOf(getSong()), this.songAdapter.songs, true)

    }

    override fun onLongClick(v: View): Boolean {

        println("Long click")
        // The toggle result doubles as whether the long press was consumed.
        return songAdapter.toggleSelection(layoutPosition)
    }


}
