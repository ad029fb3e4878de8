/*
 * Shows every song in a grid whose column count and sort order are stored in AppPreferences. Songs
 * come from the library ViewModel's songs LiveData and are swapped into the adapter by
 * SongListCallback. onResume and every sort change reload them. The sort sheet works by index, so
 * SORT_ORDERS has to stay in the same order as the labels from sortOptions. A row's menu button
 * fetches playlists off the main thread and then shows a chooser.
 */
package code.com.music.app.fragments.songs

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.misc.AppPreferences
import app.multi.TaggedHolder
import app.room.wrappers.SwitchSupplier
import app.sort.SortBottomSheet
import app.sort.SortListener
import app.ui.dialogs.PlaylistChooserSheet
import code.com.music.app.adapter.song.BaseSongAdapter
import code.com.music.app.fragments.ReloadType
import code.com.music.app.fragments.base.AbsRecyclerViewCustomGridSizeFragment
import code.com.music.app.model.Song
import code.com.music.app.repository.ArtistRepository
import com.elnotor.v4appprofree.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.SongMenuListener
import org.koin.android.ext.android.get

/** The songs tab: every song, in one of ten orders; the row button adds the song to a playlist. */
class SongsFragment : AbsRecyclerViewCustomGridSizeFragment<BaseSongAdapter, GridLayoutManager>(), SortListener {

    /**
     * Built on first use, which is when the sort sheet opens.
     */
    @Suppress("UNCHECKED_CAST")
    private val sortOptions by lazy(SwitchSupplier(this, 24) as () -> List<String>)

    override fun getTitleRes(): Int = R.string.songs

    override fun getEmptyMessageRes(): Int = R.string.no_songs

    override fun createLayoutManager(): GridLayoutManager = GridLayoutManager(requireContext(), getGridSize())

    /**
     * Reuses the songs of any existing adapter, so a new adapter starts with the list already
     * shown.
     */
    override fun createAdapter(): BaseSongAdapter = BaseSongAdapter(
        requireActivity(), adapter?.songs ?: ArrayList(), getItemLayoutRes(),
        object : SongMenuListener {
            override fun showSongDialog(song: Song) = addSongToPlaylist(song)
            override fun setSortOrder(sortOrder: Int) = this@SongsFragment.setSortOrder(sortOrder)
        }, 0
    )

    override fun getListLayoutResId(): Int = R.layout.item_song

    override fun getGridSize(): Int = AppPreferences.gridSize

    override fun setGridSize(gridSize: Int) {
        AppPreferences.gridSize = gridSize
    }

    override fun getSortOrder(): String = AppPreferences.songSortOrder()

    override fun setSortOrder(sortOrder: String) = AppPreferences.setSongSortOrder(sortOrder)

    /** The sort sheet's pick, by the index of its label (SwitchSupplier 24). */
    override fun setSortOrder(sortOrder: Int) = applySortOrder(SORT_ORDERS[sortOrder])

    /**
     * Every sort change reloads the songs through the library ViewModel.
     */
    override fun onSortOrderChanged(sortOrder: String) = libraryViewModel().reload(ReloadType.Songs)

    override fun shufflePlay() = libraryViewModel().shuffleAll()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view's lifecycle; each emission replaces the adapter's whole data set.
        libraryViewModel().songs.observe(viewLifecycleOwner, app.albums.ui.ObserverFunctionAdapter(12, SongListCallback(this)))
    }

    override fun onResume() {
        super.onResume()
        // Reloads on each resume so changes made elsewhere show up.
        libraryViewModel().reload(ReloadType.Songs)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_sort_order) {
            // The sheet preselects the stored order's index. An order not in SORT_ORDERS gives -1,
            // which is raised to 0 so the first label is selected.
            SortBottomSheet(requireContext(), ArrayList(sortOptions), SORT_ORDERS.indexOf(getSortOrder()).coerceAtLeast(0), this).show()
            return true
        }
        return super.onMenuItemSelected(item)
    }

    /** The chooser of playlists for one song (TaggedHolder kind 5 answers it). */
    fun addSongToPlaylist(song: Song) {
        // Playlists are read on the IO dispatcher, and the sheet is built back on Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val playlists = get<ArtistRepository>().fetchPlaylists()
            withContext(Dispatchers.Main) {
                // If the fragment was detached while loading, context is null and no sheet is
                // shown, which keeps requireContext from throwing.
                if (context == null) return@withContext
                PlaylistChooserSheet(requireContext(), playlists, TaggedHolder(this@SongsFragment, playlists, song, 5)).show()
            }
        }
    }

    /**
     * Indexes match the sort sheet's labels; for example, index 2 maps to "title DESC" and index 9
     * to "album_artist".
     */
    companion object {
        /** The media-store orders, in the order of the sort sheet's labels. */
        @JvmField
        val SORT_ORDERS = listOf(
            "title_key", "title", "title DESC", "artist_key", "album_key", "year DESC",
            "date_added DESC", "date_modified DESC", "composer", "album_artist"
        )
    }
}
