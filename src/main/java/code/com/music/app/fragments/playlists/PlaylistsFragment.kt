/*
 * Shows the playlists in a grid whose column count and sort order are kept in shared preferences
 * and changed from the options menu. The adapter receives the fragment itself and a header
 * callback, and the layout manager lets header rows span the full width. onViewCreated subscribes
 * to the library view model's playlists. A new sort order makes the view model reload the
 * playlists, while a new grid size only redraws the adapter. onCreateMenu rebuilds the sort
 * submenu each time so that the checked item matches the stored order.
 */
package code.com.music.app.fragments.playlists

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.edit
import androidx.recyclerview.widget.GridLayoutManager
import app.albums.ui.ObserverFunctionAdapter
import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import app.room.wrappers.SwitchSupplier
import app.misc.AppPreferences as PreferenceUtil
import app.util.AppUtils
import code.com.music.app.App
import code.com.music.app.fragments.ReloadType
import code.com.music.app.fragments.base.AbsRecyclerViewCustomGridSizeFragment
import code.com.music.app.db.PlaylistWithSongs
import com.elnotor.v4appprofree.R
import music.playlist.PlaylistsCallback
import playlists.adapter.PlaylistsAdapter

class PlaylistsFragment : AbsRecyclerViewCustomGridSizeFragment<PlaylistsAdapter, GridLayoutManager>(), KoinComponent {
    val sortOptions = lazy(SwitchSupplier(this, 16))

    /**
     * Starts empty. The sheet helpers copy their playlist entities from this list.
     */
    var playlists = listOf<PlaylistWithSongs>()

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(requireContext(), getGridSize()).apply {
            // The header (count, search, new, sort) takes the full width.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // View type 2 spans all spanCount columns and every other item takes one, so with
                // 3 columns a header fills its row while three playlists share the next.
                override fun getSpanSize(position: Int): Int = if (adapter?.getItemViewType(position) == 2) spanCount else 1
            }
        }
    }

    override fun createAdapter(): PlaylistsAdapter {
        // When an adapter already exists, its data set is carried into the new one so the items
        // shown are kept; the first call starts with an empty list.
        val dataSet = if (adapter == null) {
            ArrayList<PlaylistWithSongs>()
        } else {
            adapter!!.dataSet
        }

        return PlaylistsAdapter(
                requireActivity(),
                dataSet,
                getItemLayoutRes(),
                this,
                PlaylistsHeaderCallback(this))
    }

    override fun getEmptyMessageRes(): Int {
        return R.string.no_playlists
    }

    override fun getTitleRes(): Int {
        return R.string.playlists
    }

    override fun getSortOrder(): String =
        PreferenceUtil.playlistSortOrder()

    override fun isFastScrollEnabled(): Boolean {
        return false
    }

    @LayoutRes
    override fun getListLayoutResId(): Int =
        R.layout.item_list_square

    /**
     * Reads the column count from the "playlist_grid_size" key, falling back to the
     * default_list_columns integer resource when nothing was saved.
     */
    override fun getGridSize(): Int {
            return PreferenceUtil.sharedPreferences.getInt(
                    "playlist_grid_size",
                    App.instance.resources.getInteger(R.integer.default_list_columns))
        }
    override fun setGridSize(gridSize: Int) {
            // Writes the key getGridSize reads; edit{} applies the change asynchronously by
            // default.
            PreferenceUtil.sharedPreferences.edit { putInt("playlist_grid_size", gridSize) }
        }

    @LayoutRes
    override fun getGridLayoutResId(): Int =
        R.layout.item_grid

    override fun setSortOrder(sortOrder: String) {
        // Stores the order under "playlist_sort_order", while getSortOrder reads through
        // PreferenceUtil.playlistSortOrder(), so the two must agree on the key for the order to
        // round-trip.
        PreferenceUtil.sharedPreferences.edit { putString("playlist_sort_order", sortOrder) }
    }

    override fun onGridSizeChanged(gridSize: Int) {
        // Only redraws the existing items; no data is reloaded.
        adapter?.notifyDataSetChanged()
    }

    override fun onSortOrderChanged(sortOrder: String) {
        // Sorting happens in the reload through the library view model, not by reordering the
        // adapter here.
        libraryViewModel().reload(ReloadType.Playlists)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // The two grid items map to 1 or 2 columns; 0 marks any other item, so the sort checks
        // below run.
        val gridSize = if (item.itemId == R.id.action_grid_size_1) 1 else if (item.itemId == R.id.action_grid_size_2) 2 else 0
        if (gridSize > 0) {
            item.isChecked = true
            applyGridSize(gridSize)
            return true
        }

        // Any item that is not a sort item yields the current stored order, which the check below
        // treats as unchanged.
        val sortOrder = when (item.itemId) {
            R.id.action_song_sort_order_asc -> {
                "name"
            }
            R.id.action_song_sort_order_desc -> {
                "name DESC"
            }
            R.id.action_playlist_sort_order -> {
                "playlist_song_count"
            }
            R.id.action_playlist_sort_order_desc -> {
                "playlist_song_count DESC"
            }
            else -> PreferenceUtil.playlistSortOrder()
        }

        // Picking the order that is already active also falls through to the superclass.
        if (sortOrder != PreferenceUtil.playlistSortOrder()) {
            item.isChecked = true
            applySortOrder(sortOrder)
            return true
        }

        // Items not handled above, including unknown ids, go to the base class.
        return super.onMenuItemSelected(item)
    }

    /**
     * KoinComponent lookups on this fragment resolve from the globally started Koin container.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and
        // subscribes again on the next onViewCreated.
        libraryViewModel().playlists.observe(viewLifecycleOwner, ObserverFunctionAdapter(5, PlaylistsCallback(this, 0)))
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateMenu(menu, inflater)

        menu.findItem(R.id.action_grid_size).subMenu!!.apply {
            // Only counts 1 and 2 have menu items; any other stored count leaves nothing checked.
            when (getGridSize()) {
                1 -> findItem(R.id.action_grid_size_1).isChecked = true
                2 -> findItem(R.id.action_grid_size_2).isChecked = true
            }
        }
        menu.findItem(R.id.action_settings).setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        menu.findItem(R.id.action_sort_order).subMenu!!.apply {
            val sortOrder = getSortOrder()
            // Cleared and refilled on each menu creation so the item matching the stored order is
            // checked; setGroupCheckable(0, true, true) makes group 0 exclusive, like radio
            // buttons.
            clear()
            add(0, R.id.action_song_sort_order_asc, 0, R.string.sort_order_a_z).isChecked = sortOrder == "name"
            add(0, R.id.action_song_sort_order_desc, 0, R.string.sort_order_z_a).isChecked = sortOrder == "name DESC"
            add(0, R.id.action_playlist_sort_order, 0, R.string.sort_order_num_songs).isChecked = sortOrder == "playlist_song_count"
            add(0, R.id.action_playlist_sort_order_desc, 0, R.string.sort_order_num_songs_desc).isChecked = sortOrder == "playlist_song_count DESC"
            setGroupCheckable(0, true, true)
        }
        // MenuBuilder offers group dividers on any API level, while a plain Menu has
        // setGroupDividerEnabled only from API 28.
        if (menu is MenuBuilder) {
            menu.setGroupDividerEnabled(true)
        } else if (Build.VERSION.SDK_INT >= 28) {
            menu.setGroupDividerEnabled(true)
        }
        AppUtils.setupCastButton(requireContext(), menu)
    }
}
