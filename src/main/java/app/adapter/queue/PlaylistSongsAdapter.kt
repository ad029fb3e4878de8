/*
 * Lists a playlist's songs with no header row, so each position is one song. Every row is inflated
 * from layoutRes into a plain SongViewHolder, and bindHolder adds the track number and duration
 * after the base binding. swapDataSet copies the new list and redraws every row.
 */
package app.adapter.queue

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import code.com.music.app.adapter.song.BaseSongAdapter
import code.com.music.app.model.Song
import listeners.SongMenuListener
import code.com.music.app.util.ShareUtils

class PlaylistSongsAdapter(activity: FragmentActivity,
        songs: MutableList<Song>,
        layoutRes: Int,
        l: SongMenuListener?,
        menuRes: Int) : BaseSongAdapter(activity, songs, layoutRes, l, menuRes) {

    override fun swapDataSet(dataSet: List<Song>) {
        songs = dataSet.toMutableList()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder,
        position: Int) {
        bindHolder(holder as SongViewHolder, position)
    }

    /**
     * viewType is ignored, so all rows share one layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup,
        viewType: Int): SongViewHolder {
        val itemView = LayoutInflater
            .from(activity).inflate(layoutRes, parent, false)
        return SongViewHolder(this, itemView)
    }

    override fun getItemCount(): Int {
        return songs.size
    }

    override fun bindHolder(holder: SongViewHolder, position: Int) {
        super.bindHolder(holder, position)
        // Drop the disc part of the track number
        val track = songs[position].trackNumber % 1000
        val tvTrackNo: TextView? = holder.trackNumber
        // Track 2005 shows as 5; 1000 or 0 leaves 0 and shows "-", as does any negative value.
        tvTrackNo?.text = if (track > 0) track.toString() else "-"
        val tvDuration: TextView? = holder.durationText
        tvDuration?.text = ShareUtils
            .formatDuration(songs[position].duration)
    }
}
