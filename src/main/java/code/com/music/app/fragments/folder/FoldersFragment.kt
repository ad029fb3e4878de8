package code.com.music.app.fragments.folder

import android.os.Bundle
import android.os.Environment
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.albums.ui.AlbumDetailsCallback
import app.common.AppHelpers
import app.data.db.BlacklistDatabase
import code.com.music.app.fragments.base.AbsMainActivityFragment
import code.com.music.app.repository.SongRepository
import code.com.music.app.views.BreadCrumbLayout
import com.elnotor.v4appprofree.R
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.DispatchingDataObserver
import folders.FoldersAdapter
import folders.PlaylistChooserAdapter
import folders.StorageItem
import kotlin.jvm.internal.Ref
import music.folder.AudioFileFilter
import music.folder.FoldersFragmentTask
import org.koin.android.ext.android.get
import java.io.File
import java.util.LinkedList

/**
 * The folders screen: the storage roots, then the folders and audio files of the folder reached
 * through the path crumbs. A tap on a file plays it among the songs of its folder.
 */
class FoldersFragment : AbsMainActivityFragment(R.layout.fragment_folder) {

    var adapter: FoldersAdapter? = null
    private var breadCrumbs: BreadCrumbLayout? = null
    private var storageAdapter: PlaylistChooserAdapter? = null

    private val backCallback = object : OnBackPressedCallback(false) {
        // Added after the main screen's callback, this one is asked first: an open drawer or player closes alone.
        override fun handleOnBackPressed() {
            if (!mainActivity().closeDrawerOrPlayer()) popCrumb()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialToolbar>(R.id.toolbar)!!.setTitle(R.string.folders)
        breadCrumbs = view.findViewById<BreadCrumbLayout>(R.id.bread_crumbs)!!.also { crumbs ->
            crumbs.onCrumbClick = { crumb -> setCrumbs(crumbs.crumbs.subList(0, crumbs.crumbs.indexOf(crumb) + 1).toList()) }
        }
        storageAdapter = PlaylistChooserAdapter(this, storageItems())
        view.findViewById<RecyclerView>(R.id.storages)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = storageAdapter
        }
        adapter = FoldersAdapter(this, emptyList()).also { it.registerAdapterDataObserver(DispatchingDataObserver(this, 3)) }
        view.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@FoldersFragment.adapter
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
        setCrumbs(emptyList())
    }

    private fun storageItems(): ArrayList<StorageItem> = arrayListOf(
        StorageItem(getString(R.string.internal_storage), Environment.getExternalStorageDirectory())
    )

    /** Called before a new storage root is opened: the path starts again. */
    fun prepareFolder() {
        breadCrumbs?.setCrumbs(emptyList())
    }

    fun pushCrumb(crumb: BreadCrumbLayout.Crumb) = setCrumbs((breadCrumbs?.crumbs.orEmpty()) + crumb)

    private fun popCrumb() = setCrumbs(breadCrumbs?.crumbs.orEmpty().dropLast(1))

    private fun setCrumbs(crumbs: List<BreadCrumbLayout.Crumb>) {
        breadCrumbs?.setCrumbs(crumbs)
        backCallback.isEnabled = crumbs.isNotEmpty()
        view?.findViewById<View>(R.id.storages)?.visibility = if (crumbs.isEmpty()) View.VISIBLE else View.GONE
        reloadFolders()
    }

    val currentFolder: File? get() = breadCrumbs?.crumbs?.lastOrNull()?.file

    /** Lists the current folder again: folders first, then audio files, each by name. */
    fun reloadFolders() {
        val folder = currentFolder
        val files = folder?.listFiles(AudioFileFilter(1))?.sortedWith(compareBy({ !it.isDirectory }, { it.name.lowercase() }))
            ?: emptyList()
        val adapter = adapter ?: return
        if (adapter.dataSet != files) {
            adapter.dataSet = files
            adapter.notifyDataSetChanged()
        }
    }

    fun onFileSelected(file: File) {
        if (file.isDirectory) {
            pushCrumb(BreadCrumbLayout.Crumb(file))
            return
        }
        val fileRef = Ref.ObjectRef<File>().apply { element = file }
        loadSongs(file.parentFile ?: file, false) { songs -> AlbumDetailsCallback(8, fileRef, this).invoke(songs) }
    }

    /** The songs of the audio files in [folder] (and below it when [recursive]), as the media store knows them. */
    fun loadSongs(folder: File, recursive: Boolean, done: (List<code.com.music.app.model.Song>) -> Unit) {
        FoldersFragmentTask(this).execute({
            val files = LinkedList<File>()
            if (folder.isDirectory) {
                if (recursive) AppHelpers.collectFiles(files, folder, AudioFileFilter(0))
                else folder.listFiles(AudioFileFilter(0))?.sortedBy { it.name.lowercase() }?.let { files.addAll(it) }
            } else files.add(folder)
            // The songs of these files, in the files' order.
            @Suppress("UNCHECKED_CAST")
            AppHelpers.queryFilesCursor(requireContext(), files) as List<code.com.music.app.model.Song>
        }, done)
    }

    fun blacklist(folder: File) {
        BlacklistDatabase.getInstance(requireContext()).addToBlacklist(folder)
        libraryViewModel().reload(code.com.music.app.fragments.ReloadType.Songs)
    }
}
