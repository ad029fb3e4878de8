package app.adapter2

import android.graphics.Color
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.RecyclerView

import app.util4.AppUtils as ViewLookup

import code.com.music.app.views.NumberRollView

import com.elnotor.v4appprofree.R

/**
 * An Adapter that adds multi-selection capabilities with an attached ActionMode.
 *
 * @param activity The hosting [FragmentActivity].
 * @param menuResId The menu resource to be inflated in the [ActionMode].
 *
 * @see getItemAt
 * @see onMultiSelectAction
 */
abstract class MultiSelectAdapter(
    activity: FragmentActivity,
    var menuResId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ActionMode.Callback {

    /** A list containing all selected items from this adapter. */
    val selectedItems: ArrayList<Any> = ArrayList<Any>()

    /** Convenience check for whether selection mode is active. */
    val isSelecting: Boolean
        get() = actionMode != null

    /** The ActionMode shown while selecting. */
    var actionMode: ActionMode? = null

    // Back callback registered while selecting
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            actionMode?.finish()
        }
    }

    // region Adapter Methods

    /** Returns the item at the given index or `null`. */
    abstract fun getItemAt(index: Int): Any?

    /** Returns the [FragmentActivity] for this adapter. */
    abstract fun getActivity(): FragmentActivity

    // endregion

    // region ActionMode.Callback

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning true lets the mode start.
        mode?.menuInflater?.inflate(menuResId, menu)

        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // False means the menu is left unchanged after creation.
        return false
    }

    override fun onActionItemClicked(
        mode: ActionMode?,
        item: MenuItem?
    ): Boolean {
        if (item != null && item.itemId == R.id.action_multi_select_adapter_check_all) {
            if (actionMode != null) {
                // Select all items and update impacted views
                selectedItems.clear()
                // Positions where getItemAt returns null are skipped, so the selection can be
                // smaller than itemCount.
                for (i in 0 until itemCount) {
                    val selectedItem = getItemAt(i)
                    if (selectedItem != null) {
                        selectedItems.add(selectedItem)
                    }
                }
                // Any row may have changed state.
                notifyDataSetChanged()
                updateActionMode()
            }
            return true
        }
        // Handle adapter operation and reset after ActionMode is complete
        val actions = ArrayList(selectedItems)
        // The copy above keeps the list handed over intact when selectedItems is cleared next. A
        // null item throws here.
        onMultiSelectAction(item!!, actions)
        // finish() calls onDestroyActionMode, which also clears the selection and resets
        // actionMode.
        actionMode?.finish()
        selectedItems.clear()
        notifyDataSetChanged()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        selectedItems.clear()
        notifyDataSetChanged()
        // Resets the status bar to transparent on exit.
        getActivity().getWindow().setStatusBarColor(Color.TRANSPARENT)
        actionMode = null
        backCallback.remove()
    }

    // endregion

    /**
     * Toggles the selection status of the given [position] and refreshes the action bar accordingly.
     *
     * @return `true` if the selection was handled or `false` if there is no item at the position.
     */
    fun toggleSelection(position: Int) :Boolean{
        val item = getItemAt(position) ?: return false

        selectedItems.run {
            // remove returns false for an unselected item, so this toggles it. Matching uses
            // equals, so equal items share one selection state.
            if (!remove(item)) add(item)
            this@MultiSelectAdapter.notifyItemChanged(position)
        }
        updateActionMode()
        return true
    }

    /**
     * Called once the user has performed an action with their selected items from the [ActionMode].
     *
     * @param item The [MenuItem] clicked that prompted this action.
     * @param selected A [List] containing the items selected by the user.
     */
    abstract fun onMultiSelectAction(
        item: MenuItem,
        selected: ArrayList<Any>
    )

    // region Helpers

    /** Starts the [ActionMode] if not started or updates its number of selected items. */
    fun updateActionMode() {
        if (actionMode == null) {
            // ActionMode not started yet, so start one and add a custom view to show selected items
            val mode = getActivity().startActionMode(this)
            if (mode != null) {
                val view = getActivity().getLayoutInflater().inflate(
                    R.layout.number_roll_view,
                    null,
                    false
                )
                // Both digit views must be present in the inflated layout
                var requiredId = R.id.down
                var bound = false
                if (ViewLookup.findChildViewById(requiredId, view) as TextView? != null) {
                    val rollView = view as NumberRollView
                    requiredId = R.id.up
                    if (ViewLookup.findChildViewById(requiredId, view) as TextView? != null) {
                        mode.customView = rollView
                        bound = true
                    }
                }
                if (!bound) {
                    val resourceName = view.resources.getResourceName(requiredId)
                    // requiredId holds whichever digit view was missing, so the message names that
                    // ID.
                    throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                }
            }
            actionMode = mode
            // Register the back callback while selecting
            getActivity().onBackPressedDispatcher.addCallback(backCallback)
        }

        val count: Int = selectedItems.size
        // An empty selection ends the mode.
        if (count <= 0) {
            actionMode?.finish()
        } else {
            // Shows the new count with animation.
            actionMode?.getCustomView()?.findViewById<NumberRollView?>(R.id.selection_mode_number)
                ?.setNumber(count, true)
        }
    }

    // endregion
}
