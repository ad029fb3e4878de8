/*
 * Shows one song list picked by the "type" argument, with a header giving its title and song
 * count. onViewCreated binds the views, installs an adapter with an empty list, then observes the
 * LiveData that songs() chooses. Each emission is passed to the adapter's update callback, toggles
 * the empty layout and rewrites the count. The binding lives from onViewCreated to onDestroyView,
 * and type is read again from the arguments each time it is used.
 */
package code.com.music.app.fragments.other

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.queue.QuickActionsAdapter
import app.albums.ui.AlbumDetailsCallback
import binding.SongsScreenBinding
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.model.Song
import com.elnotor.v4appprofree.R
import mapping.DurationUtils

/**
 * A song list with a play / shuffle header: recently played ("recent"), most played ("top"),
 * last added ("last_added") or the favourites playlist ("favorites"), by the "type" argument.
 */
class DetailListFragment : AbsMainActivityFragment(R.layout.fragment_playlist_detail) {

    var binding: SongsScreenBinding? = null

    private var adapter: QuickActionsAdapter? = null

    /**
     * A missing or unknown value, or no arguments at all, becomes "recent", so the title and
     * songs() both take their history branch.
     */
    private val type: String get() = arguments?.getString("type") ?: "recent"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SongsScreenBinding.bind(view)
        // This non-null local shadows the field, so the observer lambda below uses this view's
        // binding and not the nullable property.
        val binding = binding!!
        (binding.titleText as TextView).setText(
            when (type) {
                "top" -> R.string.top_played
                "last_added" -> R.string.last_added
                "favorites" -> R.string.favorites
                else -> R.string.recently_played
            }
        )
        binding.progress.visibility = View.GONE
        binding.addText.visibility = View.GONE
        binding.backButton.setOnClickListener { findNavController().navigateUp() }
        // The adapter starts empty; songs only arrive through the observer below.
        adapter = QuickActionsAdapter(requireActivity(), ArrayList(), R.layout.item_song, null, 0)
        (binding.songsView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@DetailListFragment.adapter
        }
        val update = AlbumDetailsCallback(12, adapter, this)
        // Tied to viewLifecycleOwner, the observer is removed once the view is destroyed, so it
        // never runs after onDestroyView clears the binding.
        songs().observe(viewLifecycleOwner) {
            // toMutableList hands the callback a new list, not the list the LiveData emitted.
            update.invoke(it.toMutableList())
            // An empty list, for example no history yet, shows the empty layout over the list.
            binding.emptyLayout.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
            binding.songCountText.text = code.com.music.app.util.ShareUtils.formatSongCount(it.size, requireContext())
        }
    }

    /**
     * Picks the LiveData for the current type. "favorites" and history first ask the view model to
     * reload playlists. "favorites" maps the playlist list to the songs of the first playlist
     * whose name equals the untranslated favourites string. With no such playlist, firstOrNull
     * gives null and orEmpty gives an empty list.
     */
    private fun songs(): LiveData<List<Song>> {
        val viewModel = libraryViewModel()
        return when (type) {
            "top" -> viewModel.playCountSongs()
            "last_added" -> viewModel.lastAddedSongs()
            "favorites" -> {
                viewModel.reload(code.com.music.app.fragments.ReloadType.Playlists)
                viewModel.playlists.map { playlists ->
                    DurationUtils.toSongs(
                        playlists.firstOrNull { it.playlistEntity.name == getString(R.string.favorites_not_translate) }?.songs.orEmpty()
                    )
                }
            }
            else -> {
                viewModel.reload(code.com.music.app.fragments.ReloadType.Playlists)
                viewModel.fetchHistoryAsync()
                viewModel.historySongs
            }
        }
    }

    /** A heart in the player or drive mode changed a favourite: the favourites list follows it. */
    override fun onFavoriteStateChanged() {
        // Only the favourites list depends on playlist contents, so the other types ignore the
        // change.
        if (type == "favorites") libraryViewModel().reload(code.com.music.app.fragments.ReloadType.Playlists)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not held while the fragment lives on.
        binding = null
    }
}
