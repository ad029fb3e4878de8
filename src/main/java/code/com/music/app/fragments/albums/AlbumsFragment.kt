/*
 * Shows the library's albums as a grid under a full-width header, and keeps the column count and
 * sort order in the app preferences. The albums come from the activity's shared library view
 * model. This tab observes it and asks it to reload on resume and after each sort change.
 */
package code.com.music.app.fragments.albums

import albums.AlbumAdapter
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import app.albums.ui.ObserverFunctionAdapter
import app.callbacks.LambdaDispatcher
import app.misc.AppPreferences
import app.room.wrappers.SwitchSupplier
import app.sort.SortBottomSheet
import app.sort.SortListener
import code.com.music.app.fragments.ReloadType
import code.com.music.app.fragments.base.AbsRecyclerViewCustomGridSizeFragment
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import interfaces.SongListListener

/** The albums tab: a header (count, sort) and the albums; a tap opens the album. */
class AlbumsFragment : AbsRecyclerViewCustomGridSizeFragment<AlbumAdapter, GridLayoutManager>(), SongListListener, SortListener {

    /**
     * The cast adapts the supplier to the function type lazy takes; the labels are made once, on
     * first use.
     */
    @Suppress("UNCHECKED_CAST")
    private val sortOptions by lazy(SwitchSupplier(this, 8) as () -> List<String>)

    override fun getTitleRes(): Int = R.string.albums

    override fun getEmptyMessageRes(): Int = R.string.no_albums

    override fun createLayoutManager(): GridLayoutManager = GridLayoutManager(requireContext(), getGridSize()).apply {
        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // View type 0 spans the whole row so the header sits above the grid, and every other
            // item takes one column. With 3 columns, the header takes 3 and each album 1.
            override fun getSpanSize(position: Int): Int = if (adapter?.getItemViewType(position) == 0) spanCount else 1
        }
    }

    override fun createAdapter(): AlbumAdapter =
        AlbumAdapter(requireActivity(), adapter?.dataSet ?: ArrayList(), getItemLayoutRes(), this, this).also {
            it.onSortClick = { showSortSheet() }
        }

    override fun getGridSize(): Int =
        AppPreferences.sharedPreferences.getInt("album_grid_size", resources.getInteger(R.integer.default_list_columns))

    override fun setGridSize(gridSize: Int) {
        AppPreferences.sharedPreferences.edit().putInt("album_grid_size", gridSize).apply()
    }

    override fun getSortOrder(): String = AppPreferences.albumSortOrder()

    override fun setSortOrder(sortOrder: String) = AppPreferences.setAlbumSortOrder(sortOrder)

    /**
     * This is the sheet's row index; any index outside SORT_ORDERS throws.
     */
    override fun setSortOrder(sortOrder: Int) = applySortOrder(SORT_ORDERS[sortOrder])

    override fun onSortOrderChanged(sortOrder: String) = libraryViewModel().reload(ReloadType.Albums)

    override fun shufflePlay() {
        // Every song of every loaded album is shuffled as one queue; nothing happens before the
        // albums have loaded.
        libraryViewModel().albums.value?.let { albums -> PlaybackHelper.openAndShuffleQueue(albums.flatMap { it.songs }, true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        libraryViewModel().albums.observe(viewLifecycleOwner, ObserverFunctionAdapter(0, LambdaDispatcher(this, 5)))
    }

    override fun onResume() {
        super.onResume()
        libraryViewModel().reload(ReloadType.Albums)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_sort_order) {
            showSortSheet()
            return true
        }
        return super.onMenuItemSelected(item)
    }

    private fun showSortSheet() =
        SortBottomSheet(requireContext(), ArrayList(sortOptions), SORT_ORDERS.indexOf(getSortOrder()).coerceAtLeast(0), this).show()

    override fun onAlbumClick(albumId: Long, view: View) {
        // The id goes in the bundle under extra_album_id, and as text, together with the tapped
        // view, to the transition extras.
        findNavController().navigate(
            R.id.albumDetailsFragment, bundleOf("extra_album_id" to albumId), null,
            code.com.music.app.util.ShareUtils.transitionExtras(view, albumId.toString())
        )
    }

    override fun refreshSongAdapter() {}

    companion object {
        /** The media-store orders, in the order of the sort sheet's labels (SwitchSupplier 8). */
        @JvmField
        val SORT_ORDERS = listOf("album_key", "album_key DESC", "album_artist", "year DESC", "numsongs DESC")
    }
}
