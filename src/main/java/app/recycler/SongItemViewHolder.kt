/*
 * Binds a downloaded-song row to SongDownloadAdapter and resolves the row's Song from the
 * adapter's mixed dataSet. A tap either toggles selection or starts playback of all songs in the
 * list, and a long click toggles selection.
 */
package app.recycler

import android.view.View
import app.adapter.queue.SongPopupMenuListener
import app.adapter2.BaseViewHolder
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.helper.menu.SingleSongMenu
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.adapter.SongDownloadAdapter
import com.google.android.material.snackbar.ActionClickListener as o_2
import java.util.ArrayList

class SongItemViewHolder(
    val adapter: SongDownloadAdapter,
    v: View
) : BaseViewHolder(v) {

    val menuResId = SingleSongMenu.MENU_RES

    init {
        menuView?.setOnClickListener(
            SongPopupMenuListener(this, adapter.activity, 1)
        )
        // A View keeps only one click listener, so this listener is the one menuView ends up with.
        menuView?.setOnClickListener(o_2(11, adapter, this))
    }

    /**
     * Returns Song.EMPTY when layoutPosition is outside dataSet, for example -1 while the row is
     * being laid out or removed. It also returns Song.EMPTY when the item at that position is not
     * a Song.
     */
    fun getSong(): Song {
        return if (layoutPosition < adapter.dataSet.size && layoutPosition > -1) {
            if (adapter.dataSet.get(layoutPosition) is Song) {
                return adapter.dataSet.get(layoutPosition) as Song
            }
            Song.EMPTY
        } else {
            Song.EMPTY
        }

    }
    override fun onClick(v: View) {
        if (adapter.isSelecting) {
            adapter.toggleSelection(layoutPosition)
        } else {
            val songs: MutableList<Song> = ArrayList()
            for (mediaItem in adapter.dataSet) {
                if (mediaItem is Song) {
                    songs.add(mediaItem)
                }
            }

            // the list holds a non-song item, so shift the position by one
            if (songs.size < adapter.dataSet.size && layoutPosition > 0) {
                PlaybackHelper.openQueue(layoutPosition - 1, songs, true)
            } else {
                PlaybackHelper.openQueue(layoutPosition, songs, true)
            }
        }
    }



    override fun onLongClick(v: View): Boolean {
        System.out.println("Long click")
        // The toggle's result becomes the long click's return value, which tells Android whether
        // the event was consumed.
        return adapter.toggleSelection(layoutPosition)
    }
}
