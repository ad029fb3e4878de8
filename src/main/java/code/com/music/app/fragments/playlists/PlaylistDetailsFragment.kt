/*
 * Shows one playlist. onViewCreated takes the playlist from the navigation arguments, sets up a
 * SongAdapter that holds the playlist, and then observes three view model streams. The playlist
 * stream replaces the playlist field, refreshes the adapter's first row and updates the title. The
 * song stream goes to the adapter and the existence stream to this fragment. addSongs and the menu
 * always act on the latest playlist field, so they depend on onViewCreated having set it.
 */
package code.com.music.app.fragments.playlists

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.albums.ui.ObserverFunctionAdapter
import app.bridge.MultiAdapter
import app.callbacks.LambdaDispatcher
import app.room.wrappers.SwitchSupplier
import app.ui.dialogs.PlaylistEditSheet
import binding.SongsScreenBinding
import code.com.music.app.adapter.song.SongAdapter
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.dialogs.DeletePlaylistDialog
import code.com.music.app.dialogs.SavePlaylistDialog
import code.com.music.app.fragments.ReloadType
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.helper.menu.AddToPlaylist
import com.elnotor.v4appprofree.R
import com.google.android.material.tabs.DispatchingDataObserver
import mapping.DurationUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/** One playlist: its header (play, shuffle, add songs), its songs, and its menu. */
class PlaylistDetailsFragment : AbsMainActivityFragment(R.layout.fragment_playlist_detail) {

    /**
     * navArgs reads the arguments lazily; they are first read in onViewCreated.
     */
    val lazyArgs = navArgs<PlaylistDetailsFragmentArgs>()

    /**
     * The Koin delegate creates the view model on first use. Its parameters come from a supplier
     * bound to this fragment, cast unchecked to the function type the delegate expects.
     */
    @Suppress("UNCHECKED_CAST")
    private val viewModel by viewModel<PlaylistDetailsViewModel>(parameters = SwitchSupplier(this, 15) as () -> ParametersHolder)

    var binding: SongsScreenBinding? = null

    var headerAdapter: SongAdapter? = null

    /**
     * lateinit: calling addSongs or the menu before onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playlist: PlaylistWithSongs

    fun hostActivity(): FragmentActivity = requireActivity()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SongsScreenBinding.bind(view)
        // This is only the first value; the playlist observer below replaces it with each non-null
        // update.
        playlist = lazyArgs.value.playlist
        // The adapter starts with no songs and holds the playlist itself; the data observer
        // registered on it gets this fragment.
        headerAdapter = SongAdapter(requireActivity(), ArrayList(), R.layout.item_song, MultiAdapter(this, 0), playlist).also {
            it.registerAdapterDataObserver(DispatchingDataObserver(this, 4))
        }
        (binding!!.songsView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = headerAdapter
        }
        binding!!.progress.visibility = View.GONE
        binding!!.addText.setOnClickListener { addSongs() }
        binding!!.backButton.setOnClickListener { findNavController().navigateUp() }
        binding!!.playButton.setOnClickListener { (binding!!.songsView as RecyclerView).scrollToPosition(0) }
        binding!!.titleText.let { (it as android.widget.TextView).text = playlist.playlistEntity.name }
        // Null emissions are ignored, so the last known playlist stays. Only position 0 is
        // refreshed, not the song rows.
        viewModel.getPlaylist().observe(viewLifecycleOwner) { playlistWithSongs ->
            if (playlistWithSongs != null) {
                playlist = playlistWithSongs
                headerAdapter?.playlist = playlistWithSongs
                headerAdapter?.notifyItemChanged(0)
                (binding?.titleText as? android.widget.TextView)?.text = playlistWithSongs.playlistEntity.name
            }
        }
        // Song lists are handed to the adapter through a wrapper that pairs it with an action
        // code.
        viewModel.getSongs().observe(viewLifecycleOwner, ObserverFunctionAdapter(0, LambdaDispatcher(headerAdapter!!, 26)))
        // The existence flag goes to this fragment through the same kind of wrapper.
        viewModel.playlistExists().observe(viewLifecycleOwner, ObserverFunctionAdapter(0, LambdaDispatcher(this, 13)))
    }

    /** Opens the song picker that adds songs to this playlist. */
    fun addSongs() {
        // The picker gets the bare PlaylistEntity under "extra_playlist", not the songs.
        findNavController().navigate(R.id.addSongsToPlaylistFragment, bundleOf("extra_playlist" to playlist.playlistEntity))
    }

    /** The playlist menu (menu_playlist_detail). */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // Built once per selection from the current playlist and used by play next, enqueue and
        // add to playlist.
        val songs = DurationUtils.toSongs(playlist.songs)
        when (item.itemId) {
            R.id.action_play_next -> PlaybackHelper.playNext(songs)
            R.id.action_add_to_current_playing -> PlaybackHelper.enqueue(songs)
            R.id.action_add_to_playlist -> AddToPlaylist.show(requireActivity(), songs)
            // The sheet gets the entities of all loaded playlists. While the LiveData has no value
            // yet, that list is empty.
            R.id.action_rename_playlist -> PlaylistEditSheet(
                requireContext(), ArrayList(libraryViewModel().playlists.value.orEmpty().map { it.playlistEntity }),
                playlist.playlistEntity, { name: Any? ->
                    // As the row sheet's rename (PlaylistRenameCallback): the list and its name checks read the reload.
                    libraryViewModel().renamePlaylist(playlist.playlistEntity.playlistId, name as String)
                    libraryViewModel().reload(ReloadType.Playlists)
                }
            ).show()
            // The save dialog gets the whole playlist with songs under the same "extra_playlist"
            // key.
            R.id.action_save_playlist -> SavePlaylistDialog().apply {
                arguments = bundleOf("extra_playlist" to playlist)
            }.show(childFragmentManager, "SAVE_PLAYLIST")
            R.id.action_delete_playlist -> DeletePlaylistDialog().apply {
                // The delete dialog gets a one-element list of entities, not a single entity.
                arguments = bundleOf("extra_playlist" to arrayListOf(playlist.playlistEntity))
            }.show(childFragmentManager, "DELETE_PLAYLIST")
            else -> return false
        }
        // Handled ids return true; any other id returns false above, leaving it to other menu
        // handlers.
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is cleared after super.onDestroyView, and the observers tied to the view
        // lifecycle have already stopped.
        binding = null
    }
}
