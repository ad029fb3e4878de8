/*
 * Shows the songs of the genre passed in the navigation arguments. The view model, built with
 * parameters from SwitchSupplier, is registered as a music service listener while the view exists.
 * That lets media-store changes refill genreSongs. The adapter starts empty; the genreSongs
 * observers feed the list and the song-count text, and the buttons navigate up, scroll to the top
 * or pass the adapter's songs to PlaybackHelper.openQueue.
 */
package code.com.music.app.fragments.genres

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.queue.PlaylistSongsAdapter
import app.albums.ui.ObserverFunctionAdapter
import app.callbacks.LambdaDispatcher
import app.room.wrappers.SwitchSupplier
import binding.SongsScreenBinding
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.helper.PlaybackHelper
import code.com.music.app.util.ShareUtils
import com.elnotor.v4appprofree.R
import com.google.android.material.tabs.DispatchingDataObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

/** The songs of one genre. */
class GenreDetailsFragment : AbsMainActivityFragment(R.layout.fragment_playlist_detail) {

    val lazyArgs = navArgs<GenreDetailsFragmentArgs>()

    @Suppress("UNCHECKED_CAST")
    private val viewModel by viewModel<GenreDetailsViewModel>(parameters = SwitchSupplier(this, 18) as () -> ParametersHolder)

    var binding: SongsScreenBinding? = null

    lateinit var songAdapter: PlaylistSongsAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SongsScreenBinding.bind(view)
        // Paired with the removal in onDestroyView; serviceActivity may be null, and then neither
        // happens.
        serviceActivity?.addMusicServiceEventListener(viewModel)
        val genre = lazyArgs.value.genre
        binding!!.titleText.let { (it as TextView).text = genre.name }
        // Starts with no songs; the genreSongs observer fills it.
        songAdapter = PlaylistSongsAdapter(requireActivity(), ArrayList(), R.layout.item_song, null, 0)
        songAdapter.registerAdapterDataObserver(DispatchingDataObserver(this, 5))
        (binding!!.songsView as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = songAdapter
        }
        binding!!.backButton.setOnClickListener { findNavController().navigateUp() }
        // This button only scrolls the list back to its first row.
        binding!!.playButton.setOnClickListener { (binding!!.songsView as RecyclerView).scrollToPosition(0) }
        binding!!.addText.setOnClickListener { PlaybackHelper.openQueue(0, songAdapter.songs, true) }
        viewModel.genreSongs.observe(viewLifecycleOwner, ObserverFunctionAdapter(0, LambdaDispatcher(this, 15)))
        viewModel.genreSongs.observe(viewLifecycleOwner) {
            // Runs on every genreSongs value, e.g. after a media-store reload, so the count
            // follows the list size.
            binding?.songCountText?.text = ShareUtils.formatSongCount(it.size, requireContext())
        }
    }

    override fun onDestroyView() {
        // Unregistered before the parent's teardown, so no media-store event reaches a view model
        // whose screen is gone.
        serviceActivity?.removeMusicServiceEventListener(viewModel)
        super.onDestroyView()
        binding = null
    }
}
