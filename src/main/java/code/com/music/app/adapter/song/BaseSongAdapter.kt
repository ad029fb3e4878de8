/*
 * An adapter for a list of songs with multiple selection. For each row it binds the title, the
 * artist, the playing marker and a Glide cover, and it passes the selection menu's actions to
 * MultiSongMenu. Rows are identified by song id; updatePlayingState redraws only the rows whose
 * flags change, while swapDataSet replaces the whole list.
 */
package code.com.music.app.adapter.song

import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.adapter.queue.SongViewHolder
import app.adapter2.MultiSelectAdapter
import code.com.music.app.helper.menu.MultiSongMenu
import code.com.music.app.model.Song
import code.com.music.app.util.ShareUtils
import com.bumptech.glide.Glide
import com.elnotor.v4appprofree.R
import listeners.SongMenuListener

/**
 * A list of songs: tap plays the list from the row, long press selects, the row menu opens the
 * song's menu (or [listener]'s sheet when one is given). [menuRes] holds the options the song
 * sheet leaves out.
 */
open class BaseSongAdapter(
    @JvmField val activity: FragmentActivity,
    var songs: MutableList<Song>,
    val layoutRes: Int,
    val listener: SongMenuListener?,
    val menuRes: Int
) : MultiSelectAdapter(activity, R.menu.menu_media_selection) {

    /**
     * Stable ids come from the song ids through getItemId; a position with no song gets -1.
     */
    init {
        setHasStableIds(true)
    }

    override fun getActivity(): FragmentActivity = activity

    open fun getSong(position: Int): Song? = songs.getOrNull(position)

    override fun getItemId(position: Int): Long = getSong(position)?.id ?: -1

    override fun getItemCount(): Int = songs.size

    override fun getItemAt(index: Int): Any? = getSong(index)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder =
        createViewHolder(LayoutInflater.from(activity).inflate(layoutRes, parent, false))

    open fun createViewHolder(itemView: View): SongViewHolder = SongViewHolder(this, itemView)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as SongViewHolder, position)
    }

    open fun bindHolder(holder: SongViewHolder, position: Int) {
        val song = songs.getOrNull(position) ?: return
        // A selected row is activated and hides its menu button, so the row menu cannot be opened
        // during a selection.
        holder.itemView.isActivated = selectedItems.contains(song)
        holder.title?.text = song.title
        holder.text?.text = song.artistName
        holder.playingIndicator?.isVisible = song.isCurrent
        holder.menu?.isVisible = !holder.itemView.isActivated
        if (listener != null) holder.menu?.setOnClickListener { listener.showSongDialog(song) }
        loadCover(song, holder)
    }

    open fun loadCover(song: Song, holder: SongViewHolder) {
        // Rows whose layout has no image skip the cover load.
        val image = holder.image ?: return
        Glide.with(activity).load(ShareUtils.getAlbumArtUri(song.albumId))
            .placeholder(R.drawable.ic_placeholder_song).error(R.drawable.ic_placeholder_song)
            .into(image)
    }

    open fun swapDataSet(dataSet: List<Song>) {
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        songs = ArrayList(dataSet)
        notifyDataSetChanged()
    }

    /** Marks the row of the song [songId] as the current one. */
    fun updatePlayingState(songId: Long, isPlaying: Boolean) {
        // Example: with rows for ids 5 and 7, if song 7 becomes current and playing, row 7 gets
        // both flags and is redrawn, and row 5 is redrawn only if it was current before; a later
        // pause of song 7 redraws row 7 alone.
        for (index in 0 until itemCount) {
            val song = getSong(index) ?: continue
            val current = song.id == songId
            if (song.isCurrent != current || (current && song.isPlaying != isPlaying)) {
                song.isCurrent = current
                // isPlaying is true only on the current row.
                song.isPlaying = current && isPlaying
                notifyItemChanged(index)
            }
        }
    }

    /**
     * The fast-scroll section name comes from the title; when there is no song at that position,
     * null is passed.
     */
    open fun getSectionName(position: Int): String = ShareUtils.getSectionName(getSong(position)?.title, true)

    /** Ends a running selection when the screen goes away. */
    fun release() {
        // Finishing the action mode ends the selection; when none is running, nothing happens.
        actionMode?.finish()
    }

    override fun onMultiSelectAction(item: MenuItem, selected: ArrayList<Any>) {
        MultiSongMenu.handleMenuClick(activity, selected, item.itemId)
    }
}
