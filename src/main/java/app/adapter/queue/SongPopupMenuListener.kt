/*
 * Popup menu listener that serves two kinds of row holder. With menuType 0 it treats owner as a
 * SongViewHolder, and with any other value as a SongItemViewHolder, when giving the menu id, the
 * song and click handling. A wrong pairing of menuType and owner throws ClassCastException.
 */
package app.adapter.queue

import android.view.MenuItem
import androidx.fragment.app.FragmentActivity
import app.adapter2.BaseViewHolder
import app.menu.song.SongMenuClickListener
import app.recycler.SongItemViewHolder
import code.com.music.app.model.Song

class SongPopupMenuListener(val owner: BaseViewHolder,
    activity: FragmentActivity,
    val menuType: Int) : SongMenuClickListener(activity) {

    override fun getMenuId(): Int {
        return if (menuType == 0) {
            (owner as SongViewHolder).getMenuId()
        } else {
            (owner as SongItemViewHolder).menuResId
        }
    }

    override fun getSong(): Song {
        return if (menuType == 0) {
            (owner as SongViewHolder).getSong()
        } else {
            (owner as SongItemViewHolder).getSong()
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // For type 0 the holder sees the item first, and the base listener runs only if the holder
        // returns false.
        return if (menuType == 0) {
            (owner as SongViewHolder)
                .onItemSelected(item) ||
                    super.onMenuItemClick(item)
        } else {
            (owner as SongItemViewHolder).anchorView?.visibility
            super.onMenuItemClick(item)
        }
    }
}
