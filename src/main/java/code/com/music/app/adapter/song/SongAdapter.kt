package code.com.music.app.adapter.song

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.adapter.queue.HeaderSongAdapter
import app.adapter.queue.PlaylistHeaderHolder
import app.adapter.queue.PlaylistClickListener
import app.adapter.queue.SongViewHolder
import app.bridge.MultiAdapter
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.model.Song

/**
 * A playlist's songs under the playlist's header row (cover, count, play, shuffle, add songs).
 * [multiAdapter]'s target is the playlist details screen.
 */
class SongAdapter(
    activity: FragmentActivity,
    songs: MutableList<Song>,
    layoutRes: Int,
    val multiAdapter: MultiAdapter,
    var playlist: PlaylistWithSongs
) : HeaderSongAdapter(activity, songs, layoutRes, null, 0) {

    override fun getItemViewType(position: Int): Int = if (position == 0) 0 else 1

    /** Every row is a PlaylistHeaderHolder: the header's views exist only in the first row's layout. */
    override fun createViewHolder(itemView: View): SongViewHolder = PlaylistHeaderHolder(this, itemView)

    override fun bindHolder(holder: SongViewHolder, position: Int) {
        if (position == 0) {
            holder as PlaylistHeaderHolder
            holder.playlistTitleText?.text = playlist.playlistEntity.name
            holder.bindSongCount()
            holder.backButton?.setOnClickListener(PlaylistClickListener(this, 0))
            holder.menuButton?.setOnClickListener(PlaylistClickListener(this, 1))
            holder.playAllButton?.setOnClickListener(PlaylistClickListener(this, 2))
            holder.shuffleButton?.setOnClickListener(PlaylistClickListener(this, 3))
        } else {
            super.bindHolder(holder, position - 1)
        }
    }
}
