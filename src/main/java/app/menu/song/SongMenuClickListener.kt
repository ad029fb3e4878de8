/*
 * An abstract listener that shows a song's popup menu from the clicked view, with the go-to-album
 * item hidden. It routes the chosen item to SingleSongMenu for the song the subclass returns from
 * getSong. Subclasses can override getMenuId to inflate another menu.
 */
package app.menu.song

import android.view.MenuItem
import android.view.View
import app.core2.ResourceHolder
import androidx.appcompat.view.menu.MenuBuilder as o_2
import androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener as l2_2
import androidx.fragment.app.FragmentActivity
import code.com.music.app.helper.menu.SingleSongMenu
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.R

abstract class SongMenuClickListener(@JvmField val activity: FragmentActivity) : View.OnClickListener,
    l2_2
{
    abstract fun getSong(): Song

    public open fun getMenuId() : Int {
        return SingleSongMenu.MENU_RES

    }

    public override fun onClick(v: View) {
        val holder = ResourceHolder(activity, v)
        holder.inflateMenu(getMenuId())
        (holder.menu as o_2).findItem(R.id.action_go_to_album).isVisible = false
        holder.extra = this
        holder.showMenuPopup()
    }

    override  fun onMenuItemClick(item: MenuItem): Boolean {
        // The menu handler's result reports whether the click was consumed.
        return SingleSongMenu.handleMenuItem(
            activity,
            getSong(),
            item.itemId
        )
    }
}
