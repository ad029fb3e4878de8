/*
 * Shows the library's artists in a grid and reacts to the user's choices about them. Lists come
 * from the shared library view model. The observer set up in onViewCreated submits each emitted
 * list to the adapter. A resume, a sort order change and the album-artists toggle each ask the
 * model to reload artists rather than changing the list here. Grid size, grid style, sort order
 * and the album-artists flag live in app shared preferences. An artist click navigates to the
 * details screen with a shared-element transition, and an item's menu opens an info sheet whose
 * actions come from BottomSheetActions.
 */
package code.com.music.app.fragments.artists

import adapters.ArtistAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import callbacks.ArtistListener
import code.com.music.app.App
import code.com.music.app.fragments.GridStyle
import code.com.music.app.fragments.ReloadType
import code.com.music.app.fragments.base.AbsRecyclerViewCustomGridSizeFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.R
import app.music.model.Artist
import app.misc.AppPreferences
import app.ui.dialogs.MediaInfoBottomSheet as ArtistInfoBottomSheet
import app.util.AppUtils

class ArtistsFragment : AbsRecyclerViewCustomGridSizeFragment<ArtistAdapter, GridLayoutManager>(),
    ArtistListener {

    private val viewModelLazy = lazy { libraryViewModel() }

    override fun getEmptyMessageRes(): Int {
        return R.string.no_artists
    }

    override fun getTitleRes(): Int {
        return R.string.artists
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only the first, so coming back to this screen refreshes the
        // artist list.
        libraryViewModel().reload(ReloadType.Artists)
    }

    override fun createAdapter(): ArtistAdapter {
        // A recreated adapter starts from the previous adapter's items, so the grid is not emptied
        // while waiting for the next list; the first adapter starts empty.
        val dataSet = if (adapter == null) {
            ArrayList<Artist>()
        } else {
            adapter!!.dataSet
        }
        // The fragment is passed twice as callback arguments. In the info sheet,
        // BottomSheetActions gets type 1 with the artist as its fragment argument and this
        // fragment as its item, which is the order its non-zero branch casts them in.
        return ArtistAdapter(
            requireActivity(),
            dataSet,
            getItemLayoutRes(),
            this,
            this,
            { artist: Artist ->
                ArtistInfoBottomSheet(
                    requireContext(),
                    artist,
                    BottomSheetActions(1, artist, this@ArtistsFragment)
                ).show()
            }
        )
    }

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(requireActivity(), getGridSize())
    }

    override fun isFastScrollEnabled(): Boolean {
        return true
    }

    /**
     * Shuffles artists, not songs: each artist's songs stay together and in their own order. For
     * example, artists A (a1, a2) and B (b1) shuffled to B, A queue b1, a1, a2 from index 0.
     * Nothing happens while the artists LiveData has no value.
     */
    override fun shufflePlay() {
        libraryViewModel().artists.value?.let {
            val artists = it.toMutableList()
            artists.shuffle()
            val songs = ArrayList<Song>()
            for (artist in artists) {
                songs.addAll(artist.allSongs)
            }
            PlaybackHelper.openQueue(0, songs, true)
        }
    }

    override fun getGridSize(): Int {
        // When the key is absent, the default comes from the column count in resources; this
        // throws if App.instance is null.
        return AppPreferences.sharedPreferences.getInt(
            "artist_grid_size",
            App.instance!!.resources.getInteger(R.integer.default_list_columns)
        )
    }

    override fun getGridLayoutResId(): Int {
        // A missing key yields 3. A stored id that matches no GridStyle falls back to Circular's
        // layout.
        val gridStyle = AppPreferences.sharedPreferences.getInt("artist_grid_style_home", 3)
        return GridStyle.values().find { it.id == gridStyle }?.layoutResId
            ?: GridStyle.Circular.layoutResId
    }

    override fun getSortOrder(): String {
        return AppPreferences.artistSortOrder
    }

    override fun setGridSize(gridSize: Int) {
        AppPreferences.sharedPreferences.edit { putInt("artist_grid_size", gridSize) }
    }

    override fun setSortOrder(sortOrder: String) {
        AppPreferences.sharedPreferences.edit { putString("artist_sort_order", sortOrder) }
    }

    override fun applyGridSize(gridSize: Int) {
        (layoutManager as GridLayoutManager?)?.spanCount = gridSize
        adapter?.notifyDataSetChanged()
    }

    /**
     * The new order argument is not used here; the artists are just reloaded.
     */
    override fun onSortOrderChanged(sortOrder: String) {
        libraryViewModel().reload(ReloadType.Artists)
    }

    /**
     * The image view and the artist id as a string form the shared-element extras, so the details
     * screen needs the same name for the transition to match.
     */
    override fun onArtistClick(artistId: Long, imageView: View) {
        findNavController()
            .navigate(
                R.id.artistDetailsFragment,
                bundleOf("extra_artist_id" to artistId),
                null,
                code.com.music.app.util.ShareUtils.transitionExtras(imageView, artistId.toString())
            )

        // Cleared after navigating, so this fragment plays no reenter transition when the user
        // comes back from the details screen.
        reenterTransition = null
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateMenu(menu, inflater)
        menu.findItem(R.id.action_album_artist).apply {
            isVisible = true
            isChecked = AppPreferences.sharedPreferences.getBoolean("album_artists_only", false)
        }

        // Grid size is hidden on this screen, while grid size handling stays in the overrides
        // above.
        val gridSizeItem = menu.findItem(R.id.action_grid_size)
        gridSizeItem.isVisible = false

        val currentSortOrder = getSortOrder()
        val subMenu = menu.findItem(R.id.action_sort_order).subMenu!!
        // Cleared before adding, so building the menu again does not duplicate the two sort
        // entries.
        subMenu.clear()

        subMenu.add(0, R.id.action_artist_sort_order_asc, 0, R.string.sort_order_a_z)
            .isChecked = currentSortOrder == "artist_key"
        // A–Z is checked only when the order equals "artist_key" exactly, but Z–A is checked
        // whenever the order contains "artist_key DESC". An order that matches neither leaves both
        // unchecked.
        subMenu.add(0, R.id.action_artist_sort_order_desc, 1, R.string.sort_order_z_a)
            .isChecked = currentSortOrder.contains("artist_key DESC")
        // Makes group 0 checkable and exclusive, so checking one sort entry unchecks the other.
        subMenu.setGroupCheckable(0, true, true)
        AppUtils.setupCastButton(requireContext(), menu)
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Any other item maps to the current order, so the inequality test below fails for it.
        // Choosing the already active A–Z also fails that test and falls through to the toggle
        // check.
        var sortOrder: String = when (item.itemId) {
            R.id.action_artist_sort_order_asc -> "artist_key"
            R.id.action_artist_sort_order_desc -> "artist_key DESC"
            else -> getSortOrder()
        }

        if (sortOrder != getSortOrder()) {
            item.isChecked = true
            applySortOrder(sortOrder)
            return true
        } else if (item.itemId == R.id.action_album_artist) {
            // The new value is the inverse of the state before the click: an unchecked item saves
            // true and becomes checked.
            val albumArtistsOnly = !item.isChecked
            AppPreferences.sharedPreferences.edit {
                putBoolean("album_artists_only", albumArtistsOnly)
            }
            item.isChecked = !item.isChecked
            libraryViewModel().reload(ReloadType.Artists)
            return true
        }

        // Anything else goes to the superclass, whose result is reported.
        return super.onMenuItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle, so the observer is removed when the view is destroyed and
        // added again for a new view.
        libraryViewModel().artists.observe(viewLifecycleOwner) {
            adapter?.submitList(it)
        }
    }
}
