/*
 * Puts a quick-actions header above a song list. Row 0 has view type 0, which HeaderSongAdapter
 * inflates from the quick-actions layout, and every later row is a song. The header's two buttons
 * get QuickActionClickListener with actions 0 and 1. Song rows are bound with their position minus
 * one and hide extraView when the grid size is above 2.
 */
package app.adapter.queue

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.misc.AppPreferences
import code.com.music.app.model.Song
import listeners.SongMenuListener

class QuickActionsAdapter(activity: FragmentActivity,
        songs: MutableList<Song>,
        layoutRes: Int,
        l: SongMenuListener?,
        menuRes: Int) : HeaderSongAdapter(activity, songs, layoutRes, l, menuRes) {

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) 0 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as SongViewHolder
        bindHolder(holder, position)
    }

    override fun createViewHolder(itemView: View): SongViewHolder {
        return QuickActionsHolder(this, itemView)
    }

    override fun bindHolder(holder: SongViewHolder, position: Int) {
        if (holder.itemViewType == 0) {
            holder as QuickActionsHolder
            holder.firstButton?.setOnClickListener(
                QuickActionClickListener(this, 0))
            holder.secondButton?.setOnClickListener(
                QuickActionClickListener(this, 1))
        } else {
            // Row 3 is passed on as position 2.
            super.bindHolder(holder, position - 1)
            if (AppPreferences.gridSize > 2)
                holder.extraView?.visibility = View.GONE
        }
    }
}
