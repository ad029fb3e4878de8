/*
 * Routes a text field's changes to one screen, chosen by kind, with target holding that screen or
 * callback. Kind 0 passes each new text to a function, and kind 2 refilters the add-to-playlist
 * song list, both in onTextChanged. Kind 1 and all other kinds act in afterTextChanged to drive
 * the local or online search. If target's type does not match its kind, the cast throws
 * ClassCastException on the first edit.
 */
package app.util

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import code.com.music.app.fragments.search.SearchFragment
import com.elnotor.v4appprofree.R
import com.elnotor.v4appprofree.fragments.AddSongsToPlaylistFragment
import com.elnotor.v4appprofree.fragments.SearchOnlineFragment
import com.google.android.material.appbar.AppBarLayout

/**
 * Any kind other than 0, 1 or 2 is handled by the else branch in afterTextChanged as a
 * SearchOnlineFragment, and does nothing in onTextChanged.
 */
class MultiTextWatcher(@JvmField val target: Any, @JvmField val kind: Int) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        // No watcher kind reacts before a change.
    }

    @Suppress("UNCHECKED_CAST")
    override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        when (kind) {
            // Kind 0 needs target to be a one-argument function, and its result is dropped.
            0 -> (target as (CharSequence?) -> Any?).invoke(sequence)
            2->{
                // The keyword is saved on the fragment and given to the adapter as its query.
                // Every row is then rebound over 0 until songs.size, so each shows the new query.
                // The selection is recomputed with false, and the select-all icon is set to match
                // isChecked. With no adapter, only the keyword changes.
                val target = this.target as AddSongsToPlaylistFragment
                target.keyword = sequence.toString()
                target.songSelectAdapter?.apply {
                    this.query= target.keyword
                    notifyItemRangeChanged(0, songs.size)
                    target.updateSelection(false)
                    val is_checked = target.isChecked
                    if(is_checked){
                        target.requireBinding().selectAll!!.setImageResource(R.drawable.ic_checked_24)
                    }else{
                        target.requireBinding().selectAll!!.setImageResource(R.drawable.ic_unchecked_primary_24)
                    }
                }
            }
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        when (kind) {
            0 -> {

            }
            1 -> {
                val target = target as SearchFragment
                // A null or empty field animates the toolbar holder back to showing voice search
                // and hides the clear button. Any other text runs the search.
                if (editable == null || editable.isEmpty()) {
                    TransitionManager.beginDelayedTransition(target.binding!!.toolbarHolder as AppBarLayout, null)
                    (target.binding!!.voiceSearch as ImageView).visibility = View.VISIBLE
                    (target.binding!!.clearText as ImageView).visibility = View.GONE
                } else {
                    target.search(editable.toString())
                }

            }
            2-> {
            }
            else -> {
                val self = target as SearchOnlineFragment
                // The previous online search is cancelled before the new one starts, so only the
                // latest query's job stays live. The search also hides the bottom navigation and
                // the toolbar holder.
                self.searchHelper?.cancel(null)
                self.searchHelper = self.libraryViewModel().searchOnline(
                    editable.toString(),
                    self.adapter.value as String
                )

                (self.binding!!.bottomNavigation as RecyclerView).visibility = View.GONE
                (self.binding!!.toolbarHolder as TextView).visibility = View.GONE
            }
        }    }

    // Unused no-op callbacks.
    private fun onCountChangedHook(sequence: CharSequence?, i: Int, i1: Int, i2: Int){

    }
    private fun onChangeSequenceHook(sequence: CharSequence?, i: Int, i1: Int, i2: Int){

    }
    private fun onBeforeSequenceHook(sequence: CharSequence?, i: Int, i1: Int, i2: Int){

    }
    private fun onReplacedSequenceHook(sequence: CharSequence?, i: Int, i1: Int, i2: Int){

    }
    private fun onSequenceEventHook(sequence: CharSequence?, i: Int, i1: Int, i2: Int){

    }
    private fun onEditableChangedHook(editable: Editable?){

    }
}
