package code.com.music.app.fragments.base

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elnotor.v4appprofree.R

/**
 * A list screen whose grid size and sort order the user picks in the menu; both are saved by the
 * subclass. One column shows list rows, more columns show grid cells.
 */
abstract class AbsRecyclerViewCustomGridSizeFragment<A : RecyclerView.Adapter<*>, LM : RecyclerView.LayoutManager> :
    AbsRecyclerViewFragment<A, LM>() {

    abstract fun getGridSize(): Int

    /** Saves the grid size. */
    abstract fun setGridSize(gridSize: Int)

    abstract fun getSortOrder(): String

    /** Saves the sort order. */
    abstract fun setSortOrder(sortOrder: String)

    abstract fun onSortOrderChanged(sortOrder: String)

    @LayoutRes
    open fun getGridLayoutResId(): Int = R.layout.item_grid

    @LayoutRes
    open fun getListLayoutResId(): Int = R.layout.item_list

    @LayoutRes
    open fun getItemLayoutRes(): Int = if (getGridSize() > 1) getGridLayoutResId() else getListLayoutResId()

    open fun getMaxGridSize(): Int = 4

    /** Saves and shows a new grid size; the rows are rebuilt when list and grid switch. */
    open fun applyGridSize(gridSize: Int) {
        val oldLayout = getItemLayoutRes()
        setGridSize(gridSize)
        (layoutManager as? GridLayoutManager)?.spanCount = gridSize
        if (oldLayout != getItemLayoutRes()) {
            initAdapter()
            recyclerView.adapter = adapter
        } else {
            onGridSizeChanged(gridSize)
        }
    }

    /** The grid size changed but the row layout stays: the rows are bound again. */
    open fun onGridSizeChanged(gridSize: Int) {
        adapter?.notifyDataSetChanged()
    }

    fun applySortOrder(sortOrder: String) {
        setSortOrder(sortOrder)
        onSortOrderChanged(sortOrder)
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_main, menu)
        menu.findItem(R.id.action_grid_size).subMenu?.let { subMenu ->
            for (size in 1..4) {
                subMenu.findItem(gridSizeItemId(size))?.let {
                    it.isVisible = size <= getMaxGridSize()
                    it.isChecked = size == getGridSize()
                }
            }
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        for (size in 1..4) {
            if (item.itemId == gridSizeItemId(size)) {
                item.isChecked = true
                applyGridSize(size)
                return true
            }
        }
        return false
    }

    private fun gridSizeItemId(size: Int) = when (size) {
        1 -> R.id.action_grid_size_1
        2 -> R.id.action_grid_size_2
        3 -> R.id.action_grid_size_3
        else -> R.id.action_grid_size_4
    }
}
