/*
 * Lets the user pick songs to add to a playlist. onViewCreated copies the library's songs into
 * songs with every check cleared, then gives the adapter a copy of that list. The scroll listener,
 * the text watcher and the click listeners, told apart by kinds 0 to 4, all get this fragment and
 * work on its shared state: songs, keyword, selectedCount and allSelected. updateSelection then
 * shows the count. The views live in binding only from onViewCreated until onDestroyView.
 */
package com.elnotor.v4appprofree.fragments

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.util.MultiTextWatcher
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ref.FragmentRef
import app.recycler.SongSelectAdapter
import app.topics.resolveThemeInt
import app.ui.listeners2.AddSongsClickListener
import app.ui.listeners2.AddSongsScrollListener
import code.com.music.app.activities.MainActivity
import code.com.music.app.db.PlaylistEntity
import code.com.music.app.db.PlaylistWithSongs
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.model.Song
import code.com.music.app.repository.RealRoomRepository
import com.elnotor.v4appprofree.R
import org.koin.android.ext.android.get

/**
 * The "add songs" picker of a playlist: every song with a check box, a filter field, select all or
 * none over the rows the filter shows, and the button that adds the checked songs.
 */
class AddSongsToPlaylistFragment : AbsMainActivityFragment(R.layout.fragment_add_songs) {

    /** The views the picker works with. */
    class Binding(root: View) {
        val selectAll: ImageView? = root.findViewById(R.id.img_select_all)
        val searchInput: EditText? = root.findViewById(R.id.search_input)
        val recyclerView: RecyclerView? = root.findViewById(R.id.recycler_view)
        val imgUp: View? = root.findViewById(R.id.img_up)
        val backButton: View? = root.findViewById(R.id.img_back)
        val selectedText: TextView? = root.findViewById(R.id.tv_selected)
        val addButton: View? = root.findViewById(R.id.tv_add)
    }

    private var binding: Binding? = null

    /**
     * Throws outside the view's lifetime, because binding is null before onViewCreated and after
     * onDestroyView.
     */
    fun requireBinding(): Binding = binding!!

    fun requireMainActivity(): MainActivity = mainActivity()

    var songSelectAdapter: SongSelectAdapter? = null
    var allSelected = false
    var selectedCount = 0
    var keyword = ""
    val songs = ArrayList<Song>()

    /** Whether every song the filter shows is checked. */
    val isChecked: Boolean
        get() = songs.filter { it.title.lowercase().contains(keyword.lowercase()) }.let { shown -> shown.isNotEmpty() && shown.all { it.isSelected } }

    @Suppress("DEPRECATION")
    private val playlist: PlaylistEntity get() = requireArguments().getSerializable("extra_playlist") as PlaylistEntity

    /**
     * Lazy, so the DAO query is built once, on first access in onViewCreated.
     */
    val playlistState: LiveData<PlaylistWithSongs?> by lazy {
        get<RealRoomRepository>().playlistDao.playlistWithSongsObservable(playlist.playlistId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = Binding(view)
        val binding = requireBinding()
        songs.clear()
        // onEach clears the flag on the view model's own Song objects before adding them. With no
        // library value yet, songs stays empty.
        libraryViewModel().songs.value?.let { all -> songs.addAll(all.onEach { it.isSelected = false }) }
        // The adapter gets a new list holding the same Song objects, so checks made through it
        // show up in songs too.
        songSelectAdapter = SongSelectAdapter(ArrayList<Any>(songs), requireContext().resolveThemeInt(R.attr.cl_primary), FragmentRef(this))
        binding.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView?.adapter = songSelectAdapter
        binding.recyclerView?.addOnScrollListener(AddSongsScrollListener(this))
        binding.backButton?.setOnClickListener(AddSongsClickListener(this, 0))
        binding.selectAll?.setOnClickListener(AddSongsClickListener(this, 1))
        binding.imgUp?.setOnClickListener(AddSongsClickListener(this, 3))
        binding.addButton?.setOnClickListener(AddSongsClickListener(this, 4))
        binding.searchInput?.addTextChangedListener(MultiTextWatcher(this, 2))
        // Observing keeps the playlist query active for as long as the view exists.
        playlistState.observe(viewLifecycleOwner) {}
        updateSelection(false)
    }

    /** Shows the number of checked songs. */
    fun updateSelection(changed: Boolean) {
        binding?.selectedText?.text = getString(R.string.x_selected, selectedCount)
        // A change that leaves nothing checked resets allSelected; with changed false, only the
        // text updates.
        if (changed && selectedCount == 0) allSelected = false
    }

    fun refreshSelection(changed: Boolean) = updateSelection(changed)

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the view references are dropped here.
        binding = null
    }
}
