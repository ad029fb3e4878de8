package code.com.music.app.adapter.song

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.adapter.queue.HeaderSongAdapter
import app.adapter.queue.PlaylistHeaderHolder
import app.adapter.queue.SongHolder
import app.adapter.queue.SongViewHolder
import app.bridge.MultiAdapter
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.R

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

    override fun createViewHolder(itemView: View): SongViewHolder =
        if (itemView.id == R.id.quick_actions) PlaylistHeaderHolder(this, itemView) else SongHolder(this, itemView)

    override fun bindHolder(holder: SongViewHolder, position: Int) {
        if (holder !is PlaylistHeaderHolder) super.bindHolder(holder, position - 1)
    }
}
