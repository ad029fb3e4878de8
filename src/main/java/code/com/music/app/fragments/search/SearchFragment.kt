/*
 * Runs the local library search. search maps the checked chip to a Filter and asks the library
 * ViewModel, and the ViewModel's searchResults LiveData is observed back for display. Voice input
 * comes back through speechLauncher and is written into the search field. Chip changes rerun
 * search directly on the field's current text. Song and play-state changes are forwarded to the
 * SearchAdapter.
 */
package code.com.music.app.fragments.search

import android.app.Activity
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.util.MultiTextWatcher
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.albums.ui.ObserverFunctionAdapter
import app.callbacks.LambdaDispatcher
import app.search.listeners.SearchClickListener
import app.search.listeners.SearchScrollListener
import app.topics.resolveThemeInt
import binding.FragmentSearchBinding
import code.com.music.app.adapter.SearchAdapter
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.helper.PlaybackHelper
import com.elnotor.v4appprofree.R
import com.google.android.material.tabs.DispatchingDataObserver
import listener.SleepTimerCancelListener

/**
 * The local search: songs, artists, albums, album artists, genres and playlists whose names hold
 * the words typed (or spoken); the chips limit it to one kind.
 */
class SearchFragment : AbsMainActivityFragment(R.layout.fragment_search) {

    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws outside the view's lifetime, since _binding is set in onViewCreated and cleared in
     * onDestroyView.
     */
    val binding: FragmentSearchBinding get() = _binding!!

    var adapter: SearchAdapter? = null

    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires.
     */
    val speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Only the first recognition result is used; a cancelled result or an empty list
            // leaves the field unchanged.
            result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let {
                binding.contentFrame.setText(it)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSearchBinding.bind(view)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // The adapter starts with no results; they come later through the searchResults observer.
        adapter = SearchAdapter(requireActivity(), emptyList(), requireContext().resolveThemeInt(R.attr.cl_primary), SleepTimerCancelListener(this)).also {
            it.registerAdapterDataObserver(DispatchingDataObserver(this, 6))
        }
        binding.navigationView.layoutManager = LinearLayoutManager(requireContext())
        binding.navigationView.adapter = adapter
        binding.navigationView.addOnScrollListener(SearchScrollListener(this))
        binding.voiceSearch.setOnClickListener(SearchClickListener(this, 0))
        binding.clearText.setOnClickListener(SearchClickListener(this, 1))
        binding.imgUp.setOnClickListener(SearchClickListener(this, 2))
        binding.contentFrame.addTextChangedListener(MultiTextWatcher(this, 1))
        // Changing the chip reruns the search on the current text, or on an empty string when the
        // field has no text.
        binding.searchFilterGroup.setOnCheckedStateChangeListener { _, _ -> search(binding.contentFrame.text?.toString() ?: "") }
        // Observed with viewLifecycleOwner so updates stop with the view, before _binding is
        // cleared.
        libraryViewModel().searchResults.observe(viewLifecycleOwner, ObserverFunctionAdapter(0, LambdaDispatcher(this, 19)))
    }

    /** Searches the library for [query] (the search field's text) within the chosen chip's kind. */
    fun search(query: String) {
        // Any id not listed here, including View.NO_ID when no chip is checked, searches every
        // kind.
        val filter = when (binding.searchFilterGroup.checkedChipId) {
            R.id.chip_songs -> Filter.SONGS
            R.id.chip_artists -> Filter.ARTISTS
            R.id.chip_albums -> Filter.ALBUMS
            R.id.chip_album_artists -> Filter.ALBUM_ARTISTS
            R.id.chip_genres -> Filter.GENRES
            R.id.chip_playlists -> Filter.PLAYLISTS
            else -> Filter.NO_FILTER
        }
        // Only a non-empty query swaps the voice button for the clear button. An empty query
        // leaves both as they were, but the search still runs.
        if (query.isNotEmpty()) {
            binding.voiceSearch.visibility = View.GONE
            binding.clearText.visibility = View.VISIBLE
        }
        libraryViewModel().searchLibrary(query, filter)
    }

    override fun onPlayingMetaChanged() {
        // With no service bound, the adapter gets Song.EMPTY's id and isPlaying false.
        adapter?.updateCurrentPlaying(PlaybackHelper.currentSong.id, PlaybackHelper.isPlaying)
    }

    /**
     * A play/pause change is handled the same way as a new song.
     */
    override fun onPlayStateChanged() = onPlayingMetaChanged()

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding frees the views while the fragment object itself lives on.
        _binding = null
    }
}
