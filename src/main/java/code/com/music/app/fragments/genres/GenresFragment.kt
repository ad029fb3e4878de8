/*
 * The genres list: a linear list fed by the shared library view model, with no shuffle button. It
 * asks for a genre reload every time it resumes.
 */
package code.com.music.app.fragments.genres

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.albums.ui.ObserverFunctionAdapter
import app.callbacks.LambdaDispatcher
import code.com.music.app.fragments.ReloadType
import code.com.music.app.fragments.base.AbsRecyclerViewFragment
import com.elnotor.v4appprofree.R
import listadapters.GenresAdapter

/** The genres tab. */
class GenresFragment : AbsRecyclerViewFragment<GenresAdapter, LinearLayoutManager>() {

    override fun getTitleRes(): Int = R.string.genres

    override fun getEmptyMessageRes(): Int = R.string.no_genres

    override fun isShuffleVisible(): Boolean = false

    override fun createLayoutManager(): LinearLayoutManager = LinearLayoutManager(requireContext())

    /**
     * Reuses the current adapter's data when one exists, so a rebuilt adapter keeps showing the
     * last genres until new data arrives.
     */
    override fun createAdapter(): GenresAdapter = GenresAdapter(this, adapter?.dataSet ?: emptyList(), R.layout.item_list)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        libraryViewModel().genres.observe(viewLifecycleOwner, ObserverFunctionAdapter(0, LambdaDispatcher(this, 16)))
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, not only at first display, so returning to the tab fetches
        // fresh genres.
        libraryViewModel().reload(ReloadType.Genres)
    }
}
