/*
 * Header row of a playlist's song list. On creation it shows the header and picks a theme
 * favourite icon when the playlist name equals the favourites string, or a placeholder otherwise.
 * It then fills the song-count line and makes the add button call PlaylistClickListener with
 * action 4, which adds songs. The other buttons and the title are only looked up and exposed. Its
 * song menu handles remove-from-playlist by opening RemoveSongFromPlaylistDialog.
 */
package app.adapter.queue

import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.topics.getThemeDrawable
import code.com.music.app.adapter.song.SongAdapter
import code.com.music.app.db.SongEntity
import code.com.music.app.dialogs.RemoveSongFromPlaylistDialog
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.google.android.material.imageview.ShapeableImageView
import mapping.DurationUtils

class PlaylistHeaderHolder(val adapter: SongAdapter,
    itemView: View) : SongHolder(adapter, itemView) {

    /**
     * Each of these fields is null when the layout has no view with that id.
     */
    val backButton: ImageView? = itemView.findViewById(R.id.img_back)
    val menuButton: ImageView? = itemView.findViewById(R.id.img_menu)
    val shuffleButton: ImageView? = itemView.findViewById(R.id.img_shuffle)
    val playAllButton: ImageView? = itemView.findViewById(R.id.img_play_all)
    val playlistTitleText: TextView? = itemView.findViewById(R.id.tv_title)

    init {
        val playlist = adapter.playlist
        val ivCover: ShapeableImageView? = itemView.findViewById(R.id.img_cover)
        val ivAdd: ImageView? = itemView.findViewById(R.id.img_add)
        val context = itemView.context
        header?.visibility = View.VISIBLE
        // The name is compared with a string resource, so only that exact name gets the favourite
        // icon.
        if (playlist.playlistEntity.name == context.getString(
                R.string.favorites_not_translate)) {
            ivCover?.setImageDrawable(context
                .getThemeDrawable(R.attr.ic_favorite_64))
        } else {
            ivCover?.setImageResource(R.drawable.ic_placeholder_playlist_no_alpha)
        }

        bindSongCount()

        ivAdd?.setOnClickListener(PlaylistClickListener(adapter, 4))
    }

    /**
     * Reads as "<count> <songs label> • <total duration>", from the songs the adapter shows; bound
     * again whenever they change.
     */
    fun bindSongCount() {
        val tvSongs: TextView? = itemView.findViewById(R.id.tv_songs)
        tvSongs?.text = "${adapter.songs.size} " + itemView.context.getString(R.string.songs) + " \u2022 " +
                ShareUtils.formatDuration(
                    ShareUtils.getTotalDuration(adapter.songs)
                )
    }

    override fun onItemSelected(item: MenuItem): Boolean {
        // Only the remove item is handled here; every other item goes to SongHolder's handling.
        if (item.itemId == R.id.action_remove_from_playlist) {
            handleRemoveFromPlaylist()
            return true
        }
        return super.onItemSelected(item)
    }

    override fun getMenuId(): Int {
        return R.menu.menu_item_playlist_song
    }

    private fun handleRemoveFromPlaylist() {
        val adapter = adapter
        // Converts the row's song into a SongEntity tied to this playlist's id. A one-element list
        // under "extra_songs" becomes the dialog's arguments, and the dialog is shown under the
        // tag REMOVE_FROM_PLAYLIST.
        val song = DurationUtils.toSongEntity(getSong(),
            adapter.playlist.playlistEntity.playlistId)
        val param1 = arrayOf<Pair<String, Any>>(
            "extra_songs" to ArrayList<SongEntity>().apply {
                add(song)
            }
        )
        RemoveSongFromPlaylistDialog().apply {
            setArguments(com.bumptech.glide.c_2.K(*param1))
        }.show(adapter.activity.supportFragmentManager, "REMOVE_FROM_PLAYLIST")
    }
}
