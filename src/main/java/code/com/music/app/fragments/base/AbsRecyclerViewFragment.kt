/*
 * Base for list screens: it binds the shared layout, installs the toolbar as the action bar, asks
 * the subclass for a layout manager and an adapter and attaches both to the list. It then keeps
 * the empty message and shuffle button in step with the adapter's item count. The scroll-up arrow
 * is hidden while the list is at its top. The binding exists only between onViewCreated and
 * onDestroyView.
 */
package code.com.music.app.fragments.base

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.scroll.Scrollable
import app.view.FragmentClickListener
import binding.EmptyShuffleBinding
import code.com.music.app.views.TopAppBarLayout
import com.elnotor.v4appprofree.R
import com.google.android.material.tabs.DispatchingDataObserver

/**
 * A library list screen: toolbar, list, empty message, shuffle button and a scroll-to-top arrow.
 */
abstract class AbsRecyclerViewFragment<A : RecyclerView.Adapter<*>, LM : RecyclerView.LayoutManager> :
    AbsMainActivityFragment(R.layout.fragment_main_recycler), Scrollable {

    private var _binding: EmptyShuffleBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because the backing field is
     * null there.
     */
    val binding: EmptyShuffleBinding get() = _binding!!

    var adapter: A? = null
        protected set
    var layoutManager: LM? = null
        protected set

    val recyclerView: RecyclerView get() = binding.recyclerView as RecyclerView

    val toolbar get() = (binding.appBarLayout as TopAppBarLayout).toolbar

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = EmptyShuffleBinding.bind(view)
        mainActivity().setSupportActionBar(toolbar)
        toolbar.setTitle(getTitleRes())
        toolbar.setOnClickListener(FragmentClickListener(this, 2))
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so subclass factories can use whatever the parent set
        // up; both must exist before they are attached on the next lines.
        initLayoutManager()
        initAdapter()
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        (binding.emptyText as TextView).setText(getEmptyMessageRes())
        binding.imageUp.setOnClickListener(FragmentClickListener(this, 2))
        binding.shuffleButton.setOnClickListener { shufflePlay() }
        binding.shuffleButton.isVisible = isShuffleVisible()
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is true whenever the list is not at its top, so the
                // arrow appears after any scroll down and hides again at position 0.
                binding.imageUp.isVisible = recyclerView.canScrollVertically(-1)
            }
        })
        // The list starts at its top, so no scroll event has yet shown the arrow.
        binding.imageUp.isVisible = false
        updateEmptyState()
    }

    protected fun initLayoutManager() {
        layoutManager = createLayoutManager()
    }

    protected fun initAdapter() {
        // Each new adapter gets its own observer, which also covers adapters rebuilt later, as
        // when a grid-size change swaps row layouts.
        adapter = createAdapter()
        adapter?.registerAdapterDataObserver(DispatchingDataObserver(this, 2))
    }

    /** Shows the empty message when the list has nothing. */
    fun updateEmptyState() {
        // A null adapter counts as empty; the shuffle button shows only with at least one item and
        // isShuffleVisible() true.
        val empty = (adapter?.itemCount ?: 0) == 0
        binding.emptyView.isVisible = empty
        binding.shuffleButton.isVisible = !empty && isShuffleVisible()
    }

    override fun scrollToTop() {
        recyclerView.scrollToPosition(0)
    }

    @StringRes
    open fun getTitleRes(): Int = R.string.app_name

    @StringRes
    open fun getEmptyMessageRes(): Int = R.string.empty

    open fun isFastScrollEnabled(): Boolean = false

    open fun isShuffleVisible(): Boolean = true

    /** Plays the screen's songs shuffled (the shuffle button). */
    open fun shufflePlay() {}

    /** The action of the empty screen or the toolbar. */
    open fun onActionClick() {}

    protected abstract fun createLayoutManager(): LM

    protected abstract fun createAdapter(): A

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped after the parent's teardown.
        _binding = null
    }
}
