package code.com.music.app.fragments.base

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import code.com.music.app.activities.MainActivity
import code.com.music.app.fragments.LibraryViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** A screen of the main activity: it shares the activity's library view model and menu. */
abstract class AbsMainActivityFragment(@LayoutRes layout: Int) : AbsMusicServiceFragment(layout), MenuProvider {

    private val libraryViewModelLazy by activityViewModel<LibraryViewModel>()

    fun libraryViewModel(): LibraryViewModel = libraryViewModelLazy

    fun mainActivity(): MainActivity = requireActivity() as MainActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.STARTED)
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {}

    override fun onMenuItemSelected(item: MenuItem): Boolean = false

    /** The song playing or its play state changed (the online list marks the playing row). */
    open fun onPlayingChanged() {
        (this as? interfaces.SongListListener)?.refreshSongAdapter()
    }

    override fun onPlayingMetaChanged() = onPlayingChanged()

    override fun onPlayStateChanged() = onPlayingChanged()
}
